package app.browser.util;

import android.view.ViewGroup;

/**
 * Loads an ad into the container passed in; AdBannerLoader implements it.
 */
public interface AdLoader {
    void load(ViewGroup container);
}
