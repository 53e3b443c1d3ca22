/*
 * Negative choice of a storage dialog: dismisses the dialog and requests nothing, so access stays
 * as it was.
 */
package app.browser;

import android.content.DialogInterface;

class StorageNegListener implements DialogInterface.OnClickListener {
    final BrowserActivity browserActivity;

    StorageNegListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
