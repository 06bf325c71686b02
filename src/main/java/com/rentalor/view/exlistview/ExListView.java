/*
 * Extends XListView by turning its scroll hooks into IEXListViewListener calls, but only when the
 * list's listener also implements that interface. Direction hooks are forwarded as onScrollUp and
 * onScrollDown. Position hooks fire onScrollTop and onScrollBottom only on entering each edge, by
 * comparing against the atTop and atBottom flags saved from the previous call. The setter methods
 * are aliases for XListView and AbsListView setters.
 */
package com.rentalor.view.exlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.rentalor.view.Listview.XListView;

/**
 * {@link XListView} that also tells its listener the scroll direction and when the top or the end
 * of the list is reached.
 */
public class ExListView extends XListView {

	public interface IEXListViewListener extends XListView.IXListViewListener {
		void onScrollTop();

		void onScrollBottom();

		void onScrollUp();

		void onScrollDown();

		@Override
		default void overScrollTop() {
		}
	}

	protected int screenHeight;
	/**
	 * Starts as true, so a list that opens at the top does not fire onScrollTop until it leaves
	 * the top and returns.
	 */
	private boolean atTop = true;
	private boolean atBottom;

	public ExListView(Context context) {
		super(context);
		screenHeight = getResources().getDisplayMetrics().heightPixels;
	}

	public ExListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		screenHeight = getResources().getDisplayMetrics().heightPixels;
	}

	public ExListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		screenHeight = getResources().getDisplayMetrics().heightPixels;
	}

	public void setmEnablePullLoad(boolean enable) {
		setPullLoadEnable(enable);
	}

	public void setListScrollListener(AbsListView.OnScrollListener l) {
		setOnScrollListener(l);
	}

	public void setListViewListener(AbsListView.OnScrollListener l) {
		setOnScrollListener(l);
	}

	private IEXListViewListener exListener() {
		return getXListViewListener() instanceof IEXListViewListener ? (IEXListViewListener) getXListViewListener() : null;
	}

	@Override
	protected void onScrollDirection(boolean towardEnd) {
		IEXListViewListener l = exListener();
		if (l != null) {
			if (towardEnd) {
				// Movement toward the end of the list is reported as onScrollDown, and movement
				// toward the start as onScrollUp.
				l.onScrollDown();
			} else {
				l.onScrollUp();
			}
		}
	}

	@Override
	protected void onScrollPosition(int first, int visible, int total) {
		View firstChild = getChildAt(0);
		// Counts as the top only when the first item is the first visible one and its top edge is
		// not above the top padding; a list with no children counts as the top.
		boolean top = first == 0 && (firstChild == null || firstChild.getTop() >= getPaddingTop());
		// Requires at least one item; for example, first 5, visible 5 and total 10 give 10 >= 10,
		// which is the bottom.
		boolean bottom = total > 0 && first + visible >= total;
		IEXListViewListener l = exListener();
		if (l != null && top && !atTop) {
			l.onScrollTop();
		}
		if (l != null && bottom && !atBottom) {
			l.onScrollBottom();
		}
		atTop = top;
		atBottom = bottom;
	}
}
