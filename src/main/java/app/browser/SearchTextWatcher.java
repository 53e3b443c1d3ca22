/*
 * Text watcher whose three callbacks are all empty. It observes edits without reacting, so
 * attaching it changes no behaviour.
 */
package app.browser;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final BrowserActivity browserActivity;

    SearchTextWatcher(BrowserActivity browserActivity) {
        this.browserActivity = browserActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
