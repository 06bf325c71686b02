/*
 * Builds the header of the publish-success page, which holds a column of activity check boxes, a
 * guide link and a button with a hidden loading spinner. After onCreateView has built the views,
 * showActivities adds one box per activity and pre-checks the box whose id matches the id given to
 * the constructor. The selectedBox field is shared with ActivityCheckListener, which moves the
 * selection on each click. Clicks on the guide link and the button go to the owner through
 * callbackWidgetViewClick, and the button carries the chosen activity id in its tag.
 */
package com.valrabex.bt.activity.publish.article;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.widget.ExViewWidget;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.topic.TopicArticleActs;
import com.valrabex.bt.widget.LoadingView;

import java.util.Collection;
import java.util.List;

/**
 * 文章发布成功页，选择活动专场.
 */
public class ArticleActivityPicker extends ExViewWidget implements
        View.OnClickListener {

    /**
     * 底部浮层.
     */
    private View bottomView;

    /**
     * 活动专场布局.
     */
    private LinearLayout contentLayout;

    /**
     * 关联专场ID.
     */
    private String selectedActivityId;

    /**
     * 选择专场按钮组.
     */
    private RadioGroup activityGroup;

    /**
     * 选中的CheckBox.
     */
    CheckBox selectedBox;

    /**
     * 按钮Container.
     */
    private FrameLayout buttonContainer;

    /**
     * 加载动效.
     */
    private LoadingView loadingViewBtn;

    /**
     * selectedActId is kept only to pre-check the matching box in showActivities. A null id
     * matches no box, so nothing starts checked.
     */
    public ArticleActivityPicker(Activity ownerActivity,
            String selectedActId) {
        super(ownerActivity);
        selectedActivityId = selectedActId;
    }

    @Override
    protected View onCreateView(Activity ownerActivity,
            Object... params) {
        // The view is inflated without a parent because the owner adds it to its list as a header.
        View contentView = ownerActivity.getLayoutInflater().inflate(
                LayoutIds.viewArticlePublishSuccessHeader, null);

        contentLayout = (LinearLayout) contentView.findViewById(ViewIds.llContent);
        activityGroup = (RadioGroup) contentView
                .findViewById(ViewIds.rgActivities);

        bottomView = contentView.findViewById(ViewIds.vBottom);

        buttonContainer = (FrameLayout) contentView.findViewById(ViewIds.flButton);

        contentView.findViewById(ViewIds.tvGuide)
                .setOnClickListener(this);

        loadingViewBtn = new LoadingView(getActivity());
        // The button view takes the btnIKnow id, so both onClick here and the owner's
        // onWidgetViewClick can recognise it.
        loadingViewBtn.getContentView().setId(ViewIds.btnIKnow);
        loadingViewBtn.getContentView().setOnClickListener(this);
        loadingViewBtn.getMessageView().setText("我知道了");
        loadingViewBtn.getMessageView().setTextColor(-1);
        loadingViewBtn.getSpinner().setColor(-1);
        // The spinner stays hidden until the button is pressed. onClick then shows it while the
        // owner's update request runs.
        loadingViewBtn.hideLoading();
        loadingViewBtn.getContentView().setBackgroundResource(DrawableIds.bgIKnowButton);
        loadingViewBtn.setControlsEnabled(true);

        buttonContainer.addView(loadingViewBtn.getContentView(),
                LayoutParamsUtils.newFrameMatchParams());

        return contentView;
    }

    /**
     * 展示文章所属专场.
     * 
     * @param actList
     */
    public void showActivities(List<TopicArticleActs> actList) {
        // For a null or empty list the method returns before adding boxes, so the content layout
        // is not shown.
        if (CollectionUtils.isEmpty((Collection) actList)) {
            return;
        }
        for (int i = 0; i < CollectionUtils.size(actList); i++) {
            TopicArticleActs topicArticleAct = actList.get(i);
            // Act
            CheckBox cb = new CheckBox(getActivity());
            cb.setButtonDrawable(DrawableIds.selectorActivityCheck);
            cb.setPadding(DensityUtils.dip2px(6.0F), 0, 0, 0);
            cb.setTextColor(-6710887);
            cb.setTextSize(1, 12.0F);
            cb.setText(topicArticleAct.getTitle());
            // The tag holds the activity id, and onClick copies it onto the button so that the
            // owner can read which activity was chosen.
            cb.setTag(topicArticleAct.getId());
            if (topicArticleAct.getId().equals(selectedActivityId)) {
                cb.setChecked(true);
                selectedBox = cb;
            }
            activityGroup.addView(cb);
            // Layout params exist only after addView, so the margin is set afterwards. The cast
            // holds because RadioGroup params are margin params.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cb.getLayoutParams();
            params.topMargin = DensityUtils.dip2px(18f);
            cb.setLayoutParams(params);
            cb.setOnClickListener(new ActivityCheckListener(this));

        }

        // The content layout is shown only after at least one box has been added.
        EditTextUtils.showView(contentLayout);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == ViewIds.btnIKnow)
        {
            loadingViewBtn.showLoading();
            // The tag is copied only when a box is held and still checked. Otherwise the button
            // tag is left as it is, and the owner's submit falls back to "0" when that tag is null
            // or empty.
            if (selectedBox != null && selectedBox.isChecked())
            {
                v.setTag(selectedBox.getTag());
            }
        }
        // Both the button and the guide link reach the owner through this call.
        callbackWidgetViewClick(v);
    }

    /**
     * Reveals the bottom overlay, which onCreateView only looks up.
     */
    public void layoutBottomView() {
        EditTextUtils.showView(bottomView);
    }
}
