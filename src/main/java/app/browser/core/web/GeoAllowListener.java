/*
 * Allow choice of a location dialog: grants geolocation to the requesting origin. The false retain
 * flag means the grant is not remembered, so the next request from that origin asks again.
 */
package app.browser.core.web;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

class GeoAllowListener implements DialogInterface.OnClickListener {
    final WebChromeHandler chromeClient;
    final GeolocationPermissionsCallback callback;
    final String origin;

    GeoAllowListener(WebChromeHandler chromeClient, GeolocationPermissionsCallback callback, String origin) {
        this.chromeClient = chromeClient;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.invoke(origin, true, false);
    }
}
