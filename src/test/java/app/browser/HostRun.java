/*
 * Prints, for a manual run, what a configured BrowserActivity shows after start-up. The output
 * covers the application class the manifest gave it, the URL its WebView last loaded, the search
 * field text, and whether the search bar, navigation bar, welcome screen and website area are
 * visible. Each AppConfig value it sets comes from a system property, with a default given beside
 * it.
 */
package app.browser;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.browser.tools.ConfigLoader;

import java.time.Duration;

/**
 * The host's part of a start: sets the per-build AppConfig values (the app's own
 * defaults first, as AppUtils.initApp would, then system properties), launches
 * BrowserActivity through the manifest's application and launcher intent, lets the looper run, and prints
 * what a user would see. Run: mvn -B test -Dtest=HostRun -Dhome=http://127.0.0.1:8080/
 */
@RunWith(RobolectricTestRunner.class)
public class HostRun {
    @Test
    public void run() {
        // Defaults load first; the system properties below then overwrite single values.
        ConfigLoader.GetAllConfig(RuntimeEnvironment.getApplication());
        AppConfig.replaceflag_mHomeUrl = System.getProperty("home", "http://127.0.0.1:8080/");
        AppConfig.replaceflag_STATUSBARCOLOR = System.getProperty("statusBarColor", "#FF000000");
        AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR = Boolean.parseBoolean(System.getProperty("searchBar", "true"));
        AppConfig.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR = Boolean.parseBoolean(System.getProperty("navBar", "true"));
        AppConfig.replaceflag_IS_SHOW_WELCOME = Boolean.parseBoolean(System.getProperty("welcome", "false"));
        // The same intent the launcher sends, so the activity starts as it would from the home
        // screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName("app.browser", BrowserActivity.class.getName());
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, launcher).setup().get();
        // Runs four seconds of posted and delayed main-looper work before the views are read;
        // WelcomeTest finds a welcome countdown done after about three.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        android.webkit.WebView page = (android.webkit.WebView) activity.webView.getView();
        System.out.println("application: " + activity.getApplication().getClass().getName());
        System.out.println("loaded URL:  " + shadowOf(page).getLastLoadedUrl());
        System.out.println("title:       " + activity.searchText.getText());
        System.out.println("search bar:  " + shown(activity.findViewById(R.id.topSearchBar)));
        System.out.println("navigation:  " + shown(activity.findViewById(R.id.bottomNavigateBar)));
        System.out.println("welcome:     " + shown(activity.findViewById(R.id.divWelcome)));
        System.out.println("website:     " + shown(activity.findViewById(R.id.divWebsite)));
    }

    /**
     * VISIBLE prints shown; INVISIBLE and GONE both print hidden.
     */
    private static String shown(View view) {
        return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }
}
