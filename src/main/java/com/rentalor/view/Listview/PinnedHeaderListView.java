/*
 * Draws the current section's header over the top of the list after the rows are drawn.
 * dispatchDraw finds the section adapter through any header/footer wrapper, asks which section
 * holds the first visible row, keeps the cached header view while that section stays the same,
 * measures it at the list's inner width, and shifts it up when the next row is a section header so
 * that one appears to push it away.
 */
package com.rentalor.view.Listview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.rentalor.adapter.PinnedHeaderAdapter;

/**
 * ListView over a {@link PinnedHeaderAdapter} that keeps the header of the section at the top
 * drawn there; the next section's header pushes it up.
 */
public class PinnedHeaderListView extends ListView {

	private View pinned;
	/**
	 * -1 means no section pinned yet; pinned and pinnedSection change together.
	 */
	private int pinnedSection = -1;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private PinnedHeaderAdapter<?, ?> sectionAdapter() {
		ListAdapter a = getAdapter();
		if (a instanceof HeaderViewListAdapter) {
			a = ((HeaderViewListAdapter) a).getWrappedAdapter();
		}
		return a instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter<?, ?>) a : null;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		PinnedHeaderAdapter<?, ?> adapter = sectionAdapter();
		// ListView positions count added header views; subtracting them gives the adapter's own
		// position, and a negative value means a list header is still on top, so nothing is
		// pinned.
		int position = getFirstVisiblePosition() - getHeaderViewsCount();
		if (adapter == null || position < 0 || position >= adapter.getCount()) {
			return;
		}
		int section = adapter.getSectionForPosition(position);
		if (section < 0) {
			return;
		}
		if (pinned == null || section != pinnedSection) {
			// A header view is requested only when the section changes, so within one section the
			// same view is redrawn every frame.
			pinned = adapter.getSectionHeaderView(section, section == pinnedSection ? pinned : null, this);
			pinnedSection = section;
		}
		int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
		pinned.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		pinned.layout(0, 0, pinned.getMeasuredWidth(), pinned.getMeasuredHeight());
		int offset = 0;
		if (position + 1 < adapter.getCount() && adapter.isSectionHeader(position + 1) && getChildCount() > 1) {
			int nextTop = getChildAt(1).getTop();
			// The second child is the row after the first visible one. Example: pinned height 40,
			// next header's top at 25: offset = min(0, 25 - 40) = -15, so the pinned header is
			// drawn 15 px higher; once that top is 40 or more, offset stays 0.
			offset = Math.min(0, nextTop - pinned.getMeasuredHeight());
		}
		canvas.save();
		canvas.translate(getPaddingLeft(), offset);
		// The header is drawn straight onto the canvas, not added as a child, so it receives no
		// touches.
		pinned.draw(canvas);
		canvas.restore();
	}
}
