/*
 * Countdown timer that keeps the chrome handler's direction button on screen while it runs. Each
 * tick sets the button's text according to the activity's current orientation and raises it above
 * its sibling views. When time runs out, the button is removed from the window's decor view and
 * the field is cleared. Both callbacks do nothing once the button is null. The WebViewManager
 * context must be an Activity, because both casts depend on it.
 */
package app.browser.core.web;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import app.browser.EncodedStrings;

class OverlayCountdownTimer extends CountDownTimer {
   final WebChromeHandler chromeClient;

   OverlayCountdownTimer(WebChromeHandler chromeClient, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.chromeClient = chromeClient;
   }

   public void onTick(long millisUntilFinished) {
      if (this.chromeClient.directionButton != null) {
         // Text depends on whether the activity is in landscape orientation
         String text = ((Activity) this.chromeClient.webViewManager.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
               ? EncodedStrings.decode("")
               : EncodedStrings.decode("");

         this.chromeClient.directionButton.setText(text);
         this.chromeClient.directionButton.bringToFront();
      }

   }

   public void onFinish() {
      if (this.chromeClient.directionButton != null) {
         ViewGroup layout = (ViewGroup) ((Activity) this.chromeClient.webViewManager.context).getWindow().getDecorView();
         layout.removeView(this.chromeClient.directionButton);
         this.chromeClient.directionButton = null;
      }

   }
}
