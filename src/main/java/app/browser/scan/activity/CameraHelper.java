package app.browser.scan.activity;

import android.hardware.Camera;

public class CameraHelper {
    /**
     * Opens the camera: null when it cannot be opened.
     */
    static Camera open() {
        try {
            return Camera.open();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Opens the camera and releases it again: false when it cannot be opened.
     */
    public static boolean isCameraCanUse() {
        Camera camera = open();
        if (camera == null)
            return false;
        camera.release();
        return true;
    }
}
