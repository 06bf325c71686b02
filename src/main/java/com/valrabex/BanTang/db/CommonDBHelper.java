/*
 * Base SQLite helper for the DAOs: every subclass opens the same common.db, whose schema version
 * is the app's version code, so a higher version code triggers onUpgrade. onCreate builds the
 * topic, product and read_calander tables from the builder methods below. onUpgrade rebuilds only
 * the topic and product tables, and only when coming from version 12 or lower. Each construction
 * also copies the database file to the app storage location given by StorageUtil.
 */
package com.valrabex.BanTang.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rentalor.db.ExDBHelper;
import com.rentalor.util.AppInfoUtil;
import com.rentalor.util.FileUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.StorageUtil;

import java.io.File;

public class CommonDBHelper extends ExDBHelper {
	protected static final String DB_NAME = "common.db";
	protected static final String USER_ID = "user_id";

	protected static final String TABLE_USER_ID = "user_id";
	protected static final String FIELD_TOPIC_ID = "topic_id";
	protected static final String FIELD_PRODUCT_ID = "product_id";
	protected static final String FIELD_CALANDER = "canlander";

	protected static final String FIELD_CALANDER_READ_STATUS = "read_status";
	protected static final String TABLE_TOPIC = "topic";
	protected static final String TABLE_PRODUCT = "product";
	protected static final String TABLE_CALANDER = "read_calander";

	protected static final String UPLOAD_STATUS = "upload_status";

	protected CommonDBHelper(Context context) {
		// Integer.parseInt throws if the version code string is not a whole number, and then no
		// DAO can be built.
		super(context, DB_NAME, Integer.parseInt(AppInfoUtil.getVersionCode()));
		copyDbToSD(context);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL(getReadTopicCreateSql());
		db.execSQL(getReadProductCreateSql());
		db.execSQL(getReadCalanderCreateSql());
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
		// Dropping and recreating the tables discards every topic and product row. DROP TABLE has
		// no IF EXISTS, so an absent table throws, which skips the remaining statements of the
		// block; the exception is logged only in debug builds.
		if (oldVer <= 12) {
			try {
				db.execSQL(getTableReadTopicDropSql());
				db.execSQL(getReadTopicCreateSql());
				db.execSQL(getTableReadProuctDropSql());
				db.execSQL(getReadProductCreateSql());
			} catch (Exception e) {
				if (LogMgr.isDebug()) {
					LogMgr.d("~~ database onUpgrade");
				}
			}
		}
	}

	private String getTableReadTopicDropSql() {
		StringBuilder builder = new StringBuilder();
		builder.append("DROP TABLE ");
		builder.append(TABLE_TOPIC);
		return builder.toString();
	}

	private String getTableReadProuctDropSql() {
		StringBuilder builder = new StringBuilder();
		builder.append("DROP TABLE ");
		builder.append(TABLE_PRODUCT);
		return builder.toString();
	}
	private String getTableReadCalanderDropSql() {
		StringBuilder builder = new StringBuilder();
		builder.append("DROP TABLE ");
		builder.append(TABLE_CALANDER);
		return builder.toString();
	}

	private String getReadTopicCreateSql() {
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE IF NOT EXISTS ");
		builder.append(TABLE_TOPIC);
		builder.append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
		builder.append(", ");
		builder.append(FIELD_TOPIC_ID);
		builder.append(" INTEGER");
		builder.append(", ");
		builder.append(USER_ID);
		builder.append(" TEXT");
		builder.append(")");
		return builder.toString();
	}
	/**
	 * The columns are an autoincrement id, product_id, upload_status and user_id. The DAOs in this
	 * package insert only product_id and user_id, which leaves upload_status null.
	 */
	private String getReadProductCreateSql() {
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE IF NOT EXISTS ");
		builder.append(TABLE_PRODUCT);
		builder.append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
		builder.append(", ");
		builder.append(FIELD_PRODUCT_ID);
		builder.append(" INTEGER");
		builder.append(", ");
		builder.append(UPLOAD_STATUS);
		builder.append(" INTEGER");
		builder.append(",");
		builder.append(USER_ID);
		builder.append(" TEXT");
		builder.append(")");
		return builder.toString();
	}
	/**
	 * The columns are an autoincrement id, read_status and the text key canlander, which
	 * CalanderDao reads and writes.
	 */
	private String getReadCalanderCreateSql() {
		StringBuilder builder = new StringBuilder();
		builder.append("CREATE TABLE IF NOT EXISTS ");
		builder.append(TABLE_CALANDER);
		builder.append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
		builder.append(", ");
		builder.append(FIELD_CALANDER_READ_STATUS);
		builder.append(" INTEGER");
		builder.append(",");
		builder.append(FIELD_CALANDER);
		builder.append(" TEXT");
		builder.append(")");
		return builder.toString();
	}
	 /**
	  * Copies the file in the app's databases directory to StorageUtil.getAppDatabaseFile. Because
	  * the constructor calls this, the copy reflects the file as it stood when a DAO was created,
	  * not any later writes.
	  */
	 public void copyDbToSD(Context context) {
		 File f = new File("/data/data/" + context.getPackageName() + "/databases/"+DB_NAME);
		 FileUtil.copyFile(f
				 , StorageUtil.getAppDatabaseFile(DB_NAME));
	 }
	
}
