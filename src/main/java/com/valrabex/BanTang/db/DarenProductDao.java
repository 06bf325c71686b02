/*
 * Stores the ids of FeaturedItem products in the product table and lists them back. saveProduct
 * adds a row for each product id not yet present, and getReadProductIds returns all stored ids.
 * Each of these methods gets its own database handle and closes it in finally.
 */
package com.valrabex.BanTang.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.valrabex.BanTang.bean.FeaturedItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DarenProductDao extends CommonDBHelper {
	/**
	 * Result codes returned by saveProduct, with the same values as in the other DAOs.
	 */
	public static final int EMPTY_AGRS = 1;
	public static final int EXIST = 2;
	public static final int SUCCESS = 3;
	public static final int FAIL = 4;

	public DarenProductDao(Context mContext) {
		super(mContext);
	}

	/**
	 * Existence is checked by product id only, whatever the userId, so a product is stored once
	 * across all users. Returns EMPTY_AGRS if either argument is null, EXIST, or SUCCESS. Any
	 * exception returns FAIL.
	 */
	public int saveProduct(String userId, FeaturedItem item) {
		if (null == userId || null == item)
			return EMPTY_AGRS;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = getWritableDatabase();
			String sql = "SELECT * FROM " + TABLE_PRODUCT + " WHERE "
					+ FIELD_PRODUCT_ID + " = ?";
			LogMgr.d(sql);
			// The id is turned into a string for the lookup's bind argument, while the insert
			// binds the object that getId returns.
			cursor = db.rawQuery(sql, new String[] { "" + item.getId() });
			boolean isExist = cursor.moveToFirst();
			if (isExist) {
				return EXIST;
			}

			// upload_status is not set here, so it stays null in new rows.
			sql = "INSERT INTO " + TABLE_PRODUCT + " (" + FIELD_PRODUCT_ID
					+ ", " + USER_ID + ") values (?,?)";
			LogMgr.d(sql);
			db.execSQL(sql, new Object[] { item.getId(), userId });
			return SUCCESS;
		} catch (Exception e) {
			e.printStackTrace();
			return FAIL;
		} finally {
			closeCursorAndDB(cursor, db);
		}

	}

	/**
	 * Returns every stored product id as a string, for all users, in no stated order. An empty
	 * table gives an empty list, and on an exception the rows read so far are returned.
	 */
	public List<String> getReadProductIds() {
		List<String> readTids = new ArrayList<String>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = getWritableDatabase();
			String sql = "SELECT " + FIELD_PRODUCT_ID + " FROM "
					+ TABLE_PRODUCT;
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				// getString on the INTEGER column returns its text form, for example 15 becomes
				// "15".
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
				String sql = "SELECT * FROM " + TABLE_PRODUCT + " WHERE "
						+ FIELD_PRODUCT_ID + " = ?";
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

	public void deleteTopic(String userId, FeaturedItem item) {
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

	public List<FeaturedItem> getUserAddressAll(String userId) {
		List<FeaturedItem> addressList = new LinkedList<FeaturedItem>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		closeCursorAndDB(cursor, db);
		return addressList;
	}

	public FeaturedItem getUserAddressDefault(String userId) {
		FeaturedItem addressBean = null;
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
