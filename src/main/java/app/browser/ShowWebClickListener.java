/*
 * Click handler that makes the activity's websiteFrame visible and loads a decoded address into
 * lawsWebView.
 */
package app.browser;

import android.view.View;

class ShowWebClickListener implements View.OnClickListener {
    final BrowserActivity browserActivity;

    ShowWebClickListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onClick(View p1) {
        browserActivity.websiteFrame.setVisibility(View.VISIBLE);
        browserActivity.lawsWebView.loadUrl(EncodedStrings.decode(""));
    }

}
