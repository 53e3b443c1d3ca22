/*
 * Animator listener that moves the progress bar to each animated integer value and stores the same
 * value in mCurProgress, so the recorded progress matches what the bar shows.
 */
package app.browser.core.web;

import android.animation.ValueAnimator;

class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
   final WebViewManager webViewManager;

   ProgressAnimatorListener(WebViewManager webViewManager) {
      this.webViewManager = webViewManager;
   }

   public void onAnimationUpdate(ValueAnimator animation) {
      int animProgress = (Integer) animation.getAnimatedValue();
      this.webViewManager.progressBar.setProgress(animProgress);
      this.webViewManager.mCurProgress = animProgress;
   }
}
