package app.browser.scan.activity;

import android.hardware.Camera;

public class CameraHelper {
    /**
     * Opens the camera and releases it again: false when it cannot be opened.
     */
    public static boolean isCameraCanUse() {
        Camera camera;
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            return false;
        }
        if (camera == null)
            return false;
        camera.release();
        return true;
    }
}
