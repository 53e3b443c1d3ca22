/*
 * Positive choice of a dialog: asks the system for WRITE_EXTERNAL_STORAGE. The answer comes back
 * through the activity's onRequestPermissionsResult, tagged with REQUEST_PERMISSION_CODE.
 */
package app.browser;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class PermissionPosListener implements DialogInterface.OnClickListener {
    final BrowserActivity browserActivity;

    PermissionPosListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(browserActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, BrowserActivity.REQUEST_PERMISSION_CODE);
    }
}
