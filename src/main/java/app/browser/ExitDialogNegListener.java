/*
 * Negative choice of an exit dialog: dismisses the dialog and leaves the activity running.
 */
package app.browser;

import android.content.DialogInterface;

class ExitDialogNegListener implements DialogInterface.OnClickListener {
    final BrowserActivity browserActivity;

    ExitDialogNegListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
