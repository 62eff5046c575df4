// Stand-in for Pgyer's PgyUpdateManager. There is no update service here: a registered check reports,
// on the main thread, that no update is available, and downLoadApk fetches nothing.
package com.pgyersdk.update;

import android.os.Handler;
import android.os.Looper;

public class PgyUpdateManager {

    public static void downLoadApk(String downloadUrl) {
    }

    public static class Builder {

        private boolean forced;
        private boolean userCanRetry;
        private boolean deleteHistoryApk;
        private UpdateManagerListener listener;

        public Builder setForced(boolean forced) {
            this.forced = forced;
            return this;
        }

        public Builder setUserCanRetry(boolean userCanRetry) {
            this.userCanRetry = userCanRetry;
            return this;
        }

        public Builder setDeleteHistroyApk(boolean deleteHistoryApk) {
            this.deleteHistoryApk = deleteHistoryApk;
            return this;
        }

        public Builder setUpdateManagerListener(UpdateManagerListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The flags set above are stored but never read here, so a forced update has no effect.
         */
        public void register() {
            final UpdateManagerListener target = listener;
            if (target != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        target.onNoUpdateAvailable();
                    }
                });
            }
        }
    }
}
