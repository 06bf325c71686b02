/*
 * Pages through topics by id, creating one TopicDetailLoaderFragment per page from a list of topic
 * id strings. When a page's fragment is destroyed, its TopicDetailPageInfo is saved in a map keyed
 * by topic id. getItem then hands that saved info to the next fragment built for the same id, so
 * page state survives swiping away and back. One pending load can be staged with setPendingLoad;
 * the first getItem call for that position consumes it, builds the fragment with the extra
 * arguments and the load listener, and clears the pending state.
 */
package com.valrabex.bt.adapter.topic.detail;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.rentalor.adapter.ExFragmentPagerStateAdapter;
import com.rentalor.util.LogUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.topic.detail.TopicDetailPageInfo;
import com.valrabex.bt.fragment.topic.detail.TopicDetailLoadCallback;
import com.valrabex.bt.fragment.topic.detail.TopicDetailLoaderFragment;

import java.util.HashMap;

/**
 * Topic详情Adapter
 * 缓存滑动时Fragment的数据TopicDetailPageInfo
 */
public class TopicDetailPagerAdapter extends ExFragmentPagerStateAdapter<String> {

    /**
     * Saved page info, keyed by the topic id after filterNull. Entries are added or replaced; no
     * code here removes them.
     */
    private HashMap<String, TopicDetailPageInfo> pageInfoMap;

    /**
     * -1 means no pending load, since page positions start at 0.
     */
    private int pendingPosition = -1;
    private String pendingTopicId;
    private String pendingFrom;
    private boolean pendingFlag;

    private TopicDetailLoadCallback loaderListener;

    public TopicDetailPagerAdapter(Context context, FragmentManager fm) {
        super(context, fm);
        pageInfoMap = new HashMap<>();
    }

    /**
     * Resets to the no-pending state once a pending load is consumed, so later fragments at that
     * position are built the plain way.
     */
    private void clearPending() {
        pendingTopicId = "";
        pendingFrom = "";
        pendingFlag = false;
        pendingPosition = -1;
    }

    /**
     * Returns null when no info has been saved for the id.
     */
    public TopicDetailPageInfo getPageInfo(String topicId) {
        return pageInfoMap.get(StringUtils.filterNull(topicId));
    }

    /**
     * Stages extra load arguments for one position, which only a later getItem call at exactly
     * that position picks up. A second call before then overwrites the first.
     */
    public void setPendingLoad(int pendingPosition, String pendingTopicId, String pendingFrom, boolean pendingFlag) {
        this.pendingPosition = pendingPosition;
        this.pendingTopicId = StringUtils.filterNull(pendingTopicId);
        this.pendingFrom = pendingFrom;
        this.pendingFlag = pendingFlag;
    }

    public void setLoaderListener(TopicDetailLoadCallback loaderListener) {
        this.loaderListener = loaderListener;
    }

    /**
     * Adds pages for more topics after the last one.
     */
    public void addTopicIds(java.util.List<String> topicIds) {
        // Creates the backing list on first use. New ids are appended after the existing ones, so
        // existing positions keep their ids; no notifyDataSetChanged is made here.
        if (getData() == null) {
            setData(new java.util.ArrayList<String>());
        }
        getData().addAll(topicIds);
    }

    /**
     * A null pageInfo is ignored, so it never overwrites info already saved for the id.
     */
    public void savePageInfo(String topicId, TopicDetailPageInfo pageInfo) {
        if (pageInfo != null) {
            pageInfoMap.put(StringUtils.filterNull(topicId), pageInfo);
        }
    }

    /**
     * Lets the base class remove the fragment first, then stores that fragment's page info under
     * the topic id at this position for getItem to reuse.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

        if (object != null) {
            String topicId = getDataItem(position);
            // The cast relies on getItem, which creates only TopicDetailLoaderFragment pages.
            TopicDetailPageInfo pageInfo = ((TopicDetailLoaderFragment) object).getPageInfo();
            savePageInfo(topicId, pageInfo);
            if (LogUtils.isDebug()) {
                LogUtils.d(getLogTag(), " destroyItem pos =" + position + ", topicId=" + topicId + ", pageInfo=" + pageInfo);
            }
        }

    }

    @Override
    public Fragment getItem(int position) {
        // Looks up saved info before building the fragment; the result is null for a topic shown
        // for the first time.
        TopicDetailPageInfo pageInfo = getPageInfo(getDataItem(position));
        if (LogUtils.isDebug()) {
            LogUtils.d(getLogTag(), " getItem pos = " + position + ", topicId = " + getDataItem(position) + ", pageInfo=" + pageInfo);
        }


        TopicDetailLoaderFragment fragment;
        // Example: after setPendingLoad(2, ...), the fragment for position 2 gets the pending id,
        // source and flag plus the load listener, while the fragment for position 3 gets only its
        // own topic id.
        if (pendingPosition == position) {
            fragment = TopicDetailLoaderFragment.newInstance(getContext(), getDataItem(position), pendingTopicId, pendingFrom, pendingFlag);

            // 设置fragment监听
            fragment.setPageListener(loaderListener);

            // Cleared at once so a page rebuilt later at the same position does not repeat the
            // pending load.
            clearPending();
        } else {
            fragment = TopicDetailLoaderFragment.newInstance(getContext(), getDataItem(position));
        }

        // Both branches receive the saved page info, which may be null.
        fragment.setPageInfo(pageInfo);

        return fragment;
    }
}
