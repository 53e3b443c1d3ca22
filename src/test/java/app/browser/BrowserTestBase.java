/*
 * Gives each browser test a fresh BrowserActivity under Robolectric. configure() loads the app's
 * config and then overwrites the settings these tests rely on. start() builds and sets up the
 * activity and runs the main looper briefly. release() takes the activity off the default EventBus
 * after the test. Subclasses call start() themselves, so any AppConfig field a test changes has to
 * be set before that call.
 */
package app.browser;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.browser.tools.ConfigLoader;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Starts BrowserActivity the way the app does, with the per-build settings a start must give. */
public abstract class BrowserTestBase {
    /**
     * Home page for every test; StartTest and WelcomeTest expect it loaded with "?" and the device
     * id appended.
     */
    protected static final String HOME = "http://127.0.0.1:1/home";
    protected ActivityController<BrowserActivity> controller;
    protected BrowserActivity activity;

    @Before
    public void configure() {
        // The app defaults load first so the assignments below win.
        ConfigLoader.GetAllConfig(RuntimeEnvironment.getApplication());
        AppConfig.replaceflag_STATUSBARCOLOR = "#FF000000";
        AppConfig.replaceflag_mHomeUrl = HOME;
        AppConfig.replaceflag_IS_SHOW_CHECKVERSION = false;
        AppConfig.replaceflag_IS_SHOW_PERMISSION_ONLOAD = false;
        EventCodes.isFullVideo = false;
        // exit() ends the JVM when the last press looks less than two seconds old
        ReflectionHelpers.setStaticField(BrowserActivity.class, "lastBackPressTime", Long.MIN_VALUE / 2);
    }

    protected BrowserActivity start() {
        controller = Robolectric.buildActivity(BrowserActivity.class).setup();
        activity = controller.get();
        // Runs 20 ms of main-looper work posted during setup before a test inspects the activity.
        idle(20);
        return activity;
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The WebView wrapped by activity.webView, whose shadow the tests use to read loads, clients
     * and history.
     */
    protected android.webkit.WebView inner() {
        return (android.webkit.WebView) activity.webView.getView();
    }

    @After
    public void release() {
        // The activity registers itself on the process-wide default bus, so it is taken off here
        // or it would still receive events in later tests.
        if (activity != null)
            EventBus.getDefault().unregister(activity);
    }
}
