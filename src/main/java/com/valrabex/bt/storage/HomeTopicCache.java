/*
 * Caches home-feed recommendation ids per member in a preferences file named mainHome: two id
 * strings and an update time, each under a key suffixed with the member id. saveRecTopics writes
 * all three in one editor commit. The get, save and request-time methods further down only
 * delegate to the same reads and that single write.
 */
package com.valrabex.bt.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentalor.prefs.SharedPrefsHelper;
import com.rentalor.util.StringUtils;

public class HomeTopicCache {

private final String recTopicIdsKey = "home_rec_topic_ids";
private final String recInsertTopicIdsKey = "home_rec_insert_topic_ids";
private final String topicUpdateMsKey = "home_topic_update_ms";

private static HomeTopicCache instance;

private SharedPrefsHelper preferences;

public HomeTopicCache( Context context ) {
    preferences = new SharedPrefsHelper(context, "mainHome");
}

/**
 * Lazily creates one shared instance; the constructor is also public, so separate instances over
 * the same file can exist.
 */
public static HomeTopicCache getInstance( Context context ) {
    if (instance == null) {
        instance = new HomeTopicCache(context);
    }

    return instance;
}

public String getRecTopicIds( String memberId ) {
    return preferences.getString(recTopicIdsKey + "_" + memberId, "");
}

/**
 * Wipes the whole file for every member at once and commits synchronously.
 */
public void clear() {
    SharedPreferences.Editor editor = preferences.getEditor();
    editor.clear();
    editor.commit();
}

public void saveRecTopics( String memberId, String recTopicIds, String recInsertTopicIds,
                           long updateMs ) {
    SharedPreferences.Editor editor = preferences.getEditor();
    // Keys are suffixed per member: member 42, for example, uses home_rec_topic_ids_42.
    editor.putString(recTopicIdsKey + "_" + memberId, StringUtils.filterNull(recTopicIds));
    editor.putString(recInsertTopicIdsKey + "_" + memberId, StringUtils
            .filterNull(recInsertTopicIds));
    editor.putLong(topicUpdateMsKey + "_" + memberId, updateMs);
    editor.commit();
}

public String getRecInsertTopicIds( String memberId ) {
    return preferences.getString(recInsertTopicIdsKey + "_" + memberId, "");
}

/**
 * Returns 0 when nothing was saved for the member.
 */
public long getTopicUpdateMs( String memberId ) {
    return preferences.getLong(topicUpdateMsKey + "_" + memberId, 0L);
}

public long getLastRequestMillis( String memberId ) {
    return getTopicUpdateMs(memberId);
}

public String getTopicRecIds( String memberId ) {
    return getRecTopicIds(memberId);
}

public String getTopicRecInsertIds( String memberId ) {
    return getRecInsertTopicIds(memberId);
}

public void saveTopicRec( String memberId, String recTopicIds, String recInsertTopicIds, long updateMs ) {
    saveRecTopics(memberId, recTopicIds, recInsertTopicIds, updateMs);
}

public void saveTopicRecParams( String memberId, String recTopicIds, String recInsertTopicIds, long updateMs ) {
    saveRecTopics(memberId, recTopicIds, recInsertTopicIds, updateMs);
}
}
