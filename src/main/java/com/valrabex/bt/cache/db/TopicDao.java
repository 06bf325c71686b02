/*
 * Records which topic ids have been viewed in the topic table, and marks lists of Topic objects
 * with that state. A single shared instance is built by getInstance. markLocalRead, hasTopic and
 * addTopic lock TopicDao.class and delegate to helpers that open and close the database on each
 * call. markLocalRead answers a whole list with one IN query, while hasTopic and addTopic look up
 * one topic_id at a time.
 */
package com.valrabex.bt.cache.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.topic.Topic;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TopicDao extends CommonDbHelper {

    /**
     * 单例模式
     */
    private static TopicDao instance;

    private TopicDao(final Context context) {
        super(context);
    }

    /**
     * 获取单例
     *
     * @return
     */
    public static synchronized TopicDao getInstance(final Context context) {
        // The context given on the first call builds the instance; contexts passed on later calls
        // are ignored until releaseInstance.
        if (instance == null) {
            instance = new TopicDao(context);
        }

        return instance;
    }

    /**
     * 释放单例
     */
    public synchronized static void releaseInstance() {
        // Only clears the reference, so the next getInstance builds a fresh helper.
        instance = null;
    }

    private Set<String> queryReadTopicIds(final SQLiteDatabase db, final List<? extends Topic> topics) {
        Set<String> ids = new HashSet<>();

        // An empty list returns an empty set without touching the database, which also keeps
        // buildIdInQuery from producing an empty IN list.
        if (CollectionUtils.isEmpty(topics)) {
            return ids;
        }

        Cursor cursor = null;
        try {
            String sql = buildIdInQuery(topics);
            // 话题ID以参数绑定，不直接拼入SQL
            String[] args = new String[topics.size()];
            // Arguments are filled in list order to match the placeholders. For ids 5, 8 and 9,
            // the query ends in "in (?,?,?)" bound to "5", "8" and "9".
            for (int i = 0; i < topics.size(); i++) {
                args[i] = String.valueOf(topics.get(i).getId());
            }
            cursor = db.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                // The set holds each matching stored topic_id as text, with duplicates collapsed.
                ids.add(cursor.getString(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return ids;
    }

    private void applyLocalRead(final List<? extends Topic> topics) {
        if (CollectionUtils.isEmpty(topics)) {
            return;
        }

        SQLiteDatabase db = null;
        try {
            db = getDatabase();
            Set<String> readIds = queryReadTopicIds(db, topics);
            for (int i = 0; i < topics.size(); i++) {
                Topic topic = topics.get(i);
                // Each topic's flag is overwritten, so a topic not found in the set ends up false,
                // and an empty set marks every topic false.
                topic.setLocalRead(readIds.contains(topic.getId()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor was already closed inside queryReadTopicIds, so only the database is
            // passed here.
            closeAll(null, db);
        }
    }

    private String buildIdInQuery(List<? extends Topic> topics) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT topic_id FROM topic WHERE topic_id in (");
        for (int i = 0; i < topics.size(); i++) {
            // A comma follows every placeholder except the last, giving n question marks for n
            // topics.
            if (i == topics.size() - 1) {
                sb.append('?');
            } else {
                sb.append('?').append(',');
            }
        }

        sb.append(')');
        return sb.toString();
    }

    public void markLocalRead(final List<? extends Topic> topics) {
        synchronized (TopicDao.class) {
            applyLocalRead(topics);
        }
    }

    /**
     * 根据话题ID判断之前是否浏览过某文章
     *
     * @param topicId 话题ID
     */
    public boolean hasTopic(final String topicId) {
        synchronized (TopicDao.class) {
            return topicExists(topicId);
        }
    }

    /**
     * 保存最近浏览文章
     *
     * @param userId  用户ID
     * @param topicId 话题ID
     */
    public boolean addTopic(final String userId, final String topicId) {
        synchronized (TopicDao.class) {
            return insertTopicIfAbsent(userId, topicId);
        }
    }

    public boolean topicExists(final String topicId) {
        boolean exist = false;
        String topicId_ = StringUtils.filterNull(topicId);
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = getDatabase();
            cursor = db.rawQuery("SELECT * FROM topic WHERE topic_id = ?", new String[]{topicId_});
            // Any matching row counts, and a query error leaves the result false.
            exist = cursor.moveToFirst();
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            closeAll(cursor, db);
        }

        return exist;
    }

    public boolean insertTopicIfAbsent(final String userId, final String topicId) {
        String userId_ = StringUtils.filterNull(userId);
        String topicId_ = StringUtils.filterNull(topicId);
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = getDatabase();
            cursor = db.rawQuery("SELECT * FROM topic WHERE topic_id = ?", new String[]{topicId_});
            // Returns true both when the topic was already stored and after inserting it; only an
            // exception yields false. The lookup ignores userId, so the user_id from the first
            // insert is kept.
            if (cursor.moveToFirst()) {
                return true;
            }
            db.execSQL("INSERT INTO topic (topic_id, user_id) values (?,?)", new Object[]{topicId_, userId_});
            return true;
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            closeAll(cursor, db);
        }

        return false;
    }
}
