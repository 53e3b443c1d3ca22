/*
 * WebView that shares touch gestures with its parent and animates a header area in and out. Every
 * touch event is first offered to an optional external listener. The view then claims the gesture
 * for itself unless it began near the left edge. setTwoHead supplies the layout that anim slides
 * and fades together with this view, so it must be called before anim. The horizontal scroll check
 * reports room to scroll only when the content is wider than the view.
 */
package app.browser.core.web;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.browser.BrowserActivity;
import app.browser.tools.AppUtils;
import app.browser.tools.ConfiguredWebView;

public class SwipeWebView extends ConfiguredWebView {
   private float startY;
   public BrowserActivity webViewPage;
   public int parent = -1;
   protected int viewState;
   RelativeLayout contentLayout;
   View secondHead;
   /**
    * Distance in pixels that SlideAnimatorListener uses for both the content layout and this
    * view's translation.
    */
   int slideDistance = 50;
   /**
    * True while the content layout is shown; anim ignores calls that ask for the state already
    * reached.
    */
   private boolean visible = true;
   private ValueAnimator animator;
   private View.OnTouchListener touchListener;

   private float startX;

   @Override
   protected void dispatchDraw(Canvas canvas) {
      super.dispatchDraw(canvas);
   }

   public boolean dispatchTouchEvent(MotionEvent event) {
      requestDisallowInterceptTouchEvent(true);//不允许外层view处理
      // The external listener sees every event, but its return value is ignored, so it cannot
      // consume the touch.
      if (touchListener != null) {
         touchListener.onTouch(this, event);
      }

      switch (event.getAction()) {
         case MotionEvent.ACTION_DOWN:
            startY = event.getRawY();
            startX = event.getRawX();
            break;
         case MotionEvent.ACTION_MOVE:
            // Gestures that start in the left fifth of the screen may be taken over by the parent
            if (startX < 1f * AppUtils.screenWidth / 5) {

               // With a screen width of 1080, a gesture that went down at an x below 216 lets the
               // parent intercept; any other start keeps the gesture here.
               requestDisallowInterceptTouchEvent(false);
            } else {
               requestDisallowInterceptTouchEvent(true);
            }
            break;
      }
      return super.dispatchTouchEvent(event);
   }

   public void setTwoHead(RelativeLayout layout, View header) {
      this.contentLayout = layout;
      this.secondHead = header;
      // Posting defers ViewSizeInitTask until the layout's message queue runs it, after the
      // current layout work.
      layout.post(new ViewSizeInitTask(this));
   }

   public boolean onTouchEvent(MotionEvent event) {
      return super.onTouchEvent(event);
   }

   public boolean onInterceptTouchEvent(MotionEvent ev) {
      return super.onInterceptTouchEvent(ev);
   }

   public void anim(boolean toggle) {
      if (this.visible == toggle) {
         return;
      } else {
         // Cancelling a running animation first lets the new direction start at once, so two
         // animators never drive the same views.
         if (this.animator != null && this.animator.isRunning()) {
            this.animator.cancel();
         }

         this.visible = toggle;
         float start = 0.0F;
         float end = 1.0F;
         // Showing animates from 1 to 0 and hiding animates from 0 to 1, which matches how
         // SlideAnimatorListener maps the value onto alpha and translation.
         if (toggle) {
            end = 0.0F;
            start = 1.0F;
         }

         this.animator = ValueAnimator.ofFloat(start, end);
         this.contentLayout.requestLayout();
         this.animator.addUpdateListener(new SlideAnimatorListener(this));
         this.animator.setDuration(120L);
         this.animator.start();
      }
   }

   protected void onScrollChanged(int l, int t, int oldl, int oldt) {
      super.onScrollChanged(l, t, oldl, oldt);
   }

   public boolean canScrollHorizontally(int direction) {
      int offset = this.computeHorizontalScrollOffset();
      int range = this.computeHorizontalScrollRange() - this.computeHorizontalScrollExtent();
      // Content no wider than the view cannot scroll in either direction.
      if (range == 0) {
         return false;
      } else {
         // With range 500, offset 0 gives false for leftward and true for rightward; offset 499
         // gives false for rightward, because one pixel short of the range counts as the end.
         return direction < 0 ? offset > 0 : offset < range - 1;
      }
   }

   public void setWebViewPage(BrowserActivity webViewPage) {
      this.webViewPage = webViewPage;
   }

   public void setParent(int parent) {
      this.parent = parent;
   }

   public SwipeWebView(Context context) {
      super(context);
   }

   public SwipeWebView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public SwipeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs);
   }

   public void setOnTouchListenerWebview(View.OnTouchListener onTouchListener) {
      touchListener = onTouchListener;
   }
}
