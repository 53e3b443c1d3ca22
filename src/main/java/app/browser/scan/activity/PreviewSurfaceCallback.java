/*
 * Ties the preview surface's life cycle to CameraActivity. Every size or format change starts or
 * restarts the preview on that holder. Destroying the surface stops the preview and forgets the
 * holder.
 */
package app.browser.scan.activity;

import android.view.SurfaceHolder;

class PreviewSurfaceCallback implements SurfaceHolder.Callback {
    final CameraActivity cameraActivity;

    PreviewSurfaceCallback(CameraActivity cameraActivity) {
        this.cameraActivity = cameraActivity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // the preview starts in surfaceChanged, which always follows
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        cameraActivity.startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        cameraActivity.stopPreview();
    }
}
