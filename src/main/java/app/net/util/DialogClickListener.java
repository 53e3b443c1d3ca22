package app.net.util;

import android.content.DialogInterface;

/**
 * Dismisses the dialog and, if the task's needExit flag is set at click time, finishes the task's
 * Activity.
 */
class DialogClickListener implements DialogInterface.OnClickListener {
    final TipDialogTask task;

    DialogClickListener(TipDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (task.needExit) {
            task.context.finish();
        }
    }
}
