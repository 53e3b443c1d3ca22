/*
 * Robolectric tests for the QR icon of the activity that BrowserTestBase's start() launches. A
 * click first asks for camera permission and, once the permission is granted, opens
 * CameraActivity. If the camera can't be opened, the click shows a toast instead. A QR code
 * decoded from a camera preview frame is loaded into the view returned by inner(). Each test calls
 * start() before it touches activity.
 */
package app.browser.scan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import app.browser.BrowserTestBase;
import app.browser.R;

@RunWith(RobolectricTestRunner.class)
public class QrScanTest extends BrowserTestBase {
    @Implements(Camera.class)
    public static class NoCamera extends ShadowCamera {
        @Implementation
        protected static Camera open() {
            throw new RuntimeException();
        }
    }

    /**
     * Grants the permission before the click only when asked, so the same click can be checked
     * both without and with the permission.
     */
    private void clickQr(boolean grant) {
        // the camera permission is a hidden string, blank: granting "" grants it
        if (grant)
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("");
        activity.findViewById(R.id.QR_code_icon).performClick();
    }

    @Test
    public void qrIconOpensScannerOnceGranted() {
        start();
        clickQr(false);
        // Without the permission, the only activity started is the system permission request; the
        // null check on the next line shows nothing else was queued.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The same click, now with the permission, starts the scanner.
        clickQr(true);
        assertEquals(CameraActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(shadows = NoCamera.class)
    public void qrIconWithoutCameraShowsToast() {
        start();
        clickQr(true);
        // No activity is started; the toast text comes from the string resource.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.djiabfcjedd), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scannedQrCodeIsLoaded() throws Exception {
        start();
        CameraActivity scanner = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // A 640x480 surface change lets the scanner open its camera and start the preview, which
        // sets scanner.camera.
        shadowOf((SurfaceView) scanner.findViewById(R.id.preview_view))
                .getFakeSurfaceHolder().emitSurfaceChanged(0, 640, 480);
        Camera camera = scanner.camera;
        // The frame has the size of Android's default NV21 preview format. It holds a luminance
        // plane of 640*480 = 307200 bytes, then half as many chroma bytes (153600), filled with
        // the neutral value 128.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        Arrays.fill(frame, 0, 640 * 480, (byte) 255);
        // An all-white frame holds no code, so the scanner keeps running.
        shadowOf(camera).invokePreviewCallback(frame);
        assertFalse(scanner.isFinishing());
        String url = "http://127.0.0.1:1/qr";
        BitMatrix code = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 300, 300);
        // Draws each dark module as a black luminance pixel at an offset of (170, 90). Since
        // (640-300)/2 = 170 and (480-300)/2 = 90, the 300x300 code sits exactly in the middle of
        // the frame.
        for (int y = 0; y < 300; y++)
            for (int x = 0; x < 300; x++)
                if (code.get(x, y))
                    frame[(y + 90) * 640 + x + 170] = 0;
        // This frame decodes, so the scanner finishes and the encoded address reaches the page.
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(scanner.isFinishing());
        // formatUrl keeps the address: its hidden prefixes are blank
        assertEquals(url, shadowOf(inner()).getLastLoadedUrl());
    }
}
