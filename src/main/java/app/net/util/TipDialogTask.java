/*
 * Runnable that shows a modal alert with the given message and one positive button, whose
 * DialogClickListener receives this task and so can read needExit.
 */
package app.net.util;

import android.app.Activity;
import android.app.AlertDialog;

import app.browser.R;

class TipDialogTask implements Runnable {
    final Activity context;
    final String tips;
    final boolean needExit;

    TipDialogTask(Activity context,String tips,boolean needExit){
        this.context = context;
        this.tips = tips;
        this.needExit = needExit;
    }
    @Override
    public void run() {
        // Cancelable is off on both builder and dialog, so back or outside taps cannot dismiss it;
        // only the button can. show() needs the main thread.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.ejfgigbhefl))
                .setMessage(tips)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.ddjaeficefg), new DialogClickListener(this))
                .create();
        dialog.setCancelable(false);
        dialog.setInverseBackgroundForced(false);
        dialog.show();
    }

}
