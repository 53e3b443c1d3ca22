/*
 * The camera is opened on resume and released on pause, on destroy, on a preview failure or once a
 * code is read. The surface callback drives startPreview and stopPreview, and surfaceHolder
 * remembers the current surface for a later resume. QrPreviewCallback scans each frame and calls
 * onQrCode. onQrCode posts a loadUrlCode event and closes the screen.
 */
package app.browser.scan.activity;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

import app.browser.EventCodes;
import app.browser.R;
import app.browser.util.EventBusHelper;
import app.browser.util.MessageEvent;

/**
 * Camera preview whose frames are scanned for a QR code; its text is sent as a url to load.
 */
public class CameraActivity extends Activity {
    Camera camera;
    SurfaceHolder surfaceHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        SurfaceView previewView = (SurfaceView) findViewById(R.id.preview_view);
        previewView.getHolder().addCallback(new PreviewSurfaceCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = CameraHelper.open();
        // When CameraHelper.open returns null, the screen closes at once.
        if (camera == null) {
            finish();
            return;
        }
        // With no surface yet, the preview waits for surfaceChanged instead.
        if (surfaceHolder != null)
            startPreview(surfaceHolder);
    }

    @Override
    protected void onPause() {
        releaseCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }

    final void startPreview(SurfaceHolder holder) {
        // The holder is stored before the camera check, so a later onResume can start the preview
        // on it.
        surfaceHolder = holder;
        if (camera == null)
            return;
        try {
            // Stopping first lets repeated surfaceChanged calls, for example after a resize,
            // restart the preview cleanly.
            camera.stopPreview();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(new QrPreviewCallback(this));
            camera.startPreview();
        } catch (IOException e) {
            // A surface the preview cannot attach to ends the scan and frees the camera.
            releaseCamera();
            finish();
        }
    }

    final void stopPreview() {
        surfaceHolder = null;
        if (camera != null)
            camera.stopPreview();
    }

    final void onQrCode(String text) {
        // Releasing first clears the preview callback, so no further frames are decoded after a
        // code is found.
        releaseCamera();
        EventBusHelper.sendEvent(new MessageEvent<>(EventCodes.loadUrlCode, text));
        finish();
    }

    private void releaseCamera() {
        if (camera == null)
            return;
        // The callback is cleared before stopping, so no frame arrives for a camera that is about
        // to be released.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }
}
