/*
 * Shows a titled message dialog. Its negative button goes to ExitOnClickListener with the
 * cancelable flag, and its positive button opens url through UrlOpenClickListener.
 */
package app.browser.tools;

import android.app.AlertDialog;
import android.content.Context;

import app.browser.R;

public class DialogUtils {
    public static void show(Context context, String info, String url, boolean cancelable) {
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle(context.getString(R.string.ejfgigbhefl)).setMessage(info)
                    .setCancelable(false).setNegativeButton(context.getString(R.string.dbeiahgbeee), new ExitOnClickListener(cancelable))
                    .setPositiveButton(context.getString(R.string.ddjaeficefg), new UrlOpenClickListener(url, context)).create();
            // The builder has already set cancelable to false, so this call changes nothing; the
            // flag takes effect only inside ExitOnClickListener.
            if (!cancelable) {
                dialog.setCancelable(false);
            }
            dialog.show();
    }
}
