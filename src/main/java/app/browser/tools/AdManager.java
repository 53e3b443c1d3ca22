package app.browser.tools;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class AdManager implements TTAdSdk.ExpressAdListener {
    private static AdManager instance;
    private TTNativeExpressAd loadedAd;

    public static AdManager getInstance() {
        if (instance == null)
            instance = new AdManager();
        return instance;
    }

    // Hands out the ad loaded before (null on the first call) and loads the next one.
    public TTNativeExpressAd getAd(Activity activity, String codeId) {
        TTNativeExpressAd ad = loadedAd;
        loadedAd = null;
        TTAdSdk.loadExpressAd(activity, codeId, this);
        return ad;
    }

    @Override
    public void onAdLoaded(TTNativeExpressAd ad) {
        loadedAd = ad;
    }
}
