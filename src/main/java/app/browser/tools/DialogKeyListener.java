package app.browser.tools;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Returns true for the back key, so the dialog consumes it and stays open. All other keys are left
 * to default handling.
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
