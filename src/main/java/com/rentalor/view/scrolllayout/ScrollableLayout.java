/*
 * Stacks a refresh header, a collapsible header and the content, and moves them together by
 * scrolling the layout itself between 0 and maxY. Touches are handled in dispatchTouchEvent before
 * the children see them: once a drag proves vertical, each move stretches the refresh header,
 * scrolls the layout, or is left to the children, who get a synthetic cancel or down whenever that
 * choice flips. Release starts or drops a refresh, or flings the layout through the OverScroller
 * that computeScroll advances.
 */
package com.rentalor.view.scrolllayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.rentalor.view.Listview.XListViewHeader;

/**
 * Vertical layout of a header (its first child) over content such as a tab strip and a
 * ViewPager. Dragging up first scrolls the header away until topOffset of it is left; then the
 * current page's scrolling view (see {@link ScrollableHelper}) takes over. Dragging down at the top
 * of the page brings the header back, and, with a pull refresh listener, past the top shows the
 * refresh header.
 */
public class ScrollableLayout extends LinearLayout {

	/** Knows the scrolling view of the page shown now. */
	public static class ScrollableHelper {
		private ScrollableContainer container;

		public void setCurrentScrollableContainer(ScrollableContainer container) {
			this.container = container;
		}

		public void setContainer(ScrollableContainer container) {
			setCurrentScrollableContainer(container);
		}

		public void setScrollableContainer(ScrollableContainer container) {
			setCurrentScrollableContainer(container);
		}

		public void setScrollSource(ScrollableContainer container) {
			setCurrentScrollableContainer(container);
		}

		View getScrollableView() {
			return container == null ? null : container.getScrollableView();
		}

		/** Whether the page is scrolled to its top. */
		public boolean isTop() {
			View v = getScrollableView();
			return v == null || !v.canScrollVertically(-1);
		}

		void fling(int velocityY) {
			View v = getScrollableView();
			if (v instanceof AbsListView) {
				((AbsListView) v).fling(velocityY);
			}
		}
	}

	/**
	 * With no container registered isTop is true, so downward drags always reach the layout.
	 */
	private final ScrollableHelper helper = new ScrollableHelper();
	private final XListViewHeader refreshHeader;
	private final OverScroller scroller;
	private final int touchSlop;
	private final int minFling;
	private final int maxFling;
	private VelocityTracker velocityTracker;
	private ScrollListener scrollListener;
	private OnScrollChangedListener scrollChangedListener;
	private OnPullRefreshListener pullRefreshListener;
	private ScrollStateListener scrollStateListener;
	private int topOffset;
	/**
	 * Header height minus topOffset, never below 0, set on each measure; scrollY stays within
	 * 0..maxY.
	 */
	private int maxY;
	private float downX;
	private float downY;
	private float lastY;
	/**
	 * Fixed once per gesture when the finger passes touch slop, vertical if it travelled further
	 * up or down than sideways.
	 */
	private boolean decided;
	private boolean vertical;
	private boolean consuming;
	/**
	 * Keeps the drag on the refresh header once it is stretched, even where the page could scroll.
	 */
	private boolean pulling;
	private boolean refreshing;
	private boolean scrollEnabled = true;
	private boolean overScrollEnabled = true;
	private ValueAnimator headerAnimator;

	public ScrollableLayout(Context context) {
		this(context, null);
	}

	public ScrollableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		scroller = new OverScroller(context);
		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();
		minFling = vc.getScaledMinimumFlingVelocity();
		maxFling = vc.getScaledMaximumFlingVelocity();
		refreshHeader = new XListViewHeader(context);
		// Index 0 keeps it above the XML children, which is why onMeasure takes child 1 as the
		// header.
		addView(refreshHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	// ---- setup ----

	public ScrollableHelper getHelper() {
		return helper;
	}

	public ScrollableHelper getScrollHelper() {
		return helper;
	}

	public XListViewHeader getRefreshHeader() {
		return refreshHeader;
	}

	/** How much of the header stays when it is scrolled away. */
	public void setTopOffset(int px) {
		this.topOffset = px;
		requestLayout();
	}

	/** The pager under the header: turning its page stops a running fling of the header. */
	public void setViewPager(ViewPager pager) {
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
				if (state == ViewPager.SCROLL_STATE_DRAGGING) {
					scroller.abortAnimation();
				}
			}
		});
	}

	public void setOnScrollListener(ScrollListener l) {
		this.scrollListener = l;
	}

	public void setOnScrollChangedListener(OnScrollChangedListener l) {
		this.scrollChangedListener = l;
	}

	public void setOnPullRefreshListener(OnPullRefreshListener l) {
		this.pullRefreshListener = l;
	}

	public void setScrollStateListener(ScrollStateListener l) {
		this.scrollStateListener = l;
	}

	public void setScrollEnabled(boolean enabled) {
		this.scrollEnabled = enabled;
	}

	public void setCanScroll(boolean enabled) {
		setScrollEnabled(enabled);
	}

	public void setDraggable(boolean enabled) {
		setScrollEnabled(enabled);
	}

	public void setHeaderFixed(boolean fixed) {
		setScrollEnabled(!fixed);
	}

	/** Whether pulling down at the top may show the refresh header. */
	public void setOverScrollEnabled(boolean enabled) {
		this.overScrollEnabled = enabled;
	}

	public int getMaxY() {
		return maxY;
	}

	public boolean isSticked() {
		return getScrollY() >= maxY;
	}

	// ---- refresh ----

	public void stopRefresh() {
		refreshing = false;
		refreshHeader.setState(XListViewHeader.STATE_NORMAL);
		// Also resets and hides the header when no refresh is running.
		animateHeader(0);
	}

	private void animateHeader(int to) {
		if (headerAnimator != null) {
			headerAnimator.cancel();
		}
		headerAnimator = ValueAnimator.ofInt(refreshHeader.getVisibleHeight(), to).setDuration(250);
		headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				refreshHeader.setVisibleHeight((Integer) animation.getAnimatedValue());
			}
		});
		headerAnimator.start();
	}

	// ---- layout ----

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		View header = getChildCount() > 1 ? getChildAt(1) : null;
		if (header != null) {
			// Measured without a height limit so its whole height counts even when taller than the
			// offered space.
			measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
			maxY = Math.max(0, header.getMeasuredHeight() - topOffset);
		}
		// Offered height plus the full scroll range and the shown refresh header, so the content
		// still fills the offered space after scrolling by maxY. Example: offered 1600, header
		// 500, topOffset 100: maxY 400, height 2000.
		int height = MeasureSpec.getSize(heightMeasureSpec) + maxY + refreshHeader.getVisibleHeight();
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

	@Override
	public void scrollTo(int x, int y) {
		// Every scroll, including scrollBy and fling steps, is clamped here and x is dropped;
		// listeners hear only real changes.
		int target = Math.max(0, Math.min(y, maxY));
		int dy = target - getScrollY();
		super.scrollTo(0, target);
		if (dy != 0) {
			if (scrollListener != null) {
				scrollListener.onScroll(target, maxY, dy);
			}
			if (scrollChangedListener != null) {
				scrollChangedListener.onScroll(target, maxY);
			}
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			postInvalidateOnAnimation();
		}
	}

	// ---- touch ----

	private boolean canPull() {
		// Needs a listener, over-scroll allowed, no refresh running, the header fully shown and
		// the page at its top.
		return pullRefreshListener != null && overScrollEnabled && !refreshing && getScrollY() == 0 && helper.isTop();
	}

	private void setScrolling(boolean scrolling) {
		if (scrollStateListener != null) {
			scrollStateListener.onScrollStateChanged(scrolling);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (!scrollEnabled) {
			// With scrolling off, no velocity is tracked and children get every event untouched.
			return super.dispatchTouchEvent(ev);
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		float x = ev.getX(), y = ev.getY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			scroller.abortAnimation();
			downX = x;
			downY = y;
			lastY = y;
			decided = false;
			vertical = false;
			consuming = false;
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!decided && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)) {
				decided = true;
				vertical = Math.abs(y - downY) > Math.abs(x - downX);
				if (vertical) {
					setScrolling(true);
				}
			}
			if (vertical) {
				float deltaY = lastY - y;
				lastY = y;
				boolean take;
				if (pulling || (deltaY < 0 && canPull())) {
					// The header grows by half the finger's travel: a 40 px downward move gives
					// deltaY -40 and 20 px more header. Once it would shrink to 0 or less, pulling
					// ends and later moves fall to the scroll branch.
					pulling = refreshHeader.getVisibleHeight() - deltaY / 2 > 0;
					refreshHeader.setVisibleHeight((int) (refreshHeader.getVisibleHeight() - deltaY / 2));
					refreshHeader.setState(refreshHeader.getVisibleHeight() > refreshHeader.getContentHeight()
							? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
					take = true;
				} else {
					// deltaY is positive when the finger moves up, which collapses the header
					// until maxY; moving down expands it only once the page is at its top.
					take = (deltaY > 0 && getScrollY() < maxY) || (deltaY < 0 && getScrollY() > 0 && helper.isTop());
					if (take) {
						scrollBy(0, (int) deltaY);
					}
				}
				// Taking over sends the children a cancel so they drop their gesture; giving back
				// sends a down at the current point so they start afresh.
				if (take != consuming) {
					MotionEvent e = MotionEvent.obtain(ev);
					e.setAction(take ? MotionEvent.ACTION_CANCEL : MotionEvent.ACTION_DOWN);
					super.dispatchTouchEvent(e);
					e.recycle();
					consuming = take;
				}
				if (consuming) {
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Beyond the content height a refresh starts and the header stays open at that height
			// until stopRefresh; a shorter pull springs back.
			if (refreshHeader.getVisibleHeight() > 0 && !refreshing) {
				if (refreshHeader.getVisibleHeight() > refreshHeader.getContentHeight()) {
					refreshing = true;
					refreshHeader.setState(XListViewHeader.STATE_REFRESHING);
					animateHeader(refreshHeader.getContentHeight());
					pullRefreshListener.onPullRefresh(true);
				} else {
					animateHeader(0);
				}
			}
			if (consuming && !pulling) {
				velocityTracker.computeCurrentVelocity(1000, maxFling);
				// Negated because an upward finger, a negative y velocity, increases scrollY.
				int vy = (int) -velocityTracker.getYVelocity();
				if (Math.abs(vy) > minFling) {
					scroller.fling(0, getScrollY(), 0, vy, 0, 0, 0, maxY);
					postInvalidateOnAnimation();
				}
			}
			if (vertical) {
				setScrolling(false);
			}
			velocityTracker.recycle();
			velocityTracker = null;
			// Children were cancelled when the layout took over, so they get a cancel in place of
			// the up and the event is consumed.
			if (consuming) {
				consuming = false;
				pulling = false;
				MotionEvent e = MotionEvent.obtain(ev);
				e.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(e);
				e.recycle();
				return true;
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
