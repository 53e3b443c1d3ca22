/*
 * Tests the dialogs the activity may show at start. They are switched on by static AppConfig flags
 * that each helper sets before calling start(): a tips dialog, a version check against a local
 * HttpServer, and a device registration form. Helpers return the latest AlertDialog through
 * Robolectric's shadow, and press() clicks one of its buttons.
 */
package app.browser.tools;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

import app.browser.AppConfig;
import app.browser.BrowserTestBase;
import app.browser.R;

@RunWith(RobolectricTestRunner.class)
public class StartDialogsTest extends BrowserTestBase {
    /**
     * Serves as the link that the dialogs open; nothing is expected to listen on port 1, so it
     * also stands as an unreachable check address.
     */
    private static final String URL = "http://127.0.0.1:1/file";
    private HttpServer server;

    /**
     * Frees the server's port after each test; server stays null in tests that never call serve().
     */
    @After
    public void stop() {
        if (server != null)
            server.stop(0);
    }

    private static AlertDialog latest() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // idle(10) lets whatever the click sets off run before the test checks it.
        idle(10);
    }

    private AlertDialog tips(boolean cancelable) {
        AppConfig.replaceflag_IS_SHOW_TIPSDIALOG = true;
        AppConfig.replaceflag_TIPS_DIALOG_INFO = "Read me";
        AppConfig.replaceflag_TIPS_DIALOG_URL = URL;
        AppConfig.replaceflag_IS_CAN_CANCEL_TIPSDIALOG = cancelable;
        start();
        return latest();
    }

    private String serve(int versionCode) throws Exception {
        byte[] body = ("{\"versionCode\":" + versionCode + ",\"url\":\"" + URL + "\",\"info\":\"New\"}").getBytes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/version";
    }

    /**
     * The check answers off the main thread, so the loop idles the main looper and sleeps until a
     * dialog appears or waitMillis runs out. A null result means no dialog appeared within that
     * time.
     */
    private AlertDialog checkVersion(String url, long waitMillis) throws Exception {
        AppConfig.replaceflag_IS_SHOW_CHECKVERSION = true;
        AppConfig.replaceflag_CHECKVERSION_URL = url;
        start();
        long end = System.currentTimeMillis() + waitMillis;
        while (latest() == null && System.currentTimeMillis() < end) {
            idle(50);
            Thread.sleep(10);
        }
        return latest();
    }

    private AlertDialog register() {
        AppConfig.replaceflag_IS_SHOW_REGMACHINE = true;
        start();
        return latest();
    }

    @Test
    public void tipsShowsTextAndOpensUrl() {
        AlertDialog dialog = tips(false);
        assertEquals("Read me", shadowOf(dialog).getMessage().toString());
        press(dialog, BUTTON_POSITIVE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(URL, intent.getDataString());
        // the intent's action is a hidden string (blank)
        assertEquals("", intent.getAction());
    }

    @Test
    public void tipsOtherButtonDismissesOrLeaves() {
        AlertDialog dialog = tips(true);
        press(dialog, BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // With false as the last argument, the negative button finishes the activity. The
        // cancelable tips dialog above only closed itself.
        DialogUtils.show(activity, "", URL, false);
        press(latest(), BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newerVersionShowsUpdateLink() throws Exception {
        AlertDialog dialog = checkVersion(serve(2), 10000);
        assertEquals("New", shadowOf(dialog).getMessage().toString());
        press(dialog, BUTTON_POSITIVE);
        assertEquals(URL, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void equalVersionShowsNothing() throws Exception {
        assertNull(checkVersion(serve(1), 1500));
    }

    @Test
    public void emptyOrUnreachableUrlShowsNothing() throws Exception {
        assertNull(checkVersion("", 500));
        // The connection to port 1 fails. After a second of waiting and an idle pass, still no
        // dialog has appeared.
        VersionChecker.show(activity, URL, true);
        Thread.sleep(1000);
        idle(50);
        assertNull(latest());
    }

    @Test
    public void registrationRefusesCodeAndAsksAgain() {
        AlertDialog dialog = register();
        LinearLayout form = (LinearLayout) shadowOf(dialog).getView();
        // The form's child at index 2 shows the device id, and the child at index 4 takes the
        // code.
        assertEquals(DeviceRegistration.getUniqueId(activity), ((EditText) form.getChildAt(2)).getText().toString());
        ((EditText) form.getChildAt(4)).setText("abcdef0017");
        press(dialog, BUTTON_POSITIVE);
        // MessageDigest.getInstance("") (hidden name, blank) throws: no fingerprint, every code refused
        assertEquals(activity.getString(R.string.register_failed), ShadowToast.getTextOfLatestToast());
        // GetConfig falls back to its null default, so nothing was stored, and the form is showing
        // again.
        assertNull(ConfigLoader.GetConfig(activity, "", null));
        assertTrue(latest().isShowing());
    }

    @Test
    public void registrationIgnoresBackOtherButtonExits() {
        AlertDialog dialog = register();
        // A full back press, key down and then key up, leaves the dialog open.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        press(dialog, BUTTON_NEGATIVE);
        // The negative button leads to a second dialog, whose own negative button finishes the
        // activity.
        press(latest(), BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }
}
