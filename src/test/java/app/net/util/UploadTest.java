/*
 * Sends uploads through UploadManager to a local HttpServer. The server records the Content-Type
 * and X-Token headers and the request body into got, then answers 200 "done" for /ok and 500 "bad"
 * for any other path. The upload() helper waits for a callback before each test checks the
 * recorded request and the callback results. A last test checks SignCrypto.generatePlainText.
 */
package app.net.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    private HttpServer server;
    /**
     * Written on the server's thread and read by the test only after a callback has arrived.
     */
    private final Map<String, String> got = new HashMap<>();
    private final List<Float> progress = new ArrayList<>();
    /**
     * Volatile because the upload callbacks set these on another thread while the test thread
     * polls them.
     */
    private volatile UploadResponse ok, err;
    private volatile Thread worker;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            got.put("type", ex.getRequestHeaders().getFirst("Content-Type"));
            got.put("token", ex.getRequestHeaders().getFirst("X-Token"));
            got.put("body", new String(ex.getRequestBody().readAllBytes()));
            boolean good = ex.getRequestURI().getPath().equals("/ok");
            byte[] out = (good ? "done" : "bad").getBytes();
            ex.sendResponseHeaders(good ? 200 : 500, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Writes a fresh "a.txt" holding "file bytes", then sends it as the part named "doc" together
     * with the parameter k=v and the X-Token header.
     */
    private void upload(int port, String path) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.txt");
        Files.write(f.toPath(), "file bytes".getBytes());
        new UploadManager().upload("http://127.0.0.1:" + port + path, f, "doc", "text/plain",
                Map.of("k", "v"), Map.of("X-Token", "t1"), new UploadCallback() {
                    public void onProgress(float percent, long total) {
                        progress.add(percent);
                    }

                    // Records the thread that delivers success, so the test can check it is not
                    // the main looper's thread.
                    public void onSeccess(UploadResponse r) {
                        worker = Thread.currentThread();
                        ok = r;
                    }

                    public void onError(UploadResponse r) {
                        err = r;
                    }
                });
        // Polls for up to 10 s for either callback, then runs anything the upload posted to the
        // main looper before the asserts.
        long end = System.currentTimeMillis() + 10000;
        while (ok == null && err == null && System.currentTimeMillis() < end)
            Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void uploadPostsFileParamAndHeader() throws Exception {
        upload(server.getAddress().getPort(), "/ok");
        // The boundary is whatever follows "multipart/form-data; boundary=" in the Content-Type
        // header.
        String body = got.get("body"), b = got.get("type").split("multipart/form-data; boundary=")[1];
        // The body opens with --boundary CRLF and ends with the closing --boundary-- CRLF. Each
        // part is followed by the next boundary; the order of the parts is not checked.
        assertTrue(body.startsWith("--" + b + "\r\n") && body.endsWith("--" + b + "--\r\n"));
        assertTrue(body.contains("name=\"k\"\r\n\r\nv\r\n--" + b));
        assertTrue(body.contains("name=\"doc\"; filename=\"a.txt\"\r\nContent-Type: text/plain\r\n\r\nfile bytes\r\n--" + b));
        assertEquals("t1", got.get("token"));
        assertEquals(200, ok.code);
        assertEquals("done", ok.body);
        assertNotSame(Looper.getMainLooper().getThread(), worker);
        // The last progress report is exactly 100.
        assertEquals(100f, progress.get(progress.size() - 1), 0f);
    }

    @Test
    public void non200AndRefusedGoToOnError() throws Exception {
        int port = server.getAddress().getPort();
        upload(port, "/bad");
        assertEquals(500, err.code);
        assertEquals("bad", err.body);
        // After the server stops, the same port refuses the connection: onError gets code -1 and
        // success is never called.
        server.stop(0);
        // Cleared so that the wait loop in upload() waits for the new callback.
        err = null;
        upload(port, "/ok");
        assertEquals(-1, err.code);
        assertNull(ok);
    }

    @Test
    public void plainTextJoinsValuesOrderedByKey() {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("b", "2");
        m.put("c", "3");
        m.put("a", "1");
        // Values are joined in ascending key order (a, b, c), not in insertion order (b, c, a),
        // giving "123"; a null map gives an empty string.
        assertEquals("123", SignCrypto.generatePlainText(m));
        assertEquals("", SignCrypto.generatePlainText(null));
    }
}
