/*
 * Reopens the registration dialog through DeviceRegistration.showRegister with the Activity, tips
 * and keyCode captured at construction; show attaches it to the expired-date notice.
 */
package app.browser.tools;

import android.app.Activity;
import android.content.DialogInterface;

class RegisterClickListener implements DialogInterface.OnClickListener {
    final Activity context;
    final String tips;
    final String keyCode;

    RegisterClickListener(Activity context, String tips, String keyCode) {
        this.context = context;
        this.tips = tips;
        this.keyCode = keyCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DeviceRegistration.showRegister(context, tips, keyCode);
    }
}
