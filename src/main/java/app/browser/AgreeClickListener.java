/*
 * Handles acceptance of the terms panel. It stores config values, hides the panel, asks for
 * permissions and starts the welcome screen. A 3000 ms countdown then ticks every 1000 ms.
 */
package app.browser;

import android.view.View;

import app.browser.tools.ConfigLoader;

class AgreeClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;

    AgreeClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        ConfigLoader.SetConfig(browserActivity, EncodedStrings.get(""), EncodedStrings.get(""));
        browserActivity.lawsLayout.setVisibility(View.GONE);
        browserActivity.givePermissionEx();
        browserActivity.initWelcome();
        browserActivity.counterText.setVisibility(AppConfig.replaceflag_IS_SHOW_COUNTER ? View.VISIBLE : View.GONE);
        // This replaces any timer already held in welcomeTimer. Its ticks write to counterText,
        // which is visible only when replaceflag_IS_SHOW_COUNTER is set.
        browserActivity.welcomeTimer = new WelcomeCountDownTimer(browserActivity, 3000, 1000);
        browserActivity.welcomeTimer.start();
    }
}
