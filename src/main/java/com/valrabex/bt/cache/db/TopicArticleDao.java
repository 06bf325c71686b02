/*
 * Caches one struct string in topic_article. saveTopicArticle updates the existing row or inserts
 * the first one, getTopicArticle reads back the first row, and deleteTopicArticle clears the
 * table.
 */
package com.valrabex.bt.cache.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.cache.model.TopicArticle;

public class TopicArticleDao extends CommonDbHelper {

    /**
     * 构造方法
     *
     * @param context
     */
    public TopicArticleDao(final Context context) {
        super(context);
    }

    /**
     * 保存每日优编推荐内容
     *
     * @param struct 内容结构
     */
    public boolean saveTopicArticle(String struct) {
        struct = StringUtils.filterNull(struct);
        SQLiteDatabase db = null;
        try {
            db = getDatabase();
            // The existence check and the write run in one transaction. setTransactionSuccessful
            // is reached only if both succeed, and finishTransaction runs in finally either way.
            db.beginTransaction();
            // -1 marks "no row found"; autoincrement ids start at 1, so a stored id never equals
            // it.
            int id = -1;
            Cursor cursor = db.rawQuery("SELECT * FROM topic_article", new String[]{});
            if (cursor.moveToFirst()) {// 更新
                id = cursor.getInt(0);
            }
            closeCursor(cursor);
            if (id == -1) {// 新记录
                db.execSQL("INSERT INTO topic_article (struct)  values (?)", new String[]{struct});

            } else {// 更新
                // The UPDATE has no WHERE clause, so every row in the table receives the new
                // struct.
                db.execSQL("UPDATE topic_article SET struct = ?", new String[]{struct});
            }
            db.setTransactionSuccessful();
        } catch (final Exception e) {
            return false;// 数据库操作错误
        } finally {
            finishTransaction(db);
        }
        return true;
    }

    /**
     * 获取每日优编推荐内容
     */
    public TopicArticle getTopicArticle() {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        TopicArticle topic = new TopicArticle();
        try {
            db = getDatabase();
            cursor = db.rawQuery("SELECT * FROM topic_article", new String[]{});
            // The loop breaks after one pass, so only the first row is read. Columns 0 and 2 are
            // id and struct in the table's declared order. With no row, the TopicArticle keeps id
            // 0 and an empty struct.
            while (cursor.moveToFirst()) {
                topic.setId(cursor.getInt(0));
                topic.setStruct(cursor.getString(2));
                break;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            closeAll(cursor, db);
        }
        return topic;
    }

    /**
     * 删除每日优编推荐内容
     */
    public void deleteTopicArticle() {
        SQLiteDatabase db = null;
        try {
            db = getDatabase();
            db.execSQL("DELETE FROM topic_article");
        } catch (final Exception e) {

        } finally {
            closeDatabase(db);
        }
    }
}
