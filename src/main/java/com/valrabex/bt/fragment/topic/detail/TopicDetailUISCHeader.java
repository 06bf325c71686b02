/*
 * Builds and fills the album header with title, author name, view count, description and a round
 * author avatar. createContentView inflates the layout, and initViews caches the views and wires
 * the avatar and author name to this object as click listener; bindDetail then copies a
 * TopicDetail into them. onClick reports each click to VdsAgent before passing it on through
 * dispatchWidgetViewClick.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.widget.ViewWidget;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.topic.detail.TopicDetail;

/**
 * Description :专辑 标题
 */
public class TopicDetailUISCHeader extends ViewWidget implements View.OnClickListener
{
    private TextView titleView, authorNameView, viewsView, descView;
    private AsyncImageView avatarView;

    public TopicDetailUISCHeader(Activity activity)
    {
        super(activity);
    }

    /**
     * Runs once per inflate; bindDetail uses the fields set here, so bindDetail must come after
     * createContentView.
     */
    private void initViews(View view)
    {
        titleView = (TextView)view.findViewById(ViewIds.tv_title);
        authorNameView = (TextView)view.findViewById(ViewIds.tv_nickname);
        authorNameView.setOnClickListener(this);
        viewsView = (TextView)view.findViewById(ViewIds.tv_views);

        descView = (TextView)view.findViewById(ViewIds.tv_desc);

        avatarView = (AsyncImageView)view.findViewById(ViewIds.aiv_avatar);
        avatarView.setCircleEnabled(true);
        avatarView.setDefaultImageUri("resource://" + DrawableIds.ic_default_avatar);
        avatarView.setOnClickListener(this);

    }

    @Override
    protected View createContentView(Activity activity, Object... params)
    {
        View view = activity.getLayoutInflater().inflate(LayoutIds.topic_detail_sc_header, null);
        initViews(view);
        return view;
    }

    public void bindDetail(TopicDetail detail)
    {
        // A null detail is ignored, and the previous values stay on screen.
        if (detail != null) {
            titleView.setText(detail.getTitle());
            authorNameView.setText(detail.getAuthorName());
            viewsView.setText(detail.getViews());
            descView.setText(detail.getDesc());
            avatarView.loadImage(detail.getAuthorAvatar());
        }
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        dispatchWidgetViewClick(v);
    }
}
