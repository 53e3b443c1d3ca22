package app.browser.core.web;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import app.browser.EncodedStrings;

class OverlayCountdownTimer extends CountDownTimer {
   final WebChromeHandler buttonOverlay;

   OverlayCountdownTimer(WebChromeHandler buttonOverlay, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.buttonOverlay = buttonOverlay;
   }

   public void onTick(long millisUntilFinished) {
      if (this.buttonOverlay.directionButton != null) {
         // Text depends on whether the activity is in landscape orientation
         String text = ((Activity) this.buttonOverlay.webViewManager.context).getResources().getConfiguration().orientation == 2
               ? EncodedStrings.decode("")
               : EncodedStrings.decode("");

         this.buttonOverlay.directionButton.setText(text);
         this.buttonOverlay.directionButton.bringToFront();
      }

   }

   public void onFinish() {
      if (this.buttonOverlay.directionButton != null) {
         ViewGroup layout = (ViewGroup) ((Activity) this.buttonOverlay.webViewManager.context).getWindow().getDecorView();
         layout.removeView(this.buttonOverlay.directionButton);
         this.buttonOverlay.directionButton = null;
      }

   }
}
