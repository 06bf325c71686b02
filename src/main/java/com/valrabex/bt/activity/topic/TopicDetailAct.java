package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.rentalor.http.task.HttpTask;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.adapter.topic.detail.TopicDetailPagerAdapter;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.bean.topic.TopicListCategory;
import com.valrabex.bt.bean.topic.TopicListResult;
import com.valrabex.bt.bean.topic.detail.TopicDetailIdsParam;
import com.valrabex.bt.fragment.topic.detail.TopicDetailLoaderFragment;
import com.valrabex.bt.user.TopicApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Topic detail: one TopicDetailLoaderFragment per topic in a pager. Opened from a list it swipes
 * through the list's topics and asks the list's source for more near the end.
 */
public class TopicDetailAct extends BtFragmentActivity implements ViewPager.OnPageChangeListener {

    TopicDetailPagerAdapter pagerAdapter;
    int pageNum;
    int pageSize;
    boolean canLoadMore;
    long lastUpdateTimeSec;
    long lastRequestMillis;

    private TopicDetailIdsParam idsParam;
    private ViewPager viewPager;
    private HttpTask moreTask;

    public static void launch(Activity activity, String topicId) {
        launch(activity, topicId, "");
    }

    public static void launch(Activity activity, String topicId, String traceId) {
        launch(activity, topicId, traceId, "");
    }

    /**
     * @param relativeProductId the product whose page the topic is opened from, or ""
     */
    public static void launch(Activity activity, String topicId, String traceId, String relativeProductId) {
        start(activity, TopicDetailIdsParam.newInstance(topicId), traceId, relativeProductId, false);
    }

    /**
     * Opens the topic at param's position with its neighbours to swipe to.
     */
    public static void launch(Activity activity, TopicDetailIdsParam param, String traceId) {
        start(activity, param, traceId, "", false);
    }

    /**
     * Opens the topic at its comments (e.g. from a comment notice).
     */
    public static void launchToComment(Activity activity, String topicId) {
        start(activity, TopicDetailIdsParam.newInstance(topicId), "", "", true);
    }

    /**
     * A topic link gives the topic as its "id" parameter.
     */
    public static void launchByUri(Activity activity, String uri) {
        Uri parsed = Uri.parse(uri);
        launch(activity, StringUtils.nullToEmpty(parsed.getQueryParameter("id")), StringUtils.nullToEmpty(parsed.getQueryParameter("trace_id")));
    }

    private static void start(Activity activity, TopicDetailIdsParam param, String traceId, String relativeProductId, boolean toComment) {
        if (activity == null || param == null || CollectionUtils.size(param.getTopicIds()) == 0) {
            return;
        }
        Intent intent = new Intent(activity, TopicDetailAct.class);
        intent.putExtra("idsParam", param);
        intent.putExtra("traceId", StringUtils.nullToEmpty(traceId));
        intent.putExtra("relativeProductId", StringUtils.nullToEmpty(relativeProductId));
        intent.putExtra("lockComment", toComment);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        idsParam = (TopicDetailIdsParam) getIntent().getSerializableExtra("idsParam");
        if (idsParam == null) {
            idsParam = TopicDetailIdsParam.newInstance(getIntent().getStringExtra("topicId"));
        }
        pageNum = idsParam.getPageNum();
        pageSize = idsParam.getPageSize() > 0 ? idsParam.getPageSize() : 20;
        lastUpdateTimeSec = idsParam.getLastTopicUpdateTimeSec();
        lastRequestMillis = idsParam.getLastRequestMillis();
        canLoadMore = !idsParam.isTypeNone();

        getTitleView().setVisibility(View.GONE);
        titleView = new TopicTitleView(getTitleView(), addTitleRightImageView(DrawableIds.ic_like, null));
        viewPager = new ViewPager(this);
        viewPager.setId(ViewIds.viewPager);
        setContentView(viewPager);

        int position = Math.max(0, Math.min(idsParam.getPosition(), idsParam.getTopicIds().size() - 1));
        pagerAdapter = new TopicDetailPagerAdapter(this, getSupportFragmentManager());
        pagerAdapter.setData(new ArrayList<String>(idsParam.getTopicIds()));
        // The page opened first loads at once with the extras of the launch; others load as they
        // are shown.
        pagerAdapter.setPendingLoad(position, getIntent().getStringExtra("traceId"),
                getIntent().getStringExtra("relativeProductId"), getIntent().getBooleanExtra("lockComment", false));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position, false);
        viewPager.addOnPageChangeListener(this);

        if (BtApp.getInstance().needShowNoticeDialog()) {
            viewPager.postDelayed(new DialogShowTask(this), 1000);
        }
    }

    /** The topic the older detail pages show; the page showing it reports it here. */
    TopicInfo topicInfo;

    public void setTopicInfo(TopicInfo topicInfo) {
        this.topicInfo = topicInfo;
    }

    /** The title bar the older detail pages fade in and whose like button they refresh. */
    TopicTitleView titleView;

    /** A page loaded or changed its topic. */
    public void updateTopic(TopicInfo topicInfo) {
        setTopicInfo(topicInfo);
        refreshLikeButton(topicInfo);
    }

    public void refreshLikeButton(TopicInfo topicInfo) {
        if (topicInfo != null) {
            titleView.setLiked(topicInfo.islike());
        }
    }

    /** The like animation of the older pages: the given (animated) picture shown as the tip. */
    public void showLikeAnimation(int drawableRes) {
        showLikeTip(drawableRes);
    }

    /**
     * The older detail pages' like and unlike tip: the given picture shown briefly over the page.
     */
    public void showLikeTip(int drawableRes) {
        ImageView tip = new ImageView(this);
        tip.setImageResource(drawableRes);
        Toast toast = new Toast(this);
        toast.setView(tip);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pages other than the first one are made without loading; the shown one loads now.
        Object page = pagerAdapter.instantiateItem(viewPager, position);
        if (page instanceof TopicDetailLoaderFragment) {
            ((TopicDetailLoaderFragment) page).loadTopicDetail();
        }
        // Two pages before the end the next page of the list is asked for.
        if (canLoadMore && position >= pagerAdapter.getCount() - 2) {
            loadMoreTopicIds();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void loadMoreTopicIds() {
        if (moreTask != null && moreTask.isRunning()) {
            return;
        }
        TopicListCategory category = new TopicListCategory();
        category.setType(categoryType(idsParam.getType()));
        category.setExtend(idsParam.getType() == TopicDetailIdsParam.TYPE_SCENE ? idsParam.getSceneId() : idsParam.getAttrGroupIds());
        moreTask = new HttpTask(TopicApi.topicListByCategory(category, idsParam.getAppOpenCount(), lastUpdateTimeSec,
                lastRequestMillis, pageNum + 1, pageSize));
        moreTask.setListener(new TopicListCallback(this, TopicListResult.class));
        moreTask.execute();
    }

    private static String categoryType(int type) {
        switch (type) {
            case TopicDetailIdsParam.TYPE_HOME_MAIN:
                return "topic_main";
            case TopicDetailIdsParam.TYPE_HOME_NEWEST:
                return "topic_newest_list";
            case TopicDetailIdsParam.TYPE_HOME_HOT:
                return "topic_hot_list";
            case TopicDetailIdsParam.TYPE_HOME_USER_ARTICLE:
                return "topic_user_rec_article_list";
            case TopicDetailIdsParam.TYPE_HOME_NEWS:
                return "topic_news";
            case TopicDetailIdsParam.TYPE_SCENE:
                return "topic_scene";
            case TopicDetailIdsParam.TYPE_ATTR_GROUP:
                return "topic_list_by_attribute";
            default:
                return "";
        }
    }

    /**
     * The ids of the page's topics that the pager doesn't hold yet, skipping banners' and type
     * "4" rows as the lists do.
     */
    List<String> collectTopicIds(TopicListResult result) {
        List<String> ids = new ArrayList<String>();
        List<Topic> topics = result.getTopic();
        if (topics != null) {
            List<String> held = pagerAdapter.getData();
            for (Topic topic : topics) {
                if (topic != null && !"4".equals(topic.getType()) && !StringUtils.isEmpty(topic.getId())
                        && (held == null || !held.contains(topic.getId())) && !ids.contains(topic.getId())) {
                    ids.add(topic.getId());
                }
            }
        }
        return ids;
    }

    /**
     * The update time of the page's last topic, which the next page request starts from.
     */
    long findLastUpdateTime(TopicListResult result) {
        Topic last = CollectionUtils.size(result.getTopic()) == 0 ? null : result.getTopic().get(result.getTopic().size() - 1);
        return last == null ? lastUpdateTimeSec : last.getUpdate_time();
    }

    @Override
    protected void onDestroy() {
        if (moreTask != null) {
            moreTask.abort();
        }
        super.onDestroy();
    }
}
