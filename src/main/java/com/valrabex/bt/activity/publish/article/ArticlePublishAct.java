package com.valrabex.bt.activity.publish.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;

/**
 * Hosts ArticlePublishFra: a new article, a draft or published article to edit again
 * ("isReEdited", "articleId"), or an article for a campaign ("activityId").
 */
public class ArticlePublishAct extends BtFragmentActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ArticlePublishAct.class);
        activity.startActivity(intent);
    }

    public static void startForResult(Activity activity, boolean isReEdited, String articleId, int requestCode) {
        Intent intent = new Intent(activity, ArticlePublishAct.class);
        intent.putExtra("isReEdited", isReEdited);
        intent.putExtra("articleId", articleId);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWithActivityId(Activity activity, String activityId) {
        Intent intent = new Intent(activity, ArticlePublishAct.class);
        intent.putExtra("activityId", activityId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(ArticlePublishFra.class.getName());
    }
}
