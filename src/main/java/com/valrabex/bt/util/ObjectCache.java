/*
 * Holds objects in memory under random UUID keys so they can be passed around as a string and
 * taken out once. A single instance is created on the first getInstance call. release empties it
 * and drops it, so the next getInstance starts a new, empty cache.
 */
package com.valrabex.bt.util;

import com.rentalor.util.StringUtils;

import java.util.HashMap;
import java.util.UUID;

public class ObjectCache {
    private static ObjectCache instance;

    private HashMap<String, Object> objects = new HashMap<>();

    private ObjectCache() {

    }

    public static ObjectCache getInstance() {
        if (instance == null) {
            instance = new ObjectCache();
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance.clear();
            instance = null;
        }
    }

    private void clear() {
        objects.clear();
        objects = null;
    }

    /**
     * 取出并移除指定key的对象
     */
    public Object takeObject(String key) {
        // Removes the entry as it returns it, so each key works only once. A null key is first
        // converted by nullToEmpty.
        return objects.remove(StringUtils.nullToEmpty(key));
    }

    /**
     * 将指定对象添加到ObjectCache中，并返回其key
     */
    public String putObject(Object object) {
        String key = UUID.randomUUID().toString();
        objects.put(key, object);
        return key;
    }
}
