package app.browser.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

/**
 * Handles a dialog button press. It always dismisses the dialog, and when the dialog is not
 * cancelable it also finishes the Activity behind it.
 */
class ExitOnClickListener implements DialogInterface.OnClickListener {
    final boolean cancelable;

    ExitOnClickListener(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (cancelable) {
            // A cancelable dialog only closes; the screen under it stays open.
            return;
        }
        Context context = ((Dialog) dialog).getContext();
        // A dialog's context is often a wrapper around the Activity, so base contexts are
        // unwrapped until an Activity or a non-wrapper context turns up.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // If the chain ends without an Activity, nothing is finished.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
