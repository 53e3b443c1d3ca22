/*
 * Shows a registration dialog tied to a per-device code whenever stored state does not match this
 * device. show reads values with ApkInstaller.getConfig under keys from EncodedStrings. A stored
 * date that has already passed opens a non-cancelable notice whose button leads to the
 * registration dialog. A date still ahead produces a toast, and the checks go on. A stored flag
 * and a stored device code are then compared with getUniqueId, and any mismatch opens the
 * registration dialog. The other static helpers turn hex codes into day offsets from a fixed base
 * date and build short hex digest prefixes.
 */
package app.browser.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.provider.Settings;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.net.util.ApkInstaller;
import app.browser.EncodedStrings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class DeviceRegistration {
    /**
     * When true, show skips every stored-state check, and showRegister displays a random
     * 10-character code instead of the device id.
     */
    private static boolean isShowEveryTime =false;
    public static void show(Activity context, String tips, String keyCode) {
        if (isShowEveryTime) {
            showRegister(context, tips, keyCode);
        } else {
            // A non-empty stored value is read as a date. An empty one skips the date checks and
            // goes straight to the flag check.
            if (!ApkInstaller.getConfig(context, EncodedStrings.decode(""), "").equals("")) {
                // new Date(String) uses the legacy Date.parse rules and throws
                // IllegalArgumentException on text it cannot parse.
                Date deviceDate = new Date(ApkInstaller.getConfig(context, EncodedStrings.decode(""), ""));
                // compareTo <= 0 means the stored date is now or earlier. The early return keeps
                // the later checks from opening a second dialog on top of this notice.
                if (deviceDate.compareTo(new Date()) <= 0) {
                    AlertDialog newalertDialog = new AlertDialog.Builder(context).create();
                    newalertDialog.setMessage(EncodedStrings.decode(""));
                    newalertDialog.setTitle(EncodedStrings.decode(""));
                    newalertDialog.setCancelable(false);
                    // The listener calls showRegister again with the same tips and keyCode when
                    // the button is pressed.
                    RegisterClickListener listen = new RegisterClickListener(context, tips, keyCode);
                    newalertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, EncodedStrings.decode(""), listen);
                    newalertDialog.show();
                    return;
                } else {
                    // The stored date is still ahead: a long toast shows it, formatted with
                    // SimpleDateFormat, and control falls through to the flag check.
                    Toast.makeText(context, EncodedStrings.decode("")+
                            new SimpleDateFormat(EncodedStrings.decode("")).format(new Date(ApkInstaller.getConfig(context, EncodedStrings.decode(""), "")))
                            +EncodedStrings.decode(""), Toast.LENGTH_LONG).show();
                }
            }

            // Nothing is shown only when the flag matches and the stored device code equals
            // getUniqueId. Every other case opens the registration dialog.
            if (ApkInstaller.getConfig(context, EncodedStrings.decode(""), "").equals(EncodedStrings.decode(""))) {
                if (!ApkInstaller.getConfig(context, EncodedStrings.decode(""), "").equals(getUniqueId(context))) {
                    showRegister(context, tips, keyCode);
                } else {
                    //返回空
                }
            } else {
                showRegister(context, tips, keyCode);
            }
        }
    }

    /**
     * Package-private so RegisterClickListener can reopen it. Builds a vertical layout with a tip
     * label, a read-only device-code field and an editable authorization-code field, then shows a
     * non-cancelable dialog.
     */
    static void showRegister(Activity context, String tips, String keyCode) {
        LinearLayout layout = new LinearLayout(context);
        TextView tipText = new TextView(context);
        tipText.setText(tips + EncodedStrings.decode(""));
        layout.addView(tipText);

        TextView deviceCodeText = new TextView(context);
        deviceCodeText.setText(EncodedStrings.decode(""));
        layout.addView(deviceCodeText);

        EditText deviceCodeEdit = new EditText(context);
        deviceCodeEdit.setText(isShowEveryTime? getRandomString(10):getUniqueId(context));
        deviceCodeEdit.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // TYPE_NULL and a null key listener stop the code from being edited. setTextIsSelectable
        // still lets it be selected, and a click goes to CopyOnClickListener.
        deviceCodeEdit.setInputType(InputType.TYPE_NULL);
        deviceCodeEdit.setKeyListener(null);
        deviceCodeEdit.setTextIsSelectable(true);
        CopyOnClickListener clickListener = new CopyOnClickListener(context, deviceCodeEdit);
        deviceCodeEdit.setOnClickListener(clickListener);
        layout.addView(deviceCodeEdit);

        TextView authorizationCodeText = new TextView(context);
        authorizationCodeText.setText(EncodedStrings.decode(""));
        layout.addView(authorizationCodeText);
        EditText authorizationCodeEdit = new EditText(context);
        authorizationCodeEdit.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(authorizationCodeEdit);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(10, 10, 10, 10);

        AlertDialog setregdialog = new AlertDialog.Builder(context).create();
        setregdialog.setTitle(EncodedStrings.decode(""));
        setregdialog.setView(layout);

        // The positive button gets both fields and keyCode, so the confirm logic can compare the
        // entered code with the shown device code.
        RegisterConfirmListener listen = new RegisterConfirmListener(authorizationCodeEdit, context, deviceCodeEdit, keyCode);
        setregdialog.setButton(DialogInterface.BUTTON_POSITIVE, EncodedStrings.decode(""), listen);

        // The negative button opens the exit confirmation instead of closing the dialog.
        DialogShowClickListener showlisten = new DialogShowClickListener(context);
        setregdialog.setButton(DialogInterface.BUTTON_NEGATIVE, EncodedStrings.decode(""), showlisten);

        // The dialog cannot be cancelled, and key events go to DialogKeyListener.
        setregdialog.setCancelable(false);
        setregdialog.setOnKeyListener(new DialogKeyListener());
        setregdialog.show();
    }

    /**
     * Parses base-16 and returns the quotient only for exact multiples of 23. Unparsable text and
     * non-multiples give -1. Example: "2E" is 46, which gives 2; "2F" is 47, which gives -1.
     */
    public static int hexDecode(String hexString) {
        int regCode = -1;
        try {
            regCode = Integer.parseInt(hexString, 16);
            if (regCode % 23 == 0) {
                return (regCode / 23);
            }
        } catch (NumberFormatException e) {

        }
        return -1;
    }

    /**
     * nextInt(9) yields 0 to 8, so each of the length characters comes from the first nine
     * characters of the decoded alphabet.
     */
    public static String getRandomString(int length) {
        String str = EncodedStrings.decode("");
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(9);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    /**
     * Adds hexDecode(hexString) days to a fixed base date. Example: "2E" gives the base plus 2
     * days. An invalid code adds -1, which gives the day before the base.
     */
    public static Date getFinalDate(String hexString) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(EncodedStrings.decode("")));
        calendar.add(Calendar.DAY_OF_YEAR, hexDecode(hexString));
        Date date = calendar.getTime();
        return date;
    }

    /**
     * Returns the first six hex characters of the digest of publicKey followed by deviceCode.
     * Returns null if getMD5Hex throws NoSuchAlgorithmException.
     */
    public static String getFingerPrint(String publicKey, String deviceCode) {
        String hex = null;
        try {
            hex = getMD5Hex(publicKey + deviceCode);
            hex = hex.substring(0, 6);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hex;
    }

    /**
     * Digests the default-charset bytes with MessageDigest and hex-encodes the result.
     * NoSuchAlgorithmException is passed to the caller.
     */
    public static String getMD5Hex(String strData) throws NoSuchAlgorithmException {
        MessageDigest MD5 = MessageDigest.getInstance("");
        MD5.update(strData.getBytes());
        return convertByteToHex(MD5.digest());
    }

    private static String convertByteToHex(byte[] byteData) {
        StringBuilder sbHexString = new StringBuilder();
        for (int i = 0; i < byteData.length; i++) {
            // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1. Example:
            // 0x0a becomes 0x10a, then "10a", then "0a".
            sbHexString.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
        }
        return sbHexString.toString();

    }

    /**
     * Concatenates a Settings.Secure value with Build.SERIAL and keeps six hex characters of its
     * digest. A null secure value is concatenated as "null". If the digest is unavailable, the raw
     * concatenation is returned instead.
     */
    public static String getUniqueId(Context context) {
        String candinateStr;
        candinateStr = Settings.Secure.getString(context.getContentResolver(), EncodedStrings.decode(""));
        candinateStr += android.os.Build.SERIAL;

        String uniqueID = null;
        try {
            uniqueID = toMD5(candinateStr).substring(0, 6);
        } catch (NoSuchAlgorithmException e) {
            uniqueID = candinateStr;
            e.printStackTrace();
        }

        return uniqueID;
    }

    /**
     * Uses the same two-digit encoding as convertByteToHex, but pads with a '0' instead. Example:
     * 0x07 gives "7", which becomes "07".
     */
    private static String toMD5(String text)
            throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest
                .getInstance("");
        byte[] digest = messageDigest.digest(text.getBytes());
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            String h = Integer.toHexString(0xff & digest[i]);
            if (h.length() < 2) {
                hexString.append(0);
            }
            hexString.append(h);
        }

        return hexString.toString();
    }
}
