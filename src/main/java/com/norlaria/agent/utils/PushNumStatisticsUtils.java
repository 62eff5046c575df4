/*
 * Keeps a push-message counter under the key "push_num" in BaseApplication.mCache and writes it
 * through mCacheEditor with commit. While mCache is null, every write is skipped and getPushNum
 * returns 0.
 */
package com.norlaria.agent.utils;

import com.norlaria.agent.base.BaseApplication;

/**
 * 推送消息的统计
 */
public class PushNumStatisticsUtils {

    public static void setPushNum(boolean isAdd) {
        if (BaseApplication.mCache != null) {
            int push_unm = BaseApplication.mCache.getInt("push_num", 0);

            if (isAdd) {
                push_unm++;
                BaseApplication.mCacheEditor.putInt("push_num", push_unm).commit();

            } else {
                // The count never drops below zero: decrementing at 0 leaves it unchanged and
                // writes nothing.
                if (push_unm != 0) {
                    push_unm--;
                    BaseApplication.mCacheEditor.putInt("push_num", push_unm).commit();
                }
            }
        }
    }


    public static int getPushNum() {
        if (BaseApplication.mCache != null) {
            return BaseApplication.mCache.getInt("push_num", 0);
        }
        return 0;
    }

    public static void setEmptyStatistics(){
        if (BaseApplication.mCache != null) {
            BaseApplication.mCacheEditor.putInt("push_num", 0).commit();
        }
    }
}
