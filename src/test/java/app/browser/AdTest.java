/*
 * Robolectric tests for ad behaviour in the main activity. Each one turns ads on, sets further
 * AppConfig flags, starts the activity and checks the resulting views and dialogs.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.browser.tools.AdManager;

@RunWith(RobolectricTestRunner.class)
public class AdTest extends BrowserTestBase {
    @Before
    public void adsOn() throws Exception {
        AppConfig.replaceflag_IS_SHOW_AD = true;
        // Clears the AdManager singleton through reflection, so an ad loaded during an earlier
        // test can't leak into this one.
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void welcomeLayoutGetsSplashAd() {
        AppConfig.replaceflag_IS_SHOW_WELCOME = true;
        start();
        // With the welcome screen on, the ad area is expected to hold exactly three children.
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.rl_add)).getChildCount());
    }

    @Test
    public void exitShowsLoadedAdInDialog() {
        AppConfig.replaceflag_IS_SHOW_EXITDIALOG = true;
        start();
        // The first exit is expected to show an AdDialog with one ad view in its content area.
        activity.exit();
        AdDialog dialog = (AdDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.rl_content)).getChildCount());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        // An exit right after cancelling is expected to show a ConfirmDialog instead.
        activity.exit();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        idle(10);
        // After idle(10), exit shows an AdDialog again, and confirming it must finish the
        // activity.
        activity.exit();
        ((AdDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void countdownEndsInFullScreenAd() {
        // A span of "1" with ad time shown makes a countdown text appear at start.
        AppConfig.replaceflag_POPVEDIOAD_SPAN = "1";
        AppConfig.replaceflag_IS_SHOWADTIME = true;
        start();
        assertEquals(View.VISIBLE, activity.adInfoText.getVisibility());
        // the time units are hidden strings, blank: 59 seconds left reads "59"
        assertEquals("59", activity.adInfoText.getText().toString());
        // No dialog may appear before the countdown ends.
        assertNull(ShadowDialog.getLatestDialog());
        // After idle(60000), the full-screen ad dialog is expected to be showing.
        idle(60000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
