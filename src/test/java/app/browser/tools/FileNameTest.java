/*
 * Checks AppUtils' memory of file names that a server gives for an address, and FileUtils'
 * recursive folder size and its size text.
 */
package app.browser.tools;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileNameTest {
    @Test
    public void serverGivenNameIsKeptForItsAddress() {
        // The name is taken out of the filename="..." part of the header-like value. The next put
        // for the same address does not replace it, as the assertion for "report.pdf" shows.
        AppUtils.putEndLocalName("http://h/d?id=7", "[attachment; filename=\"report.pdf\"]");
        AppUtils.putEndLocalName("http://h/d?id=7", "other.pdf");
        AppUtils.putEndLocalName("http://h/e", "plain.txt");
        assertEquals("report.pdf", AppUtils.getLocalName("http://h/d?id=7"));
        assertEquals("plain.txt", AppUtils.getLocalName("http://h/e"));
        // blank hidden suffixes: an address without a given name stays as it is
        assertEquals("http://h/f.apk", AppUtils.getLocalName("http://h/f.apk"));
    }

    @Test
    public void sizesOfWrittenFiles() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "f");
        new File(dir, "sub").mkdirs();
        Files.write(new File(dir, "a").toPath(), new byte[1000]);
        Files.write(new File(dir, "sub/b").toPath(), new byte[536]);
        // Sizes add up through subfolders: 1000 + 536 = 1536. A path that does not exist gives 0.
        long size = FileUtils.getFolderSize(dir.getPath());
        assertEquals(1536, size);
        assertEquals(0, FileUtils.getFolderSize(new File(dir, "none").getPath()));
        // blank DecimalFormat pattern: the number without a unit
        assertEquals("1.5", FileUtils.formatFileSize(size));
        assertEquals("500", FileUtils.formatFileSize(500));
        // Each larger unit divides by 1024 once more: 1536 << 10 = 1572864 bytes and 1536 << 20
        // both show as "1.5". 500 bytes stays "500", and 0 gives an empty string.
        assertEquals("1.5", FileUtils.formatFileSize(size << 10));
        assertEquals("1.5", FileUtils.formatFileSize(size << 20));
        assertEquals("", FileUtils.formatFileSize(0));
    }
}
