/*
 * Shows a confirm dialog whose message is the stored address. Confirming passes this whole prompt
 * to DownloadConfirmListener. Cancel has no listener, so it only dismisses the dialog.
 */
package app.browser;

import android.content.Context;

class AdDownloadPrompt {
    final Context context;
    final String addressForOtherApp;

    AdDownloadPrompt(Context context, String addressForOtherApp) {
        this.context = context;
        this.addressForOtherApp = addressForOtherApp;
    }

    void show() {
        new ConfirmDialog(context)
                .setTitleEx(context.getString(R.string.ejfgigbhefl))
                .setMessageEx(addressForOtherApp)
                .setPositiveButton(context.getString(R.string.ddjaeficefg), new DownloadConfirmListener(this))
                .setNegativeButton(context.getString(R.string.dbeiahgbeee), null)
                .show();
    }
}
