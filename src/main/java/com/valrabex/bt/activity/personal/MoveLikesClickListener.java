/*
 * Leaves selection mode in the liked-products fragment. The adapter and the fragment flag are
 * reset, and pull-to-refresh is re-enabled. Load-more may also come back on. onSelectModeExit then
 * receives the fragment's newFolder.
 */
package com.valrabex.bt.activity.personal;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class MoveLikesClickListener implements View.OnClickListener
{

    final PersonalMoveLikesProductAct$MoveLikesProductFra fra;

    MoveLikesClickListener(PersonalMoveLikesProductAct$MoveLikesProductFra fra)
    {
        this.fra = fra;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        fra.likeAdapter.setSelectMode(false);
        // The adapter is refreshed right away so that rows redraw without their selection state.
        fra.likeAdapter.notifyDataSetChanged();
        fra.selectionMode = false;
        fra.getListView().setPullRefreshEnable(true);
        // Load-more is switched on only when the adapter has more than 6 items, e.g. 7 rows enable
        // it, while 6 leave it as it was.
        if (fra.likeAdapter.getCount() > 6)
        {
            fra.getListView().setPullLoadEnable(true);
        }
        fra.onSelectModeExit(fra.newFolder);
    }
}
