/*
 * Confirm-button handler for AdDialog. It calls positiveListener with which 0 when one is set,
 * then dismisses the dialog.
 */
package app.browser;

import android.view.View;

class ConfirmViewListener implements View.OnClickListener {
    final AdDialog adDialog;

    ConfirmViewListener(AdDialog adDialog) {
        this.adDialog = adDialog;
    }

    @Override
    public void onClick(View v) {
        if (adDialog.positiveListener != null)
            adDialog.positiveListener.onClick(adDialog, 0);
        adDialog.dismiss();
    }
}
