package com.valrabex.bt.activity.search;

import android.app.Activity;
import android.view.View;

import com.valrabex.bt.storage.AppSettings;

import java.util.ArrayList;

/**
 * The search history: the last keywords, newest first, kept in AppSettings.
 */
public class SearchHistoryView extends SearchHotView {
	static final int MAX_HISTORY = 10;

	public SearchHistoryView(Activity activity, View container) {
		super(activity, container);
		setTags(AppSettings.getInstance(activity).getSearchHistory());
	}

	@Override
	protected String getTitle() {
		return "历史搜索";
	}

	/**
	 * A repeated keyword moves to the front; the oldest falls off past MAX_HISTORY.
	 */
	public void addHistoryTag(String tag) {
		ArrayList<String> history = new ArrayList<String>(getTags());
		history.remove(tag);
		history.add(0, tag);
		while (history.size() > MAX_HISTORY) {
			history.remove(history.size() - 1);
		}
		AppSettings.getInstance(activity).setSearchHistory(history);
		setTags(history);
	}
}
