/*
 * Runs a configurable web-app shell around one SwipeWebView: an optional welcome and terms screen,
 * a toolbar, and the file-chooser, camera and download handling that pages need. onCreate reads
 * AppConfig flags, builds the layout, wires the toolbar and welcome listeners and starts timers.
 * init() later configures the web view, and jump() reveals the site and loads launchUrl or
 * homeUrl. Pending page upload callbacks live in the valueCallback fields until onActivityResult
 * or releaseUplaod answers and clears them. EventBus messages trigger loadUrl, the pop-up ad timer
 * and the orientation check, and onDestroy unregisters the subscription and destroys the web view.
 */
package app.browser;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import app.browser.util.AdLoader;
import app.browser.tools.ConfigLoader;
import app.browser.tools.PrefsHelper;
import app.browser.tools.AdManager;
import app.browser.tools.ToastUtil;
import app.browser.tools.VersionChecker;
import app.browser.util.MessageEvent;
import app.browser.util.EventBusHelper;
import app.browser.tools.AdBannerLoader;
import app.browser.tools.PermissionUtils;
import app.browser.tools.DialogUtils;
import app.browser.tools.DeviceRegistration;
import app.browser.util.MiscUtils;
import app.browser.tools.AppUtils;
import app.browser.tools.UiUtil;
import app.browser.core.web.WebViewManager;
import app.browser.core.web.SwipeWebView;
import app.net.util.ApkInstaller;
import app.browser.scan.activity.CameraActivity;
import app.browser.scan.activity.CameraHelper;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.commonsdk.UMConfigure;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrowserActivity extends Activity {

    /**
     * Request code shared by both file-chooser intents and by the matching branch in
     * onActivityResult.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 10000;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_NONE = 0;
    private static final String TAG = "==";
    static final int REQUEST_PERMISSION_CODE = 1;
    private static final int ANIM_DURATION_SHORT = 14;
    private static final int PROGRESS_MAX = 100;
    /**
     * Alpha values for the back and forward buttons: 120 marks a direction with no history, 255
     * marks one that can be followed.
     */
    private final int disabledAlpha = 120;
    private final int enabledAlpha = 255;
    private final int defaultFlag = 0;
    /**
     * Content URI of the photo file handed to the camera in openCarcme; onActivityResult returns
     * it to the page for request code 11.
     */
    Uri cameraImageUri;
    Handler uiHandler = UiUtil.getHandler();
    /**
     * Filled in onCreate from the configured home URL plus a query parameter carrying the device's
     * unique id.
     */
    String homeUrl = "";
    Handler handler = new MessageHandler(this);
    boolean loadingFinished = false;
    WelcomeCountDownTimer welcomeTimer;
    View downloadLayout;
    EditText searchText;
    Button downloadAddButton;
    TextView downloadInfoLabel;
    Button downloadPauseButton;
    private Button downloadCancelButton;
    TextView adInfoText;
    ViewGroup welcomeView;
    FrameLayout websiteFrame;
    SwipeWebView webView;
    ViewGroup websiteLayout;
    private ValueCallback<Uri> valueCallbackUpload;
    RelativeLayout welcomeLayout;
    ImageView welcomeImage;
    FrameLayout lawsLayout;
    WebView lawsWebView;
    TextView agreeText;
    TextView disagreeText;
    TextView counterText;
    Uri pendingUri;
    AdLoader adLoader;
    private ImageView qrCodeIcon;
    private ProgressBar progressBar = null;
    private ImageButton backButton;
    private ImageButton forwardButton;
    private ImageButton exitButton;
    private ImageButton homeButton;
    private ImageButton moreButton;
    private LinearLayout videoContainer;
    private AlertDialog permissionDialog;
    private boolean hasPermission = false;
    private boolean fullScreenEnabled = false;
    int progressValue = 0;
    /**
     * Only set when the launch intent carries an http or https URI; jump() prefers it over
     * homeUrl.
     */
    private URL launchUrl;
    private String id = EncodedStrings.get("");
    /**
     * Page upload callbacks; each is answered at most once and then set to null so a later chooser
     * starts with no stale callback.
     */
    public ValueCallback<Uri[]> valueCallbackMulti;
    public ValueCallback<Uri> valueCallbackSingle;
    private SwipeWebView webView1;

    public Activity selfActivity;
    public WebViewManager webViewHelper;
    static String[] HOST_PREFIXES = new String[]{EncodedStrings.get(""), EncodedStrings.get("")};

    /**
     * Treats input as a host-like address when it starts with either of two fixed prefixes or has
     * at least three dot-separated parts. For example, "a.b.c" splits into 3 parts and passes,
     * while "word" (1 part) or "x.y" (2 parts) pass only through a prefix match. Null and empty
     * input return false.
     */
    public static boolean isNetportUrl(String src) {
        if (src == null || src.equals(""))
            return false;
        else
            return ((src.toLowerCase().startsWith(EncodedStrings.get(""))) || (src.toLowerCase().startsWith(EncodedStrings.get(""))) || (src.split("\\.").length > 2));
    }

    /**
     * Looks for a handler of a fixed action and category and launches the first one whose app
     * label, lower-cased with Locale.ROOT, contains any of three markers. If none matches, it
     * sends the URL through a system chooser, and only when some activity can resolve the intent;
     * otherwise nothing is started.
     */
    public static void openBrowser(Context context, String url) {
        PackageManager pm = context.getPackageManager();
        Intent webIntent = new Intent(EncodedStrings.get(""), null);
        webIntent.addCategory(EncodedStrings.get(""));
        // MATCH_DEFAULT_ONLY limits the candidates to activities that accept implicit intents.
        List<ResolveInfo> bwlist = pm.queryIntentActivities(webIntent, PackageManager.MATCH_DEFAULT_ONLY);
        Intent intent = null;
        String action = EncodedStrings.get("");
        if ((bwlist != null) && (bwlist.size() > 0)) {
            for (ResolveInfo info : bwlist) {
                String label = pm.getApplicationLabel(info.activityInfo.applicationInfo).toString().toLowerCase(Locale.ROOT);
                if ((label.contains(EncodedStrings.get(""))) || (label.contains(EncodedStrings.get(""))) || (label.contains(EncodedStrings.get("")))) {
                    intent = new Intent();
                    intent.setAction(action);
                    intent.setData(Uri.parse(url));
                    intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                    context.startActivity(intent);
                    return;
                }
            }
        }
        // Fallback reached when no labelled handler matched or the query returned nothing.
        intent = new Intent();
        intent.setAction(action);
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            Intent chooserIntent = Intent.createChooser(intent, context.getString(R.string.gdahchcbecf));
            context.startActivity(chooserIntent);
        }
    }

    /**
     * Initialises the analytics SDK only when an app key is configured, and shows the simple
     * permission prompt when the config asks for it on load.
     */
    final void givePermissionEx() {
        if (!AppConfig.replaceflag_UMENG_APPKEY.equals(""))
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);

        if (AppConfig.replaceflag_IS_SHOW_PERMISSION_ONLOAD)
            MiscUtils.givePermissionSimple(this, false);
    }

    /**
     * Builds the whole screen from AppConfig flags. The stored agreement state decides whether the
     * terms panel or the welcome countdown is shown. Flags for full screen, orientation, screen
     * capture, pull-to-refresh and the optional dialogs are applied in order before setContentView
     * or before the welcome part. When the welcome screen is disabled it returns early, and init()
     * then jumps straight to the site.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.selfActivity = this;

        setRequestedOrientation(AppConfig.replaceflag_IS_VERTICAL ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Launched again on top of an existing task: close this duplicate instance.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        } else {
            // True when the stored config value equals the agreed marker; with the welcome screen
            // off it is forced to true, so the terms panel is never shown.
            boolean state = ConfigLoader.GetConfig(this, EncodedStrings.get(""), EncodedStrings.get("")).equals(EncodedStrings.get(""));
            if (!AppConfig.replaceflag_IS_SHOW_WELCOME)
                state = true;

            // The analytics and permission setup runs only after agreement, so a first launch that
            // still shows the terms defers it.
            if (state)
                givePermissionEx();


            // Window features must be requested before setContentView, which is why this block
            // comes first.
            if (AppConfig.replaceflag_IS_FULL_SCREEN) {
                getWindow().setFormat(PixelFormat.TRANSLUCENT);
                this.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            UiUtil.setStatusBarColor(this, Color.parseColor(AppConfig.replaceflag_STATUSBARCOLOR));
            setContentView(R.layout.cdfdagdfeic);

            homeUrl = AppConfig.replaceflag_mHomeUrl;
            // Appends the device id with "&" when the home URL already has a query string and with
            // "?" otherwise, so there is only ever one "?".
            homeUrl += (homeUrl.contains("?") ? "&" : "?") + EncodedStrings.get("") + ApkInstaller.getUniqueId(this);
            EventBusHelper.register(this);
            Intent intent = getIntent();
            // Only http and https data becomes launchUrl; a malformed URI is logged and the home
            // URL is used instead.
            if (intent != null) {
                try {
                    Uri launchData = intent.getData();
                    if (isWebUri(launchData))
                        launchUrl = new URL(launchData.toString());

                } catch (MalformedURLException e1) {
                    e1.printStackTrace();
                } catch (Exception e) {

                }
            }

            // Integer.parseInt on the legacy SDK string can throw, so the hardware-acceleration
            // flag is set inside a try block.
            try {
                if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB)
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            } catch (Exception e) {
            }

            adInfoText = (TextView) super.findViewById(R.id.txtAdInfo);
            this.welcomeView = (ViewGroup) findViewById(R.id.divWelcome);
            this.websiteLayout = (LinearLayout) findViewById(R.id.divWebsite);

            // webview1 is the plain view and webview2 sits inside the pull-to-refresh frame;
            // exactly one of the two containers is made visible, matching the choice made in
            // init().
            webView1 = (SwipeWebView) findViewById(R.id.webview1);
            if (!AppConfig.replaceflag_IS_ALLOW_CAPTURE)
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

            this.initBtnListenser();
            PtrClassicFrameLayout mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.fragment_rotate_header_with_text_view_frame);
            webView1.setVisibility(AppConfig.replaceflag_IS_WEB_DOWNPULL ? View.GONE : View.VISIBLE);
            mPtrFrame.setVisibility(AppConfig.replaceflag_IS_WEB_DOWNPULL ? View.VISIBLE : View.GONE);

            mPtrFrame.setLastUpdateTimeRelateObject(this);
            // PullRefreshHandler receives the frame so it can end the refresh animation itself.
            mPtrFrame.setPtrHandler(new PullRefreshHandler(this, mPtrFrame));
            // Message code 1 goes to MessageHandler after 10 ms, once this onCreate has returned
            // and the layout is attached.
            handler.sendEmptyMessageDelayed(REQUEST_PERMISSION_CODE, 10);
            // Requests the flow ad up front when ads are enabled; exit() asks AdManager for the
            // same ad again.
            if (AppConfig.replaceflag_IS_SHOW_AD) {
                AdManager.getInstance().getAd(this, AppConfig.replaceflag_infoFlowAd);
            }

            if (AppConfig.replaceflag_IS_SHOW_TIPSDIALOG)
                DialogUtils.show(this, AppConfig.replaceflag_TIPS_DIALOG_INFO, AppConfig.replaceflag_TIPS_DIALOG_URL, AppConfig.replaceflag_IS_CAN_CANCEL_TIPSDIALOG);
            if (AppConfig.replaceflag_IS_SHOW_CHECKVERSION)
                VersionChecker.show(this, AppConfig.replaceflag_CHECKVERSION_URL, AppConfig.replaceflag_CHECKVERSION_EVERYTIME);
            if (AppConfig.replaceflag_IS_SHOW_REGMACHINE)
                DeviceRegistration.show(this, AppConfig.replaceflag_REGMACHINE_TIPS, AppConfig.replaceflag_REGMACHINE_SECRET);
            // The span is read as a whole number of minutes, so the flag must hold an integer
            // string; zero or a negative value turns the timed pop-up ad off.
            if (Integer.parseInt(AppConfig.replaceflag_POPVEDIOAD_SPAN) > 0)
                PopVideoAd();
            this.welcomeView.setVisibility(AppConfig.replaceflag_IS_SHOW_WELCOME ? View.VISIBLE : View.GONE);
            EditText search_text = new EditText(this);
            search_text.setOnTouchListener(new NoOpTouchListener(this));

            downloadInfoLabel = (TextView) findViewById(R.id.mSingleDownloadInfoLabel);
            downloadAddButton = (Button) findViewById(R.id.mSingleDownloadAddBtn);
            downloadPauseButton = (Button) findViewById(R.id.mSingleDownloadPauseBtn);
            downloadCancelButton = (Button) findViewById(R.id.mSingleDownloadCancelBtn);
            downloadLayout = findViewById(R.id.divDownload);
            if (!AppConfig.replaceflag_IS_ALLOW_CAPTURE)
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            // Without a welcome screen none of the welcome or terms views below are looked up, and
            // welcomeTimer stays null.
            if (!AppConfig.replaceflag_IS_SHOW_WELCOME)
                return;
            welcomeLayout = (RelativeLayout) this.findViewById(R.id.rl_add);

            welcomeImage = (ImageView) this.findViewById(R.id.iv_welcome);
            lawsWebView = (WebView) this.findViewById(R.id.adhbgeajefr);
            lawsLayout = (FrameLayout) this.findViewById(R.id.iv_Law);
            disagreeText = (TextView) this.findViewById(R.id.tv_disagree);
            agreeText = (TextView) this.findViewById(R.id.tv_agree);
            websiteFrame = (FrameLayout) this.findViewById(R.id.frmWebsite);
            this.counterText = (TextView) this.findViewById(R.id.counterDown);

            // First launch with terms enabled: the counter is hidden and the terms panel is shown
            // instead of starting the welcome flow.
            if ((state == false) && (AppConfig.replaceflag_IS_SHOW_REGLAWS)) {
                if (this.counterText != null)
                    this.counterText.setVisibility(View.GONE);
                if (this.lawsLayout != null)
                    this.lawsLayout.setVisibility(View.VISIBLE);
            } else {
                if (this.lawsLayout != null)
                    this.lawsLayout.setVisibility(View.GONE);
                this.initWelcome();
            }
            // Agree and disagree decide whether the agreement marker gets stored.
            findViewById(R.id.tv_disagree).setOnClickListener(new DisagreeClickListener(this));

            findViewById(R.id.tv_agree).setOnClickListener(new AgreeClickListener(this));

            // Tapping the welcome image or the counter gets the same listener, carrying the
            // agreement state read above.
            findViewById(R.id.iv_welcome).setOnClickListener(new WelcomeImageClickListener(this, state));


            findViewById(R.id.counterDown).setOnClickListener(new WelcomeImageClickListener(this, state));

            findViewById(R.id.linkLaws).setOnClickListener(new ShowWebClickListener(this));


            findViewById(R.id.linkPrivate).setOnClickListener(new ShowWebClickListener(this));


            findViewById(R.id.btnCloseWeb).setOnClickListener(new CloseWebClickListener(this));

            this.counterText.setVisibility(View.GONE);
            // Equivalent to "terms disabled or already agreed"; only then does the 3000 ms
            // countdown with 1000 ms ticks start, so the first terms screen waits for an answer.
            if (((AppConfig.replaceflag_IS_SHOW_REGLAWS) && (state)) || (!AppConfig.replaceflag_IS_SHOW_REGLAWS)) {
                this.counterText.setVisibility(AppConfig.replaceflag_IS_SHOW_COUNTER ? View.VISIBLE : View.GONE);
                welcomeTimer = new WelcomeCountDownTimer(this, 3000, 1000);
                welcomeTimer.start();
            }

        }
    }


    /**
     * Returns the current grant state and, when it is missing, shows a dialog instead of blocking.
     * Android 11 and later need all-files access, Android 6 to 10 need one runtime permission, and
     * older versions are treated as granted. A dialog that is already open is dismissed first, so
     * repeated calls never stack dialogs.
     */
    public boolean checkPermission() {
        this.hasPermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                if (this.permissionDialog != null) {
                    this.permissionDialog.dismiss();
                    this.permissionDialog = null;
                }
                // The negative and positive listeners get the activity so they can continue the
                // flow once the user decides.
                this.permissionDialog = new AlertDialog.Builder(this).setTitle(R.string.ejfgigbhefl).setMessage(R.string.daiifgaeeho).setNegativeButton(R.string.dbeiahgbeee, new StorageNegListener(this)).setPositiveButton(R.string.ddjaeficefg, new StoragePosListener(this)).create();
                this.permissionDialog.show();
            } else {
                this.hasPermission = true;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // While the dialog is open this method returns false; onRequestPermissionsResult later
            // updates hasPermission.
            if (ActivityCompat.checkSelfPermission(this, EncodedStrings.get("")) != PackageManager.PERMISSION_GRANTED) {
                if (this.permissionDialog != null) {
                    this.permissionDialog.dismiss();
                    this.permissionDialog = null;
                }
                this.permissionDialog = new AlertDialog.Builder(this).setTitle(R.string.ejfgigbhefl).setMessage(R.string.daiifgaeeho).setPositiveButton(R.string.ddjaeficefg, new PermissionPosListener(this)).create();
                this.permissionDialog.show();
            } else {
                this.hasPermission = true;
            }
        } else {
            this.hasPermission = true;
        }
        return this.hasPermission;
    }

    public void hideWelcome() {
        this.welcomeView.setVisibility(View.GONE);
    }

    /**
     * Shows the download bar and starts the download at once by clicking the add button
     * programmatically, after giving it a listener bound to this URL. The cancel and pause
     * listeners are attached after that first click.
     */
    public void down(String mCurrentUrl) {
        this.downloadLayout.setVisibility(View.VISIBLE);

        this.downloadAddButton.setOnClickListener(new StartDownloadClickListener(this, mCurrentUrl));
        this.downloadAddButton.performClick();

        this.downloadCancelButton.setOnClickListener(new DownloadCancelClickListener(this));

        this.downloadPauseButton.setOnClickListener(new PauseDownloadClickListener(this));
    }


    /**
     * When terms are enabled and the stored value does not equal the agreed marker, the activity
     * starts a fresh copy of itself and finishes, rerunning onCreate. Otherwise it loads the
     * banner ad into the welcome layout when ads are on.
     */
    void initWelcome() {
        if ((AppConfig.replaceflag_IS_SHOW_REGLAWS) && (!ConfigLoader.GetConfig(this, EncodedStrings.get(""), EncodedStrings.get("")).equals(EncodedStrings.get("")))) {
            startActivity(new Intent(this, BrowserActivity.class));
            finish();
            return;
        }
        if (AppConfig.replaceflag_IS_SHOW_AD) {
            adLoader = new AdBannerLoader(this);
            adLoader.load(welcomeLayout);
        }
    }

    /**
     * Reveals the site container and loads the launch URL when one was passed, else the home URL.
     * webView is only assigned in init(), so that must have run first.
     */
    final void jump() {
        this.websiteLayout.setVisibility(View.VISIBLE);
        if (launchUrl == null)
            webView.loadUrl(homeUrl);
        else
            webView.loadUrl(launchUrl.toString());

        this.welcomeView.setVisibility(View.GONE);
    }

    /**
     * The configured span is in minutes. For example, "5" gives 5 × 1000 × 60 = 300000 ms of
     * countdown with 1000 ms ticks.
     */
    private void PopVideoAd() {
        if (AppConfig.replaceflag_IS_SHOWADTIME)
            adInfoText.setVisibility(View.VISIBLE);
        new AdCountdownTimer(this, Integer.parseInt(AppConfig.replaceflag_POPVEDIOAD_SPAN) * 1000 * 60, 1000).start();
    }


    /**
     * Splits a count of seconds into hours, minutes and seconds and joins them with unit suffixes,
     * leaving out zero hours and minutes. For example, 3725 gives minute 62, second 5, then hour
     * 1, minute 2. The tests use ">", so exactly 60 seconds stays as "60" in the seconds field.
     */
    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int second = l.intValue();
        int minute = 0;
        if (second > 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute > 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        StringBuilder result = new StringBuilder();
        result.append((hour > 0) ? (hour + EncodedStrings.get("")) : "");
        result.append((minute > 0) ? (minute + EncodedStrings.get("")) : "");
        result.append(second);
        result.append(EncodedStrings.get(""));
        return result.toString();
    }


    public void openImageChooserActivity() {
        MiscUtils.givePermission(this);
        selectImage();
    }

    /**
     * Creates a time-named file in app storage, exposes it through FileProvider and asks the
     * camera to write the photo there with request code 11. If anything throws, the error is shown
     * and every pending upload callback is released, so the page is not left waiting.
     */
    final void openCarcme() {
        String action = EncodedStrings.get("");
        Intent intent = new Intent(action);
        String filename = System.currentTimeMillis() + EncodedStrings.get("");
        File file = new File(getFilesDir(), filename);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        } else if (file.exists()) {
            file.delete();
        }

        try {
            Intent cameraIntent = new Intent(action);
            // The authority is the package name plus a fixed suffix, which must match a provider
            // declared for this app.
            cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + EncodedStrings.get(""), file);

            cameraIntent.putExtra(EncodedStrings.get(""), cameraImageUri);
            this.startActivityForResult(cameraIntent, 11);
        } catch (Exception e) {
            ToastUtil.showLongToast(this, e.getMessage());
            releaseUplaod();
        }
    }

    private void afterOpenCamera() {
        File f = new File(getFilesDir(), System.currentTimeMillis() + EncodedStrings.get(""));
        addImageGallery(f);
    }

    /**
     * Inserts a MediaStore row for the file's absolute path into external images so it appears in
     * the gallery.
     */
    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        values.put(EncodedStrings.get(""), file.getAbsolutePath());
        values.put(EncodedStrings.get(""), EncodedStrings.get(""));
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Both chooser variants use FILE_CHOOSER_REQUEST_CODE, so onActivityResult handles them in the
     * same branch.
     */
    final void openFileChooseProcess() {
        Intent i = new Intent(EncodedStrings.get(""));
        i.addCategory(EncodedStrings.get(""));
        i.setType(EncodedStrings.get(""));
        startActivityForResult(Intent.createChooser(i, EncodedStrings.get("")), FILE_CHOOSER_REQUEST_CODE);
    }

    final void openFilesChooseProcess() {
        Intent intent = new Intent(EncodedStrings.get(""));
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, EncodedStrings.get("")), FILE_CHOOSER_REQUEST_CODE);
    }


    /**
     * Offers three choices in a dialog; cancelling it releases every pending upload callback
     * through ReleaseOnCancelListener.
     */
    protected void selectImage() {

        final String[] items = new String[]{getString(R.string.jhhefaadecc), getString(R.string.aefjfadcegq), getString(R.string.fhhbiadbeaa)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new ImageChooserListener(this)).setOnCancelListener(new ReleaseOnCancelListener(this)).show();
    }

    /**
     * Answers each pending upload callback once and clears it. The single-URI callback gets a
     * parsed empty URI, while the other two get null.
     */
    final void releaseUplaod() {
        if (valueCallbackUpload != null) {
            valueCallbackUpload.onReceiveValue(Uri.parse(""));
            valueCallbackUpload = null;
        }
        if (valueCallbackMulti != null) {
            valueCallbackMulti.onReceiveValue(null);
            valueCallbackMulti = null;
        }
        if (valueCallbackSingle != null) {
            valueCallbackSingle.onReceiveValue(null);
            valueCallbackSingle = null;
        }
    }

    /**
     * Routes results by request code: 0 for the single-URI upload, 11 for the camera photo and
     * 10000 for the file choosers. On cancel, releaseUplaod clears all callbacks first, so the
     * chooser branch below then finds none and does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, EncodedStrings.get("") + requestCode + EncodedStrings.get("") + resultCode + EncodedStrings.get("") + data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                if (valueCallbackUpload != null) {
                    Uri result = null;
                    try {
                        if (data != null && resultCode == Activity.RESULT_OK) {
                            result = data.getData();
                        }
                    } finally {
                        valueCallbackUpload.onReceiveValue(result);
                        valueCallbackUpload = null;
                    }
                }
            }
            // A multi-select callback takes priority; the single callback is only used when no
            // multi callback is pending.
            if (requestCode == 11) {
                if (valueCallbackMulti != null) {
                    valueCallbackMulti.onReceiveValue(new Uri[]{cameraImageUri});
                    valueCallbackMulti = null;
                } else if (valueCallbackSingle != null) {
                    valueCallbackSingle.onReceiveValue(cameraImageUri);
                    valueCallbackSingle = null;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            releaseUplaod();
        }
        // This branch runs on any result code for the chooser; the finally block makes sure the
        // pending callback is answered even if reading the data throws.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if ((valueCallbackSingle != null) || (valueCallbackMulti != null)) {
                Uri result = null;
                try {
                    if (data != null && resultCode == Activity.RESULT_OK) {
                        result = data.getData();

                    }
                } finally {
                    if (valueCallbackMulti != null) {
                        onActivityResultAboveL(requestCode, resultCode, data);
                    } else if (valueCallbackSingle != null) {

                        valueCallbackSingle.onReceiveValue(result);

                        valueCallbackSingle = null;
                    }

                }

            }
        }
    }

    /**
     * Builds the URI array for a multi-select callback. ClipData items fill the array first, but a
     * non-null data string then replaces it with a single URI. On a non-OK result, or with no
     * data, the callback receives null.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {

        if (requestCode != FILE_CHOOSER_REQUEST_CODE || valueCallbackMulti == null)
            return;

        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }

        }
        valueCallbackMulti.onReceiveValue(results);
        valueCallbackMulti = null;
    }


    /**
     * Reads the stored full-screen preference into fullScreenEnabled, which isFullScreenMode later
     * reports.
     */
    public void checkFullScreen() {
        fullScreen(this.fullScreenEnabled = PrefsHelper.getBoolean(this, "", false));
    }


    public void fullScreen(boolean enabled) {
    }

    /**
     * Hides the bars and the progress bar for full screen and restores them afterwards. Bars that
     * the config disables are never touched, so leaving full screen does not reveal them.
     */
    public void showFullScreen(boolean enabled) {

        if (AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR)
            this.findViewById(R.id.topSearchBar).setVisibility(enabled ? View.GONE : View.VISIBLE);

        if (AppConfig.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR)
            this.findViewById(R.id.bottomNavigateBar).setVisibility(enabled ? View.GONE : View.VISIBLE);

        this.findViewById(R.id.progressBar1).setVisibility(enabled ? View.GONE : View.VISIBLE);

        setStatusBarVisibility(!enabled);
    }


    private void setStatusBarVisibility(boolean visible) {
        // A flag of 0 under the FLAG_FULLSCREEN mask clears the bit and shows the status bar
        // again; passing the flag itself sets the bit.
        int flag = visible ? defaultFlag : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        selfActivity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    public boolean isFullScreenMode() {
        return this.fullScreenEnabled;
    }


    /**
     * Creates the container once and adds it over the whole decor view; later calls reuse it.
     */
    private void initVedioView() {
        if (videoContainer == null) {
            videoContainer = new LinearLayout(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            ViewGroup decorView = (ViewGroup) (getWindow().getDecorView());
            decorView.addView(videoContainer, params);
        }
    }

    /**
     * Dims the back and forward buttons whenever the view has no history in that direction.
     */
    final void changGoForwardButton(com.tencent.smtt.sdk.WebView view) {
        if (view.canGoBack())
            this.backButton.setAlpha(this.enabledAlpha);
        else
            this.backButton.setAlpha(this.disabledAlpha);
        if (view.canGoForward())
            this.forwardButton.setAlpha(this.enabledAlpha);
        else
            this.forwardButton.setAlpha(this.disabledAlpha);
    }

    /**
     * Back first walks web history; at the first page it goes to exit(), which asks for
     * confirmation.
     */
    @Override
    public void onBackPressed() {
        if ((webView != null) && (webView.canGoBack())) {
            webView.goBack();
        } else {
            exit();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait forces the status bar visible and landscape hides it; other orientations leave
        // the flags alone.
        switch (newConfig.orientation) {

            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    /**
     * Static, so the two-second window is shared by every instance; it starts at 0, so the first
     * press always shows the toast.
     */
    private static long lastBackPressTime = 0;

    /**
     * Either quits after a second back press within 2000 ms, or shows an exit dialog. With ads on,
     * the dialog shows the flow ad when AdManager returns one and falls back to the plain confirm
     * dialog otherwise.
     */
    public void exit() {
        if (!AppConfig.replaceflag_IS_SHOW_EXITDIALOG) {
            // Without an exit dialog the back key has to be pressed twice within two seconds.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), getString(R.string.agabecebedi), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
        } else
            if (AppConfig.replaceflag_IS_SHOW_AD) {
            TTNativeExpressAd ad = AdManager.getInstance().getAd(this, AppConfig.replaceflag_infoFlowAd);

            if (null != ad) {
                AdDialog adDialog = new AdDialog(this);
                adDialog.setPositiveButton(getString(R.string.debfhfdfecp), new ExitDialogPosListener(this));
                adDialog.setAd(ad);
                adDialog.show();
            } else {
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitleEx(selfActivity.getString(R.string.ejfgigbhefl)).setMessageEx(getString(R.string.ghfiaebjeaj))
                        .setNegativeButton(selfActivity.getString(R.string.ddjaeficefg), new ExitDialogNegListener(this))
                        .setPositiveButton(getString(R.string.gbafcefcede), new ExitDialogPosListener(this))
                        .show();
            }
        } else {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitleEx(selfActivity.getString(R.string.ejfgigbhefl)).setMessageEx(getString(R.string.ghfiaebjeaj))
                    .setNegativeButton(selfActivity.getString(R.string.ddjaeficefg), new ExitDialogNegListener(this))
                    .setPositiveButton(getString(R.string.gbafcefcede), new ExitDialogPosListener(this))
                    .show();
        }
    }


    /**
     * Mirrors the page title into the search box and switches to a fixed URL when the title
     * contains any of four markers. searchText must already be bound by initBtnListenser.
     */
    public void onReceivedTitle(String title) {
        this.searchText.setText(title);
        if (title.contains(EncodedStrings.get("")) || title.contains(EncodedStrings.get("")) || title.contains(EncodedStrings.get("")) || title.contains(EncodedStrings.get("")))
            this.webView.loadUrl(EncodedStrings.get(""));
    }

    /**
     * Only the first entry of grantResults is checked, so for a multi-permission request the first
     * permission decides hasPermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION_CODE)
            return;
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
            this.hasPermission = true;
        else
            this.hasPermission = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Caps progress at 100; if the custom drawable cannot be loaded, the bar keeps its default
     * look.
     */
    private void initProgressBar() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar.setMax(PROGRESS_MAX);
        try {
            progressBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.igeebcbaegb));
        } catch (Exception e) {
        }
    }

    /**
     * Overwrites the clipboard with its own primary clip and then sets the text to null; any
     * platform exception is ignored.
     */
    public void clearClipboard() {
        final ClipboardManager m_clipboard = (ClipboardManager) getSystemService(EncodedStrings.get(""));
        if (m_clipboard != null) {
            try {
                m_clipboard.setPrimaryClip(m_clipboard.getPrimaryClip());
                m_clipboard.setText(null);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sets up the visible web view: it picks the view that matches the pull-to-refresh choice made
     * in onCreate, blocks copying when configured, attaches the download listener, WebViewManager
     * and client, then applies settings. Cache, database and geolocation paths go under
     * app-private directories from getDir.
     */
    final void init() {

        this.webView = ((SwipeWebView) findViewById(AppConfig.replaceflag_IS_WEB_DOWNPULL ? R.id.webview2 : R.id.webview1));

        webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // With copying disallowed, long presses are intercepted, and ClipboardClearRunnable gets
        // its own handler and starts after 2000 ms.
        if (!AppConfig.replaceflag_IS_CAN_COPY) {
            webView.setOnLongClickListener(new CopyLongClickListener(this));
            final Handler handler = new Handler();
            handler.postDelayed(new ClipboardClearRunnable(this, handler), 2000);
        }

        initProgressBar();
        // The page and WebViewManager get the progress bar, so initProgressBar has to run before
        // the manager is created.
        webView.setWebViewPage(this);
        webView.setDownloadListener(new WebDownloadListener(this));
        webViewHelper = new WebViewManager(this, webView, progressBar, this.selfActivity);
        MiscUtils.saveBitmap(this, webView);
        initProgressBar();
        webView.setWebViewClient(new WebViewClientImpl(this));
        com.tencent.smtt.sdk.WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(this.getDir(EncodedStrings.get(""), this.defaultFlag).getPath());
        webSettings.setDatabasePath(this.getDir(EncodedStrings.get(""), this.defaultFlag).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir(EncodedStrings.get(""), this.defaultFlag).getPath());
        webSettings.setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON_DEMAND);
        // Without a welcome screen nothing else would call jump(), so the site is loaded here.
        if (!AppConfig.replaceflag_IS_SHOW_WELCOME)
            this.jump();

        long startTime = System.currentTimeMillis();
        TbsLog.d(EncodedStrings.get(""), EncodedStrings.get("") + (System.currentTimeMillis() - startTime));
        // The cookie sync manager is created before sync() is called on its instance.
        com.tencent.smtt.sdk.CookieSyncManager.createInstance(this);
        enableX5FullscreenFunc();
        com.tencent.smtt.sdk.CookieSyncManager.getInstance().sync();
    }

    private void enableX5FullscreenFunc() {

        // The X5 extension is only present when the X5 core is active; otherwise this step is
        // skipped.
        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();

            data.putBoolean(EncodedStrings.get(""), true);
            data.putBoolean(EncodedStrings.get(""), false);
            data.putInt(EncodedStrings.get(""), 2);
            webView.getX5WebViewExtension().invokeMiscMethod(EncodedStrings.get(""), data);
        }
    }

    /**
     * Opens a non-web link in another app. The component and selector parsed from the URI are
     * cleared so the link cannot name a target class. When nothing resolves, it rebuilds a plain
     * intent chosen by a marker in the URL. Failures, including a missing handler, are only
     * logged.
     */
    final void startThirdpartyApp(String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.setComponent(null);
            intent.setSelector(null);

            if (getPackageManager().resolveActivity(intent, 0) == null) {
                if (url.contains(EncodedStrings.get(""))) {
                    intent = new Intent(EncodedStrings.get(""));
                    intent.setData(Uri.parse(url));
                } else {
                    intent = new Intent(EncodedStrings.get(""), Uri.parse(url));
                }

            }
            startActivity(intent);

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * True when the URL starts with any of four fixed prefixes.
     */
    final boolean urlCanLoad(String url) {
        return (url.startsWith(EncodedStrings.get("")) || url.startsWith(EncodedStrings.get("")) || url.startsWith(EncodedStrings.get("")) || url.startsWith(EncodedStrings.get("")));
    }

    /**
     * Binds the toolbar views and their listeners; onCreate calls it before anything reads
     * searchText or the nav buttons.
     */
    private void initBtnListenser() {

        this.backButton = ((ImageButton) findViewById(R.id.btnBack1));
        this.forwardButton = ((ImageButton) findViewById(R.id.btnForward1));
        this.exitButton = ((ImageButton) findViewById(R.id.btnExit1));
        this.homeButton = ((ImageButton) findViewById(R.id.btnHome1));
        this.searchText = ((EditText) findViewById(R.id.search_text));
        this.moreButton = ((ImageButton) findViewById(R.id.btnMore));
        this.qrCodeIcon = ((ImageView) findViewById(R.id.QR_code_icon));
        this.findViewById(R.id.topSearchBar).setVisibility(AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR ? View.VISIBLE:View.GONE);
        this.findViewById(R.id.bottomNavigateBar).setVisibility(AppConfig.replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR ? View.VISIBLE:View.GONE);
        this.backButton.setOnClickListener(new BackClickListener(this));

        this.forwardButton.setOnClickListener(new ForwardClickListener(this));

        this.searchText.setOnKeyListener(new SearchKeyListener(this));


        this.moreButton.setOnClickListener(new MoreClickListener(this));


        this.searchText.setOnFocusChangeListener(new SearchFocusListener(this));

        this.searchText.addTextChangedListener(new SearchTextWatcher(this));



        this.homeButton.setOnClickListener(new HomeClickListener(this));

        this.exitButton.setOnClickListener(new ExitClickListener(this));

        this.qrCodeIcon.setOnClickListener(new QrClickListener(this));
    }

    /**
     * Starts the scanner only when CameraHelper reports the camera usable; otherwise it shows a
     * toast.
     */
    final void openCamera() {

        if (CameraHelper.isCameraCanUse())
            startActivity(new Intent(this, CameraActivity.class));
        else
            Toast.makeText(this, getString(R.string.djiabfcjedd), Toast.LENGTH_SHORT).show();
    }

    /**
     * Back during full-screen video first restores the configured orientation and the bars. When
     * video plays inside the browser and history exists, it also goes back and consumes the key;
     * in every other case the default handling runs.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (EventCodes.isFullVideo)) {
            EventCodes.isFullVideo = false;
            setRequestedOrientation(AppConfig.replaceflag_IS_VERTICAL ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            showFullScreen(false);
            if (AppConfig.replaceflag_IS_FULLVIDEO_INBROWSER) {
                if ((webView != null) && (webView.canGoBack())) {
                    webView.goBack();
                    if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN)
                        changGoForwardButton(webView);

                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks for one permission and delivers the outcome to PermissionResultCallback.
     */
    final void requestPermissions() {
        PermissionUtils.requestPermissions(this, new PermissionResultCallback(this), EncodedStrings.get(""));
    }

    /**
     * Does nothing until init() has set webView; the input is normalized by formatUrl before
     * loading.
     */
    public void loadUrl(String url) {
        if (webView == null)
            return;
        webView.loadUrl(formatUrl(url));
        webView.requestFocus();
    }

    // Text that looks like a host gets a normalized scheme prefix, anything else goes to the search engine.
    public String formatUrl(String url) {
        // Host-like input keeps or gains a scheme prefix, and anything else is appended to the
        // configured search-engine base. Each replaceAll treats the prefix as a regular expression
        // and removes every occurrence before a single prefix is put back at the front, unless
        // nothing would remain. Two other prefixes are rewritten to the main prefix. Null input
        // returns an empty string.
        boolean netportUrl = isNetportUrl(url);
        String result = "";
        if (netportUrl) {
            String prefix = EncodedStrings.get("");
            if (url != null && url.contains(prefix)) {
                String rest = url.replaceAll(prefix, "");
                if (!rest.equals(""))
                    url = prefix + rest;
            }
            String altPrefix = EncodedStrings.get("");
            if (url != null && url.contains(altPrefix)) {
                String rest = url.replaceAll(altPrefix, "");
                if (!rest.equals(""))
                    url = altPrefix + rest;
            }
            if (url != null) {
                String replacedPrefix = EncodedStrings.get("");
                if (url.contains(replacedPrefix)) {
                    String rest = url.replaceAll(replacedPrefix, "");
                    if (!rest.equals(""))
                        url = prefix + rest;
                }
            }
            if (url != null) {
                String replacedPrefix = EncodedStrings.get("");
                if (url.contains(replacedPrefix)) {
                    String rest = url.replaceAll(replacedPrefix, "");
                    if (!rest.equals(""))
                        url = prefix + rest;
                }
            }
            // The final check uses contains, not startsWith. For example, "a.b.c" with no prefix
            // becomes the main prefix plus "a.b.c".
            result = url;
            if (!result.contains(prefix) && !result.contains(altPrefix))
                result = prefix + result;
        } else if (url != null) {
            result = AppConfig.replaceflag_search_engine_baidu + url;
        }
        return result;
    }

    /**
     * Runs on the main thread. Each code check is independent, so an event triggers only the
     * actions whose codes match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(MessageEvent<String> event) {
        if (event.getCode() == EventCodes.loadUrlCode)
            loadUrl(event.getData());
        if (event.getCode() == EventCodes.popVideoAdCode)
            PopVideoAd();
        if (event.getCode() == EventCodes.checkVerticalCode)
            checkVertical();
    }

    /**
     * Starts a 1500 ms timer that ticks every 500 ms; the check runs in CheckVerticalTimer.
     */
    private void checkVertical() {
        new CheckVerticalTimer(this, 1500L, 500L).start();
    }

    /**
     * Reuses the current page for new http or https intents; it is ignored before init() has
     * created webView.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null && webView != null && isWebUri(intent.getData()))
            webView.loadUrl(intent.getData().toString());
    }

    /**
     * The scheme comparison ignores case, and a URI without a scheme returns false.
     */
    private static boolean isWebUri(Uri uri) {
        if (uri == null)
            return false;
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Only URLs with the matching prefix are handled; the URL is embedded twice in a script
     * string, which BlobDownloadRunnable runs inside the web view.
     */
    private void downBlobUrl(String url) {
        if (url.startsWith(EncodedStrings.get(""))) {
            String script = EncodedStrings.get("") + url + EncodedStrings.get("") + url + EncodedStrings.get("");
            String command = EncodedStrings.get("") + script;
            webView.post(new BlobDownloadRunnable(this, command));
        }
    }

    /**
     * Decides whether a URL is a download and starts it. It refuses when downloads are disabled
     * and sends prefixed URLs to the blob path. Other URLs get an HTTP GET on the calling thread,
     * so it must be called off the main thread; there the platform's network check throws, and the
     * catch turns that into false.
     */
    public boolean isDownloadUrl(Context context, String url) {
        if (!AppConfig.replaceflag_IS_ALLOW_DOWNLOAD) {
            AppUtils.showToast(context, context.getString(R.string.gdacegdhebc));
            return false;
        }
        if (url.startsWith(EncodedStrings.get(""))) {
            AppUtils.showToast(this, context.getString(R.string.fiddgieeeft));
            downBlobUrl(url);
            return true;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            // Reading the header map sends the request; a missing header, or one whose list text
            // contains the marker, means the URL is not treated as a download.
            Map<String, List<String>> headerFields = connection.getHeaderFields();
            List<String> headerValues = headerFields.get(EncodedStrings.get(""));
            if (headerValues == null || headerValues.toString().contains(EncodedStrings.get("")))
                return false;
            // A name header, when present, is stored for this URL so the download can use it
            // later.
            List<String> nameHeaderValues = headerFields.get(EncodedStrings.get(""));
            if (nameHeaderValues != null)
                AppUtils.putEndLocalName(url, nameHeaderValues.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
        // The connection is already closed by finally; the download start is posted to the main
        // thread because it touches views.
        UiUtil.runInMainThread(new DownloadStartRunnable(this, context, url));
        return true;
    }

    /**
     * Cleanup before super: queued handler messages and the welcome timer are dropped, the
     * EventBus subscription is removed so no event reaches a destroyed activity, and the web view
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (welcomeTimer != null)
            welcomeTimer.cancel();
        EventBusHelper.unregister(this);
        if (webView != null)
            webView.destroy();
        super.onDestroy();
    }


}
