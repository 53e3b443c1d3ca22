/*
 * Animator listener that maps a value from 0 to 1 onto opposing slides of the content layout and
 * the web view.
 */
package app.browser.core.web;

import android.animation.ValueAnimator;

class SlideAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
   final SwipeWebView swipeWebView;

   SlideAnimatorListener(SwipeWebView swipeWebView) {
      this.swipeWebView = swipeWebView;
   }

   public void onAnimationUpdate(ValueAnimator animation) {
      float value = (Float) animation.getAnimatedValue();
      // With slideDistance 50, a value of 0 leaves the content at 0 with full alpha and the web
      // view 50 down; a value of 1 moves the content to -50, fully transparent, and the web view
      // to 0.
      this.swipeWebView.contentLayout.setTranslationY(-this.swipeWebView.slideDistance * value);
      value = 1.0F - value;
      this.swipeWebView.contentLayout.setAlpha(value);
      this.swipeWebView.setTranslationY(this.swipeWebView.slideDistance * value);
   }
}
