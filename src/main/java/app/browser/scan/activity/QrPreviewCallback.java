/*
 * Decodes each preview frame with the ZXing QR reader and hands the first text found to
 * CameraActivity.onQrCode.
 */
package app.browser.scan.activity;

import android.hardware.Camera;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

class QrPreviewCallback implements Camera.PreviewCallback {
    final CameraActivity cameraActivity;

    QrPreviewCallback(CameraActivity cameraActivity) {
        this.cameraActivity = cameraActivity;
    }

    // data: an NV21 frame of the preview size; its luminance plane is scanned
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The crop covers the whole frame, with left and top at 0 and the full width and height,
        // and the image is not mirrored. For a 640x480 preview this reads bytes 0 to 307199.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        String text;
        try {
            text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return; // no code in this frame: keep scanning
        }
        cameraActivity.onQrCode(text);
    }
}
