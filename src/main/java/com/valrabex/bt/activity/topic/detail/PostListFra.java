/*
 * Shows a paged list of posts for a topic on top of PostBaseListFra. Each page request is built
 * from the id of the last post already loaded; postType 1 selects the primary request parameters
 * and any other value selects the secondary ones. Responses are read as ChoiceList. Error 90001 is
 * shown as an empty result instead of a failure. Pull-to-refresh does not reload the list: it
 * notifies the PublishListener to switch pages and stops the refresh indicator at once. The list
 * view is exposed through ScrollableContainer so an outer scrolling layout can track it.
 */
package com.valrabex.bt.activity.topic.detail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.view.Listview.HeaderConfig;
import com.rentalor.view.scrolllayout.ScrollableContainer;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringIds;
import com.valrabex.bt.activity.community.post.PostBaseListFra;
import com.valrabex.bt.api.ApiUrls;
import com.valrabex.bt.bean.community.ChoiceList;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.theme.ThemeUtils;
import com.valrabex.lib.http.ApiRequest;

import java.util.List;

public class PostListFra extends PostBaseListFra
        implements OnItemViewClickListener,
                   ScrollableContainer
{
    private TopicInfo topicInfo;
    private int postType;

    private PublishListener listener;


    // id of the last loaded post, empty when nothing is loaded
    private String getLastPostId()
    {
        String lastId;
        if (adapter.isEmpty()) {
            lastId = "";
        } else {
            PostInfo item = adapter.getItem(adapter.getCount() - 1);
            // A null item at the end of the list gives the same empty cursor as an empty list.
            lastId = item == null ? "" : item.getId();
        }
        return lastId;
    }

    /**
     * The type is stored with putSerializable as a boxed Integer, and initData reads it back with
     * getInt. A type of 1 makes getListRequest use the primary parameters.
     */
    public static PostListFra newInstance(Activity activity, TopicInfo topicInfo, int type)
    {
        Bundle data = new Bundle(activity.getIntent().getExtras());
        data.putSerializable("TopicItem", topicInfo);
        data.putSerializable("postType", type);
        return (PostListFra) Fragment.instantiate(activity, PostListFra.class.getName(), data);
    }

    @Override
    public View getScrollableView()
    {
        return getListView();
    }

    /**
     * Refresh only forwards to the listener; the page is never reloaded here. stopRefresh runs
     * even when no listener is set, so the header does not stay in its loading state.
     */
    @Override
    public void onRefresh()
    {
        if (this.listener != null) {
            this.listener.onSwitchPage();
        }
        getListView().stopRefresh();
    }

    @Override
    protected ApiRequest getListRequest(int num, int type)
    {
        // The cursor is computed on every call. If the last loaded post has id "X", the next
        // request passes "X"; with nothing loaded it passes "".
        String nextId = getLastPostId();
        if (postType == 1) {
            // Both branches pass the same num, type, cursor, tag ids and topic id and expect a
            // ChoiceList; only the parameter builder differs.
            return new ApiRequest(ApiUrls.getPrimaryPostListParams(num, type, nextId, topicInfo.getTag_ids(), topicInfo.getId()),ChoiceList.class);
        } else {
            return new ApiRequest(ApiUrls.getSecondaryPostListParams(num, type, nextId, topicInfo.getTag_ids(), topicInfo.getId()),ChoiceList.class);
        }
    }

    protected List<?> extractList(ChoiceList object)
    {
        // A null response gives a null list instead of throwing.
        return object != null ? object.getList() : null;
    }

    @Override
    protected void onHttpTaskFailed(int errorNo, String strMsg)
    {
        // 90001 goes to the empty-result path, so the empty image and text are shown. Every other
        // code keeps the base class's failure handling.
        if (errorNo == 90001) {
            handleEmptyResult();
        } else {
            super.onHttpTaskFailed(errorNo, strMsg);
        }
    }

    public void setListener(PublishListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected List getListItems(Object obj)
    {
        // The response object is cast to ChoiceList, so a response of any other type throws
        // ClassCastException.
        return extractList((ChoiceList) obj);
    }

    @Override
    protected void initData()
    {
        // The base class's data setup runs before the arguments are read.
        super.initData();
        this.topicInfo = (TopicInfo) getArguments().getSerializable("TopicItem");
        this.postType = getArguments().getInt("postType");
    }

    @Override
    protected void initContentView()
    {
        super.initContentView();
        // Refresh is turned on so the pull-down header appears; onRefresh then decides what a pull
        // does.
        setRefreshEnabled(true);
        setEmptyImage(DrawableIds.empty_image);
        setEmptyText(StringIds.empty_post);
        int themeColor = ThemeUtils.getThemeColor(getActivity().getTheme(), ColorRes.bg_main);
        // The background takes the theme's bg_main colour, resolved from the activity's theme.
        getDecorLayout().setBackgroundColor(themeColor);

        // The header's existing config object is edited in place and then passed back with
        // setConfig.
        HeaderConfig lRefreshHeaderConfig =  getListView().getHeaderView().getConfig();
        lRefreshHeaderConfig.normalText = "下拉查看半糖精选";
        lRefreshHeaderConfig.readyText = "松开查看半糖精选";
        // An empty loadingText means the header shows no text while loading.
        lRefreshHeaderConfig.loadingText = "";
        // Opaque ARGB colour for the header text.
        lRefreshHeaderConfig.textColor = 0xffed6f72;
        lRefreshHeaderConfig.textSize = 12;
        lRefreshHeaderConfig.iconRes = DrawableIds.header_arrow;
        lRefreshHeaderConfig.showIcon = true;

        getListView().getHeaderView().setConfig(lRefreshHeaderConfig);
    }
}
