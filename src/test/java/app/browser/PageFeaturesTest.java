/*
 * Exercises what BrowserActivity does for pages. This covers JavaScript dialogs and geolocation,
 * permission and file-chooser requests from the WebChromeClient, plus full-screen video, load
 * progress, pull-to-refresh, and the long-press and capture settings. It also covers EventBus
 * commands, opening the address in another app, and intent: links. Most tests reach the activity's
 * clients through the WebView shadow, drive them by hand, then check dialogs, views or started
 * intents. The test subscribes to EventBus only around the call whose events it records, and after
 * each test FileProvider's static cache is cleared.
 */
package app.browser;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import app.browser.util.EventBusHelper;
import app.browser.util.MessageEvent;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import java.lang.reflect.Field;
import java.util.*;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResolveInfo;

@RunWith(RobolectricTestRunner.class)
public class PageFeaturesTest extends BrowserTestBase {
    /**
     * Codes of the events posted while this test is registered on the bus.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void on(MessageEvent<?> event) {
        events.add(event.getCode());
    }

    @After
    public void clearFileProvider() throws Exception {
        // FileProvider keeps its path mappings in this static map across tests; each test gets a
        // new application, so any mapping left from an earlier test is dropped here.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * The client the activity installed on the inner WebView.
     */
    private WebChromeClient chrome() {
        return shadowOf(inner()).getWebChromeClient();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static String message() {
        // Text of the message view in the most recent dialog, from the shared dialog layout.
        return ((TextView) dialog().findViewById(R.id.dialog_message)).getText().toString();
    }

    /**
     * Returns the visibility constant of the view with this id: VISIBLE is 0, INVISIBLE 4, GONE 8.
     */
    private int shown(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void jsAlertAndConfirmSettleTheResult() {
        start();
        List<Boolean> results = new ArrayList<>();
        // true means the activity shows its own dialog; confirming reports true to the page once.
        assertTrue(chrome().onJsAlert(inner(), HOME, "hi", new JsResult(r -> results.add(r.getResult()))));
        assertEquals("hi", message());
        dialog().findViewById(R.id.dialog_confirm).performClick();
        assertEquals(Arrays.asList(true), results);
        // A null receiver; the shadow records whether cancel() was called.
        JsResult question = new JsResult(null);
        chrome().onJsConfirm(inner(), HOME, "sure?", question);
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.dialog_icon).getVisibility());
        dialog().findViewById(R.id.dialog_cancel).performClick();
        // Cancel answers the confirm as refused and closes the dialog.
        assertTrue(shadowOf(question).wasCancelled());
        assertFalse(dialog().isShowing());
    }

    @Test
    public void geolocationPromptNamesHostAndAllowsOrigin() {
        start();
        // Gives the WebView a current page on the same host as the origin.
        shadowOf(inner()).pushEntryToHistory("http://maps.test/p");
        List<String> calls = new ArrayList<>();
        chrome().onGeolocationPermissionsShowPrompt("http://maps.test", (o, allow, keep) -> calls.add(o + allow + keep));
        assertTrue(message().contains("maps.test"));
        dialog().findViewById(R.id.dialog_confirm).performClick();
        // The callback's origin, allow and retain values joined: the origin is allowed but not
        // remembered.
        assertEquals("http://maps.testtruefalse", calls.get(calls.size() - 1));
    }

    @Test
    public void pagePermissionRequestIsGranted() {
        start();
        String[] asked = {PermissionRequest.RESOURCE_VIDEO_CAPTURE};
        List<String[]> granted = new ArrayList<>();
        chrome().onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return null; }
            public String[] getResources() { return asked; }
            public void grant(String[] resources) { granted.add(resources); }
            public void deny() { }
        });
        // Exactly the requested resources are granted, in one call.
        assertArrayEquals(asked, granted.get(0));
    }

    private Intent choose(List<Uri[]> got, int item) {
        chrome().onShowFileChooser(inner(), got::add, null);
        AlertDialog chooser = (AlertDialog) dialog();
        // There are three choices: item 0 gives a camera intent and item 2 a file picker, while a
        // negative item cancels the chooser instead.
        assertEquals(3, chooser.getListView().getCount());
        if (item < 0)
            chooser.cancel();
        else
            chooser.getListView().performItemClick(null, item, item);
        idle(1);
        // The intent the choice started, or null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void fileChooserHandsFilesPhotoOrNullToPage() {
        start();
        List<Uri[]> got = new ArrayList<>();
        Uri file = Uri.parse("content://docs/1");
        // The picked document comes back to the page as a one-element array.
        shadowOf(activity).receiveResult(choose(got, 2), Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, got.get(0));
        Intent camera = choose(got, 0);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // With no data in the camera result, the page gets a content Uri from the app's own
        // provider, the same Uri handed to the camera beforehand.
        assertEquals("app.browser", got.get(1)[0].getAuthority());
        // the camera's output extra has a blank hidden name
        assertEquals(got.get(1)[0], camera.getParcelableExtra(""));
        choose(got, -1);
        // Cancelling still answers the page, with null, which makes a third callback.
        assertEquals(3, got.size());
        assertNull(got.get(2));
    }

    @Test
    public void fullScreenVideoCoversWindowUntilBackAndHide() {
        AppConfig.replaceflag_IS_SHOW_DIRECTION = true;
        AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR = true;
        AppConfig.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR = true;
        start();
        View video = new View(activity);
        List<View> hidden = new ArrayList<>();
        // Registered only around onShowCustomView, so events holds just what that call posts.
        EventBus.getDefault().register(this);
        activity.webView.getWebChromeClient().onShowCustomView(video, () -> hidden.add(video));
        EventBus.getDefault().unregister(this);
        assertEquals(Arrays.asList(EventCodes.VIDEO_SHOW), events);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        assertSame(decor, video.getParent());
        // With values 0, 4 and 8, the AND of the three visibilities is 8 only when each one is
        // GONE; for example, GONE & VISIBLE is 0.
        assertEquals(View.GONE, shown(R.id.topSearchBar) & shown(R.id.bottomNavigateBar) & activity.webView.getVisibility());
        assertTrue(EventCodes.isFullVideo);
        // Back during full screen leaves it and shows the bars again; the OR below is 0 only when
        // both bars are VISIBLE.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK));
        assertFalse(EventCodes.isFullVideo);
        assertEquals(View.VISIBLE, shown(R.id.topSearchBar) | shown(R.id.bottomNavigateBar));
        // With IS_SHOW_DIRECTION on, the newest decor child is a direction control; a click turns
        // the screen to landscape and removes the control.
        View direction = decor.getChildAt(decor.getChildCount() - 1);
        direction.performClick();
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertNull(direction.getParent());
        // Hiding detaches the video, calls its callback once and shows the WebView again.
        activity.webView.getWebChromeClient().onHideCustomView();
        assertNull(video.getParent());
        assertEquals(Arrays.asList(video), hidden);
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
    }

    @Test
    public void pageLoadAnimatesProgressTitleAndFinish() {
        // Both are set before start(), which applies them to the WebView.
        AppConfig.replaceflag_INJECT_JS = "mark()";
        AppConfig.replaceflag_UserAgent = "UA/1";
        start();
        android.webkit.WebViewClient client = shadowOf(inner()).getWebViewClient();
        ProgressBar bar = activity.findViewById(R.id.progressBar1);
        // every address starts with the blank hidden prefixes: loadable, not handed to another app
        assertFalse(client.shouldOverrideUrlLoading(inner(), "http://a.test/"));
        // With no progress reported yet, 1100 ms of the activity's own animation bring the bar to
        // 95.
        idle(1100);
        assertEquals(95, bar.getProgress());
        // Reaching 100 fills the bar and hides it within 200 ms.
        chrome().onProgressChanged(inner(), 100);
        idle(200);
        assertEquals(100, bar.getProgress());
        assertEquals(View.GONE, bar.getVisibility());
        chrome().onReceivedTitle(inner(), "Page");
        assertEquals("Page", activity.searchText.getText().toString());
        shadowOf(inner()).pushEntryToHistory("http://a.test/");
        shadowOf(inner()).pushEntryToHistory("http://a.test/2");
        // Two entries with the current one last: back is enabled (alpha 255), forward is dimmed
        // (120), and the configured script is evaluated on finish.
        client.onPageFinished(inner(), "http://a.test/2");
        assertTrue(activity.loadingFinished);
        assertEquals(255, ((ImageView) activity.findViewById(R.id.btnBack1)).getImageAlpha());
        assertEquals(120, ((ImageView) activity.findViewById(R.id.btnForward1)).getImageAlpha());
        assertEquals("mark()", shadowOf(inner()).getLastEvaluatedJavascript());
        assertEquals("UA/1", inner().getSettings().getUserAgentString());
    }

    @Test
    public void pullInRefreshFrameReloadsAndCompletes() throws Exception {
        AppConfig.replaceflag_IS_WEB_DOWNPULL = true;
        start();
        assertEquals(R.id.webview2, activity.webView.getId());
        PtrFrameLayout frame = activity.findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        Field field = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        field.setAccessible(true);
        PtrHandler handler = (PtrHandler) field.get(frame);
        // Refresh is allowed only while the page is scrolled to the top.
        assertTrue(handler.checkCanDoRefresh(frame, null, null));
        inner().scrollTo(0, 50);
        assertFalse(handler.checkCanDoRefresh(frame, null, null));
        // With no minimum loading time, the pull reloads the page once and the refresh completes
        // within this call.
        frame.setLoadingMinTime(0);
        frame.autoRefresh(true);
        assertEquals(1, shadowOf(inner()).getReloadInvocations());
        assertFalse(frame.isRefreshing());
    }

    @Test
    public void copyAndCaptureOffConsumeLongPressAndSecureWindow() {
        AppConfig.replaceflag_IS_CAN_COPY = false;
        AppConfig.replaceflag_IS_ALLOW_CAPTURE = false;
        start();
        View.OnLongClickListener press = shadowOf(inner()).getOnLongClickListener();
        // The press is consumed while copying is off. The listener reads IS_CAN_COPY at each
        // press, since flipping the flag after start changes the answer.
        assertTrue(press.onLongClick(inner()));
        AppConfig.replaceflag_IS_CAN_COPY = true;
        assertFalse(press.onLongClick(inner()));
        // With capture off, FLAG_SECURE is set on the window.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Test
    public void eventsLoadAddressAndRestoreOrientation() {
        start();
        EventBusHelper.sendEvent(new MessageEvent<>(EventCodes.loadUrlCode, "http://news.test/a"));
        // formatUrl leaves the address as it is: its hidden prefixes are blank
        assertEquals("http://news.test/a", shadowOf(inner()).getLastLoadedUrl());
        activity.setRequestedOrientation(SCREEN_ORIENTATION_LANDSCAPE);
        // checkVerticalCode acts with a delay: the orientation is still landscape after 1000 ms
        // and back to portrait by 1600 ms.
        EventBusHelper.sendEvent(new MessageEvent<>(EventCodes.checkVerticalCode));
        idle(1000);
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        idle(600);
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // Destroying the activity takes it off the bus.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void moreOpensPageAddressInChooser() {
        start();
        String page = inner().getUrl();
        // openBrowser's action is a blank hidden string: an app taking action "" with the address
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent("", Uri.parse(page)), ShadowResolveInfo.newResolveInfo("other", "other.app", "other.app.Main"));
        activity.findViewById(R.id.btnMore).performClick();
        // btnMore starts a chooser whose wrapped intent carries the current page address.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(page, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData().toString());
    }

    @Test
    public void intentLinkReachesNoNamedComponent() {
        start();
        // The link names both a component and a selector; the started intent keeps neither.
        activity.startThirdpartyApp("intent:#Intent;component=app.browser/.scan.activity.CameraActivity;SEL;component=app.browser/.BrowserActivity;end");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNull(started.getComponent());
        assertNull(started.getSelector());
    }
}
