/*
 * The page of search history and hot tags. It loads the hot tags over HTTP as soon as the activity
 * is created and passes taps on either tag view to a single TagListener. History tags are added
 * from outside through addHistory.
 */
package com.valrabex.bt.activity.search;

import android.os.Bundle;

import com.valrabex.bt.R;
import com.valrabex.bt.user.HotTagApi;
import com.valrabex.lib.activity.JzydFragment;

import java.util.List;

public class SearchMainTagFra extends JzydFragment {

	/**
	 * The history view wraps the search history block of the layout and takes new tags through
	 * addHistory.
	 */
	private SearchHistoryView historyView;
	SearchHotView hotView;

	@Override
	protected void initData() {
	}

	@Override
	protected void initTitleView() {
	}

	/**
	 * The id of the hot-tags HTTP task started by loadTags.
	 */
	private final int requestId = 1;

	@Override
	protected void initContentView() {
		historyView = new SearchHistoryView(getActivity(), findViewById(R.id.llSearchHistoryDiv));
		historyView.setTagClickListener(new HistoryTagClickListener(this));

		hotView = new SearchHotView(getActivity(), findViewById(R.id.llSearchHotDiv));
		hotView.setTagClickListener(new HotTagClickListener(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentView(R.layout.act_search_main_fra_history);
		// The tag request starts right after the layout is set, so the views it fills should
		// already exist.
		loadTags();
	}

	private void loadTags() {
		// The callback gets String as the element type, so the tags arrive as a list of strings
		// for showHotTags.
		executeHttpTask(requestId, HotTagApi.hotTags(), new SearchTagsCallback(this, String.class));
	}

	void showHotTags(List<String> tags) {
		// The null check drops tags that arrive before the hot view is built, and no error is
		// raised.
		if (hotView != null) {
			hotView.setTags(tags);
		}
	}

	public void addHistory(String historyTag) {
		// A history tag added before the views are built is dropped in the same way.
		if (historyView != null) {
			historyView.addHistoryTag(historyTag);
		}
	}

	private TagListener listener;

	public void setListener(TagListener listener) {
		this.listener = listener;
	}

	void notifyTagSelected(final String tag) {
		// With no listener set, a tag tap does nothing; SearchMainAct sets itself as the listener
		// when it starts.
		if (this.listener != null) {
			this.listener.onTagSelected(tag);
		}
	}
}
