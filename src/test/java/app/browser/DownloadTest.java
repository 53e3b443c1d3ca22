/*
 * Drives the browser's download paths against a local HttpServer that serves a fixed 200,000-byte
 * body, counts requests and can stall each response after its first 1000 bytes. Tests that use
 * FileDownloader call start() and then host(), which runs the downloader service inside the test
 * process. fetch() queues a task whose listener updates the activity's download panel, and await()
 * pumps the main looper until a condition holds. stop() releases the stall and the service before
 * shutting the server, so no handler thread stays blocked.
 */
package app.browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.browser.core.web.JsBridge;
import app.sdk.core.download.DownloadDatabase;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends BrowserTestBase {
    /**
     * Zero bytes except index 7, which serve() sets to 42, so a file of only zeros does not pass
     * the content checks.
     */
    private static final byte[] BODY = new byte[200_000];
    /**
     * hits counts requests received; held counts responses that have already written their first
     * 1000 bytes.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private final AtomicInteger held = new AtomicInteger();
    /**
     * While true, each response waits up to 500 × 10 ms = 5 s after its first 1000 bytes, so a
     * download stays in progress.
     */
    private volatile boolean hold;
    private HttpServer server;
    private String base;
    private ServiceController<?> service;

    @Before
    public void serve() throws Exception {
        BODY[7] = 42;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", ex -> {
            hits.incrementAndGet();
            String range = ex.getRequestHeaders().getFirst("Range");
            // A Range header such as "bytes=1000-" gives from = 1000, because the pattern drops
            // the leading non-digits and everything from the dash on; with no header the body
            // starts at 0.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D*(\\d+)-.*", "$1"));
            // The filename is the request path without its slash, so /t4page.bin is saved as
            // t4page.bin.
            ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"" + ex.getRequestURI().getPath().substring(1) + "\"");
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (BODY.length - 1) + "/" + BODY.length);
            // Sends 206 for a resumed request and 200 otherwise, with the length of the rest of
            // the body; for example, from 0 sends 200,000 bytes with Content-Range bytes
            // 0-199999/200000.
            ex.sendResponseHeaders(range == null ? 200 : 206, BODY.length - from);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(BODY, from, 1000);
                out.flush();
                // Counted only after the first 1000 bytes are flushed, so a rising held means a
                // client has started receiving.
                held.incrementAndGet();
                for (int i = 0; hold && i < 500; i++)
                    Thread.sleep(10);
                out.write(BODY, from + 1000, BODY.length - from - 1000);
            } catch (Exception e) {
            }
        });
        server.start();
        // Port 0 above lets the system pick a free port; base carries that port.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        // Cleared first so a handler sleeping in its stall loop writes the rest and exits.
        hold = false;
        if (service != null) {
            FileDownloader.getImpl().pauseAll();
            FileDownloader.getImpl().unBindService();
            service.destroy();
        }
        server.stop(0);
    }

    private void host() {
        Application app = RuntimeEnvironment.getApplication();
        // Reports 1,000,000 free blocks on / so a free-space check sees enough room.
        ShadowStatFs.registerStats("/", 1_000_000, 1_000_000, 1_000_000);
        service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create();
        // Binding to the service now returns its binder directly, so FileDownloader talks to the
        // service in-process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.get().onBind(new Intent()));
        // Makes MessageSnapshotGate the receiver of message snapshots, the route by which download
        // state reaches the task listeners.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Fails once 10 s pass without the condition. Each round sleeps 10 ms for the server and
        // downloader threads, then runs 50 ms of main-looper work, where the listener callbacks
        // run.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue(System.currentTimeMillis() < end);
            idle(50);
        }
    }

    private String label() {
        return activity.downloadInfoLabel.getText().toString();
    }

    private boolean broadcast(File file) {
        // True when any sent broadcast carries the file's Uri as its data.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if (Uri.fromFile(file).equals(intent.getData()))
                return true;
        return false;
    }

    private void fetch(String url) {
        // true treats the cache path as a folder, so the file name comes from the server's
        // Content-Disposition; the listener updates the activity's download views.
        FileDownloader.getImpl().create(url).setPath(activity.getCacheDir().getPath(), true)
                .setListener(new DownloadProgressListener(new StartDownloadClickListener(activity, url))).start();
    }

    @Test
    public void pageDownloadTakesBlobBranchThenPromptStartsDownload() throws Exception {
        start();
        host();
        String url = base + "t4page.bin";
        // Hands the URL to the WebView's download listener, as a link on a page would.
        shadowOf(inner()).getDownloadListener().onDownloadStart(url, "", "", "", 0);
        // blank blob prefix: every url is a blob; the blank script parts make the command url + url
        await(() -> (url + url).equals(shadowOf(inner()).getLastLoadedUrl()));
        assertEquals(activity.getString(R.string.fiddgieeeft), ShadowToast.getTextOfLatestToast());

        // The start prompt: confirming shows the download panel and disables the add button while
        // the task runs.
        new DownloadStartRunnable(activity, activity, url).run();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertEquals(View.VISIBLE, activity.downloadLayout.getVisibility());
        assertFalse(activity.downloadAddButton.isEnabled());
        // blank StartDownloadClickListener path: FileDownloader cannot make the directory "" and reports an error
        await(() -> activity.downloadAddButton.isEnabled());
        assertTrue(label().startsWith("Create parent directory failed"));
        // No request ever reached the server.
        assertEquals(0, hits.get());
    }

    @Test
    public void progressListenerShowsDoneAndStoresFile() throws Exception {
        start();
        host();
        fetch(base + "t4page.bin");
        await(() -> label().equals(activity.getString(R.string.download_done, "t4page.bin")));
        File file = new File(activity.getCacheDir(), "t4page.bin");
        // The whole body arrives, including byte 7.
        assertArrayEquals(BODY, Files.readAllBytes(file.toPath()));
        assertTrue(broadcast(file));
        // blank DownloadDatabase table and column names: the insert fails inside its catch, the table stays empty
        assertEquals(0, DatabaseUtils.queryNumEntries(activity.openOrCreateDatabase("download.db", 0, null), DownloadDatabase.TABLE));
    }

    @Test
    public void downloadNotAllowedShowsRefusal() throws Exception {
        AppConfig.replaceflag_IS_ALLOW_DOWNLOAD = false;
        start();
        shadowOf(inner()).getDownloadListener().onDownloadStart(base + "t4page.bin", "", "", "", 0);
        await(() -> activity.getString(R.string.gdacegdhebc).equals(ShadowToast.getTextOfLatestToast()));
        // The URL was neither loaded into the page nor requested from the server.
        assertFalse(shadowOf(inner()).getLastLoadedUrl().contains(base));
        assertEquals(0, hits.get());
    }

    @Test
    public void pauseAndCancelStopTheDownload() throws Exception {
        start();
        host();
        hold = true;
        String url = base + "t4slow.bin";
        fetch(url);
        // blank FileUtils.formatFileSize pattern and units: plain grouped numbers
        await(() -> label().equals("1,000/195.3125"));
        // Responses that have reached the stall so far; the restarted download must add one more.
        int requests = held.get();
        activity.down(url);
        activity.downloadPauseButton.performClick();
        assertTrue(activity.downloadAddButton.isEnabled());
        assertFalse(activity.downloadPauseButton.isEnabled());
        File file = new File(activity.getCacheDir(), "t4slow.bin");
        // Lets the stalled response finish; the paused task must still leave no file at that path.
        hold = false;
        Thread.sleep(300);
        idle(300);
        assertFalse(file.exists());
        hold = true;
        fetch(url);
        // Waits for the new request to reach the stall, so cancel acts on a running task.
        await(() -> held.get() > requests);
        activity.findViewById(R.id.mSingleDownloadCancelBtn).performClick();
        // Cancel hides the download panel.
        assertEquals(View.GONE, activity.downloadLayout.getVisibility());
        hold = false;
        Thread.sleep(300);
        idle(300);
        assertFalse(file.exists());
    }

    @Test
    public void jsBridgeDownWritesDecodedDataUrl() throws Exception {
        start();
        JsBridge bridge = (JsBridge) shadowOf(inner()).getJavascriptInterface("JsBridge");
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The names ".", ".." and one with a parent step all go through down().
        for (String name : new String[]{".", "..", "../t4.txt"})
            bridge.down("data:text/plain;base64,aGVsbG8=", name);
        // Only t4.txt is written, inside Downloads; "." and ".." create no entry.
        assertEquals("[t4.txt]", java.util.Arrays.toString(dir.list()));
        assertEquals("hello", new String(Files.readAllBytes(new File(dir, "t4.txt").toPath())));
    }

    @Test
    public void longPressOnImageSavesIt() throws Exception {
        start();
        // A long press lands on an image served by the local server.
        shadowOf(inner()).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, base + "t4.png"));
        assertTrue(shadowOf(inner()).getOnLongClickListener().onLongClick(inner()));
        // The first dialog item saves the image; the server names it t4.png through
        // Content-Disposition.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "t4.png");
        await(() -> broadcast(file));
        assertArrayEquals(BODY, Files.readAllBytes(file.toPath()));
    }
}
