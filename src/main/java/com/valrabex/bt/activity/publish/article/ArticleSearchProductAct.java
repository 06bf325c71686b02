/*
 * Starts the product search from a fragment and hosts ArticleSearchProductFra in it. Because the
 * request goes through fragment.startActivityForResult, the picked product comes back to that
 * fragment's onActivityResult under the given requestCode.
 */
package com.valrabex.bt.activity.publish.article;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;

/**
 * Hosts ArticleSearchProductFra: pick a product for an article; the result carries it under
 * "link_product".
 */
public class ArticleSearchProductAct extends BtFragmentActivity {

    public static void startForResult(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ArticleSearchProductAct.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(ArticleSearchProductFra.class.getName());
    }
}
