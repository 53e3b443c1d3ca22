/*
 * Routes a chooser pick by its index: 0 calls openCarcme, 1 calls openFileChooseProcess, and any
 * other index calls openFilesChooseProcess.
 */
package app.browser;

import android.content.DialogInterface;

class ImageChooserListener implements DialogInterface.OnClickListener {
    final BrowserActivity browserActivity;

    ImageChooserListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0)
            browserActivity.openCarcme();
        else if (which == 1)
            browserActivity.openFileChooseProcess();
        else
            browserActivity.openFilesChooseProcess();
    }
}
