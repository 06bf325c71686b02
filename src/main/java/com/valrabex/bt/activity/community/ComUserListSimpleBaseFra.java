/*
 * Shows a plain user list, the counterpart of the photo variant: a follow tap toggles through
 * FollowManager, and any other tap opens that user's profile. Subclasses provide the request and
 * the user-list extraction. initData must create the adapter before initContentView styles the
 * list and attaches it. Follow events received between onActivityCreated and onDestroy refresh
 * each row's follow state.
 */
package com.valrabex.bt.activity.community;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.rentalor.adapter.ItemClickListener;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.adapter.community.ComUserAdapter;
import com.valrabex.bt.bean.community.ComUser;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.observer.follow.AccountChangeListener;
import com.valrabex.bt.observer.follow.FollowEvent;
import com.valrabex.bt.observer.follow.FollowManager;
import com.valrabex.bt.ViewIds;

import java.util.List;

/**
 * 通用用户列表fragment基类 <br>
 */
public abstract class ComUserListSimpleBaseFra<T> extends ComUserListBaseFra<T> implements ItemClickListener, AccountChangeListener {

    /**
     * Null until initData runs.
     */
    private ComUserAdapter adapter;

    @Override
    public void onItemViewClick(int position, View view) {
        ComUser comUser = adapter.getItem(position);
        // A position with no item does nothing.
        if (comUser != null) {
            if (view.getId() == ViewIds.followButton) {
                FollowManager.getInstance().toggleFollow(comUser);

            } else {
                PersonalAct.start(getActivity(), comUser.getUser_id());
            }
        }
    }

    @Override
    public void onFollowChanged(FollowEvent followEvent) {
        // Skips updates once the activity is finishing.
        if (isFinishing()) return;
        adapter.updateFollowStatus(followEvent);
    }

    @Override
    protected final List<?> getListData(T jsonResult) {
        return getUserList(jsonResult);
    }

    @Override
    protected void initData() {
        adapter = new ComUserAdapter();
        adapter.setOnItemViewClickListener(this);
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
        ListView listView = getListView();
        // The divider color comes from the current theme's dividerColor attribute, is drawn one
        // pixel high, and also appears by the footer.
        listView.setDivider(new ColorDrawable(ThemeColors.resolveColor(getActivity().getTheme(), ThemeAttrs.dividerColor)));
        listView.setDividerHeight(1);
        listView.setFooterDividersEnabled(true);
        listView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is bound before registering, so a subclass that calls loadData after super
        // starts with the list bound and the listener registered.
        bindListView();
        FollowManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FollowManager.getInstance().unregister(this);
    }
}
