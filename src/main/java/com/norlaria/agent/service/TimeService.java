/*
 * Drives a repeating timer on a Handler. onCreate registers the stop receiver and posts refresh
 * one interval ahead, and refresh broadcasts and then reposts itself, so the first broadcast comes
 * a full interval after start, not at once. onDestroy must undo both the pending post and the
 * registration.
 */
package com.norlaria.agent.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import com.norlaria.agent.R;

/**
 * 计时服务：每分钟广播一次刷新时间（action TimeService，msg RefreshTime），收到 StopTimeService 广播后停止
 */
public class TimeService extends Service {
    private static final int REFRESH_TIME = 60 * 1000;
    private final Handler handler = new Handler();
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            sendBroadcast(new Intent(getString(R.string.TimeService)).putExtra("msg", getString(R.string.RefreshTime)));
            handler.postDelayed(this, REFRESH_TIME);
        }
    };
    private final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // stopSelf leads to onDestroy, which cancels the loop.
            stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(stopReceiver, new IntentFilter(getString(R.string.StopTimeService)));
        handler.postDelayed(refresh, REFRESH_TIME);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Without removing the pending post, refresh would keep reposting and broadcasting after
        // the service is destroyed.
        handler.removeCallbacks(refresh);
        unregisterReceiver(stopReceiver);
        super.onDestroy();
    }
}
