/*
 * Shows the push-message list for the signed-in user, loaded through the cache once the activity
 * exists. After each refresh, first load and load-more, the response's server time goes to the
 * adapter. The adapter's resulting reference day decides whether a tapped item is tracked as
 * today, yesterday or earlier. Each tap launches the item's scheme target.
 */
package com.valrabex.bt.fragment.message;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.http.request.HttpRequest;
import com.rentalor.util.EditTextUtils;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.message.NoticePushAdapter;
import com.valrabex.bt.bean.message.NoticePushListResult;
import com.valrabex.bt.bean.message.NoticePushMsg;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.api.MessageApi;
import com.valrabex.bt.util.SchemeLauncher;
import com.valrabex.lib.http.HttpResponse;
import com.valrabex.lib.http.HttpTask;

import java.util.List;

/**
 * @Description: 消息推送列表
 */
public class NoticePushListFra extends BtHttpFrameXlvFragment implements ItemClickListener {

    private NoticePushAdapter adapter;

    @Override
    protected void initData() {
        adapter = new NoticePushAdapter();
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
        onLoadStart(20);
        setLoadingIconRes(DrawableIds.ic_frame_loading);
        setLoadingTextRes(StringRes.loading_tip);

        // The footer height comes from an app constant in dp and is converted to pixels.
        getListView().setFooterViewHeight(EditTextUtils.dip2px(getActivity(), AppConstants.appConfigInt));
        getListView().setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListView();
        loadWithCache();
    }

    @Override
    protected HttpTask createRequest(int pageStart, int pageSize) {
        User currentUser = BtApp.getAccountManager().getUser();
        // The push types are sent as one comma-separated string.
        HttpRequest httpRequest = MessageApi.pushList("1,2,3,4,5,6", currentUser.getUser_id(), pageStart, pageSize);
        return new HttpTask(httpRequest, NoticePushListResult.class);
    }

    @Override
    protected void onRefreshed(HttpResponse response) {
        // Refresh, first load and load-more all update the reference day, so day grouping follows
        // the latest server time.
        adapter.setLastDayFromMillis(response.getServerTime());
    }

    @Override
    protected void onLoadDone(HttpResponse response) {
        adapter.setLastDayFromMillis(response.getServerTime());
    }

    @Override
    protected void onLoadMoreDone(HttpResponse response) {
        adapter.setLastDayFromMillis(response.getServerTime());
    }

    protected List<?> getResultList(NoticePushListResult data) {
        return data.getList();
    }

    @Override
    public void onItemClick(int position, View v) {
        NoticePushMsg item = adapter.getItem(position);
        if (item != null) {
            SchemeLauncher.launchActivity(getActivity(), item.getType(), item.getExtend(), item.getTitle());

            // Dividing the dateline by 86400 seconds gives a whole-day number, e.g. 172800 becomes
            // day 2.
            trackPushClick(adapter.getLastDay(), item.getDateline() / 86400L);
        }
    }

    private void trackPushClick(long currentDay, long itemDay) {
        // 今日
        if (currentDay == itemDay) {
            trackEvent("CLICK_MAIN_TAB_MESSAGE_NEW_PUSH_GROUP_TODAY_ITEM");
        }
        // 昨日
        else if (currentDay > itemDay && (currentDay - itemDay) == 1L) {
            trackEvent("CLICK_MAIN_TAB_MESSAGE_NEW_PUSH_GROUP_YESTERDAY_ITEM");
        }
        // 此前
        else {
            trackEvent("CLICK_MAIN_TAB_MESSAGE_NEW_PUSH_GROUP_OTHERDAYS_ITEM");
        }
    }


    public static NoticePushListFra newInstance(Context context) {
        // Empty arguments; the factory lets the system recreate the fragment through
        // Fragment.instantiate.
        return (NoticePushListFra) Fragment.instantiate(context, NoticePushListFra.class.getName(), new Bundle());
    }


    /**
     * The raw base type passes an Object, cast here to the push result; any other result type
     * would throw ClassCastException.
     */
    @Override protected List toList(Object result) {
        return getResultList((NoticePushListResult) result);
    }
}
