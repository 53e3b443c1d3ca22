package app.browser.util;

import android.app.Activity;

import app.browser.tools.AppUtils;
import app.browser.tools.ResultCallback;

/**
 * Runs AppUtils.permissionSuccessByExternalStorage only when the result is Boolean.TRUE.
 */
class StoragePermissionCallback implements ResultCallback {
    final Activity activity;

    StoragePermissionCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void CallBack(Object result) {
        // Written this way so that null, false and non-Boolean results all do nothing without
        // throwing.
        if (Boolean.TRUE.equals(result)) {
            AppUtils.permissionSuccessByExternalStorage(activity);
        }
    }
}
