package app.browser.tools;

import android.app.Activity;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a JSON document from url with versionCode, url and info fields, and compares versionCode
 * with the installed app's versionCode. When the server's version is newer, it records that
 * version as asked and shows the update dialog on the main thread. Unless everytime is true, each
 * new version is offered only once.
 */
class VersionCheckTask implements Runnable {
    final Activity activity;
    final String url;
    final boolean everytime;

    VersionCheckTask(Activity activity, String url, boolean everytime) {
        this.activity = activity;
        this.url = url;
        this.everytime = everytime;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Five-second connect and read limits; a timeout ends in the catch block without any
            // dialog.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            StringBuilder reply = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined without separators, which is fine for JSON but would merge
                    // words across line breaks.
                    reply.append(line);
                }
            } finally {
                conn.disconnect();
            }
            JSONObject json = new JSONObject(reply.toString());
            // A missing key or a non-JSON reply throws JSONException, which is caught below.
            int versionCode = json.getInt("versionCode");
            String downloadUrl = json.getString("url");
            String info = json.getString("info");
            int current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            // Equal or older server versions show nothing.
            if (versionCode <= current) {
                return;
            }
            String asked = String.valueOf(versionCode);
            // Example: the server says 13 and "13" is already stored, so nothing is shown. If the
            // server says 14, the dialog appears and "14" replaces "13".
            if (!everytime && asked.equals(ConfigLoader.GetConfig(activity, VersionChecker.LAST_ASKED_KEY, ""))) {
                return;
            }
            // Saved before the dialog appears, so it counts as asked even if the dialog is never
            // answered.
            ConfigLoader.SetConfig(activity, VersionChecker.LAST_ASKED_KEY, asked);
            UiUtil.runInMainThread(new UpdateDialogTask(activity, info, downloadUrl));
        } catch (Exception e) {
            // Every failure is silent apart from the stack trace.
            e.printStackTrace();
        }
    }
}
