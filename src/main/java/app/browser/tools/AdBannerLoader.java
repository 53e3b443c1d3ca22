/*
 * Loads one express ad into a view container. load stores the container and asks TTAdSdk for an ad
 * with the configured splash slot id, and onAdLoaded adds the returned ad's view to that
 * container.
 */
package app.browser.tools;

import android.app.Activity;
import android.view.ViewGroup;

import app.browser.AppConfig;
import app.browser.util.AdLoader;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class AdBannerLoader implements AdLoader, TTAdSdk.ExpressAdListener {
    final Activity activity;
    private ViewGroup container;

    public AdBannerLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void load(ViewGroup container) {
        // Stored before the request is made, because onAdLoaded reads this field when the SDK
        // calls back.
        this.container = container;
        TTAdSdk.loadExpressAd(activity, AppConfig.replaceflag_splashAdId, this);
    }

    @Override
    public void onAdLoaded(TTNativeExpressAd ad) {
        container.addView(ad.getExpressAdView());
    }
}
