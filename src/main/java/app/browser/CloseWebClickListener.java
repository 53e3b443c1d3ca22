/*
 * Closes the embedded website panel by setting websiteFrame to GONE. The frame stays in the view
 * tree, so it can be shown again.
 */
package app.browser;

import android.view.View;

class CloseWebClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;

    CloseWebClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View v) {
        browserActivity.websiteFrame.setVisibility(View.GONE);
    }
}
