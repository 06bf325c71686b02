/*
 * Shows a list of users whose rows carry a follow button and up to three photo slots. A tap
 * toggles the follow state, opens a post's detail, or opens the user's profile, and follow events
 * keep the buttons current. Subclasses supply the request and pull the user list out of the parsed
 * result. initData builds the adapter that initContentView attaches. onActivityCreated binds the
 * list and registers for follow changes, and onDestroy unregisters.
 */
package com.valrabex.bt.activity.community;

import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.ItemClickListener;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.post.PostDetailAct;
import com.valrabex.bt.adapter.community.ComUserPicerAdapter;
import com.valrabex.bt.bean.community.ComUserPicer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.observer.follow.AccountChangeListener;
import com.valrabex.bt.observer.follow.FollowEvent;
import com.valrabex.bt.observer.follow.FollowManager;

import java.util.List;

/**
 * 通用用户图片列表fragment基类 <br>
 */
public abstract class ComUserListPicerBaseFra<T> extends ComUserListBaseFra<T> implements ItemClickListener, AccountChangeListener {

    /**
     * Created in initData and set on the list in initContentView, so initData must run first; the
     * click and follow handlers also read it.
     */
    private ComUserPicerAdapter picerAdapter;

    @Override
    public void onItemViewClick(int position, View view) {
        // A position with no item (null) is ignored.
        ComUserPicer comUserPicer = picerAdapter.getItem(position);
        if (comUserPicer != null) {
            if (view.getId() == ViewIds.followButton) {
                onFollowClick(comUserPicer);

            } else if (view.getId() == ViewIds.photo1) {
                // The photo slots map to indexes 0, 1 and 2; for example, photo2 opens the post at
                // index 1.
                PostDetailAct.start(getActivity(), comUserPicer.getPhotoPostId(0));

            } else if (view.getId() == ViewIds.photo2) {
                PostDetailAct.start(getActivity(), comUserPicer.getPhotoPostId(1));

            } else if (view.getId() == ViewIds.photo3) {
                PostDetailAct.start(getActivity(), comUserPicer.getPhotoPostId(2));

            } else {
                // Any other view in the row, the row itself included, opens the user's profile.
                PersonalAct.start(getActivity(), comUserPicer.getUser_id());
            }
        }
    }

    /**
     * Subclasses can override this to change what a follow tap does; by default it flips the
     * follow state through the shared FollowManager.
     */
    protected void onFollowClick(ComUserPicer comUserPicer) {
        FollowManager.getInstance().toggleFollow(comUserPicer);
    }

    @Override
    public void onFollowChanged(FollowEvent followEvent) {
        // Once the activity is finishing, events are dropped instead of reaching the adapter.
        if (isFinishing()) return;
        picerAdapter.updateFollowStatus(followEvent);
    }

    /**
     * Final, so every subclass supplies its rows through getUserList.
     */
    @Override
    protected final List<?> getListData(T jsonResult) {
        return getUserList(jsonResult);
    }

    @Override
    protected void initData() {
        picerAdapter = new ComUserPicerAdapter();
        picerAdapter.setOnItemViewClickListener(this);
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
        getListView().setAdapter(picerAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListView();
        FollowManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FollowManager.getInstance().unregister(this);
    }
}
