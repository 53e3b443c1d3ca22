package app.browser.tools;

import android.content.DialogInterface;

/**
 * When the dialog button is clicked, finishes the Activity held in the owner's context field.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
    final DialogShowClickListener owner;

    ExitConfirmListener(DialogShowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.context.finish();
    }
}
