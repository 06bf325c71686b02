/*
 * Stores the ids of TopicItem topics in the topic table and lists them back. saveTopic adds a row
 * for each topic id not yet present, and getReadTopicIds returns all stored ids. Each of these
 * methods gets its own database handle and closes it in finally.
 */
package com.valrabex.BanTang.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.valrabex.BanTang.bean.TopicItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TopicDao extends CommonDBHelper {
	/**
	 * Result codes returned by saveTopic, with the same values as in the other DAOs.
	 */
	public static final int EMPTY_AGRS = 1;
	public static final int EXIST = 2;
	public static final int SUCCESS = 3;
	public static final int FAIL = 4;

	public TopicDao(Context mContext) {
		super(mContext);
	}

	/**
	 * Duplicate check uses topic id only, not userId, so each topic is stored once. Returns
	 * EMPTY_AGRS if either argument is null, EXIST, or SUCCESS. Any exception returns FAIL.
	 */
	public int saveTopic(String userId, TopicItem item) {
		if (null == userId || null == item)
			return EMPTY_AGRS;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = getWritableDatabase();
			String sql = "SELECT * FROM " + TABLE_TOPIC + " WHERE "
					+ FIELD_TOPIC_ID + " = ?";
			LogMgr.d(sql);
			// The lookup binds the id as text, while the insert below binds
			// Integer.valueOf(item.getId()) into the INTEGER topic_id column.
			cursor = db.rawQuery(sql, new String[] { item.getId() + "" });
			boolean isExist = cursor.moveToFirst();
			if (isExist) {
				return EXIST;
			}

			// Unlike the insert in DarenProductDao, this insert is not passed to LogMgr.
			sql = "INSERT INTO " + TABLE_TOPIC + " (" + FIELD_TOPIC_ID
					+ ", " + USER_ID + ") values (?,?)";
			db.execSQL(sql, new Object[] {Integer.valueOf(item.getId()), userId });
			return SUCCESS;
		} catch (Exception e) {
			e.printStackTrace();
			return FAIL;
		} finally {
			closeCursorAndDB(cursor, db);
		}

	}

	/**
	 * Returns every stored topic id as a string, for all users, in no stated order. An empty table
	 * gives an empty list, and on an exception the rows read so far are returned.
	 */
	public List<String> getReadTopicIds() {
		List<String> readTids = new ArrayList<String>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = getWritableDatabase();
			String sql = "SELECT " + FIELD_TOPIC_ID + " FROM "
					+ TABLE_TOPIC;
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				// getString on the INTEGER column returns its text form, for example 7 becomes
				// "7".
				readTids.add(cursor.getString(0));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCursorAndDB(cursor, db);
		}

		return readTids;
	}

	public boolean isReadTopic(String userId) {
		boolean isHave = false;
		if (!TextUtil.isEmptyTrim(userId)) {
			SQLiteDatabase db = null;
			Cursor cursor = null;
			try {
				db = getWritableDatabase();
				String sql = "SELECT * FROM " + TABLE_TOPIC + " WHERE "
						+ FIELD_TOPIC_ID + " = ?";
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

	public void deleteTopic(String userId, TopicItem item) {
		if (null == userId)
			return;
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			db = getTransactionDatabase();
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeCusrsor(cursor);
			endTransactionAndCloseDB(db);
		}
	}

	public List<TopicItem> getUserAddressAll(String userId) {
		List<TopicItem> addressList = new LinkedList<TopicItem>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		closeCursorAndDB(cursor, db);
		return addressList;
	}

	public TopicItem getUserAddressDefault(String userId) {
		TopicItem addressBean = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		closeCursorAndDB(cursor, db);
		return addressBean;
	}

	public void setDefaultAddress(String userId, int addressId) {
		if (null == userId)
			return;
		SQLiteDatabase db = null;
		endTransactionAndCloseDB(db);
	}
}
