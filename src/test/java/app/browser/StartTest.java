/*
 * Checks what a plain start shows and how the basic controls drive the WebView. This covers the
 * home page loaded with the device id, the search bar, the bottom bar's history buttons and the
 * back key. History is faked with WebView shadow entries, and the full or dimmed alpha of the back
 * and forward icons shows whether each direction is open.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.browser.core.web.JsBridge;
import app.net.util.ApkInstaller;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends BrowserTestBase {
    @Test
    public void startOpensHomePageWithIdInConfiguredWebView() {
        start();
        // The home address plus "?" and ApkInstaller's unique id; the page also gets JavaScript,
        // DOM storage and the JsBridge interface.
        assertEquals(HOME + "?" + ApkInstaller.getUniqueId(activity), shadowOf(inner()).getLastLoadedUrl());
        assertTrue(inner().getSettings().getJavaScriptEnabled());
        assertTrue(inner().getSettings().getDomStorageEnabled());
        assertTrue(shadowOf(inner()).getJavascriptInterface("JsBridge") instanceof JsBridge);
        assertEquals(View.VISIBLE, activity.websiteLayout.getVisibility());
    }

    @Test
    public void searchBarLoadsTypedAddressAndShowsTitle() {
        AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR = true;
        start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.topSearchBar).getVisibility());
        activity.searchText.setText("http://127.0.0.1:1/page");
        // Enter down and then up, a full key press, submits the field.
        activity.searchText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        activity.searchText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // The submitted text goes through formatUrl before it is loaded.
        assertEquals(activity.formatUrl("http://127.0.0.1:1/page"), shadowOf(inner()).getLastLoadedUrl());
        shadowOf(inner()).getWebChromeClient().onReceivedTitle(inner(), "Page title");
        assertEquals("Page title", activity.searchText.getText().toString());
    }

    @Test
    public void bottomBarMovesThroughHistoryAndGoesHome() {
        AppConfig.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR = true;
        start();
        ImageButton back = activity.findViewById(R.id.btnBack1);
        ImageButton forward = activity.findViewById(R.id.btnForward1);
        shadowOf(inner()).pushEntryToHistory("http://127.0.0.1:1/a");
        shadowOf(inner()).pushEntryToHistory("http://127.0.0.1:1/b");
        // Going back from b to a makes forward possible, so its icon goes to full alpha 255; after
        // going forward again it drops back to 120.
        back.performClick();
        assertEquals("http://127.0.0.1:1/a", inner().getUrl());
        assertEquals(255, forward.getImageAlpha());
        forward.performClick();
        assertEquals("http://127.0.0.1:1/b", inner().getUrl());
        assertEquals(120, forward.getImageAlpha());
        assertEquals(255, back.getImageAlpha());
        activity.findViewById(R.id.btnHome1).performClick();
        assertEquals(activity.homeUrl, shadowOf(inner()).getLastLoadedUrl());
        // Exit shows the press-again toast rather than closing, since configure() set the last
        // press far in the past.
        activity.findViewById(R.id.btnExit1).performClick();
        assertEquals(activity.getString(R.string.agabecebedi), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyGoesBackThenAsksToPressAgain() {
        start();
        shadowOf(inner()).pushEntryToHistory("http://127.0.0.1:1/a");
        shadowOf(inner()).pushEntryToHistory("http://127.0.0.1:1/b");
        activity.onBackPressed();
        assertEquals("http://127.0.0.1:1/a", inner().getUrl());
        // Clears toasts so the check below sees only one from the final press.
        ShadowToast.reset();
        while (activity.webView.canGoBack())
            activity.onBackPressed();
        // With history used up, back warns instead of finishing.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.agabecebedi), ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }
}
