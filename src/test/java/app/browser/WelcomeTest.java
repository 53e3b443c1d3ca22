/*
 * Covers what happens before the home page loads: the welcome screen and its countdown, the terms
 * panel with its agree, disagree and terms-page buttons, the exit dialog, and the storage
 * permission request. welcome() and terms() set AppConfig flags for a test, and terms() also
 * stores a not-agreed value and starts the activity. Other tests call start() after setting their
 * own flags. The home page is expected with the device id appended, as a normal start loads it.
 */
package app.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.browser.tools.ConfigLoader;
import app.net.util.ApkInstaller;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest extends BrowserTestBase {
    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String loaded() {
        return shadowOf(inner()).getLastLoadedUrl();
    }

    private String home() {
        // The URL a completed start loads.
        return HOME + "?" + ApkInstaller.getUniqueId(activity);
    }

    private void welcome() {
        AppConfig.replaceflag_IS_SHOW_WELCOME = true;
        AppConfig.replaceflag_IS_SHOW_COUNTER = true;
    }

    private void terms() {
        welcome();
        AppConfig.replaceflag_IS_SHOW_REGLAWS = true;
        // agreement key and value are hidden strings (blank): "no" under key "" is not agreed
        ConfigLoader.SetConfig(RuntimeEnvironment.getApplication(), "", "no");
        start();
    }

    @Test
    public void welcomeCountsDownThenLoadsHome() {
        welcome();
        start();
        // While the welcome screen shows, nothing has been loaded yet.
        assertEquals(View.VISIBLE, activity.welcomeView.getVisibility());
        assertNull(loaded());
        // the counter's suffix is a hidden string (blank)
        assertEquals("2", activity.counterText.getText().toString());
        // The counter drops one step per second, 2 then 1, and by 3100 ms the screen is gone and
        // home is loaded.
        idle(1000);
        assertEquals("1", activity.counterText.getText().toString());
        idle(2100);
        assertEquals(View.GONE, activity.welcomeView.getVisibility());
        assertEquals(View.VISIBLE, activity.websiteLayout.getVisibility());
        assertEquals(home(), loaded());
    }

    @Test
    public void welcomeClickSkipsWhenAgreed() {
        welcome();
        start();
        // A tap skips the countdown and loads home at once.
        click(R.id.iv_welcome);
        assertEquals(View.GONE, activity.welcomeView.getVisibility());
        assertEquals(home(), loaded());
        activity.webView.loadUrl("http://127.0.0.1:1/other");
        // The countdown's end does not load home again over a later page.
        idle(3100);
        assertEquals("http://127.0.0.1:1/other", loaded());
    }

    @Test
    public void agreeStoresAndGoesOnToWelcome() {
        AppConfig.replaceflag_IS_SHOW_PERMISSION_ONLOAD = true;
        terms();
        assertEquals(View.VISIBLE, activity.lawsLayout.getVisibility());
        // No permission is asked for while the terms are unanswered.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        click(R.id.counterDown);
        // Neither the countdown button nor elapsed time loads home while the terms panel waits.
        idle(3100);
        assertNull(loaded());
        click(R.id.tv_agree);
        // Agreeing stores its value under the agreement key, hides the panel and only then asks
        // for permissions; the welcome countdown then loads home.
        assertEquals("", ConfigLoader.GetConfig(activity, "", null));
        assertEquals(View.GONE, activity.lawsLayout.getVisibility());
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        idle(3100);
        assertFalse(activity.isFinishing());
        assertEquals(home(), loaded());
    }

    @Test
    public void termsPageOpensClosesDisagreeFinishes() {
        terms();
        // The terms link opens the page in a separate WebView frame, and the close button hides
        // that frame again.
        click(R.id.linkLaws);
        assertEquals(View.VISIBLE, activity.websiteFrame.getVisibility());
        // the terms page's url is a hidden string (blank)
        assertEquals("", shadowOf(activity.lawsWebView).getLastLoadedUrl());
        click(R.id.btnCloseWeb);
        assertEquals(View.GONE, activity.websiteFrame.getVisibility());
        // Disagreeing finishes the activity.
        click(R.id.tv_disagree);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogDismissesOrFinishes() {
        AppConfig.replaceflag_IS_SHOW_EXITDIALOG = true;
        start();
        // With the flag on, exit() asks in a ConfirmDialog: cancel only closes it, and confirm
        // finishes the activity.
        activity.exit();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.dialog_message);
        assertEquals(activity.getString(R.string.ghfiaebjeaj), message.getText().toString());
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.exit();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storagePermissionAskedDialogOpensSettings() {
        AppConfig.replaceflag_IS_SHOW_PERMISSION_ONLOAD = true;
        start();
        // Requested at start because the flag is on.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // An external storage directory plus a refused all-files app-op make checkPermission()
        // fail and show a dialog whose positive button opens the all-files settings for this
        // package.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                activity.getApplicationInfo().uid, activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertFalse(activity.checkPermission());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, intent.getAction());
        assertEquals("package:app.browser", intent.getDataString());
        // Android 6.0 asks for it at run time as well
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is restored right after the call, so the rest of the run sees the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        boolean granted = activity.checkPermission();
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        assertFalse(granted);
    }
}
