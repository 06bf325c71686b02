/*
 * Opens the posts screen of a single category. start stores the id under "categoryId" in the
 * intent, and onCreate adds the detail fragment once the base activity has set itself up.
 */
package com.valrabex.bt.activity.community.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;

/**
 * Hosts CategoryDetailFra: the posts of one category ("categoryId").
 */
public class CategoryDetailAct extends BtFragmentActivity {

    public static void start(Activity activity, String categoryId) {
        Intent intent = new Intent(activity, CategoryDetailAct.class);
        intent.putExtra("categoryId", categoryId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added after super.onCreate, which Android requires every activity's
        // onCreate to call first.
        addFragment(CategoryDetailFra.class.getName());
    }
}
