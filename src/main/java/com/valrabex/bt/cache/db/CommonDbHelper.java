/*
 * Defines the schema of common.db for the DAOs that extend this class: the topic, product,
 * topic_article and comments tables, each with an autoincrement id. onCreate builds all four
 * tables. onUpgrade drops only topic and reruns the creates, which use IF NOT EXISTS, so the other
 * three tables keep their rows and columns across versions. Both callbacks are final, so
 * subclasses cannot change the schema.
 */
package com.valrabex.bt.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rentalor.util.AppUtils;
import com.rentalor.util.LogUtils;

public class CommonDbHelper extends com.rentalor.db.BaseDbHelper {
	protected CommonDbHelper(Context context) {
        super(context, "common.db", AppUtils.getVersionCode());
    }
	
	@Override
	public final void onCreate(final SQLiteDatabase db) {
		// All statements share one try, so if one fails, the statements after it are skipped and
		// the error is only logged in debug builds.
		try {
			db.execSQL(createTopicTableSql());
			db.execSQL(createProductTableSql());
			db.execSQL(createTopicArticleTableSql());
			db.execSQL(createCommentsTableSql());
		} catch (final Exception e) {
			if (LogUtils.isDebug()) LogUtils.log("~~ database onCreate error");
		}
	}
	
	@Override
	public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		try {
			// Dropping topic clears the viewed-topic records on every upgrade, whatever oldVersion
			// and newVersion are.
			db.execSQL(dropTopicTableSql());
			db.execSQL(createTopicTableSql());
			db.execSQL(createProductTableSql());
			db.execSQL(createTopicArticleTableSql());
			db.execSQL(createCommentsTableSql());
		} catch (final Exception e) {
			if (LogUtils.isDebug()) LogUtils.log("~~ database onUpgrade error");
		}
	}
	
	private String createTopicTableSql() {
		return "CREATE TABLE IF NOT EXISTS topic " +
				"(id INTEGER PRIMARY KEY AUTOINCREMENT, topic_id INTEGER, user_id TEXT)";
	}
	
	private String dropTopicTableSql() {
		return "DROP TABLE topic";
	}
	
	private String createProductTableSql() {
		return "CREATE TABLE IF NOT EXISTS product " +
				"(id INTEGER PRIMARY KEY AUTOINCREMENT, product_id INTEGER, upload_status INTEGER,user_id TEXT)";
	}
	
	private String createTopicArticleTableSql() {
		return "CREATE TABLE IF NOT EXISTS topic_article " +
				"(id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, struct TEXT)";
	}
	
	private String createCommentsTableSql() {
		return "CREATE TABLE IF NOT EXISTS comments " +
				"(id INTEGER PRIMARY KEY AUTOINCREMENT, obj_id TEXT, type INTEGER, " +
				"content TEXT, at_uid TEXT, link_url TEXT, link_pic TEXT, link_title TEXT, " +
				"link_platform TEXT, time INTEGER)";
	}
}
