/*
 * Keeps at most one preloaded full-screen ad in the static fullAd field, which FullAdLoadListener
 * fills. init preloads an ad with no activity, so it is stored. showFullAd shows a stored ad, or
 * else loads one that is shown as soon as it arrives.
 */
package app.browser.tools;

import android.app.Activity;
import android.content.Context;

import app.browser.AppConfig;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenAd;

public class AdHelper {
    static TTFullScreenAd fullAd;

    public static void init(Context context) {
        TTAdSdk.loadFullScreenAd(context, AppConfig.replaceflag_popAd, new FullAdLoadListener(null));
    }

    public static void showFullAd(Activity activity) {
        if (fullAd != null) {
            fullAd.show(activity);
            // Cleared so the same ad object is never shown twice; the next call loads a new one.
            fullAd = null;
        } else
            TTAdSdk.loadFullScreenAd(activity, AppConfig.replaceflag_popAd, new FullAdLoadListener(activity));
    }
}
