/*
 * Dialog button handler that passes the prompt's addressForOtherApp and context to
 * AppUtils.startDownload, then dismisses the clicked dialog.
 */
package app.browser;

import android.content.DialogInterface;

import app.browser.tools.AppUtils;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final AdDownloadPrompt adDownloadPrompt;

    DownloadConfirmListener(AdDownloadPrompt adDownloadPrompt) {
        this.adDownloadPrompt = adDownloadPrompt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.startDownload(adDownloadPrompt.addressForOtherApp, adDownloadPrompt.context);
        dialog.dismiss();

    }
}
