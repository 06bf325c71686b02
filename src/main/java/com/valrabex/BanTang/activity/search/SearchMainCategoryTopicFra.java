/*
 * Loads the topic categories in one request and shows them in a padded list on a white background.
 * A tap opens that category's list screen and logs the category name.
 */
package com.valrabex.BanTang.activity.search;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.ViewUtils;
import com.valrabex.bt.activity.aframe.BtHttpFrameLvFragment;
import com.valrabex.BanTang.activity.CategoryListAct;
import com.valrabex.BanTang.adapter.search.TopicCategoryAdapter;
import com.valrabex.BanTang.api.HomeUrlBuilder;
import com.valrabex.bt.bean.topic.TopicCategory;
import com.valrabex.BanTang.constant.ActionListener;
import com.valrabex.lib.http.RequestParams;

import java.util.List;

public class SearchMainCategoryTopicFra extends BtHttpFrameLvFragment<List<TopicCategory>> implements OnItemViewClickListener, ActionListener {

	private TopicCategoryAdapter topicAdapter;

	@Override
	protected RequestParams buildRequest(Object... params) {
		// TopicCategory is passed as the element type, so the loaded result is the
		// List<TopicCategory> this fragment is declared with.
		return new RequestParams(HomeUrlBuilder.getTopicCategoryUrl(), TopicCategory.class);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initTitleView() {
	}

	@Override
	protected void initContentView() {
		getExDecorView().setBackgroundColor(Color.WHITE);

		// The adapter spacing and the top and bottom spacer heights share this one value.
		int p10 = 10 * dp;
		topicAdapter = new TopicCategoryAdapter(p10);
		topicAdapter.setItemClickListener(this);
		// The header is added before setListAdapter, and the footer is added after it.
		getListView().addHeaderView(ViewUtils.createSpaceView(getActivity(), p10));
		setListAdapter(topicAdapter);

		getListView().addFooterView(ViewUtils.createSpaceView(getActivity(), p10));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initListView();
		// The list must be set up before the first load, which starts as soon as the activity
		// exists.
		loadFrameData(new Object[0]);
	}

	@Override
	public void onItemClick(int position, View v) {
		// A position with no item gives null, and then nothing opens and nothing is logged.
		TopicCategory category = topicAdapter.getItem((int)position);
		if (category != null) {
			CategoryListAct.startActivity(getActivity(), category);
			trackEventValue("SEARCH_CATEGORY_TOPIC_ITEM_CLICK", category.getName());
		}
	}

	public static SearchMainCategoryTopicFra newInstance(final Context context) {
		// The fragment is built by class name with no arguments.
		return (SearchMainCategoryTopicFra)Fragment.instantiate(context, SearchMainCategoryTopicFra.class.getName());
	}
}
