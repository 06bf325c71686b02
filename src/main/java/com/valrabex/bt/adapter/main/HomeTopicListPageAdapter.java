/*
 * Pages one topic-list fragment per TopicListCategory and keeps a map of saved page state keyed by
 * the page index as a string. getItem builds each page's fragment with the current dataVersion and
 * any saved entry for that index. destroyItem writes the fragment's topics, banners and current
 * page back into that entry. notifyDataSetChanged raises dataVersion, so a fragment built before
 * the change fails the version check and saves nothing.
 */
package com.valrabex.bt.adapter.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.rentalor.adapter.ExFragmentPagerStateAdapter;
import com.rentalor.util.StringUtils;
import com.rentalor.view.pager.indicator.TabTipIconAdapter;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.activity.main.home.HomeItemFilter;
import com.valrabex.bt.activity.main.home.HomeListSource;
import com.valrabex.bt.activity.main.home.HomePageTopicMultiFra;
import com.valrabex.bt.bean.main.HomeTopicListResult;
import com.valrabex.bt.bean.main.HomeTopicPageInfo;
import com.valrabex.bt.bean.topic.TopicListCategory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能说明:  首页帖子分类页Adapter,销毁页面时缓存页数据,用于恢复Fragment
 */
public class HomeTopicListPageAdapter extends ExFragmentPagerStateAdapter<TopicListCategory> implements TabTipIconAdapter {

    /**
     * Handed to every fragment getItem creates, as its refresh guard.
     */
    private HomeItemFilter listener;

    private Map<String, HomeTopicPageInfo> pageInfos = new HashMap<>();

    /**
     * Starts at 0 and rises by one on each notifyDataSetChanged.
     */
    private int dataVersion;

    public HomeTopicListPageAdapter(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
    }

    /**
     * 获取指定页的Fragment对象
     *
     * @pageIndex 显示页索引
     * */
    public HomeListSource getPageFragment(ViewPager pager, int pageIndex) {
        return (HomeListSource) instantiateItem(pager, pageIndex);
    }

    /*
    * 获取页附加信息对象
    *
    * @key 页索引字符串
    * */
    public HomeTopicPageInfo getPageInfo(String key) {
        // A null or empty key gives null without a map lookup.
        return StringUtils.isEmpty((CharSequence) key) ? null : pageInfos.get(key);
    }

    public void refreshFirstPage(ViewPager pager)
    {
        if (pager != null)
        {
            // Unlike getPageFragment, page 0 is cast to the concrete HomePageTopicMultiFra to
            // reach refreshListView.
            HomePageTopicMultiFra fragment = (HomePageTopicMultiFra) instantiateItem(pager, 0);
            if (null != fragment)
            {
                fragment.refreshListView();
            }
        }
    }

    public HomeListSource getPage(ViewPager pager, int pageIndex) {
        return getPageFragment(pager, pageIndex);
    }

    public TopicListCategory getCategory(int position) {
        return getPageData(position);
    }

    public void setCategories(List<TopicListCategory> categories) {
        setData(categories);
    }

    public void setPageInfoMap(Map<String, HomeTopicPageInfo> pageInfos) {
        setPageInfos(pageInfos);
    }

    /**
     * With keep on, a page's fragment stays when the page leaves.
     */
    public void setKeepFragments(boolean keep) {
        setFragmentItemDestoryEnable(!keep);
    }

    public void setListener(HomeItemFilter listener) {
        this.listener = listener;
    }

    public void setPageInfos(Map<String, HomeTopicPageInfo> pageInfos) {
        // The old map's entries are dropped, then the given map itself is held rather than a copy;
        // null gives a new empty map.
        if (null != this.pageInfos && this.pageInfos.size() > 0) {
            this.pageInfos.clear();
        }
        this.pageInfos = null == pageInfos ? new HashMap<String, HomeTopicPageInfo>() : pageInfos;
    }

    public boolean putPageInfo(String key, HomeTopicPageInfo pageInfo) {
        // An empty key or null info is refused with false; an existing key is overwritten.
        if (StringUtils.isEmpty((CharSequence) key) || null == pageInfo) {
            return false;
        }
        pageInfos.put(key, pageInfo);
        return true;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

        TopicListCategory pageItem = getPageData(position);
        HomeListSource pageFragment = (HomeListSource) object;
        // Nothing is saved when the tab has no category, the object is null, or the fragment
        // carries an older version; for example, a fragment built at version 3 is skipped once a
        // data change has raised the version to 4.
        if (null == pageItem || null == pageFragment || pageFragment.getDataVersion() != dataVersion) {
            return;
        }

        // Uses the same key format that getItem reads, so a recreated page finds this entry.
        HomeTopicPageInfo homeTopicPageInfo = getPageInfo(String.valueOf(position));
        if (null == homeTopicPageInfo) {
            homeTopicPageInfo = new HomeTopicPageInfo();
            putPageInfo(String.valueOf(position), homeTopicPageInfo);
        }
        homeTopicPageInfo.setData(new HomeTopicListResult(pageFragment.getTopics()));
        homeTopicPageInfo.setBanners(pageFragment.getBanners());
        // The page field receives the fragment's current page.
        homeTopicPageInfo.setPage(pageFragment.getCurrentPage());
        homeTopicPageInfo.setFromPage(true);
    }

    @Override
    public int getTabTipIconRes(int position) {
        TopicListCategory pageInfo = getPageData(position);
        return null != pageInfo && pageInfo.isShowTipIcon() ? DrawableIds.ic_tab_tip : 0;
    }

    @Override
    public void notifyDataSetChanged() {
        // Raised before the base class runs, so every fragment made after this point carries the
        // new version.
        dataVersion ++;
        super.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        final TopicListCategory tabItem = getPageData(position);
        HomePageTopicMultiFra homePageTopicMultiFra = HomePageTopicMultiFra.newInstance(getContext(), tabItem, position);
        homePageTopicMultiFra.setRefreshGuard(listener);
        // Saved state is only passed when the tab has a category; it may be null when no entry
        // exists for this index.
        if (null != tabItem) {
            homePageTopicMultiFra.setPageData(dataVersion, getPageInfo(String.valueOf(position)));
        }
        return homePageTopicMultiFra;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPageData(position).getTitle();
    }

}
