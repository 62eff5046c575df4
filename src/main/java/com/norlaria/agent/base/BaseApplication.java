/*
 * Opens the private "cache" preferences once per process and publishes them through static fields.
 * It also creates the trace client and initializes the image loader unless something already has;
 * the static helpers then read from these.
 */
package com.norlaria.agent.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.baidu.trace.LBSTraceClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.norlaria.agent.bean.User;
import com.norlaria.agent.utils.StringUtil;

/**
 * 应用：缓存（mCache）与当前登录用户
 */
public class BaseApplication extends Application {
    /**
     * Assigned in onCreate; getInstance and getStringValue use it, so before then the first
     * returns null and the second throws.
     */
    private static BaseApplication instance;
    /** 缓存：user（登录用户 JSON）、login_companyCode、login_userName、login_password、push_num、WorkBenchBean */
    public static SharedPreferences mCache;
    public static SharedPreferences.Editor mCacheEditor;
    /** 鹰眼轨迹客户端 */
    public LBSTraceClient mClient;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mCache = getSharedPreferences("cache", Context.MODE_PRIVATE);
        // One editor shared by all callers; edits reach storage only after commit or apply.
        mCacheEditor = mCache.edit();
        mClient = new LBSTraceClient(this);
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * 当前登录用户，未登录时为 null
     */
    public static User getCurrentUser() {
        String user = mCache == null ? null : mCache.getString("user", "");
        // A missing or empty "user" entry yields null; otherwise the cached JSON is parsed into a
        // new User on every call.
        if (!StringUtil.isNotEmpty(user)) {
            return null;
        }
        return JSON.parseObject(user, User.class);
    }

    public static String getStringValue(int resId) {
        return instance.getString(resId);
    }
}
