package app.browser.core.web;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
   final WebChromeHandler buttonOverlay;

   EmptyDialogListener(WebChromeHandler buttonOverlay) {
      this.buttonOverlay = buttonOverlay;
   }

   public void onClick(DialogInterface dialog, int which) {
   }
}
