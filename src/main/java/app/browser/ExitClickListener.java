/*
 * Exit button handler that delegates entirely to BrowserActivity.exit and changes no state here.
 */
package app.browser;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;

    ExitClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        browserActivity.exit();
    }
}
