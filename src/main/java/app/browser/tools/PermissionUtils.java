/*
 * Helpers for checking Android runtime permissions and requesting them, reporting the outcome to a
 * ResultCallback.
 */
package app.browser.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.browser.EncodedStrings;

public class PermissionUtils {
    private static String[] PERMISSIONS_STORAGE = {EncodedStrings.decode(""), EncodedStrings.decode("")
    };
    private static int REQUEST_PERMISSION_CODE = 2;
    /**
     * 判断是否有某个权限
     */
    public static boolean hasPermission(Context context, String premission){
        //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
        int permission = ContextCompat.checkSelfPermission(context, premission);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 申请单个或多个权限
     * @param context
     * @param callback 申请结果
     * @param permissions 权限数组
     */
    public static void requestPermissions(Context context, ResultCallback callback, String... permissions) {
        // A null context returns without calling the callback.
        if (context == null) {
            return;
        }
        //6.0才用动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isNeeded = false;
            //遍历所有传入的权限变量
            for (String perm : permissions) {
                // One permission that is not granted is enough to request the whole array.
                if (ActivityCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                    isNeeded = true;
                    break;
                }
            }
            if (isNeeded) {
                //在activity中申请权限
                ActivityCompat.requestPermissions((Activity) context, permissions, 1);
                callback.CallBack(false);
            } else {
                //已获取权限
                callback.CallBack(true);
            }
        } else {
            //6.0以下的版本，直接执行获取权限后的code
            if(callback!=null)
                callback.CallBack(true);
        }
    }
}
