/*
 * Stores download records in one SQLite table opened through DownloadOpenHelper, turning
 * DownloadInfo objects into rows matched by their URL and back again. Each method that touches the
 * database takes the static sLock, reopens the writable database if an earlier call closed it,
 * works inside a transaction, and closes the database in its finally block. Inserts into an
 * existing row and the update methods merge: they write only the fields that carry a value and
 * keep the stored ones otherwise. Exceptions are caught inside each method, so callers never see
 * one.
 */
package app.sdk.core.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.browser.EncodedStrings;

import java.util.ArrayList;
import java.util.List;

public class DownloadDatabase {
	private SQLiteDatabase db;
	public static final String TABLE = "download";
	private Context mContext;
	private DownloadOpenHelper mQQDatabaseHelper;
	/**
	 * Static, so every DownloadDatabase instance in the process shares this lock, and their
	 * database work is serialized even though each instance holds its own db handle.
	 */
	public static final byte[] sLock = new byte[0];
	/**
	 * Projection used by insert and query: seven columns, starting with the URL column and ending
	 * with the package column. query reads each value by column name, so every column it looks up
	 * must be listed here.
	 */
	public static final String[] COLUMUS = new String[] { "url",
			EncodedStrings.decode(""), EncodedStrings.decode(""),
			EncodedStrings.decode(""), EncodedStrings.decode(""),
			EncodedStrings.decode(""), "pkg" };
	public static final String NAME = "name";
	public static final String SIZE = "size";
	public static final String STATUS = "status";
	public static final String TYPE = "type";
	public static final String DOWNLOAD_URL = "url";
	public static final String PATH = "path";
	public static final String PACKAGE = "pkg";

	public DownloadDatabase(Context context) {
		this.mContext = context;
		mQQDatabaseHelper = new DownloadOpenHelper(mContext);
		// Opens the writable database right away; the other methods close it after each call and
		// reopen it when they need it.
		db = mQQDatabaseHelper.getWritableDatabase();
	}

	/**
	 * Builds the row values for a download record.
	 * 
	 * @param dl
	 *            the download record
	 * @return the values, or null if dl is null
	 */
	public ContentValues putData(DownloadInfo dl) {
		if (dl == null) {
			return null;
		}
		ContentValues values = new ContentValues();
		// Only the URL and package keys are literal names; the other five come from
		// EncodedStrings, and insert and query must use the same decoded names for a record to
		// round-trip.
		values.put(DOWNLOAD_URL, dl.getUrl());
		values.put(EncodedStrings.decode(""), dl.getType());
		values.put(EncodedStrings.decode(""), dl.getName());
		values.put(EncodedStrings.decode(""), dl.getSize());
		values.put(EncodedStrings.decode(""), dl.getStatus());
		values.put(EncodedStrings.decode(""), dl.getPath());
		values.put(PACKAGE, dl.getPackageName());
		return values;
	}

	public void insert(DownloadInfo dl) {
		if (dl == null) {
			return;
		}

		try {
			synchronized (sLock) {
				// An earlier call closes the database in its finally block, so it has to be
				// reopened here before the transaction begins.
				if (!db.isOpen()) {
					db = mQQDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				String where = EncodedStrings.decode("");
				String[] whereArgs = new String[] { dl.getUrl() };
				// Looks up rows for this URL to choose between a partial update and a full insert.
				Cursor cursor = db.query(EncodedStrings.decode(""), COLUMUS,
						where, whereArgs, null, null, null);

				// The name is never written in this branch, so a stored name survives later
				// inserts for the same URL even when dl carries a different one.
				if (cursor.getCount() > 0) {
					// existing row: only overwrite the non-empty fields
					ContentValues values = new ContentValues();

					if (!TextUtils.isEmpty(dl.getStatus())) {
						values.put(EncodedStrings.decode(""), dl.getStatus());
					}
					if (!TextUtils.isEmpty(dl.getSize())
							&& !"".equals(dl.getSize())) {
						values.put(EncodedStrings.decode(""), dl.getSize());
					}
					if (!TextUtils.isEmpty(dl.getType())) {
						values.put(EncodedStrings.decode(""), dl.getType());
					}
					if (!TextUtils.isEmpty(dl.getPackageName())) {
						values.put(PACKAGE, dl.getPackageName());
					}
					if (!TextUtils.isEmpty(dl.getPath())) {
						values.put(EncodedStrings.decode(""), dl.getPath());
					}

					// If no field had a value, values is empty and SQLiteDatabase.update throws;
					// the outer catch absorbs it and the row stays as it was.
					db.update(EncodedStrings.decode(""), values,
							EncodedStrings.decode(""),
							new String[] { dl.getUrl() });
				} else {
					ContentValues values = putData(dl);
					// Writes the full row from putData; with no earlier row for this URL, replace
					// acts as a plain insert.
					db.replace(EncodedStrings.decode(""), null, values);
				}
				cursor.close();
				db.setTransactionSuccessful();
			}
		} catch (Exception ex) {
		} finally {
			// Ends the transaction, rolling it back if setTransactionSuccessful was not reached,
			// then closes the database so the next call reopens it.
			db.endTransaction();
			if (db.isOpen()) {
				db.close();
			}
		}
	}

	public List<DownloadInfo> query() {
		synchronized (sLock) {
			List<DownloadInfo> data = new ArrayList<DownloadInfo>();
			try {
				if (!db.isOpen()) {
					db = mQQDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				Cursor cursor = db.query(EncodedStrings.decode(""), COLUMUS,
						null, null, null, null, null);
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					DownloadInfo item = new DownloadInfo();
					item.setUrl(cursor.getString(cursor
							.getColumnIndex(DOWNLOAD_URL)));
					item.setType(cursor.getString(cursor
							.getColumnIndex(EncodedStrings.decode(""))));
					item.setSize(cursor.getString(cursor
							.getColumnIndex(EncodedStrings.decode(""))));
					item.setName(cursor.getString(cursor
							.getColumnIndex(EncodedStrings.decode(""))));
					item.setStatus(cursor.getString(cursor
							.getColumnIndex(EncodedStrings.decode(""))));
					item.setPath(cursor.getString(cursor
							.getColumnIndex(EncodedStrings.decode(""))));
					item.setPackageName(cursor.getString(cursor
							.getColumnIndex(PACKAGE)));
					// Inserting at index 0 reverses the cursor order: rows read as A, B, C give
					// the list C, B, A.
					data.add(0, item);
					cursor.moveToNext();
				}
				cursor.close();
				db.setTransactionSuccessful();
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
			// Returned even after a failure, so the caller may get a partial or empty list instead
			// of an exception.
			return data;
		}
	}

	/**
	 * Deletes the rows that match a decoded where clause, with id as its only argument.
	 */
	public void clear(String id) {
		synchronized (sLock) {
			try {
				if (!db.isOpen()) {
					db = mQQDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				String where = EncodedStrings.decode("");
				String[] whereArgs = new String[] { id };
				db.delete(EncodedStrings.decode(""), where, whereArgs);
				db.setTransactionSuccessful();
			} catch (Exception ex) {
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}

	public void clear() {
		synchronized (sLock) {
			try {
				if (!db.isOpen()) {
					db = mQQDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				// A null where clause deletes every row in the table.
				db.delete(EncodedStrings.decode(""), null, null);
				db.setTransactionSuccessful();
			} catch (Exception ex) {
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}

	/**
	 * Filters fields the same way as insert's existing-row branch, but never creates a row: if no
	 * row matches url, nothing changes.
	 */
	public void update(String url, DownloadInfo info) {
		synchronized (sLock) {
			try {
				if (!db.isOpen()) {
					db = mQQDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				ContentValues values = new ContentValues();

				if (!TextUtils.isEmpty(info.getStatus())) {
					values.put(EncodedStrings.decode(""), info.getStatus());
				}
				if (!TextUtils.isEmpty(info.getSize())
						&& !"".equals(info.getSize())) {
					values.put(EncodedStrings.decode(""), info.getSize());
				}
				if (!TextUtils.isEmpty(info.getType())) {
					values.put(EncodedStrings.decode(""), info.getType());
				}
				if (!TextUtils.isEmpty(info.getPackageName())) {
					values.put(PACKAGE, info.getPackageName());
				}
				if (!TextUtils.isEmpty(info.getPath())) {
					values.put(EncodedStrings.decode(""), info.getPath());
				}
				db.update(EncodedStrings.decode(""), values,
						EncodedStrings.decode(""), new String[] { url });
				db.setTransactionSuccessful();
			} catch (Exception ex) {
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}

	public void updateStatus(String url, String status) {
		synchronized (sLock) {
			try {
				if (!db.isOpen()) {
					db = mQQDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				ContentValues values = new ContentValues();

				// Only null is checked here, so an empty status string is still written; a null
				// status leaves values empty, the update throws, and the catch swallows it.
				if (null != status)
					values.put(EncodedStrings.decode(""), status);
				db.update(EncodedStrings.decode(""), values,
						EncodedStrings.decode(""), new String[] { url });
				db.setTransactionSuccessful();
			} catch (Exception ex) {
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}

	public void updateSize(String url, String status, String size) {
		synchronized (sLock) {
			try {
				if (!db.isOpen()) {
					db = mQQDatabaseHelper.getWritableDatabase();
				}
				db.beginTransaction();
				ContentValues values = new ContentValues();
				if (null != status)
					values.put(EncodedStrings.decode(""), status);

				// Size needs a non-empty value while status only needs to be non-null, so an empty
				// status is written but an empty size is skipped; if both are absent, nothing is
				// updated.
				if (!TextUtils.isEmpty(size))
					values.put(EncodedStrings.decode(""), size);
				db.update(EncodedStrings.decode(""), values,
						EncodedStrings.decode(""), new String[] { url });
				db.setTransactionSuccessful();
			} catch (Exception ex) {
			} finally {
				db.endTransaction();
				if (db.isOpen()) {
					db.close();
				}
			}
		}
	}

}
