package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.fragment.topic.TopicArticleActsDetailFra;

/**
 * An article campaign: hosts TopicArticleActsDetailFra with "actsId".
 */
public class TopicArticleActsDetailAct extends BtFragmentActivity {

    /**
     * @param actsIdOrUri the campaign id, or a link that gives it as its "id" parameter
     */
    public static void start(Activity activity, String actsIdOrUri) {
        String actsId = actsIdOrUri;
        if (actsIdOrUri != null && actsIdOrUri.contains("://")) {
            actsId = StringUtils.nullToEmpty(Uri.parse(actsIdOrUri).getQueryParameter("id"));
        }
        Intent intent = new Intent(activity, TopicArticleActsDetailAct.class);
        intent.putExtra("actsId", actsId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(TopicArticleActsDetailFra.class.getName());
    }
}
