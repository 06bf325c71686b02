package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.bean.pesonal.Folder;

/**
 * The liked products of one wish folder: ProductLikesCategoryFragment loads the product
 * categories and then shows ProductLikesFragment with this screen's folder and user.
 */
public class ProductLikesAct extends BtFragmentActivity {

    public static void start(Activity activity, Folder folder, String userId) {
        Intent intent = new Intent();
        intent.setClass(activity, ProductLikesAct.class);
        intent.putExtra("folder", folder);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(ProductLikesCategoryFragment.class.getName());
    }
}
