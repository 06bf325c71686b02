/*
 * Binds one topic row of a MixedTopicAdapter: it fills the title, picture, author, time and two
 * counters, and picks a flag icon. The flag depends on the adapter's markRead, showLikes and
 * timeBase fields. Clicks on the row, the avatar and the author name all go back to the adapter
 * with the clicked view, so the adapter decides what each one does.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.EditTextUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Pic;
import com.valrabex.bt.bean.topic.Topic;

public class TopicItemHolder2 extends BaseViewHolder implements View.OnClickListener
{

    /**
     * The adapter supplies the Topic for each position, the settings the flag icon depends on, and
     * the click dispatch.
     */
    final MixedTopicAdapter listAdapter;
    private TextView titleView;
    private TextView authorNameView;
    private TextView createTimeView;
    private TextView viewsView;
    private TextView commentsView;
    private AsyncImageView picView;
    private AsyncImageView avatarView;
    private ImageView flagIcon;

    public TopicItemHolder2(MixedTopicAdapter adapter)
    {
        listAdapter = adapter;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.topicListItem;
    }

    @Override
    public void initViews(View contextView)
    {
        // The row, the avatar and the author name share this holder as their listener, so onClick
        // has to tell them apart by the view it is given.
        contextView.setOnClickListener(this);
        titleView = (TextView) contextView.findViewById(ViewIds.title);
        picView = (AsyncImageView) contextView.findViewById(ViewIds.topicPic);

        avatarView = (AsyncImageView) contextView.findViewById(ViewIds.avatar);
        avatarView.setOnClickListener(this);
        avatarView.setCircle(true);
        // A circular avatar that falls back to the default avatar drawable, loaded as a resource
        // URI.
        avatarView.setDefaultImageUri("resource://" + DrawableIds.defaultAvatar);

        authorNameView = (TextView) contextView.findViewById(ViewIds.authorName);
        authorNameView.setOnClickListener(this);

        createTimeView = (TextView) contextView.findViewById(ViewIds.createTime);

        viewsView = (TextView) contextView.findViewById(ViewIds.firstCount);

        commentsView = (TextView) contextView.findViewById(ViewIds.secondCount);

        flagIcon = (ImageView) contextView.findViewById(ViewIds.flagIcon);
    }

    @Override
    public void bindData()
    {
        // The Topic is fetched again on every bind, because the holder keeps no topic of its own.
        Topic topic = listAdapter.getItem(position);

        titleView.setText(topic.getTitle());

        // An origin article shows the first entry of its picture list, or null when the list has
        // none; any other topic uses its single getPic value.
        if (topic.isOriginArticleType())
        {
            Pic pic = CollectionUtils.getItemAt(topic.getPics(), 0);
            picView.loadImage(pic == null ? null : pic.getUrl());
        }
        else
        {
            picView.loadImage(topic.getPic());
        }

        avatarView.loadImage(topic.getAuthorAvatar());

        authorNameView.setText(topic.getAuthorName());

        createTimeView.setText(topic.getCreate_time_str());

        // The two counter views change meaning by topic type. A post shows views and likes, a type
        // with a likes attribute shows likes and comments, and anything else shows views and
        // comments. The post check comes first, so it wins if both types match.
        if (topic.isPostType())
        {
            viewsView.setText("浏览 " + topic.getViews());
            commentsView.setText("喜欢 " + topic.getLikes());
        }
        else if (topic.isHasLikesAttrType())
        {
            viewsView.setText("喜欢 " + topic.getLikes());
            commentsView.setText("评论 " + topic.getComments());
        }
        else
        {
            viewsView.setText("浏览 " + topic.getViews());
            commentsView.setText("评论 " + topic.getComments());
        }

        updateFlagIcon(topic, listAdapter.markRead, listAdapter.showLikes, listAdapter.timeBase);
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        // The clicked view is passed along with the position, so the adapter can tell a row click
        // from an avatar or author-name click.
        listAdapter.dispatchItemClick(position, v);
    }

    private void updateFlagIcon(Topic topic, boolean markRead, boolean showLikes, long timeBase)
    {
        // The update flag goes first: it is shown only when marking is on, the topic is not read
        // locally and its update time is at or after timeBase. Only if that fails is the recommend
        // flag tried, which needs showLikes, an origin article and the recommend mark. Otherwise
        // the icon is hidden.
        if (markRead && !topic.isLocalRead() && topic.getUpdate_time() >= timeBase)
        {
            EditTextUtils.setImageResourceId(flagIcon, DrawableIds.flagUpdate);
        }
        else if (showLikes && topic.isOriginArticleType() && topic.is_recommend())
        {
            EditTextUtils.setImageResourceId(flagIcon, DrawableIds.flagRecommend);
        }
        else
        {
            EditTextUtils.hide(flagIcon);
        }
    }

}
