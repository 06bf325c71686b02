/*
 * Opens the news picture screen from a picture id, either directly or from a link. onCreate titles
 * the bar and adds TopicNewsPicFra by class name. The fragment then reads "picId" in its initData.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;

/**
 * A news picture: hosts TopicNewsPicFra with "picId".
 */
public class TopicNewsPicAct extends BtFragmentActivity {

    public static void start(Activity activity, String picId) {
        Intent intent = new Intent(activity, TopicNewsPicAct.class);
        intent.putExtra("picId", picId);
        activity.startActivity(intent);
    }

    /**
     * A picture link gives the picture as its "id" parameter.
     */
    public static void startWithUri(Activity activity, String uri) {
        // A link without an "id" parameter gives an empty string rather than null.
        start(activity, StringUtils.nullToEmpty(Uri.parse(uri).getQueryParameter("id")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addTitleMiddleTextViewWithBack("图集");
        addFragment(TopicNewsPicFra.class.getName());
    }
}
