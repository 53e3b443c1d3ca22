package app.browser.tools;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenAd;

class FullAdLoadListener implements TTAdSdk.FullScreenAdListener {
    final Activity activity;

    // activity null: keep the ad for AdHelper.showFullAd; else show it there.
    FullAdLoadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(TTFullScreenAd ad) {
        if (activity == null)
            AdHelper.fullAd = ad;
        else
            ad.show(activity);
    }
}
