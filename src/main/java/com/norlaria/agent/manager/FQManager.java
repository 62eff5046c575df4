/*
 * Fetches the user's details after login, caches them and installs their permissions. getUserMain
 * posts without a loader. On a 200 code it stores the User as JSON under user, rewrites the saved
 * login fields and fills PermissionManager from the user's resource list. The Handler gets 0 on
 * success; 1 when the code is not 200, the result is null or an exception occurs; and 2 when the
 * request itself fails.
 */
package com.norlaria.agent.manager;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.norlaria.agent.base.BaseApplication;
import com.norlaria.agent.bean.Permission;
import com.norlaria.agent.bean.ResultObj;
import com.norlaria.agent.bean.User;
import com.norlaria.agent.interfaces.AbHttpResponseListenerInterface;
import com.norlaria.agent.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class FQManager {
    private static FQManager mFQMangerUtil;

    /**
     * Lazy singleton without locking; the class keeps no other state.
     */
    public static FQManager getFQManagerUtil() {
        if (mFQMangerUtil == null) {
            mFQMangerUtil = new FQManager();
        }
        return mFQMangerUtil;
    }

    /**
     * 登录后请求用户信息，缓存用户并设置权限
     */
    public void getUserMain(String url, JSONObject params, final Context mContext, final Handler mHandler) {
        AbHttpManager.getInstance().post(mContext, url, params, false, new AbHttpResponseListenerInterface() {
            @Override
            public void onSuccess(String obj) {
                try {
                    // Utils.jsonResult yields the reply's code as a string, and only exactly "200"
                    // goes on.
                    if ("200".equals(Utils.jsonResult(mContext, obj))) {
                        ResultObj<User> result = new ResultObj<User>();
                        result = JSON.parseObject(obj.toString(), new TypeToken<ResultObj<User>>() {
                        }.getType());
                        // The three login values are read before the writes and written back
                        // unchanged, each defaulting to an empty string when absent.
                        String companyCode = BaseApplication.mCache.getString("login_companyCode", "").toString();
                        String userName = BaseApplication.mCache.getString("login_userName", "").toString();
                        String password = BaseApplication.mCache.getString("login_password", "").toString();
                        if (result.getResult() != null) {
                            BaseApplication.mCacheEditor.putString("user", JSON.toJSONString(result.getResult())).commit();
                            BaseApplication.mCacheEditor.putString("login_companyCode", companyCode).commit();
                            BaseApplication.mCacheEditor.putString("login_userName", userName).commit();
                            BaseApplication.mCacheEditor.putString("login_password", password).commit();
                            if (result.getResult().getSystemResourcesList() != null) {
                                // The permission map is replaced only for a non-empty list; a null
                                // or empty list keeps whatever PermissionManager held before. When
                                // marks are duplicated, the last Permission with that mark is
                                // kept.
                                if (result.getResult().getSystemResourcesList().size() > 0) {
                                    Map<String, Permission> mMap = new HashMap<String, Permission>();
                                    for (Permission pm : result.getResult().getSystemResourcesList()) {
                                        mMap.put(pm.getMark(), pm);
                                    }
                                    PermissionManager.instance().setPermission(mMap);
                                }
                            }
                            mHandler.sendEmptyMessage(0);
                        } else {
                            mHandler.sendEmptyMessage(1);
                        }
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(1);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                mHandler.sendEmptyMessage(2);
            }
        });
    }
}
