/*
 * Keeps calendar entries in the read_calander table as a text key plus an integer read status.
 * saveCalander inserts a key once with status 0, updateCalander sets the status, and
 * isReadCalander tests for a row still at status 0. Each method opens the database and closes it
 * before returning.
 */
package com.valrabex.BanTang.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;

public class CalanderDao extends CommonDBHelper {
	public static final int EMPTY_AGRS = 1;
	public static final int EXIST = 2;
	public static final int SUCCESS = 3;
	public static final int FAIL = 4;

	public CalanderDao(Context mContext) {
		super(mContext);
	}

	/**
	 * Only null is rejected, so an empty string is stored as a key. A return inside the try still
	 * runs the finally block, which closes the cursor and the database.
	 */
	public int saveCalander(String calander) {
		if (null == calander)
			return EMPTY_AGRS;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = getWritableDatabase();

			String sqlExist = "SELECT * FROM " + TABLE_CALANDER + " WHERE "
					+ FIELD_CALANDER + " = ?";
			LogMgr.d(sqlExist);
			cursor = db.rawQuery(sqlExist, new String[] { calander });
			boolean isExist = cursor.moveToFirst();
			if (isExist) {
				return EXIST;
			}

			String sql = "INSERT INTO " + TABLE_CALANDER + " (" + FIELD_CALANDER
					+ ", " + FIELD_CALANDER_READ_STATUS + ") values (?,?)";
			LogMgr.d(sql);
			db.execSQL(sql, new Object[] {calander, 0 });
			return SUCCESS;
		} catch (Exception e) {
			e.printStackTrace();
			return FAIL;
		} finally {
			closeCursorAndDB(cursor, db);
		}

	}

	/**
	 * Runs the update inside a transaction and returns true when no exception occurs, even if no
	 * row had that key. An empty key returns false without touching the database.
	 */
	public boolean updateCalander(String canlander, int state) {
		boolean result = false;
		if (!TextUtil.isEmpty(canlander)) {
			SQLiteDatabase db = null;
			try {
				db = getTransactionDatabase();
				String sql = "UPDATE " + TABLE_CALANDER + " SET "
						+ FIELD_CALANDER_READ_STATUS + " = ?"
						+ " WHERE " + FIELD_CALANDER + " = ?";
				db.execSQL(sql, new Object[] { state, canlander });
				db.setTransactionSuccessful();
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			} finally {
				endTransactionAndCloseDB(db);
			}
		}
		return result;
	}

	/**
	 * userId is matched against the canlander column; the result is true only when that row's
	 * read_status is 0.
	 */
	public boolean isReadCalander(String userId) {
		boolean isHave = false;
		if (!TextUtil.isEmptyTrim(userId)) {
			SQLiteDatabase db = null;
			Cursor cursor = null;
			try {
				db = getWritableDatabase();
				String sql = "SELECT * FROM " + TABLE_CALANDER + " WHERE "
				+ FIELD_CALANDER + " = ? and "+ FIELD_CALANDER_READ_STATUS + " = "+0;
				cursor = db.rawQuery(sql, new String[] { userId });
				isHave = cursor.moveToFirst();
			} catch (Exception e) {
				e.printStackTrace();
				isHave = false;
			} finally {
				closeCursorAndDB(cursor, db);
			}

		}
		return isHave;
	}
}
