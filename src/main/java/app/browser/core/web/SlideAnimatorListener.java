package app.browser.core.web;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class SlideAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
   final SwipeWebView swipeWebView;

   SlideAnimatorListener(SwipeWebView swipeWebView) {
      this.swipeWebView = swipeWebView;
   }

   public void onAnimationUpdate(ValueAnimator animation) {
      float value = (Float) animation.getAnimatedValue();
      this.swipeWebView.contentLayout.setTranslationY(-this.swipeWebView.slideDistance * value);
      RelativeLayout layout = this.swipeWebView.contentLayout;
      value = 1.0F - value;
      layout.setAlpha(value);
      this.swipeWebView.setTranslationY((float) this.swipeWebView.slideDistance * value);
   }
}
