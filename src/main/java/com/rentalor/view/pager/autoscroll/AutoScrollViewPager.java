/*
 * Advances a ViewPager one page at a time from a self-reposting Runnable that continues only while
 * the running flag is set. startAutoScroll clears any pending post before scheduling, so only one
 * chain exists; stopAutoScroll clears both the flag and the post. With stopWhenTouch on, a finger
 * down pauses scrolling and an up or cancel resumes it. Detaching removes the post but keeps the
 * flag, so reattaching restarts the chain.
 */
package com.rentalor.view.pager.autoscroll;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.rentalor.view.pager.ExViewPager;

/**
 * ViewPager that moves to the next page every interval while auto scroll runs. With cycle on,
 * the last page is followed by the first; a touch may pause it until released.
 */
public class AutoScrollViewPager extends ExViewPager {

	private long interval = 3000;
	private boolean cycle = true;
	private boolean stopWhenTouch = true;
	private boolean running;
	private boolean pausedByTouch;
	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			if (!running) {
				return;
			}
			scrollOnce();
			postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		// With fewer than two pages nothing moves, but the Runnable still reposts itself, so
		// scrolling begins once pages are added.
		if (count <= 1) {
			return;
		}
		int target = getCurrentItem() + 1;
		// For example, with count 3 and current item 2, the target is 3, so with cycle on the
		// pager jumps to page 0 without animation; with cycle off it stays on the last page.
		if (target >= count) {
			if (cycle) {
				setCurrentItem(0, false);
			}
		} else {
			setCurrentItem(target, true);
		}
	}

	public void startAutoScroll() {
		// Removing the pending post first keeps two calls from creating two chains that would
		// advance the pager twice per interval.
		removeCallbacks(next);
		running = true;
		postDelayed(next, interval);
	}

	public void stopAutoScroll() {
		running = false;
		removeCallbacks(next);
	}

	public boolean isAutoScrolling() {
		return running;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void setCycle(boolean cycle) {
		this.cycle = cycle;
	}

	public void setLoopEnabled(boolean loop) {
		setCycle(loop);
	}

	public void setStopScrollWhenTouch(boolean stop) {
		this.stopWhenTouch = stop;
	}

	public void setStopOnTouch(boolean stop) {
		setStopScrollWhenTouch(stop);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (stopWhenTouch) {
			int action = ev.getActionMasked();
			// Pauses only if scrolling was running, and pausedByTouch records that, so lifting a
			// finger never starts a scroll that was off.
			if (action == MotionEvent.ACTION_DOWN && running) {
				pausedByTouch = true;
				stopAutoScroll();
			} else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pausedByTouch) {
				pausedByTouch = false;
				startAutoScroll();
			}
		}
		// Events still reach ViewPager, so manual swiping works while auto scroll is paused.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (running) {
			startAutoScroll();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Only the post is removed; running stays set so that onAttachedToWindow can resume.
		removeCallbacks(next);
		super.onDetachedFromWindow();
	}
}
