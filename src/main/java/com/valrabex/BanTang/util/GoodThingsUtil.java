/*
 * Serializes the category list to JSON with fastjson and stores it under one key in the app's
 * private "good_things" preferences, replacing any earlier list.
 */
package com.valrabex.BanTang.util;

import com.alibaba.fastjson.JSON;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.bean.product.GoodThingCategory;

import java.util.List;

/**
 * Keeps the last goods category list the server gave.
 */
public class GoodThingsUtil {
    private static final String KEY = "good_things_categories";

    public static void saveCategories(List<GoodThingCategory> categories) {
        // Mode 0 is MODE_PRIVATE, and apply() writes to disk in the background.
        BtApp.getAppContext().getSharedPreferences("good_things", 0).edit()
                .putString(KEY, JSON.toJSONString(categories)).apply();
    }
}
