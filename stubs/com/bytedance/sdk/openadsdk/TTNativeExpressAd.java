// Stand-in for the outside ad service (the ad SDK can't be had here): an ad shown inside the app's own layout,
// served as a plain text view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final TextView view;

    TTNativeExpressAd(Context context, String codeId) {
        view = new TextView(context);
        view.setText("Ad " + codeId);
    }

    public View getExpressAdView() {
        return view;
    }
}
