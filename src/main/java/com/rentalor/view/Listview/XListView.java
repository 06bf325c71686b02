/*
 * Extends ListView with a pull-to-refresh header and a load-more footer, both added as
 * non-selectable list rows in the constructor. Touch moves while the list sits at its top grow the
 * header; lifting the finger either starts a refresh or animates the header shut. Scroll
 * callbacks, which the list routes to itself and then to any outside listener, detect direction
 * and start an automatic load when the end nears. The flags refreshing, loadingMore and loadFailed
 * keep each action from starting twice until the owner calls the matching stop method.
 */
package com.rentalor.view.Listview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh (a header that follows the pull) and load-more (a footer that
 * loads when the list end comes into view, or on a tap). The owner is told through
 * {@link IXListViewListener} and ends each with stopRefresh / stopLoadMore / stopLoadMoreFailed.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		/** auto is true when the refresh was started by code rather than by a pull. */
		void onRefresh(boolean auto);

		/** The list end came into view; returns whether a load started. */
		boolean onAutoLoadMore();

		/** The footer was tapped; returns whether a load started. */
		boolean onManualLoadMore();

		/** The list was pulled down at its top while pull refresh is off. */
		void overScrollTop();
	}

	/**
	 * Finger movement is divided by this, so the header grows slower than the pull: an 18 px move
	 * adds 10 px of height.
	 */
	private static final float PULL_RATIO = 1.8f;

	private final XListViewHeader header;
	private final XListViewFooter footer;
	private IXListViewListener listener;
	/**
	 * Set only when an OnXListViewListener was given; its canRefresh then also gates canRefresh
	 * here.
	 */
	private OnXListViewListener gate;
	/**
	 * The list registers itself as its own scroll listener, so a listener set from outside is kept
	 * here and called first from each scroll callback.
	 */
	private OnScrollListener userScrollListener;
	private boolean pullRefresh = true;
	private boolean pullLoad;
	private boolean refreshing;
	private boolean loadingMore;
	private boolean loadFailed;
	private boolean overScrollTopSent;
	/**
	 * -1 marks no finger position yet; any action other than down or move sets it back.
	 */
	private float lastY = -1;
	private ValueAnimator headerAnimator;
	private int lastFirst;
	private int lastTop;
	/**
	 * Starts at 0, so the first real movement, in either direction, is reported.
	 */
	private int lastDirection;
	/**
	 * Rows before the end at which auto load starts; kept at 0 or more.
	 */
	private int loadMoreOffset;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		header = new XListViewHeader(context);
		// Added in the constructor before any other header, so it is the first row; isSelectable
		// false keeps it from taking item clicks.
		addHeaderView(header, null, false);
		footer = new XListViewFooter(context);
		// Added as the first footer; views given to addFooter go after it.
		addFooterView(footer, null, false);
		footer.getContentView().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				manualLoadMore();
			}
		});
		// pullLoad starts false, so the footer's content starts hidden to match.
		footer.setContentVisible(false);
		// super is needed because this class's setOnScrollListener only stores the outside
		// listener.
		super.setOnScrollListener(this);
	}

	// ---- listeners ----

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
		// A plain listener drops any gate, so canRefresh then depends only on the switches.
		this.gate = null;
	}

	/** Wraps a listener that says itself whether refresh and load-more are allowed. */
	public void setXListViewListener(final OnXListViewListener l) {
		this.gate = l;
		this.listener = l == null ? null : new IXListViewListener() {
			@Override
			public void onRefresh(boolean auto) {
				l.onRefresh(auto);
			}

			@Override
			public boolean onAutoLoadMore() {
				// Auto and tap loads pass through the same canLoadMore check.
				return onManualLoadMore();
			}

			@Override
			public boolean onManualLoadMore() {
				if (!l.canLoadMore()) {
					return false;
				}
				l.onLoadMore();
				return true;
			}

			@Override
			public void overScrollTop() {
			}
		};
	}

	protected IXListViewListener getXListViewListener() {
		return listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		userScrollListener = l;
	}

	// ---- switches ----

	public void setPullRefreshEnable(boolean enable) {
		pullRefresh = enable;
		// While a refresh runs the header stays open; stopRefresh closes it.
		if (!enable && !refreshing) {
			animateHeader(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
		// Changing the switch clears a failed state, so auto loading can resume.
		loadFailed = false;
		if (!enable) {
			// Turning load-more off forgets a load in progress and resets the footer.
			loadingMore = false;
			footer.setState(XListViewFooter.STATE_NORMAL);
		}
		footer.setContentVisible(enable);
	}

	public void setLoadMoreEnabled(boolean enable) {
		setPullLoadEnable(enable);
	}

	public void setLoadMoreEnable(boolean enable) {
		setPullLoadEnable(enable);
	}

	public void setLoadMoreAvailable(boolean enable) {
		setPullLoadEnable(enable);
	}

	public void setLoadMoreVisible(boolean enable) {
		setPullLoadEnable(enable);
	}

	public void setRefreshEnabled(boolean enable) {
		setPullRefreshEnable(enable);
	}

	/** Auto load-more starts when the last visible row is within offset rows of the end. */
	public void setLoadMoreOffset(int offset) {
		// Example: offset 2 with 30 rows in total (header and footer rows included) starts loading
		// once first + visible reaches 28, that is, once row index 27 is visible.
		loadMoreOffset = Math.max(0, offset);
	}

	public boolean isLoadMoreEnabled() {
		return pullLoad;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/** Whether a refresh may start now. */
	public boolean canRefresh() {
		// A pull refresh needs the switch on, no refresh running and, with a gated listener, its
		// consent.
		return pullRefresh && !refreshing && (gate == null || gate.canRefresh());
	}

	// ---- refresh ----

	/** Shows the refreshing header and asks the listener to refresh. */
	public void startRefresh(boolean animate) {
		if (refreshing) {
			return;
		}
		// Position 0 is the refresh header row, so this brings the refreshing strip into view.
		setSelection(0);
		beginRefresh(true, animate);
	}

	public void ForceRefresh() {
		startRefresh(true);
	}

	private void beginRefresh(boolean auto, boolean animate) {
		refreshing = true;
		header.setState(XListViewHeader.STATE_REFRESHING);
		if (animate) {
			// Opens the header to its full content height, where it stays until stopRefresh.
			animateHeader(header.getContentHeight());
		} else {
			header.setVisibleHeight(header.getContentHeight());
		}
		if (listener != null) {
			listener.onRefresh(auto);
		}
	}

	/** Moves the header back to its rest height: the refreshing strip, or nothing. */
	public void resetHeaderHeight() {
		animateHeader(refreshing ? header.getContentHeight() : 0);
	}

	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			// Only a refresh that actually ran marks the header as refreshed; the reset below runs
			// either way.
			header.markRefreshed();
		}
		header.setState(XListViewHeader.STATE_NORMAL);
		animateHeader(0);
	}

	// ---- load more ----

	private void manualLoadMore() {
		// A tap while a load runs, while load-more is off or with no listener does nothing.
		if (pullLoad && !loadingMore && listener != null) {
			loadFailed = false;
			// The listener's answer decides the footer: true shows loading, false leaves it
			// normal.
			loadingMore = listener.onManualLoadMore();
			footer.setState(loadingMore ? XListViewFooter.STATE_LOADING : XListViewFooter.STATE_NORMAL);
		}
	}

	public void stopLoadMore() {
		loadingMore = false;
		loadFailed = false;
		footer.setState(XListViewFooter.STATE_NORMAL);
		if (listener instanceof XListViewListener) {
			((XListViewListener) listener).onFooterReset();
		}
	}

	/** Ends a load that failed: the footer offers a retry on tap and auto loading pauses. */
	public void stopLoadMoreFailed() {
		loadingMore = false;
		// loadFailed blocks the auto load in onScroll; a tap, stopLoadMore or setPullLoadEnable
		// clears it.
		loadFailed = true;
		footer.setState(XListViewFooter.STATE_FAILED);
	}

	public void showLoadMoreFailed() {
		stopLoadMoreFailed();
	}

	public void onLoadMoreComplete() {
		stopLoadMore();
	}

	public void onLoadMoreFailed() {
		stopLoadMoreFailed();
	}

	public void stopLoad() {
		// Each stop also works when its action is not running; it then only resets the header or
		// footer state.
		stopRefresh();
		stopLoadMore();
	}

	// ---- views and looks ----

	public XListViewHeader getHeaderView() {
		return header;
	}

	public XListViewHeader getRefreshHeaderView() {
		return header;
	}

	public XListViewFooter getFooterView() {
		return footer;
	}

	public TextView getHeaderHintView() {
		return header.getHintTextView();
	}

	public TextView getHeaderTimeView() {
		return header.getTimeView();
	}

	public TextView getFooterHintView() {
		return footer.getHintView();
	}

	public View getLoadMoreView() {
		return footer.getContentView();
	}

	public void setFooterText(String text) {
		footer.setNormalText(text);
	}

	public void setLoadingText(String text) {
		header.getConfig().loadingText = text;
		// The config object is changed in place and set again, so the view reapplies its looks and
		// text.
		header.setConfig(header.getConfig());
		footer.getConfig().loadingText = text;
		footer.setConfig(footer.getConfig());
	}

	/** Height of the load-more footer's content. */
	public void setFooterHeight(int height) {
		footer.getContentView().getLayoutParams().height = height;
		footer.getContentView().requestLayout();
	}

	public void setFooterViewHeight(int height) {
		setFooterHeight(height);
	}

	/** Space below the load-more footer's content. */
	public void setBottomMargin(int margin) {
		// Only the bottom padding changes; the outer footer keeps its other padding.
		footer.setPadding(footer.getPaddingLeft(), footer.getPaddingTop(), footer.getPaddingRight(), margin);
	}

	/** Binds the visible rows again. */
	public void refreshItems() {
		invalidateViews();
	}

	/** Colour of both spinners. */
	public void setThemeColor(int color) {
		header.getLoadingView().setColor(color);
		footer.getLoadingView().setColor(color);
	}

	public void setHeaderColor(int color) {
		header.setTextColor(color);
	}

	public void setPullRefreshTextColor(int color) {
		header.setTextColor(color);
	}

	public void setHintColor(int color) {
		footer.getHintView().setHintColor(color);
	}

	/** Adds a view below the load-more footer. */
	public void addFooter(View v) {
		// These go after the load-more footer, so that footer stays directly below the items.
		addFooterView(v, null, false);
	}

	public void addFooterContentView(View v) {
		addFooter(v);
	}

	public void addBottomView(View v) {
		addFooter(v);
	}

	public void addFooterSpace(View v) {
		addFooter(v);
	}

	public void setFooterSpaceView(View v) {
		addFooter(v);
	}

	public void addExtraView(View v) {
		addFooter(v);
	}

	public void removeExtraView(View v) {
		removeFooterView(v);
	}

	public void removeBottomView(View v) {
		removeFooterView(v);
	}

	public void addHeader(View v) {
		// Unlike addHeaderSpace, this header row is selectable.
		addHeaderView(v);
	}

	/** Adds a view below the refresh header. */
	public void addHeaderSpace(View v) {
		// Non-selectable, and placed below the refresh header because that header was added first.
		addHeaderView(v, null, false);
	}

	public void setHeaderSpaceView(View v) {
		addHeaderSpace(v);
	}

	public void addCustomHeaderView(View v) {
		addHeaderSpace(v);
	}

	// ---- gestures ----

	private void animateHeader(int to) {
		if (headerAnimator != null) {
			// Cancelling first keeps two animations from setting the height at once.
			headerAnimator.cancel();
		}
		int from = header.getVisibleHeight();
		// At the target already, nothing animates; a cancelled animation is left where it stopped.
		if (from == to) {
			return;
		}
		// Runs 250 ms from the current height, so a drag released halfway animates from that
		// point.
		headerAnimator = ValueAnimator.ofInt(from, to).setDuration(250);
		headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				header.setVisibleHeight((Integer) animation.getAnimatedValue());
			}
		});
		headerAnimator.start();
	}

	private boolean atTop() {
		// At top only when row 0, the refresh header, is shown and not scrolled above the top
		// padding; a list with no children counts as at top.
		return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen Y is used, so the growing header and moving rows do not shift the
			// reference point.
			lastY = ev.getRawY();
			overScrollTopSent = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// A move with no down seen first starts from this point, giving dy 0.
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (atTop()) {
				// The header follows the finger while it is open or the pull goes down; pushing up
				// with the header shut just scrolls the list.
				if (pullRefresh && !refreshing && (header.getVisibleHeight() > 0 || dy > 0)) {
					if (headerAnimator != null) {
						headerAnimator.cancel();
					}
					// Example: visible height 60, dy 36: 60 + 36 / 1.8 = 80.
					header.setVisibleHeight((int) (header.getVisibleHeight() + dy / PULL_RATIO));
					// Past the content height the header shows its ready-to-release state.
					header.setState(header.getVisibleHeight() > header.getContentHeight()
							? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
					// Holds the list at its first row so the rows do not scroll while the header
					// grows.
					setSelection(0);
				} else if (!pullRefresh && dy > 0 && !overScrollTopSent && listener != null) {
					// overScrollTop fires once per gesture; ACTION_DOWN clears the flag.
					overScrollTopSent = true;
					listener.overScrollTop();
				}
			}
			break;
		default:
			// Every action other than down and move ends the drag, including secondary pointer
			// events.
			lastY = -1;
			if (!refreshing && header.getVisibleHeight() > 0) {
				// Released beyond the content height with refresh allowed starts a refresh with
				// auto false; otherwise the header springs shut.
				if (pullRefresh && header.getVisibleHeight() > header.getContentHeight() && canRefresh()) {
					beginRefresh(false, true);
				} else {
					header.setState(XListViewHeader.STATE_NORMAL);
					animateHeader(0);
				}
			}
			break;
		}
		// Touches always pass on to ListView for scrolling and item clicks.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (userScrollListener != null) {
			userScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (userScrollListener != null) {
			userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		View first = getChildAt(0);
		int top = first == null ? 0 : first.getTop();
		if (firstVisibleItem != lastFirst || top != lastTop) {
			// 1 means toward the end: a later first row, or the same row moved up. Example: first
			// 5 at top -10, then first 5 at top -30 gives 1.
			int direction = firstVisibleItem > lastFirst || (firstVisibleItem == lastFirst && top < lastTop) ? 1 : -1;
			// Only a change of direction is reported, not every scroll step.
			if (direction != lastDirection) {
				lastDirection = direction;
				onScrollDirection(direction > 0);
			}
			lastFirst = firstVisibleItem;
			lastTop = top;
		}
		onScrollPosition(firstVisibleItem, visibleItemCount, totalItemCount);
		// Needs more rows than the header and footer rows alone, so an empty list does not load by
		// itself; after a failure only a tap loads again.
		if (pullLoad && !loadingMore && !loadFailed && listener != null
				&& totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount - loadMoreOffset) {
			// loadingMore follows the listener's answer, so a refused load is asked again on the
			// next scroll callback.
			loadingMore = listener.onAutoLoadMore();
			if (loadingMore) {
				footer.setState(XListViewFooter.STATE_LOADING);
			}
		}
	}

	/** The list began moving toward its end (true) or its start (false). */
	protected void onScrollDirection(boolean towardEnd) {
	}

	/**
	 * Called on every scroll callback; empty here, for subclasses.
	 */
	protected void onScrollPosition(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
