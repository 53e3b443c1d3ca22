/*
 * One-shot timer that does nothing on its ticks. When it expires it locks the activity to portrait
 * if replaceflag_IS_VERTICAL is set, otherwise to landscape. Only the total delay matters; the
 * tick interval has no effect.
 */
package app.browser;

import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;

class CheckVerticalTimer extends CountDownTimer {
    final BrowserActivity browserActivity;

    CheckVerticalTimer(BrowserActivity browserActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.browserActivity = browserActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        browserActivity.setRequestedOrientation(AppConfig.replaceflag_IS_VERTICAL ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
