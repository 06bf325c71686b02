/*
 * A ListView that registers itself as its own scroll listener, draws the same overscroll drawable
 * at both ends, and passes scroll events on to an optional ScrollCallback. overScrollBy raises the
 * vertical overscroll limit to 100dp whatever limit the caller passed, so the list can be dragged
 * past its ends. onOverScrolled then reports positive vertical offsets to the callback before the
 * normal handling runs. Every relay reads the callback field on each event, and a null field means
 * the event is dropped.
 */
package com.rentalor.view.exlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.rentalor.res.OverscrollDrawables;
import com.rentalor.util.DebugUtils;
import com.rentalor.util.DensityUtil;

public class ExListViewback extends ListView implements AbsListView.OnScrollListener {

    public ExListViewback(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExListViewback(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // super.setOnScrollListener is called directly so that the list itself receives onScroll
        // and onScrollStateChanged. The relay methods below only fire because of this
        // registration.
        super.setOnScrollListener(this);
        setOverscrollHeader(getResources().getDrawable(
                OverscrollDrawables.overscrollDrawable));
        setOverscrollFooter(getResources().getDrawable(
                OverscrollDrawables.overscrollDrawable));
    }

    /**
     * Receiver for the relayed events. Each relay checks it for null, so leaving it unset only
     * silences the events and never fails.
     */
    private ScrollCallback scrollCallback;


    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                                   int scrollY, int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

        DebugUtils.log("overScrollBy : " + deltaX + "-" + deltaY + "-"
                        + scrollX + "-" + scrollY + "-" + scrollRangeX + "-"
                        + scrollRangeY + "-" + maxOverScrollX + "-" + maxOverScrollY
                        + "-" + isTouchEvent
        );
        // vertical overscroll is always allowed up to 100dp
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
                scrollRangeX, scrollRangeY, maxOverScrollX,
                DensityUtil.dp2px(100.0F),
                isTouchEvent);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
                                  boolean clampedY) {
        DebugUtils.log("overScrollBy onOverScrolled : " + scrollX + "-" + scrollY+ "-" + clampedX + "-" + clampedY);
        // Only positive scrollY values reach the callback. For example, scrollY 40 calls
        // onOverScroll(40), while 0 or -40 go straight to super with no callback.
        if (scrollCallback != null && scrollY > 0) {
            scrollCallback.onOverScroll(scrollY);
        }
        // Super runs after the callback in every case, so the view still applies the overscroll
        // offset.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollCallback != null) {
            scrollCallback.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollCallback != null) {
            scrollCallback.onScrollStateChanged(view, scrollState);
        }
    }
}
