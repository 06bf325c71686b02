package com.valrabex.bt.activity.publish.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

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

    /**
     * The preview is started from the activity (request code 1), so its outcome reaches the
     * editor only through here; results of the editor's own requests reach it directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getCurrentFragment();
        if ((requestCode >> 16) == 0 && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back asks the editor first, as its title back button does: it may offer to keep or drop
     * the changes.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof ArticlePublishFra) {
            ((ArticlePublishFra) fragment).onBackPressedCheck();
        } else {
            super.onBackPressed();
        }
    }
}
