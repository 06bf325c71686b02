/*
 * Turns XListView's scroll-direction hook into onScrollUp / onScrollDown calls, made only when the
 * listener set on the list implements the extended interface declared here.
 */
package com.rentalor.view.Listview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * {@link XListView} that also tells its listener which way the list is scrolled.
 */
public class SXListView extends XListView {

	public interface IXListViewListener extends XListView.IXListViewListener {
		void onScrollUp();

		void onScrollDown();

		/**
		 * overScrollTop gets an empty default, so implementers only need the refresh, load-more
		 * and direction methods.
		 */
		@Override
		default void overScrollTop() {
		}
	}

	public SXListView(Context context) {
		super(context);
	}

	public SXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SXListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollDirection(boolean towardEnd) {
		// Any other listener type gets no direction calls.
		if (getXListViewListener() instanceof IXListViewListener) {
			IXListViewListener l = (IXListViewListener) getXListViewListener();
			if (towardEnd) {
				// towardEnd means moving toward the list end, reported as onScrollDown.
				l.onScrollDown();
			} else {
				l.onScrollUp();
			}
		}
	}
}
