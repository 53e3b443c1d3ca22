/*
 * Countdown for the welcome screen. Each tick writes the remaining whole seconds to counterText.
 * At the end it calls jump, but only if the welcome view is still visible.
 */
package app.browser;

import android.os.CountDownTimer;
import android.view.View;

class WelcomeCountDownTimer extends CountDownTimer {
    final BrowserActivity browserActivity;

    WelcomeCountDownTimer(BrowserActivity browserActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.browserActivity = browserActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2980 ms remaining shows as 2.
        browserActivity.counterText.setText(browserActivity.formatLongToTimeStr(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        if (browserActivity.welcomeView.getVisibility() == View.VISIBLE)
            browserActivity.jump();
    }
}
