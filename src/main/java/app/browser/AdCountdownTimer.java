/*
 * Counts down to a full-screen ad. Each tick can show the remaining whole seconds in the
 * activity's ad info text. When the countdown ends, it calls AdHelper.showFullAd for the activity.
 */
package app.browser;

import android.os.CountDownTimer;

import app.browser.tools.AdHelper;

class AdCountdownTimer extends CountDownTimer {
    final BrowserActivity browserActivity;

    AdCountdownTimer(BrowserActivity browserActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.browserActivity = browserActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 4999 ms left shows as 4 seconds.
        if (AppConfig.replaceflag_IS_SHOWADTIME)
            browserActivity.adInfoText.setText(browserActivity.formatLongToTimeStr(millisUntilFinished / 1000) + EncodedStrings.decode(""));
    }

    @Override
    public void onFinish() {
        AdHelper.showFullAd(browserActivity);

    }

}
