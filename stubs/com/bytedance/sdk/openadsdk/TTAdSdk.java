// Stand-in for the outside ad service (the ad SDK can't be had here): no network; every load succeeds
// and hands over a plain ad, posted to the main looper as an answer from the service would be.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    public interface InitCallback {
        void success();
    }

    public interface ExpressAdListener {
        void onAdLoaded(TTNativeExpressAd ad);
    }

    public interface FullScreenAdListener {
        void onAdLoaded(TTFullScreenAd ad);
    }

    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        config = adConfig;
        if (callback != null)
            callback.success();
    }

    public static void loadExpressAd(Context context, String codeId, ExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new TTNativeExpressAd(context, codeId)));
    }

    public static void loadFullScreenAd(Context context, String codeId, FullScreenAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new TTFullScreenAd(codeId)));
    }
}
