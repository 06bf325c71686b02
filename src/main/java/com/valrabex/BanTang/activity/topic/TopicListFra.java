/*
 * A paged list of topics that loads either a category's topics or a fixed comma-free id string
 * passed as "ids". The base frame class calls getPageRequestParams for each page and getItems to
 * pull the topics out of the response. In category mode, later pages send the last loaded item's
 * update time as a cursor. In id mode, pull-to-refresh and load-more are turned off. Tapping a
 * topic opens TopicInfoAct for result code 1, and onActivityResult merges the returned like state
 * back into the matching row. A login/logout receiver lives from onActivityCreated to onDestroy.
 */
package com.valrabex.BanTang.activity.topic;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.BanTang.adapter.TopicListAdapter;
import com.valrabex.BanTang.api.HomeUrlBuilder;
import com.valrabex.BanTang.bean.main.MainList;
import com.valrabex.BanTang.bean.topic.TopicCategory;
import com.valrabex.BanTang.bean.topic.TopicInfo;
import com.valrabex.BanTang.bean.topic.TopicItemType;
import com.valrabex.BanTang.receiver.UserLoginReciver;
import com.valrabex.lib.http.RequestParams;

import java.util.List;

/**
 * 专题列表
 */
public class TopicListFra extends BtHttpFrameXlvFragment<MainList> implements OnItemViewClickListener {

    private TopicListAdapter adapter;
    private String topicIds;
    private String categoryId;

    public final int startPage2 = 1;

    private UserLoginReciver loginReceiver = new LoginReceiver(this);

    /**
     * Reads update_time from the last adapter item, which must be a TopicInfo for the cast to
     * succeed, and returns "" for an empty list.
     */
    private String getLastUpdateTime()
    {
        String lastItemDateline = "";
        List<TopicItemType> items = adapter.getItems();
        if (!CollectionUtils.isEmpty(items))
        {
            TopicInfo topicInfo = (TopicInfo) items.get(items.size() - 1);
            if (topicInfo != null)
                lastItemDateline = String.valueOf(topicInfo.getUpdate_time());
        }
        return lastItemDateline;
    }

    private void registerLoginReceiver()
    {
        IntentFilter intent = new IntentFilter();
        intent.addAction("com.valrabex.bantang.login");
        intent.addAction("com.valrabex.bantang.logout");
        registerLocalReceiver(loginReceiver, intent);
    }

    @Override
    protected RequestParams getPageRequestParams(int start, int pageSize)
    {
        RequestParams requestParams;

        // No ids means category mode. With ids, the ids request is paged by start and size only,
        // with no time cursor.
        if (StringUtils.isEmpty((CharSequence) topicIds))
        {
            String updateTime = null;

            // The first page sends an empty update time; each later page sends the last loaded
            // item's time, so paging follows the data rather than the offset alone.
            if (start > getPageStartIndex())
                updateTime = getLastUpdateTime();

            if (updateTime == null)
                updateTime = "";

            requestParams = new RequestParams(HomeUrlBuilder.getCategoryTopicListRequest(categoryId, "", updateTime, start, pageSize), MainList.class);
        }
        else
            requestParams = new RequestParams(HomeUrlBuilder.getTopicListByIdsRequest(topicIds, start, pageSize), MainList.class);

        return requestParams;
    }

    @Override
    protected RequestParams getRequestParams(Object... args)
    {
        // Always asks for the first page, with the base class's start index and limit.
        return getPageRequestParams(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected List<?> getItems(MainList result)
    {
        return result.getTopic();
    }

    /**
     * 点击专题打开详情.
     */
    @Override
    public void onItemViewClick(int position, View view)
    {
        // Only TopicInfo rows open a detail page; other item types are ignored.
        if (adapter.getItem(position) instanceof TopicInfo)
        {
            TopicInfo topicInfo = (TopicInfo) adapter.getItem(position);
            if (topicInfo != null)
            {
                String userId = BanTangApp.getInstance().getUser().getUser_id();
                // A like state of 3 from the manager is passed on as "1" and anything else as "0".
                // Request code 1 matches the check in onActivityResult.
                int state = 3 == BanTangApp.getLikeStateManager().getLikeState(userId, topicInfo) ? 1 : 0;
                TopicInfoAct.startForResult(getActivity(), topicInfo.getId(), 1, state + "");
            }
        }
    }

    @Override
    protected void initData()
    {
        // A category takes precedence; ids are read only when no category was passed.
        TopicCategory category = (TopicCategory) getArguments().getSerializable("category");
        if (category == null)
            topicIds = getArguments().getString("ids");
        else
            categoryId = category.getId();

        adapter = new TopicListAdapter();
        adapter.setActionListener(this);
    }

    @Override
    protected void initTitleView()
    {
    }

    @Override
    protected void initContentView()
    {
        // 指定专题 id 时关闭下拉刷新和加载更多
        if (!StringUtils.isEmpty((CharSequence) topicIds))
        {
            // A fixed id list has nothing new to pull and no further pages to load.
            setPullRefreshEnable(false);
            setPullLoadEnable(false);
        }

        // 数据适配器
        getXListView().setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        initRefreshView();
        // 注册登录退出广播
        registerLoginReceiver();
        executeFrameRefresh(new Object[0]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only results from the detail page (request code 1) are handled. Only RESULT_OK (-1)
        // copies likes and islike into the first row whose id matches. The list is redrawn for any
        // result, and any exception (for example, null data) is swallowed.
        if (requestCode == 1)
        {
            try
            {
                if (resultCode == -1)
                {
                    TopicInfo topicinfo = (TopicInfo) data.getSerializableExtra("TOPIC");
                    List<TopicItemType> items = adapter.getItems();
                    for (int i = 0; i < items.size(); i++)
                    {
                        if (!(items.get(i) instanceof TopicInfo))
                            continue;

                        TopicInfo info = (TopicInfo) items.get(i);
                        if (topicinfo.getId().equals(info.getId()))
                        {
                            info.setLikes(topicinfo.getLikes());
                            info.setIslike(topicinfo.isIslike());
                            break;
                        }
                    }
                }

                adapter.notifyDataSetChanged();

            }
            catch (Exception e)
            {
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated.
        unregisterLocalReceiver(loginReceiver);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Redraws rows on return so that changed like state shows without reloading.
        adapter.notifyDataSetChanged();
    }
}
