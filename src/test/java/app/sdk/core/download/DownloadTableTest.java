/*
 * Opens the database through DownloadOpenHelper after constructing DownloadDatabase, and checks
 * that the download table's columns match the DownloadDatabase constants in order, with
 * DOWNLOAD_URL as the primary key.
 */
package app.sdk.core.download;

import static app.sdk.core.download.DownloadDatabase.*;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadTableTest {
    @Test
    public void databaseCreatesDownloadTableWithUrlKey() {
        Context c = RuntimeEnvironment.getApplication();
        new DownloadDatabase(c);
        // SQLite's table_info returns one row per column: index 1 holds the column name and index
        // 5 holds its position in the primary key (0 when the column is not part of it).
        Cursor cu = new DownloadOpenHelper(c).getReadableDatabase().rawQuery("PRAGMA table_info(download)", null);
        List<String> cols = new ArrayList<>();
        String key = null;
        while (cu.moveToNext()) {
            cols.add(cu.getString(1));
            if (cu.getInt(5) == 1)
                key = cu.getString(1);
        }
        assertEquals(List.of(DOWNLOAD_URL, TYPE, NAME, SIZE, STATUS, PATH, PACKAGE), cols);
        assertEquals(DOWNLOAD_URL, key);
    }
}
