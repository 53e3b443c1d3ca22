/*
 * A full-width dialog that holds a native express ad view above confirm and cancel buttons. The
 * constructor sizes the window and inflates the layout, and onCreate attaches that layout. After
 * that, setAd fills or hides the ad container. Errors during construction are shown through
 * ShowCommonMessage rather than thrown, and show and dismiss are guarded so they do not fail on a
 * dying activity or a detached window.
 */
package app.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.browser.tools.AppUtils;
import app.browser.dialog.BaseDialog;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class AdDialog extends BaseDialog {

    private View contentView;
    protected Context context;
    private TextView cancelView;
    private TextView confirmView;
    protected Resources resources;
    private int width = 0;
    /**
     * The constructor replaces the 300 with WRAP_CONTENT, and onCreate reuses width and height as
     * the layout size of the content view.
     */
    private int height = 300;
    private RelativeLayout adContainer;
    DialogInterface.OnClickListener positiveListener = null;

    public AdDialog(Context context) {
        super(context, R.style.AdDialogStyle);
        try {
            this.context = context;
            this.resources = context.getResources();
            Window window = getWindow();
            width = AppUtils.screenWidth;
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;
            lp.height = height;

            window.setAttributes(lp);
            // Outside touches and the back key are both disabled, so only the buttons can close
            // the dialog.
            this.setCanceledOnTouchOutside(false);
            contentView = initContentView(context);
            setCancelable(false);
        } catch (Exception e) {
            ShowCommonMessage(context, e.getLocalizedMessage());
        }

    }

    public static void ShowCommonMessage(Context context, String message) {
        // A null context returns without showing anything, and the alert that is shown can be
        // closed by an outside touch.
        if (context == null) return;
        AlertDialog.Builder bd = new AlertDialog.Builder(context).setTitle(context.getString(R.string.tips_title)).setMessage(message).setPositiveButton
                (context.getString(R.string.ok), new OkClickListener());

        AlertDialog dialog = bd.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addContentView(contentView, new ViewGroup.LayoutParams(width, height));
    }

    @Override
    public void show() {
        // Returning early for a finishing or destroyed activity avoids adding a window whose token
        // is no longer valid.
        Activity activity = (Activity) context;
        if (activity != null) {
            if (activity.isFinishing()) return;
            if (activity.isDestroyed()) return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Exceptions from the superclass, such as when the window is already detached, are
        // ignored.
        try {
            super.dismiss();
        } catch (Exception ex) {
        }
    }

    private View initContentView(Context context) {
        mContext = context;
        View view = View.inflate(context, R.layout.dialog_ad,
                null);
        adContainer = view.findViewById(R.id.rl_content);
        confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);

        // Confirm is handled by ConfirmViewListener, while cancel only dismisses the dialog
        // through DismissClickListener.
        confirmView.setOnClickListener(new ConfirmViewListener(this));
        cancelView.setOnClickListener(new DismissClickListener(this));
        return view;
    }


    /**
     * 设置按钮
     */
    public AdDialog setPositiveButton(String text,
                                      DialogInterface.OnClickListener listener) {
        // Stores the listener and returns this dialog, so calls can be chained.
        positiveListener = listener;
        return this;
    }

    public void setAd(TTNativeExpressAd ttNativeExpressAd) {
        // The container is null when construction failed before the layout was inflated. A
        // non-null ad replaces any earlier ad view, and a null ad hides the container.
        if (adContainer == null) return;
        if (ttNativeExpressAd != null) {
            adContainer.setVisibility(View.VISIBLE);
            adContainer.removeAllViews();
            adContainer.addView(ttNativeExpressAd.getExpressAdView());
        } else
            adContainer.setVisibility(View.GONE);
    }

}
