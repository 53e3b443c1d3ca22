package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.util.ApkInstaller;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends BrowserTestBase {
    @Test
    public void startLoadsHomePageWithDeviceId() {
        start();
        String expected = HOME + "?" + ApkInstaller.getUniqueId(activity);
        assertEquals(expected, shadowOf(inner()).getLastLoadedUrl());
        assertTrue(inner().getSettings().getJavaScriptEnabled());
    }
}
