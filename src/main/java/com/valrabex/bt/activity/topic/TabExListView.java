/*
 * Adds a hidden load-more footer and a hidden tip view to the list, both as footers, and each
 * constructor runs initView after the superclass constructor. A click on the tip's refresh control
 * goes through triggerRefresh to the pull listener.
 */
package com.valrabex.bt.activity.topic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.XListViewFooter;
import com.rentalor.view.exlistview.ExListView;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.LayoutRes;
import com.valrabex.bt.callback.CommentActionCallback;

public class TabExListView extends ExListView implements CommentActionCallback {

    private Context context;
    private View tipView;
    private PullListener pullListener;
    private boolean pendingLoad = false;
    private XListViewFooter footer;

    private boolean autoLoad = true;

    public TabExListView(Context context) {
        super(context);
        initView(context);
    }

    public TabExListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public TabExListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void triggerRefresh() {
        // When no pull listener is set, the call does nothing, so a tip click made before one is
        // set is dropped.
        if (pullListener != null) pullListener.onPullRefresh();
    }

    /**
     * Adds the load-more footer and the hidden tip view.
     */
    public void initView(Context context) {
        this.context = context;

        // The footer is built, tinted and hidden here. It is hidden right after being added, so it
        // stays out of sight until other code shows it.
        footer = new XListViewFooter(context);
        addFooter(footer);
        footer.getHintView().setHintColor(0xffec5252);
        hideFooter();

        tipView = LayoutInflater.from(context).inflate(LayoutRes.tabExListTip, null);

        // when click on the tip, trigger pull refresh operation
        tipView.findViewById(IdRes.tipRefresh).setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                triggerRefresh();
            }

        });

        // tip is 100dp shorter than the screen height
        tipView.setMinimumHeight(screenHeight - DensityUtil.dpToPx(100.0F));

        addFooter(tipView);
        ViewUtil.hideView(tipView);
    }

    /**
     * Hides the load-more footer.
     */
    public void hideFooter() {
        ViewUtil.hideView(footer);
    }

}
