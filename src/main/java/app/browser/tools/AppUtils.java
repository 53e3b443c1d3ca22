/*
 * Static helpers for the browser: turning URLs into short local file names, resolving the app
 * storage folder, showing toasts, starting activities and initialising SDKs. initApp is expected
 * to run first, because it stores the Context that getInstance returns, measures the screen and
 * loads config. getLocalName first checks names recorded by putEndLocalName, then falls back to
 * suffix matching against image_end_files and vedio_end_files. After the storage grant,
 * permissionSuccessByExternalStorage resolves SDCardDir and then copies it into CurrentAppPath.
 */
package app.browser.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import app.browser.R;
import app.browser.EncodedStrings;
import app.browser.AppConfig;
import app.browser.BrowserActivity;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class AppUtils {

    /**
     * Empty until setDecorPath runs; afterwards it holds SDCardDir with a trailing slash.
     */
    public static String CurrentAppPath = "";
    /**
     * "/" marks the folder as not yet resolved; UpdateExternCard replaces it only while it still
     * equals "/", so it is resolved once.
     */
    public static String SDCardDir = "/";

    /**
     * Set by initApp; null before then.
     */
    private static Context instance;

    public static int screenWidth;
    public static int screenHeight;
    public static int sStatusBarHight;
    public static boolean isSurportMSC = true;

    public static String getLocalName(String url) {
        // This marker is checked before both suffix lists, so it takes precedence over them.
        String videoss = EncodedStrings.decode("");
        try {
            // A recorded name is returned as stored, skipping truncation and slash removal.
            if (urlFileNameMap != null && urlFileNameMap.containsKey(url)) {
                return urlFileNameMap.get(url);
            }
            int position = url.lastIndexOf("/");
            // The default keeps the leading slash, which is stripped at the end; with no "/" at
            // all, substring(-1) throws and the catch returns the URL unchanged.
            String localName = url.substring(position);
            // Hash name used only when the matched segment carries query characters.
            String fileName = HashUtils.getMessageDigest(url.getBytes());
            boolean isBreak = false;
            if (url.toLowerCase().contains(videoss)) {
                String lowerUrl = url.toLowerCase();
                localName = lowerUrl.substring(0, lowerUrl.indexOf(videoss)) + videoss;
                localName = localName.substring(localName.lastIndexOf("/"));
                if (localName.contains("=") || localName.contains("&")) {
                    localName = fileName + videoss;
                }
                // Prevents both suffix loops from running.
                isBreak = true;
            }

            if (!isBreak) {
                for (int i = 0; i < image_end_files.length; ++i) {
                    String temp = url.toLowerCase();
                    if (temp.contains(image_end_files[i])) {
                        localName = temp.substring(0, temp.indexOf(image_end_files[i])) + image_end_files[i];
                        localName = localName.substring(localName.lastIndexOf("/"));
                        if (localName.contains("=") || localName.contains("&")) {
                            localName = fileName + image_end_files[i];
                        }
                        isBreak = true;
                        break;
                    }
                }
            }

            if (!isBreak) {
                // Reached only when neither the marker nor an image suffix matched; no flag is
                // needed since nothing follows.
                for (int i = 0; i < vedio_end_files.length; ++i) {
                    String temp = url.toLowerCase();
                    if (temp.contains(vedio_end_files[i])) {
                        localName = temp.substring(0, temp.indexOf(vedio_end_files[i])) + vedio_end_files[i];
                        localName = localName.substring(localName.lastIndexOf("/"));
                        if (localName.contains("=") || localName.contains("&")) {
                            localName = fileName + vedio_end_files[i];
                        }
                        break;
                    }
                }
            }
            // Keeps the last 30 characters so the suffix survives; a 40-character name loses its
            // first 10.
            if (localName.length() > 30) {
                localName = localName.substring(localName.length() - 30, localName.length());
            }
            // Result goes back into url so one return serves both outcomes; after an exception url
            // is returned as passed.
            url = localName.replace("/", "");
        } catch (Exception e) {
        }
        return url;
    }
    /**
     * Created lazily by putEndLocalName, so getLocalName must allow null when nothing has been
     * recorded.
     */
    private static Map<String, String> urlFileNameMap;

    /**
     * The first name stored for a URL is kept; later calls for it return early. A null localName
     * is stored as a null mapping, which getLocalName then returns.
     */
    public static void putEndLocalName(String url, String localName) {
        if (urlFileNameMap == null) {
            urlFileNameMap = new HashMap<>();
        }
        if (urlFileNameMap.containsKey(url)) {
            return;
        }
        if (localName != null && localName.contains("=")) {
            // Keeps the text after the first "=", minus quotes and "]"; e.g. filename="a.txt"
            // becomes a.txt, while "name=" splits into one part and stores nothing.
            String[] parts = localName.split("=");
            if (parts != null && parts.length >= 2) {
                localName = parts[1].replace("\"", "").replace("]", "");
                urlFileNameMap.put(url, localName);
            }
        } else {
            urlFileNameMap.put(url, localName);
        }
    }

    /**
     * Casts unconditionally, so a context that is not a BrowserActivity throws ClassCastException
     * to the caller.
     */
    public static void startDownload(String url,Context context){
        ((BrowserActivity)context).down(url);
    }


    /**
     * Only existing params are changed; a view without params is left as is.
     */
    public static void setLayoutParams(View mainView, int width, int height) {
        if (mainView != null) {
            ViewGroup.LayoutParams lp = mainView.getLayoutParams();
            if (lp != null) {
                lp.height = height;
                lp.width = width;
                mainView.setLayoutParams(lp);
            }
        }
    }


    protected static void UpdateExternCard(Context context) {
        if (SDCardDir.equals("/")) {
            if (StorageUtils.externalMemoryAvailable()) {
                String name = context.getPackageName();
                // Produces a hidden folder named "." plus the package under the storage root, e.g.
                // "/storage/x/.app.browser/".
                SDCardDir = GetFilePath(Environment.getExternalStorageDirectory()) + "." + name + "/";
            }
        }
    }

    /**
     * Guarantees a trailing slash so the folder name can be appended directly.
     */
    private static String GetFilePath(File file) {
        String temp = file.getPath();
        if (!temp.endsWith("/")) {
            temp += "/";
        }
        return temp;
    }

    /**
     * Copies SDCardDir only when the storage root and context are both non-null.
     */
    public static void setDecorPath(Context context, boolean isExtern) {
        if (Environment.getExternalStorageDirectory() != null) {
            if (context != null) {
                CurrentAppPath = SDCardDir;
                if (CurrentAppPath == null) {
                    return;
                }
                if (!CurrentAppPath.endsWith("/")) {
                    CurrentAppPath = CurrentAppPath + "/";
                }
            }
        }
    }

    public static void permissionSuccessByExternalStorage(Context context) {
        // 获取外部存储使用权限后回调
        UpdateExternCard(context);
        // Must follow UpdateExternCard so the resolved folder is copied instead of the "/"
        // placeholder.
        setDecorPath(context, true);
    }

    /**
     * Reads width and height from the default display via a system service whose name comes from
     * the decoded string.
     */
    private static void initScreen(Context context) {
        String decode = EncodedStrings.decode("");
        AppUtils.screenWidth = ((WindowManager) context.getSystemService(decode)).getDefaultDisplay().getWidth();
        AppUtils.screenHeight = ((WindowManager) context.getSystemService(decode)).getDefaultDisplay().getHeight();
        AppUtils.sStatusBarHight = ScreenUtils.getStatusHeight(context);
    }

    public static void showToast(Context context, String info) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new ToastRunnable((Activity) context, info));
        }else{
            Toast.makeText(context, info, Toast.LENGTH_LONG).show();
        }
    }


    public static Context getInstance() {
        return instance;
    }


    public static String[] image_end_files = {EncodedStrings.decode(""), EncodedStrings.decode(""), EncodedStrings.decode(""), EncodedStrings.decode(""), EncodedStrings.decode("")};

    public static String[] vedio_end_files = {
            EncodedStrings.decode(""), EncodedStrings.decode(""), EncodedStrings.decode(""), EncodedStrings.decode(""), EncodedStrings.decode(""),
            EncodedStrings.decode(""), EncodedStrings.decode(""), EncodedStrings.decode(""), EncodedStrings.decode(""), EncodedStrings.decode("")
            , EncodedStrings.decode(""), EncodedStrings.decode(""), EncodedStrings.decode(""), EncodedStrings.decode(""), EncodedStrings.decode("")
            , EncodedStrings.decode(""), EncodedStrings.decode(""), EncodedStrings.decode("")};

    public static void initApp(Context context) {
        // Stored first so getInstance works for the steps that follow.
        AppUtils.instance = context;
        initScreen(context);
        ConfigLoader.GetAllConfig(context);
        QbSdk.initX5Environment(context, new WebInitCallback());
        // The ad helpers and ad SDK are initialised only when this config flag is set.
        if (AppConfig.replaceflag_IS_SHOW_AD) {
            AdHelper.init(context);
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(AppConfig.replaceflag_CSJ_APP_KEY)
                    .useTextureView(false)
                    .appName(context.getString(R.string.app_name)) // 应用名称
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .allowShowPageWhenScreenLock(true) //锁屏时能够展示ssp广告落地页
                    .directDownloadNetworkType(new int[]{4})
                    .supportMultiProcess(true) //多进程机制
                    .build(), null);
        }
    }

    /**
     * 获取指定的数据
     *
     * @param name 标签或字段的名称
     * @return "" or metaData或字段的数据
     */
    public static String getMetaData(Context context, String name) {
        String msg = "";
        try {
            //接收到Bundle
            Bundle bundle = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData;
            // A missing metadata bundle throws here and is swallowed, so absent data and failures
            // both yield "".
            msg = bundle.getString(name, "");
        } catch (Exception e) {
        }
        return msg;
    }

    /**
     * 计算字符串的摘要
     *
     * @param str 字符串
     * @return 大写十六进制的摘要
     */
    public static String md5(String str) {
        // Null or empty input returns "" without hashing.
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        try {
            MessageDigest md5 = MessageDigest.getInstance("");
            byte[] bytes = md5.digest(str.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking maps the signed byte to 0..255, e.g. -1 becomes "ff"; single digits are
                // padded, so 10 becomes "0a".
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result.toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the algorithm is unavailable.
        return "";
    }

    /**
     * 释放Imageview的资源
     *
     * @param imageView
     */
    public static void releaseImageViewResouce(View imageView) {
        if (imageView == null) {
            return;
        }
        // Only a BitmapDrawable background is freed; the recycled bitmap must not be drawn again
        // afterwards.
        Drawable drawable = imageView.getBackground();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

    }

    /**
     * Defaults to starting the target in a fresh task.
     */
    public static void goActivity(final Activity activity, final Class<?> targetClass) {
        goActivity(activity,targetClass,true);
    }
    public static void goActivity(Context context, Class<?> targetClass,boolean isFlag) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, targetClass);
            if(isFlag) {
                // NEW_TASK with CLEAR_TASK makes the target the root of a cleared task, finishing
                // the activities already in that task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // Launch failures, such as an undeclared activity, are printed and swallowed.
            e.printStackTrace();
        }
    }

    public  static  void  openUrl(Context context,String url){
    }


}
