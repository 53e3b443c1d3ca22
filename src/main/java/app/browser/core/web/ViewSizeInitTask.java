/*
 * Copies secondHead's height into slideDistance, and does nothing when there is no second header.
 * getHeight is 0 before layout, so this task must run after one.
 */
package app.browser.core.web;

class ViewSizeInitTask implements Runnable {
    final SwipeWebView swipeWebView;

    ViewSizeInitTask(SwipeWebView swipeWebView) {
        this.swipeWebView = swipeWebView;
    }

    public void run() {
        if (this.swipeWebView.secondHead != null) {
            this.swipeWebView.slideDistance = this.swipeWebView.secondHead.getHeight();
        }
    }
}
