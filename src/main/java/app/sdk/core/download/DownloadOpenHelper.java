package app.sdk.core.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens download.db at schema version 1. On first creation it builds one table whose columns take
 * their names from DownloadDatabase constants. The URL is the primary key, and every column is
 * TEXT.
 */
public class DownloadOpenHelper extends SQLiteOpenHelper {
	public static final String DATABASE_NAME = "download.db";
	private static final int VERSION = 1;

	public DownloadOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS keeps this from failing when the table is already present.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + DownloadDatabase.TABLE + " ("
				+ DownloadDatabase.DOWNLOAD_URL + " TEXT PRIMARY KEY, "
				+ DownloadDatabase.TYPE + " TEXT, "
				+ DownloadDatabase.NAME + " TEXT, "
				+ DownloadDatabase.SIZE + " TEXT, "
				+ DownloadDatabase.STATUS + " TEXT, "
				+ DownloadDatabase.PATH + " TEXT, "
				+ DownloadDatabase.PACKAGE + " TEXT)");
	}

	/**
	 * Raising VERSION alone leaves existing databases unchanged, because nothing here alters the
	 * table.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// version 1 is the only one
	}
}
