/*
 * Positive choice of a storage dialog: opens the system settings screen where the user can grant
 * this app all-files access.
 */
package app.browser;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class StoragePosListener implements DialogInterface.OnClickListener {
    final BrowserActivity browserActivity;

    StoragePosListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        // The package: URI opens this app's own page rather than the general list. This intent
        // action exists from Android 11 onward.
        intent.setData(Uri.parse("package:" + browserActivity.getPackageName()));
        browserActivity.startActivity(intent);
    }
}
