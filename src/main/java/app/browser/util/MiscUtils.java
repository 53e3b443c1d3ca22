package app.browser.util;

import android.Manifest;
import android.app.Activity;

import com.tencent.smtt.sdk.WebView;

import app.browser.tools.PermissionUtils;
import app.browser.tools.WebLongClickListener;

/**
 * Requests storage permissions, plus optionally the camera, through PermissionUtils and reports
 * success to StoragePermissionCallback. saveBitmap saves nothing itself; it installs
 * WebLongClickListener so that long-pressing an image offers to save it.
 */
public class MiscUtils {
    public static void givePermissionSimple(Activity activity, boolean withCamera) {
        String[] permissions = withCamera
                ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionUtils.requestPermissions(activity, new StoragePermissionCallback(activity), permissions);
    }

    public static void givePermission(Activity activity) {
        // Same as givePermissionSimple with the camera included.
        givePermissionSimple(activity, true);
    }

    public static void saveBitmap(Activity activity, WebView webView) {
        webView.setOnLongClickListener(new WebLongClickListener(activity, webView));
    }
}
