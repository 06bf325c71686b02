/*
 * Static start methods put a post id and a trace id (empty when none is given) into an intent for
 * this activity, and onCreate adds PostDetailLoaderFra by class name. The two-argument start,
 * launch and startWithUri all lead into the three-argument form. Only the four-argument form also
 * stores sourceType.
 */
package com.valrabex.bt.activity.post;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.fragment.post.detail.PostDetailLoaderFra;

/**
 * One post (晒单) in detail: hosts PostDetailLoaderFra with "postId" and "traceId". A link gives
 * the post as its "id" parameter.
 */
public class PostDetailAct extends BtFragmentActivity {

    public static void start(Activity activity, String postId) {
        // No trace id is passed as an empty string, so every start path puts the same extras.
        start(activity, postId, "");
    }

    public static void start(Activity activity, String postId, String traceId) {
        Intent intent = new Intent(activity, PostDetailAct.class);
        intent.putExtra("postId", postId);
        // A null trace id is stored as an empty string.
        intent.putExtra("traceId", StringUtils.nullToEmpty(traceId));
        activity.startActivity(intent);
    }

    /**
     * @param sourceType where the post was opened from, kept with the screen's extras
     */
    public static void start(Activity activity, String postId, String traceId, int sourceType) {
        Intent intent = new Intent(activity, PostDetailAct.class);
        intent.putExtra("postId", postId);
        intent.putExtra("traceId", StringUtils.nullToEmpty(traceId));
        // sourceType is an int extra that only this form puts, so screens opened through the other
        // forms carry none.
        intent.putExtra("sourceType", sourceType);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, String postId) {
        start(activity, postId);
    }

    public static void startWithUri(Activity activity, String uri) {
        // A link without an "id" parameter gives null here, which becomes an empty post id, so the
        // screen still opens. For example, "...?id=42" opens post "42".
        start(activity, StringUtils.nullToEmpty(Uri.parse(uri).getQueryParameter("id")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(PostDetailLoaderFra.class.getName());
    }
}
