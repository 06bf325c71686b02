/*
 * Keeps draft comments in the comments table, one row per combination of obj_id, type and at_uid.
 * Type 1 and type 2 drafts are plain text, and type 3 drafts also carry product link fields. Each
 * public method locks CommentDao.class and calls one of three private helpers, so reads, saves and
 * expiry deletes are serialized across every CommentDao instance. Each helper opens the database
 * itself, closes it in finally, and swallows errors, printing them only in debug builds.
 */
package com.valrabex.bt.cache.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentalor.util.LogUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.comment.CommentDber;
import com.valrabex.bt.bean.product.ProductJsInfo;

public class CommentDao extends CommonDbHelper {

    /**
     * 数据过期时间3天
     */
    private static final int FALSE_TIME = 86400000 * 3;

    /**
     * 构造方法
     *
     * @param context
     */
    public CommentDao(Context context) {
        super(context);
    }

    /**
     * 获取草稿
     *
     * @param objId
     * @param type  草稿类型
     * @param atUid
     * @return
     */
    private CommentDber queryComment(String objId, int type, String atUid) {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        // The result is created up front and returned even when no row matches or the query
        // throws. Callers therefore get an empty CommentDber with no product info rather than
        // null.
        CommentDber comment = new CommentDber();
        // upsertComment filters objId and atUid the same way before writing, so a lookup with the
        // same raw arguments finds the row that a save produced.
        objId = StringUtils.filterNull(objId);
        atUid = StringUtils.filterNull(atUid);
        try {
            db = getDatabase();
            String sql = "SELECT content, link_url, link_pic, link_title, link_platform FROM comments "
                    + "WHERE obj_id = ? AND type = ? AND at_uid = ?";
            cursor = db.rawQuery(sql, new String[]{objId, String.valueOf(type), atUid});
            // The body ends in break, so the loop acts as a single if: only the first matching row
            // is read, and columns 0 to 4 follow the order of the SELECT list.
            while (cursor.moveToFirst()) {
                comment.setContent(cursor.getString(0));
                ProductJsInfo p = new ProductJsInfo();
                p.setUrl(cursor.getString(1));
                p.setPic(cursor.getString(2));
                p.setTitle(cursor.getString(3));
                p.setPlatformType(cursor.getString(4));
                comment.setProductJsInfo(p);
                break;
            }
        } catch (Exception e) {
            if (LogUtils.isDebug()) {
                e.printStackTrace();
            }
        } finally {
            closeAll(cursor, db);
        }

        return comment;
    }

    /**
     * 删除过期草稿
     */
    private void deleteCommentsOlderThan(int time) {
        SQLiteDatabase db = null;
        try {
            db = getDatabase();
            String sql = "DELETE FROM comments WHERE time <= ?";
            // The cutoff is now minus time. With the three-day value and a clock of
            // 1,000,000,000,000 ms, every row whose time is at or below 999,740,800,000 is
            // removed.
            db.execSQL(sql, new String[]{String.valueOf(System.currentTimeMillis() - time)});
        } catch (Exception e) {
            if (LogUtils.isDebug()) {
                e.printStackTrace();
            }
        } finally {
            closeDatabase(db);
        }
    }

    /**
     * 保存草稿
     *
     * @param objId
     * @param type
     * @param content
     * @param atUid
     * @param pDber
     */
    private void upsertComment(String objId, int type, String content, String atUid, ProductJsInfo pDber) {
        objId = StringUtils.filterNull(objId);
        content = StringUtils.filterNull(content);
        atUid = StringUtils.filterNull(atUid);
        ProductJsInfo p = pDber;
        // Type 1 and type 2 saves pass null, so an empty ProductJsInfo supplies the link columns
        // and its getters can be called without a null check.
        if (p == null) {
            p = new ProductJsInfo();
        }
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = getDatabase();
            // This check-then-write keeps one row per key only because the public callers hold the
            // class lock for the whole call.
            String sql = "SELECT * FROM comments WHERE obj_id = ? AND type = ? AND at_uid = ?";
            cursor = db.rawQuery(sql, new String[]{objId, String.valueOf(type), atUid});
            if (cursor.moveToFirst()) {
                // The update also rewrites time, so expiry is counted from the last save, not from
                // when the draft was first stored.
                db.execSQL("UPDATE comments SET content = ?, link_url = ?, link_pic = ?, link_title = ?, "
                                + "link_platform = ?, time = ?  WHERE obj_id = ? AND type = ? AND at_uid = ?",
                        new String[]{content, p.getUrl(), p.getPic(), p.getTitle(), p.getPlatformType(),
                                String.valueOf(System.currentTimeMillis()), objId, String.valueOf(type), atUid});
            } else {
                db.execSQL("INSERT INTO comments (obj_id, type, content, at_uid, link_url, "
                                + "link_pic, link_title, link_platform, time) values (?,?,?,?,?,?,?,?,?)",
                        new String[]{objId, String.valueOf(type), content, atUid, p.getUrl(), p.getPic(), p.getTitle(),
                                p.getPlatformType(), String.valueOf(System.currentTimeMillis())});
            }
        } catch (Exception e) {
            if (LogUtils.isDebug()) {
                e.printStackTrace();
            }
        } finally {
            closeAll(cursor, db);
        }
    }

    public CommentDber getComment(String objId, String atUid) {
        // Type 1 pairs with saveComment, while types 2 and 3 are read through getCommentType2 and
        // getCommentType3.
        synchronized (CommentDao.class) {
            return queryComment(objId, 1, atUid);
        }
    }

    /**
     * 保存评论草稿
     *
     * @param objId
     * @param content 评论内容
     */
    public void saveComment(String objId, String content, String atUid) {
        synchronized (CommentDao.class) {
            upsertComment(objId, 1, content, atUid, null);
        }
    }

    /**
     * 保存带商品信息的评论草稿
     *
     * @param objId
     * @param content 评论内容
     */
    public void saveCommentWithProduct(String objId, String content, String atUid, ProductJsInfo p) {
        synchronized (CommentDao.class) {
            // Only type 3 drafts are saved with product fields, and getCommentType3 reads them
            // back.
            upsertComment(objId, 3, content, atUid, p);
        }
    }

    /**
     * 获取类型2评论草稿
     *
     * @param objId
     * @param atUid
     * @return
     */
    public CommentDber getCommentType2(String objId, String atUid) {
        synchronized (CommentDao.class) {
            return queryComment(objId, 2, atUid);
        }
    }

    /**
     * 获取类型3评论草稿
     *
     * @param objId
     * @param atUid
     * @return
     */
    public CommentDber getCommentType3(String objId, String atUid) {
        synchronized (CommentDao.class) {
            return queryComment(objId, 3, atUid);
        }
    }

    /**
     * 删除过期的评论草稿
     */
    public void deleteExpiredComments() {
        synchronized (CommentDao.class) {
            // Rows expire three days after their last save.
            deleteCommentsOlderThan(FALSE_TIME);
        }
    }

    /**
     * 保存类型2评论草稿
     *
     * @param objId
     * @param content 评论内容
     */
    public void saveCommentType2(String objId, String content, String atUid) {
        synchronized (CommentDao.class) {
            upsertComment(objId, 2, content, atUid, null);
        }
    }
}
