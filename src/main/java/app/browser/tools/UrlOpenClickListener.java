/*
 * Starts an Activity for an Intent whose action comes from EncodedStrings and whose data is the
 * parsed url, then dismisses the dialog.
 */
package app.browser.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.browser.EncodedStrings;

class UrlOpenClickListener implements DialogInterface.OnClickListener {
    final String url;
    final Context context;

    UrlOpenClickListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri weblink = Uri.parse(url);
        Intent openlink = new Intent(EncodedStrings.decode(""), weblink);
        // startActivity throws ActivityNotFoundException if nothing handles the intent, and then
        // dismiss is not reached.
        context.startActivity(openlink);
        dialog.dismiss();
    }
}
