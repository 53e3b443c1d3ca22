/*
 * Handles a dialog button click by doing nothing; the stored chrome handler is kept but not read
 * in this class.
 */
package app.browser.core.web;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
   final WebChromeHandler chromeClient;

   EmptyDialogListener(WebChromeHandler chromeClient) {
      this.chromeClient = chromeClient;
   }

   public void onClick(DialogInterface dialog, int which) {
   }
}
