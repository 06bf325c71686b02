package com.valrabex.bt.activity.community;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valrabex.bt.fragment.post.user.PostListUserAttentionFra;

/**
 * The follow page of the older community tab: the posts of the users the account follows.
 */
public class MainTabFollowFra extends PostListUserAttentionFra {

    public static MainTabFollowFra newInstance(Context ctx) {
        return (MainTabFollowFra) Fragment.instantiate(ctx, MainTabFollowFra.class.getName());
    }

    public void refreshData() {
        refresh();
    }
}
