/*
 * Lays out one rounded, grey-outlined TextView per tag string inside a FlowLayout. setTags
 * rebuilds all children on every call, and each tag's click handler reports its own string to
 * whichever listener is set at tap time. The typeface is stored so that it applies both to
 * existing tags and to tags built later.
 */
package com.rentalor.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * A {@link FlowLayout} of tag labels; a tap on a tag tells the {@link OnTagClickListener}.
 */
public class TagGroup extends FlowLayout {

	private static final int TAG_COLOR = 0xff999999;

	private OnTagClickListener tagClickListener;
	private Typeface typeface;

	public TagGroup(Context context) {
		super(context);
	}

	public TagGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTagClickListener(OnTagClickListener listener) {
		this.tagClickListener = listener;
	}

	/**
	 * Assumes every child is a TextView, which holds for children added by setTags.
	 */
	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTypeface(typeface);
		}
	}

	public void setTags(List<String> tags) {
		// Clears first, so passing null leaves the group empty rather than keeping the old tags.
		removeAllViews();
		if (tags == null) {
			return;
		}
		float dp = getResources().getDisplayMetrics().density;
		// The tag is final so that the click handler below can capture it.
		for (final String tag : tags) {
			TextView tv = new TextView(getContext());
			tv.setText(tag);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			tv.setTextColor(TAG_COLOR);
			tv.setTypeface(typeface);
			tv.setPadding((int) (8 * dp), (int) (3 * dp), (int) (8 * dp), (int) (3 * dp));
			GradientDrawable bg = new GradientDrawable();
			bg.setCornerRadius(12 * dp);
			// The stroke is at least 1px; at density 0.75 the cast gives 0, which would otherwise
			// draw no outline.
			bg.setStroke(Math.max(1, (int) dp), TAG_COLOR);
			tv.setBackground(bg);
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at tap time, so it can be set after setTags.
					if (tagClickListener != null) {
						tagClickListener.onTagClick(tag);
					}
				}
			});
			MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.rightMargin = (int) (6 * dp);
			lp.bottomMargin = (int) (6 * dp);
			addView(tv, lp);
		}
	}
}
