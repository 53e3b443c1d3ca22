/*
 * When the search box gains focus, its whole text is selected so that typing replaces it. Losing
 * focus changes nothing.
 */
package app.browser;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    final BrowserActivity browserActivity;

    SearchFocusListener(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            browserActivity.searchText.selectAll();
    }
}
