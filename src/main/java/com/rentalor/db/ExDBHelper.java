package com.rentalor.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** BaseDbHelper under the names of the older screens. */
public abstract class ExDBHelper extends BaseDbHelper {

	public ExDBHelper(Context context, String name, int version) {
		super(context, name, version);
	}

	/** A writable database with a transaction begun. */
	public SQLiteDatabase getTransactionDatabase() {
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		return db;
	}

	public void closeCursorAndDB(Cursor cursor, SQLiteDatabase db) {
		closeAll(cursor, db);
	}

	public void endTransactionAndCloseDB(SQLiteDatabase db) {
		finishTransaction(db);
	}

	public void closeCusrsor(Cursor cursor) {
		closeCursor(cursor);
	}
}
