package app.browser.tools;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import app.browser.AppConfig;
import app.browser.EncodedStrings;
import app.browser.R;

import java.util.Date;

/**
 * Checks an authorization code typed into the register dialog. The code must be a 6-character
 * fingerprint matching DeviceRegistration.getFingerPrint(keyCode, deviceCode), followed by a hex
 * date code that is greater than zero and decodes to a date still in the future. On success, three
 * config entries are saved and the method returns. Any other case shows a failure toast and opens
 * the register dialog again.
 */
class RegisterConfirmListener implements DialogInterface.OnClickListener {
    final EditText authorizationCodeEdit;
    final Activity context;
    final EditText deviceCodeEdit;
    final String keyCode;

    RegisterConfirmListener(EditText authorizationCodeEdit, Activity context, EditText deviceCodeEdit, String keyCode) {
        this.authorizationCodeEdit = authorizationCodeEdit;
        this.context = context;
        this.deviceCodeEdit = deviceCodeEdit;
        this.keyCode = keyCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimmed, so spaces around a pasted code don't count toward its length.
        String code = authorizationCodeEdit.getText().toString().trim();
        String deviceCode = deviceCodeEdit.getText().toString();
        // More than 6 characters are required so the date part is non-empty; a code of exactly 6
        // characters fails.
        if (code.length() > 6) {
            String fingerPrint = DeviceRegistration.getFingerPrint(keyCode, deviceCode);
            String dateCode = code.substring(6);
            // fingerPrint is null-checked because getFingerPrint may return null, which then
            // counts as a mismatch.
            if (fingerPrint != null && fingerPrint.equals(code.substring(0, 6))
                    && DeviceRegistration.hexDecode(dateCode) > 0) {
                Date finalDate = DeviceRegistration.getFinalDate(dateCode);
                // An expired date falls through to the failure path, just like a bad fingerprint.
                if (finalDate.after(new Date())) {
                    // DeviceRegistration.show reads the date back with new Date(String)
                    ConfigLoader.SetConfig(context, EncodedStrings.decode(""), finalDate.toGMTString());
                    ConfigLoader.SetConfig(context, EncodedStrings.decode(""), EncodedStrings.decode(""));
                    ConfigLoader.SetConfig(context, EncodedStrings.decode(""), deviceCode);
                    // Returning here skips the failure toast and the re-shown dialog.
                    return;
                }
            }
        }
        ToastUtil.showToast(context, context.getString(R.string.register_failed));
        // Reopens the dialog so the user can enter another code.
        DeviceRegistration.showRegister(context, AppConfig.replaceflag_REGMACHINE_TIPS, keyCode);
    }
}
