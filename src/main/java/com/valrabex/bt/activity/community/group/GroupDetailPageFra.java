/*
 * One post tab of a group, driven by the "groupId" and "position" arguments. When the activity is
 * created, it asks a parent GroupDetailActFra for the held first page of its position through
 * onLoadStart. If one is held, it shows it without a request. If not, or when the parent is any
 * other fragment, it refreshes from the server. Later pages come from createRequest.
 */
package com.valrabex.bt.activity.community.group;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valrabex.bt.bean.community.group.GroupDetailResult;
import com.valrabex.bt.fragment.post.PostListDetailScrollableFra;
import com.valrabex.bt.user.group.GroupApi;
import com.valrabex.lib.http.HttpFrameParams;

import java.util.List;

/**
 * One post tab of the group screen ("position" 0: hot posts, 1: all posts). The first page the
 * group screen loaded with the group is shown from its cache; later pages come from the server.
 */
public class GroupDetailPageFra extends PostListDetailScrollableFra<GroupDetailResult> {

    public static GroupDetailPageFra newInstance(Context context, String groupId, int position) {
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        args.putInt("position", position);
        return (GroupDetailPageFra) Fragment.instantiate(context, GroupDetailPageFra.class.getName(), args);
    }

    private int getPosition() {
        // Missing arguments fall back to position 0, the hot posts.
        return getArguments() == null ? 0 : getArguments().getInt("position");
    }

    @Override
    protected List<?> toList(GroupDetailResult result) {
        // A null answer gives the base a null list.
        return result == null ? null : result.getList();
    }

    @Override
    protected HttpFrameParams createRequest(int page, int pageSize) {
        String groupId = getArgumentString("groupId");
        // Position 0 asks for hot posts; any other position asks for all posts.
        return new HttpFrameParams(getPosition() == 0 ? GroupApi.getGroupHotPosts(groupId, page, pageSize)
                : GroupApi.getGroupAllPosts(groupId, page, pageSize), GroupDetailResult.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onLoadStart is called for every tab hosted by GroupDetailActFra, whether or not it
        // returns a held page.
        GroupDetailHolder cached = getParentFragment() instanceof GroupDetailActFra
                ? ((GroupDetailActFra) getParentFragment()).onLoadStart(getPosition()) : null;
        if (cached != null && cached.result != null) {
            // The held answer is shown directly, so this tab makes no request for its first page.
            handleResult(cached.result);
        } else {
            executeFrameRefresh();
        }
    }
}
