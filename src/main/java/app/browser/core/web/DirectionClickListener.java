/*
 * Handles a tap on the orientation button that WebChromeHandler lays over full-screen video: it
 * takes the button off the window's decor view, clears the handler's reference and asks the
 * activity for the opposite orientation.
 */
package app.browser.core.web;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

class DirectionClickListener implements View.OnClickListener {

    final WebChromeHandler chromeClient;

    DirectionClickListener(WebChromeHandler chromeClient) {
        this.chromeClient = chromeClient;
    }


    @Override
    public void onClick(View view) {
        // Null means the button is already gone, so a repeat tap does nothing.
        if (chromeClient.directionButton != null) {
            ((ViewGroup) ((Activity) chromeClient.webViewManager.context).getWindow().getDecorView()).removeView(chromeClient.directionButton);
            chromeClient.directionButton = null;
            ((Activity) chromeClient.webViewManager.context).setRequestedOrientation((((Activity) chromeClient.webViewManager.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
