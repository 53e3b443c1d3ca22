/*
 * Handles the registration dialog's negative button by opening a second non-cancelable dialog. Its
 * only button is wired to ExitConfirmListener.
 */
package app.browser.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import app.browser.EncodedStrings;

class DialogShowClickListener implements DialogInterface.OnClickListener {
    final Activity context;

    DialogShowClickListener(Activity context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int keyCode) {
        AlertDialog newalertDialog = new AlertDialog.Builder(context).create();
        newalertDialog.setMessage(EncodedStrings.decode(""));
        newalertDialog.setTitle(EncodedStrings.decode(""));
        newalertDialog.setCancelable(false);
        // ExitConfirmListener receives this object, whose package-visible context field holds the
        // Activity the dialogs are built on.
        ExitConfirmListener listen = new ExitConfirmListener(this);
        newalertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, EncodedStrings.decode(""), listen);
        newalertDialog.show();
    }
}
