/*
 * Receives a check result as an Object that must be a non-null Boolean, because it is unboxed.
 * True opens the camera; false does nothing.
 */
package app.browser;

import app.browser.tools.ResultCallback;

class PermissionResultCallback implements ResultCallback {
    final BrowserActivity browserActivity;

    PermissionResultCallback(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void CallBack(Object result) {
        if ((Boolean) result)
            browserActivity.openCamera();
    }
}
