/*
 * Opens the product search inside one wish folder. start passes the folder id as the "boxId"
 * extra, and onCreate adds WishSearchProductFra by class name.
 */
package com.valrabex.bt.activity.wish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.fragment.wish.WishSearchProductFra;

/**
 * 心愿单内搜索单品界面
 */
public class PersonalWishSearchProductAct extends BtFragmentActivity {

    /**
     * The "boxId" extra reaches WishSearchProductFra as its argument of the same key.
     */
    public static void start(Context context, String boxId) {
        Intent intent = new Intent();
        intent.setClass(context, PersonalWishSearchProductAct.class);
        intent.putExtra("boxId", boxId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added by class name; the fragment gets no constructor arguments here.
        addFragmentByName(WishSearchProductFra.class.getName());
    }
}
