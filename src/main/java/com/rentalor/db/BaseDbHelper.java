package com.rentalor.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper with null-safe close helpers. Tables are made by the subclass.
 */
public abstract class BaseDbHelper extends SQLiteOpenHelper {

	public BaseDbHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}

	public SQLiteDatabase getDatabase() {
		return getWritableDatabase();
	}

	public void closeCursor(Cursor cursor) {
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	public void closeDatabase(SQLiteDatabase db) {
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	public void closeAll(Cursor cursor, SQLiteDatabase db) {
		closeCursor(cursor);
		closeDatabase(db);
	}

	/** Ends an open transaction (committing it only if it was marked successful), then closes. */
	public void finishTransaction(SQLiteDatabase db) {
		if (db != null && db.isOpen() && db.inTransaction()) {
			db.endTransaction();
		}
		closeDatabase(db);
	}
}
