/*
 * Builds the header of the topic list: a nav bar spacer sized from the constructor argument, then
 * the title, a circular author avatar, the nickname, the view count and the description, all bound
 * from a TopicDetail. The height travels through the superclass constructor as the first creation
 * parameter and is read back in onCreateView. Clicks on the avatar or the nickname are first
 * reported to the analytics agent and then passed to the widget's click listener.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.widget.ExViewWidget;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.topic.detail.TopicDetail;

/**
 * 专题列表头部。
 */
public class TopicDetailHeaderHolder extends ExViewWidget implements View.OnClickListener
{
    // region Res

    private TextView titleView;
    private AsyncImageView avatarView;
    private TextView nicknameView;
    private TextView viewsView;
    private TextView descView;

    // endregion

    public TopicDetailHeaderHolder(Activity context, int navbarHeight)
    {
        // The height is boxed so that it arrives in onCreateView as params[0]; that method unboxes
        // it, so it must stay the first parameter.
        super(context, new Integer(navbarHeight));
    }

    @Override
    protected View onCreateView(Activity context, Object... params)
    {
        View rootView = getActivity().getLayoutInflater().inflate(LayoutIds.topic_detail_header, null);

        int navbarHeight = (Integer)params[0];

        View navbarView = rootView.findViewById(ViewIds.header_nav_bar);
        // The nav bar view's height is overwritten with the passed value, whatever the layout file
        // declares.
        navbarView.getLayoutParams().height = navbarHeight;

        titleView = (TextView)rootView.findViewById(ViewIds.header_title);
        avatarView = (AsyncImageView)rootView.findViewById(ViewIds.header_avatar);
        avatarView.setCircle(true);
        avatarView.setDefaultImageUri("resource://" + DrawableIds.ic_avatar_default);
        // Only the avatar and the nickname are registered for clicks in this header.
        avatarView.setOnClickListener(this);

        nicknameView = (TextView)rootView.findViewById(ViewIds.header_nickname);
        nicknameView.setOnClickListener(this);

        viewsView = (TextView)rootView.findViewById(ViewIds.header_views);
        descView = (TextView)rootView.findViewById(ViewIds.header_desc);

        return rootView;
    }

    public void bindDetail(TopicDetail topicDetail)
    {
        // A null detail leaves every view showing its previous values.
        if (topicDetail == null) { return; }

        titleView.setText(topicDetail.getTitle());
        avatarView.asyncLoadAvatar(topicDetail.getUserAvatar());
        nicknameView.setText(topicDetail.getUserNickName());
        viewsView.setText(topicDetail.getViews());
        descView.setText(topicDetail.getDesc());
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        // The clicked view itself is forwarded, so the registered listener receives either the
        // avatar or the nickname view.
        callbackWidgetViewClickListener(v);
    }
    /**
     * Same effect as bindDetail.
     */
    public void setTopicDetail(TopicDetail topicDetail)
    {
        bindDetail(topicDetail);
    }

}
