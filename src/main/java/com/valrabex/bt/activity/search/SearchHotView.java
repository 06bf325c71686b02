package com.valrabex.bt.activity.search;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of search tags shown in a container of the tag page; a tap hands the tag to the
 * listener. This one holds the hot tags from the server.
 */
public class SearchHotView implements View.OnClickListener {
	protected final Activity activity;
	private final ViewGroup container;
	private final List<String> tags = new ArrayList<String>();
	private TagListener tagClickListener;

	public SearchHotView(Activity activity, View container) {
		this.activity = activity;
		this.container = (ViewGroup) container;
	}

	protected String getTitle() {
		return "热门搜索";
	}

	public void setTagClickListener(TagListener listener) {
		this.tagClickListener = listener;
	}

	public List<String> getTags() {
		return tags;
	}

	public void setTags(List<String> newTags) {
		tags.clear();
		if (newTags != null) {
			tags.addAll(newTags);
		}
		render();
	}

	/**
	 * The title shows only when there is a tag; each tag is one tappable row.
	 */
	private void render() {
		container.removeAllViews();
		if (tags.isEmpty()) {
			return;
		}
		int pad = DensityUtils.dipToPx(12f);
		TextView title = new TextView(activity);
		title.setText(getTitle());
		title.setTextColor(0xFF999999);
		title.setPadding(pad, pad, pad, pad / 2);
		container.addView(title);
		for (String tag : tags) {
			TextView item = new TextView(activity);
			item.setText(tag);
			item.setTextColor(0xFF333333);
			item.setTextSize(15f);
			item.setPadding(pad, pad / 2, pad, pad / 2);
			item.setTag(tag);
			item.setOnClickListener(this);
			container.addView(item, new LinearLayout.LayoutParams(-1, -2));
		}
	}

	@Override
	public void onClick(View v) {
		if (tagClickListener != null) {
			tagClickListener.onTagSelected((String) v.getTag());
		}
	}
}
