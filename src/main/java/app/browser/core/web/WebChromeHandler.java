/*
 * Handles the X5 WebView's chrome events for one WebViewManager, reading and writing that
 * manager's shared state: its context (cast to Activity, and to BrowserActivity for file
 * choosing), mWebView, progressBar, xCustomView and its callback. JavaScript alerts, confirms and
 * geolocation prompts become ConfirmDialogs whose buttons settle the page's callbacks through
 * small listener classes. Full-screen video is set up by onShowCustomView and undone by
 * onHideCustomView. Between those two calls the handler may own a floating orientation button,
 * which DirectionClickListener or onHideCustomView removes. Progress, title and file-chooser
 * events are forwarded to the manager and the activity.
 */
package app.browser.core.web;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.browser.R;
import app.browser.util.MessageEvent;
import app.browser.util.EventBusHelper;
import app.browser.tools.PermissionUtils;
import app.browser.EventCodes;
import app.browser.ConfirmDialog;
import app.net.util.ApkInstaller;
import app.browser.EncodedStrings;
import app.browser.AppConfig;
import app.browser.BrowserActivity;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

class WebChromeHandler extends WebChromeClient {
    final WebViewManager webViewManager;
    /**
     * Orientation toggle shown during full-screen video; null when none is on screen. Set in
     * showVideoFullScreen, cleared by DirectionClickListener and onHideCustomView.
     */
    Button directionButton;
    List<Pair<Integer, Integer>> pairs;

    WebChromeHandler(WebViewManager webViewManager) {
        pairs = new ArrayList<>();
        this.webViewManager = webViewManager;
    }

    /**
     * runOnUiThread runs PermissionGrantTask at once when already on the UI thread, otherwise
     * queues it there.
     */
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        ((Activity) webViewManager.context).runOnUiThread(new PermissionGrantTask(this, request));
    }

    /**
     * Checks each requested name against two pairs of markers and keeps a single permission
     * string. Each hit overwrites finalPermission, so when several names match, the last match
     * wins, and within one name the second check beats the first. ResultToastCallback receives the
     * outcome.
     */
    final void requestPermissions(String[] permissions) {
        String finalPermission = "";
        for (String permission : permissions) {
            if (permission.contains(EncodedStrings.decode("")) || permission.contains(EncodedStrings.decode(""))) {
                finalPermission = EncodedStrings.decode("");
            }

            if (permission.contains(EncodedStrings.decode("")) || permission.contains(EncodedStrings.decode(""))) {
                finalPermission = EncodedStrings.decode("");
            }
        }
        // Nothing is requested when no name matched, because finalPermission then still holds its
        // empty start value.
        if (!"".equals(finalPermission)) {
            PermissionUtils.requestPermissions(this.webViewManager.context, new ResultToastCallback(this), finalPermission);
        }
    }

    /**
     * Returning true tells the WebView the alert is handled here, so it shows no dialog of its
     * own. The JsResult is then settled by one of the two button listeners.
     */
    @Override
    public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
        try {
            ConfirmDialog dialog = new ConfirmDialog(webViewManager.context)
                    .setTitleEx(webViewManager.context.getString(R.string.bdffeedgees))
                    .setMessageEx(message)
                    .setPositiveButton(webViewManager.context.getString(R.string.ddjaeficefg),
                            new JsAlertListener(this, result))
                    .setNegativeButton(webViewManager.context.getString(R.string.dbeiahgbeee),
                            new JsCancelListener(this, result));
            dialog.show();
        } catch (Exception ignored) {

        }
        return true;
    }

    /**
     * The positive button passes the callback and origin to GeoAllowListener, the negative goes to
     * EmptyDialogListener.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback geolocationPermissionsCallback) {
        String messagePrefix = EncodedStrings.decode("");
        try {
            ConfirmDialog dialog = new ConfirmDialog(webViewManager.context)
                    .setTitleEx(webViewManager.context.getString(R.string.bdffeedgees))
                    .setMessageEx(new StringBuilder(messagePrefix).append
                            (new URL(webViewManager.mWebView.getUrl()).getHost()).
                            append(EncodedStrings.decode("")).toString()).
                            setPositiveButton(EncodedStrings.decode(
                                    ""),
                            new GeoAllowListener(this, geolocationPermissionsCallback, origin))
                    .setNegativeButton(EncodedStrings.decode(""),
                            new EmptyDialogListener(this));
            dialog.show();
        } catch (Exception ignored) {

        }
        // The superclass prompt is still called after the dialog, whether or not the dialog was
        // shown.
        super.onGeolocationPermissionsShowPrompt(origin, geolocationPermissionsCallback);
    }

    /**
     * Same dialog pattern as onJsAlert but with a question icon and without a try/catch, so an
     * exception from ConfirmDialog reaches the caller.
     */
    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, final JsResult result) {
        ConfirmDialog dialog = new ConfirmDialog(webViewManager.context)
                .setTitleEx(webViewManager.context.getString(R.string.baabfdededt))
                .setMessageEx(message)
                .setTitleIcon(R.drawable.jjhdchiaehoicon_question)
                .setPositiveButton(webViewManager.context.getString(R.string.ddjaeficefg),
                        new JsAlertListener(this, result))
                .setNegativeButton(webViewManager.context.getString(R.string.dbeiahgbeee),
                        new JsCancelListener(this, result));
        dialog.show();
        return true;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // VIDEO_SHOW is posted before the switch to full screen; the superclass call comes last.
        EventBusHelper.sendEvent(new MessageEvent<>(EventCodes.VIDEO_SHOW));
        showVideoFullScreen(view, customViewCallback);
        super.onShowCustomView(view, customViewCallback);
    }

    /**
     * 视频播放全屏
     */
    private void showVideoFullScreen(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // Sets the global full-video flag, then picks the orientation from EventCodes.isVertical:
        // portrait when true, landscape otherwise.
        EventCodes.isFullVideo = true;

        ((Activity) webViewManager.context).setRequestedOrientation(EventCodes.isVertical ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (webViewManager.context instanceof BrowserActivity) {
            ((BrowserActivity) webViewManager.context).showFullScreen(true);
        }

        // In in-browser mode the custom view is declined at once through onCustomViewHidden and
        // the page stays in place. The orientation and full-screen changes above still apply.
        if (AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER) {
            customViewCallback.onCustomViewHidden();
        } else {
            // Otherwise the page is hidden and the video view is moved onto the window's decor
            // view, filling it.
            webViewManager.mWebView.setVisibility(View.GONE);
            // If a custom view is already shown, the new one is refused, and the return skips the
            // direction button, so there is only one overlay at a time.
            if (webViewManager.xCustomView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            // A View can have only one parent, so it is detached first; otherwise addView throws
            // IllegalStateException.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The view and its callback are kept on the manager so onHideCustomView can remove the
            // view and call onCustomViewHidden later.
            webViewManager.xCustomView = view;
            ((ViewGroup) ((Activity) webViewManager.context).getWindow().getDecorView()).addView(webViewManager.xCustomView, layoutParams);
            webViewManager.xCustomViewCallback = customViewCallback;
        }
        //判断是否显示那个切换方向的按钮
        if (AppConfig.replaceflag_IS_SHOW_DIRECTION) {
            // The button is 105 by 35 dp with a 35 dp top margin, converted to pixels by
            // ApkInstaller.dp2px. The margins carry into the RelativeLayout params through its
            // MarginLayoutParams constructor.
            directionButton = new Button(webViewManager.context);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ApkInstaller.dp2px(webViewManager.context, 105), ApkInstaller.dp2px(webViewManager.context, 35));
            params.setMargins(0, ApkInstaller.dp2px(webViewManager.context, 35), 0, 0);
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(params);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            directionButton.setText(EncodedStrings.decode(""));
            directionButton.setLayoutParams(relativeLayoutParams);

            ((ViewGroup) ((Activity) webViewManager.context).getWindow().getDecorView()).addView(directionButton
            );
            // DirectionClickListener reads directionButton through this handler, so the field is
            // set before the listener is attached.
            directionButton.setOnClickListener(new DirectionClickListener(this));

            // The label depends on the current orientation: one text in landscape, another in any
            // other orientation.
            directionButton.setText((((Activity) webViewManager.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? EncodedStrings.decode("") : EncodedStrings.decode(""));
            directionButton.setVisibility(View.VISIBLE);
            directionButton.bringToFront();
            // The timer gets this handler with a 60000 ms total and a 1000 ms interval, that is 60
            // seconds in 1-second steps.
            new OverlayCountdownTimer(this, 60000L, 1000L).start();
        }
    }


    /**
     * In in-browser mode only the direction button is cleared. Otherwise a null xCustomView means
     * nothing was shown, and the early return leaves any button in place.
     */
    @Override
    public void onHideCustomView() {
        if (!AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER) {
            if (webViewManager.xCustomView == null) {
                return;
            }
            ((Activity) webViewManager.context).setRequestedOrientation(AppConfig.replaceflag_IS_VERTICAL ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            webViewManager.xCustomView.setVisibility(View.GONE);
            ((ViewGroup) ((Activity) webViewManager.context).getWindow().getDecorView())
                    .removeView(webViewManager.xCustomView);
            // Clearing xCustomView lets the next showVideoFullScreen accept a new view instead of
            // refusing it. xCustomViewCallback was stored together with xCustomView, so it is set
            // here.
            webViewManager.xCustomView = null;
            webViewManager.xCustomViewCallback.onCustomViewHidden();
            webViewManager.mWebView.setVisibility(View.VISIBLE);
            if (webViewManager.context instanceof BrowserActivity) {
                ((BrowserActivity) webViewManager.context).showFullScreen(false);
            }
        }
        if (directionButton != null) {
            ((ViewGroup) ((Activity) webViewManager.context).getWindow().getDecorView()).removeView(directionButton);
            directionButton = null;
        }
    }


    /**
     * The page's progress is compared with fixed thresholds: at 40 the progress bar hides and at
     * 60 a hidden page becomes visible. For example, progress 50 hides the bar but keeps a hidden
     * WebView hidden until 60.
     */
    @Override
    public void onProgressChanged(WebView webView, int progress) {
        // When the manager's own mCurProgress is already at least 95 and the page reports 40 or
        // more, anim is called from mCurProgress to 100.
        if (webViewManager.mCurProgress >= 95 && progress >= 40) {
            webViewManager.anim(webViewManager.mCurProgress, 100, 100);
        }
        if (progress >= 40 &&webViewManager.progressBar.getVisibility() == View.VISIBLE) {
            webViewManager.progressBar.setVisibility(View.GONE);
        }
        if (progress >= 60 && webViewManager.mWebView.getVisibility() != View.VISIBLE) {
            webViewManager.mWebView.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(webView, progress);
    }

    /**
     * Each openFileChooser overload stores its callback in BrowserActivity.valueCallbackSingle
     * before opening the chooser, so the activity can hand back the picked Uri. A context that is
     * not a BrowserActivity makes the cast throw ClassCastException.
     */
    public void openFileChooser(ValueCallback<Uri> callback) {
        ((BrowserActivity) webViewManager.context).valueCallbackSingle = callback;
        ((BrowserActivity) webViewManager.context).openImageChooserActivity();
    }

    /**
     * The accept type is ignored; the raw callback goes to the same single slot.
     */
    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        ((BrowserActivity) webViewManager.context).valueCallbackSingle = valueCallback;
        ((BrowserActivity) webViewManager.context).openImageChooserActivity();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        ((BrowserActivity) webViewManager.context).valueCallbackSingle = callback;
        ((BrowserActivity) webViewManager.context).openImageChooserActivity();
    }

    /**
     * The multi-select path stores its callback in valueCallbackMulti. Returning true tells the
     * WebView the chooser is handled here, so the activity must later invoke that callback.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        ((BrowserActivity) webViewManager.context).valueCallbackMulti = callback;
        ((BrowserActivity) webViewManager.context).openImageChooserActivity();
        return true;
    }



    @Override
    public View getVideoLoadingProgressView() {
        // Inflated once and cached on the manager, so later calls return the same view. A null
        // root means no parent layout params are applied.
        if (webViewManager.xprogressvideo == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(webViewManager.context);
            webViewManager.xprogressvideo = layoutInflater.inflate(R.layout.cghbabcfeii, null);
        }
        return webViewManager.xprogressvideo;
    }


    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        // Each title is recorded through addHistory, then kept as currTitle and passed on to
        // webViewPage when one is attached.
        webViewManager.addHistory(webView, title);
        webViewManager.currTitle = title;
        if (webViewManager.webViewPage != null) {
            webViewManager.webViewPage.onReceivedTitle(webViewManager.currTitle);
        }
    }


    /**
     * These overrides only call super, so the library's default behavior applies.
     */
    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap){
        super.onReceivedIcon(webView,bitmap);
    }


    @Override
    public void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(webView, url, precomposed);
    }

}
