/*
 * A click on the welcome image calls jump only when the listener was built with state true; with
 * false the click is ignored.
 */
package app.browser;

import android.view.View;

class WelcomeImageClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;
    final boolean state;

    WelcomeImageClickListener(BrowserActivity browserActivity, boolean state) {
        this.browserActivity = browserActivity;
        this.state = state;
    }

    @Override
    public void onClick(View v) {
        if (state)
            browserActivity.jump();
    }
}
