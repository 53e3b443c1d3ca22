/*
 * Pressing Enter in the search box loads the box's current text through the activity's loadUrl.
 */
package app.browser;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {
    final BrowserActivity browserActivity;

    SearchKeyListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER)
            return false;
        // Both the down and up Enter events return true, so the key is consumed. Loading happens
        // only on ACTION_UP, so one press loads once.
        if (event.getAction() == KeyEvent.ACTION_UP)
            browserActivity.loadUrl(browserActivity.searchText.getText().toString());
        return true;
    }
}
