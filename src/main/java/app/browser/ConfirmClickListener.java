/*
 * Handles the confirm button of a ConfirmDialog. It calls the dialog's confirmListener, if one is
 * set, with the dialog and which 0, then dismisses the dialog and swallows any exception.
 */
package app.browser;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ConfirmDialog confirmDialog;

    ConfirmClickListener(ConfirmDialog confirmDialog) {
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        try {
            if (confirmDialog.confirmListener != null) {
                confirmDialog.confirmListener.onClick(confirmDialog, 0);
            }
            confirmDialog.dismiss();


        } catch (Exception ex) {
        }

    }
}
