/*
 * Shows topic search results in a load-more list, following the same flow as ProductFra.
 * newInstance packs position, keyword and a first batch of topics into arguments; onCreate
 * restores them, and onViewCreated wraps them in a TopicAdapter. Further pages use search type "1"
 * and Topic.class, and resetSearch restarts at page 0 with a new keyword. The item event listener
 * is attached in initData, not where the adapter is created.
 */
package com.valrabex.BanTang.fragment.search;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.BanTang.adapter.search.TopicAdapter;
import com.valrabex.BanTang.api.CategoryApi;
import com.valrabex.BanTang.bean.pesonal.Topic;
import com.valrabex.lib.http.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class TopicFra extends BtHttpFrameXlvFragment<List<Topic>> {
	public final int pageType = 1;
	
	 
	
	TopicAdapter adapter;
	private int position;
	private List<Topic> topics;
	/**
	 * Overwritten in onCreate by the "keyword" argument, which Bundle.getString returns as null
	 * when that key is absent.
	 */
	private String keyword = "好物";
	private View footerView;

	public static TopicFra newInstance(int position, String keyword, ArrayList<Topic> list) {
		final TopicFra f = new TopicFra();
		Bundle args = new Bundle();
		args.putInt("position", position);
		args.putSerializable("datas", list);
		args.putString("keyword", keyword);
		f.setArguments(args);
		return f;
	}

 
	/**
	 * Adds a hidden empty-result view beside the list, sized to fill and anchored top-center, and
	 * registers it so the list shows it whenever the adapter is empty.
	 */
	private void initEmptyView() {

		View contentLayout = getActivity().getLayoutInflater().inflate(
				R.layout.list_empty_search, null);
		((TextView) contentLayout.findViewById(R.id.tvMsg)).setText("没有找到相关清单");
		contentLayout.setVisibility(View.GONE);

		AbsListView contentView = getListView();
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		ViewGroup contentParent = (ViewGroup) contentView.getParent();
		contentParent.addView(contentLayout, lp);
		contentView.setEmptyView(contentLayout);
	}

 
	private void onViewAttached(View fragView) {
	}

	private void bindScrollListener() {
		getListView().setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}

		});

	}
	
	/**
	 * 加载更多功能，自己判断是否有更多.
	 */
	public void updateLoadMore(List<Topic> loadMoreDatas){
		// With a page limit of 10, a batch of 10 or more keeps load more on, while a batch of 3 or
		// an empty list turns it off; a null list is not accepted.
		if (loadMoreDatas.size()>=getPageLimit()) {
			getListView().setLoadMoreEnable(true);
		}else {
			getListView().setLoadMoreEnable(false);
		}
	}
	public void resetSearch(List<Topic> datas,String keyword){
		this.topics = datas;
		adapter.setData(topics);
		this.keyword = keyword;
		// Starting again from index 0 means the next load-more request asks for the first page of
		// the new keyword; the adapter must already have been built in onViewCreated.
		setPageStartIndex(0);
		updateLoadMore(datas);
	    adapter.notifyDataSetChanged();
	}

	@Override
	protected HttpParams getHttpParamsOnFrameExecute(Object... params) {
		return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
	}
	 

	@Override
	protected HttpParams getXListViewHttpParams(int pageStartIndex, int pageLimit) {
		BanTangApp.getInstance().getCurrentUser();
		return new HttpParams(CategoryApi.getSearchUrl(keyword, "1", pageStartIndex, pageLimit),Topic.class);
	}

	@Override
	protected void hideLoading() {
		super.hideLoading();
	}

	@Override
	protected void initContentView() {
		getTitleView().setBackgroundColor(Color.WHITE);
		
		try {
            // Takes 4dp off the title bar height, for example 100px to 92px at a density where 4dp
            // is 8px; any exception here is swallowed.
            getTitleView().getLayoutParams().height = getTitleView()
                    .getLayoutParams().height - DensityUtil.dipToPx(4.0F);
        } catch (Exception e) {

        }
		
		initEmptyView();
		
		// Removing the previous spacer keeps only one 60dp blank footer when this method runs
		// again.
		if (footerView != null) {
			getListView().removeFooterView(footerView);
		}
		footerView = new View(getActivity());
		footerView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(60.0F)));
		getListView().addFooterView(footerView);
		
		// Lets the list take focus, in touch mode as well.
		getListView().setFocusable(true);
		getListView().setFocusableInTouchMode(true);
		
		bindScrollListener();
		hideLoading();
		hideContentDisable();
	}
 
	
	@Override
	protected void initTitleView() {

	}

	@Override
	protected void initData() {
		getListView().setAdapter(adapter);
		getListView().setLoadMoreEnable(true);
		// Items get this listener only once initData has run, and it reads the adapter, so
		// onViewCreated must have created it first.
		adapter.setItemEventListener(new TopicItemEventDecorator(this));
	}
 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt("position");
		keyword = getArguments().getString("keyword");
		topics = (List<Topic>)getArguments().getSerializable("datas");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		adapter = new TopicAdapter();
		adapter.setData(topics);
		setContentListView();
		updateLoadMore(topics);
	}

	@Override
	protected void showContent() {
		super.showContent();
		hideLoading();
	}

	/**
	 * Empty, so base-class calls to show loading do nothing here; showContent also hides loading
	 * after the base work.
	 */
	@Override
	protected void showLoading() {

	}
}
