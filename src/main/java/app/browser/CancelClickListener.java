/*
 * Negative-button handler for ConfirmDialog. It reports BUTTON_NEGATIVE to the caller's listener
 * if one was given, then dismisses the dialog.
 */
package app.browser;

import android.content.DialogInterface;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ConfirmDialog confirmDialog;
    final DialogInterface.OnClickListener listener;

    CancelClickListener(ConfirmDialog confirmDialog, DialogInterface.OnClickListener listener) {
        this.confirmDialog = confirmDialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A null listener is allowed; in that case the dialog still closes.
        if (listener != null)
            listener.onClick(confirmDialog, DialogInterface.BUTTON_NEGATIVE);
        confirmDialog.dismiss();
    }
}
