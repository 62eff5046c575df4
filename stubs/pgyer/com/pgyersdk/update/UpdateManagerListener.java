// Stand-in for Pgyer's UpdateManagerListener: told the outcome of an update check.
package com.pgyersdk.update;

import com.pgyersdk.update.javabean.AppBean;

public abstract class UpdateManagerListener {

    public abstract void onNoUpdateAvailable();

    public abstract void onUpdateAvailable(AppBean appBean);

    public abstract void checkUpdateFailed(Exception e);
}
