// Stand-in for the outside ad service (the ad SDK can't be had here): a full-screen ad, served as a plain
// text view in a full-screen dialog that the back key closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

public class TTFullScreenAd {
    private final String codeId;

    TTFullScreenAd(String codeId) {
        this.codeId = codeId;
    }

    public void show(Activity activity) {
        TextView view = new TextView(activity);
        view.setText("Ad " + codeId);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        dialog.show();
    }
}
