/*
 * Holds a VerticalViewPager from the topicInfoWeb layout with swiping turned off, so the page
 * changes only through scrollToNext and scrollToPrevious. initContentView reads the topic from its
 * argument and starts HTTP task 6 to load the topic's related products. setupPager builds and
 * attaches the pager adapter from the topic, the related info and a list of URLs. The fragment
 * registers with CollectionNotifier in onActivityCreated and unregisters in onDestroy.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.request.HttpRequest;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.LayoutRes;
import com.valrabex.bt.activity.topic.detail.PublishListener;
import com.valrabex.bt.api.ApiUrls;
import com.valrabex.bt.bean.product.RelativeProductInfo;
import com.valrabex.bt.bean.topic.TopicComment;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.callback.CommentActionCallback;
import com.valrabex.bt.manager.collection.CollectionNotifier;
import com.valrabex.bt.manager.collection.CollectionObserver;
import com.valrabex.bt.view.VerticalViewPager;
import com.valrabex.lib.activity.JzydFragment;

import java.util.List;

public class TopicInfoWebFra extends JzydFragment implements AbsListView.OnScrollListener, OnItemViewClickListener, PublishListener, CommentActionCallback, CollectionObserver {

	public static TopicInfoWebFra newInstance(Activity a, TopicInfo info){
		Bundle b = new Bundle(a.getIntent().getExtras());
		b.putSerializable("TopicItem", info);
		return (TopicInfoWebFra)Fragment.instantiate(a, TopicInfoWebFra.class.getName(), b);
	}
	
	@Override
	protected void initData() {
		
	}
	
	@Override
	public void scrollToNext() {
		pager.setCurrentItem(1, true);
	}
	
	@Override
	public void scrollToPrevious() {
		pager.setCurrentItem(0, true);
	}
	
	@Override
	protected void initTitleView() {
		
	}
	
	/**
	 * Each call replaces the pager's adapter. The URL list is given to the new adapter before it
	 * is attached.
	 */
	void setupPager(TopicInfo topicInfo, RelativeProductInfo info, List<String> products){
		TopicInfoWebFra$TopicItemPagerAdapter adapter = new TopicInfoWebFra$TopicItemPagerAdapter(this, getActivity(), getChildFragmentManager(), topicInfo, info);
		adapter.setUrls(products);
		pager.setAdapter(adapter);
	}
	
	private VerticalViewPager pager;
	
	@Override
	protected void initContentView() {
		pager = (VerticalViewPager)findViewById(IdRes.webPager);
		pager.setPagingEnabled(false);
		// A missing topic argument leaves the pager with no adapter, because loadTopic skips a
		// null topic.
		TopicInfo topicInfo = (TopicInfo)getArguments().getSerializable("TopicItem");
		loadTopic(topicInfo);
	}

	public void loadTopic(TopicInfo topicInfo){
		if(topicInfo != null) loadRelatedProducts(topicInfo);
	}
	
	@Override
	public void onTopicLikeChanged(TopicInfo topicInfo) {
		
	}
	
	@Override
	public void onTopicUpdated(TopicInfo topicInfo) {
		
	}

	@Override
	public void onCommentRemoved(TopicComment comment) {
		
	}
	
	@Override
	public void onCommentAdded(TopicComment comment) {
		
	}
	
	@Override
	public void onItemViewClick(int position, View view) {
		
	}
	
	private void loadRelatedProducts(TopicInfo topicInfo){
		// The topic's id is sent as the social id, and the callback keeps the topic.
		String socialId = topicInfo.getId();
		RelatedProductsCallback callback = new RelatedProductsCallback(this, RelativeProductInfo.class, topicInfo);
		HttpRequest relatedUrl = ApiUrls.relatedProducts(socialId);
		// Task id 6. The response is parsed as RelativeProductInfo.
		executeHttpTask(6, relatedUrl, callback);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	    setContentView(LayoutRes.topicInfoWeb);
	    CollectionNotifier.getInstance().register(this);
	}

	@Override
	public void onDestroy() {
	    super.onDestroy();
	    
	    CollectionNotifier.getInstance().unregister(this);
	}
}
