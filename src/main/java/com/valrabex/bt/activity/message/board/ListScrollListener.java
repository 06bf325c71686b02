/*
 * Starts loading another page when the user scrolls up to the first row: a refresh is requested
 * only when the first visible index drops to 0 from a larger value, refresh is enabled and none is
 * running.
 */
package com.valrabex.bt.activity.message.board;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener
{
    final MsgBoardActFra owner;

    ListScrollListener(MsgBoardActFra owner)
    {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount)
    {
        if (owner.scrollPosition != firstVisibleItem)
        {
            if (owner.scrollPosition > firstVisibleItem)
            {
                if (firstVisibleItem == 0)
                {
                    // scroll top
                    if (owner.isRefreshEnabled() && !owner.isRefreshing())
                    {
                        owner.startRefresh();
                    }
                }
            }
            // Recorded on every change so the next call can tell which way the list moved.
            owner.scrollPosition = firstVisibleItem;
        }
    }

}
