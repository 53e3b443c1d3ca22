package app.browser.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

import app.browser.AppConfig;
import app.browser.R;

/**
 * Long-press handler for a WebView. On an image hit, when image saving is enabled, it offers a
 * one-item "save image" dialog. Otherwise it blocks or allows the default long-press, following
 * the copy setting.
 */
public class WebLongClickListener implements View.OnLongClickListener {
    final Context context;
    final WebView webView;

    public WebLongClickListener(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    @Override
    public boolean onLongClick(View v) {
        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        if (hitTestResult == null || !AppConfig.replaceflag_IS_SAVEPIC) {
            // Returning true consumes the long-press, so text selection can't start when copying
            // is disabled. Returning false lets the WebView handle it.
            return !AppConfig.replaceflag_IS_CAN_COPY;
        }
        int type = hitTestResult.getType();
        // Only plain images and images inside links get the save dialog.
        if (type != WebView.HitTestResult.IMAGE_TYPE && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            return !AppConfig.replaceflag_IS_CAN_COPY;
        }
        new AlertDialog.Builder(context)
                .setItems(new String[]{context.getString(R.string.save_image)}, new SaveImageClickListener(this, hitTestResult))
                .show();
        // Consumed, so the WebView's own long-press menu doesn't open over the dialog.
        return true;
    }
}
