/*
 * Binds one topic card for MixedTopicAdapter: a cover sized from a base width, a state icon, a
 * title, and a meta line whose counters depend on the topic type. bindData calls four helpers, and
 * each one sets every view it owns in every branch, so a reused holder never keeps the previous
 * topic's state. Clicks on the card and on the author text both go to the adapter's item click
 * dispatch with this position.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Pic;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.core.AppConstants;

final class TopicCardHolder extends BaseViewHolder implements View.OnClickListener {

    final MixedTopicAdapter owner;

    private View coverContainer;
    private AsyncImageView coverImage;
    private ImageView likeIcon;
    private ImageView videoIcon;
    private TextView titleText;
    private TextView authorText;
    private TextView likesText;
    private TextView viewsText;
    private TextView commentsText;

    TopicCardHolder(MixedTopicAdapter owner) {
        this.owner = owner;
    }

    private void bindTitle(Topic topic) {
        if (topic.isNewsType()) {
            // News topics prefer a non-empty subtitle over the title; all other types use the
            // title.
            titleText.setText(StringUtils.isEmpty((CharSequence)topic.getSubtitle()) ? topic.getTitle() : topic.getSubtitle());
        } else {
            titleText.setText(topic.getTitle());
        }
    }

    private void bindReadState(Topic topic, boolean markRead, long lastVisitTime) {
        // The checks run in order: liked wins; then marking turned off hides the icon; then a read
        // topic hides it; then an update time at or after lastVisitTime shows new; then a home
        // recommendation shows recommend. For example, with marking on, an unread topic, an update
        // time of 1500 and a base of 1400 seconds from the adapter, the icon shows new.
        if (topic.islike()) {
            ViewUtils.showImage(likeIcon, DrawableIds.ic_topic_liked);
        } else {
            if (!markRead) {
                ViewUtils.hideView(likeIcon);
            } else {
                if (topic.isLocalRead()) {
                    ViewUtils.hideView(likeIcon);
                } else {
                    if (topic.getUpdate_time() >= lastVisitTime) {
                        ViewUtils.showImage(likeIcon, DrawableIds.ic_topic_new);
                    } else {
                        if (topic.isLocalIsHomeRec()) {
                            ViewUtils.showImage(likeIcon, DrawableIds.ic_topic_recommend);
                        } else {
                            ViewUtils.hideView(likeIcon);
                        }
                    }
                }
            }
        }
    }

    private void bindCover(Topic topic) {
        // Without a direct pic URL, the first entry of the pics list is used, and a null URL is
        // passed when there is none.
        if (StringUtils.isEmpty((CharSequence)topic.getPic())) {
            Pic pic = CollectionUtils.getItem(topic.getPics(), 0);
            coverImage.loadImage((pic == null ? null : pic.getUrl()));
        } else {
            coverImage.loadImage((topic.getPic()));
        }
    }

    private void bindMeta(Topic topic) {
        // The four layouts are: video shows author, video icon and views; news shows channel,
        // views and comments; post shows author, views and likes; any other type shows author and
        // comments, plus views for web-view topics or likes otherwise.
        if (topic.isVideoType()) {
            authorText.setText(topic.getAuthorName());
            ViewUtils.showImage(videoIcon, DrawableIds.ic_topic_video);
            viewsText.setText(topic.getViews());
            ViewUtils.showView(viewsText);
            ViewUtils.goneView(likesText);
            ViewUtils.goneView(commentsText);
        } else {
            if (topic.isNewsType()) {
                authorText.setText(topic.getChannelName());
                ViewUtils.hideView(videoIcon);
                viewsText.setText(topic.getViews());
                ViewUtils.showView(viewsText);
                commentsText.setText(topic.getComments());
                ViewUtils.showView(commentsText);
                ViewUtils.goneView(likesText);
            } else {
                if (topic.isPostType()) {
                    authorText.setText(topic.getAuthorName());
                    ViewUtils.hideView(videoIcon);
                    viewsText.setText(topic.getViews());
                    ViewUtils.showView(viewsText);
                    likesText.setText(topic.getLikes());
                    ViewUtils.showView(likesText);
                    ViewUtils.goneView(commentsText);
                } else {
                    authorText.setText(topic.getAuthorName());
                    ViewUtils.hideView(videoIcon);
                    if (topic.isWebViewType()) {
                        viewsText.setText(topic.getViews());
                        ViewUtils.showView(viewsText);
                        ViewUtils.goneView(likesText);
                    } else {
                        likesText.setText(topic.getLikes());
                        ViewUtils.showView(likesText);
                        ViewUtils.goneView(viewsText);
                    }
                    commentsText.setText(topic.getComments());
                    ViewUtils.showView(commentsText);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic_card;
    }

    @Override
    public void initViews(View root) {
        root.setOnClickListener(this);

        // The width is the base value minus 28dp, and the height is 0.5325 of the width,
        // truncated, so a width of 1000 px gives a height of 532. The container and the image get
        // the same size.
        int resolution = AppConstants.firstResolvedInt - DensityUtils.dip2px(28);
        coverContainer = root.findViewById(ViewIds.vCover);
        coverContainer.getLayoutParams().width = resolution;
        coverContainer.getLayoutParams().height = (int)(0.5325f * resolution);
        coverImage = (AsyncImageView)root.findViewById(ViewIds.aivCover);
        coverImage.getLayoutParams().width = resolution;
        coverImage.getLayoutParams().height = (int)(0.5325f * resolution);

        likeIcon = (ImageView)root.findViewById(ViewIds.ivState);
        videoIcon = (ImageView)root.findViewById(ViewIds.ivVideo);
        titleText = (TextView)root.findViewById(ViewIds.tvTitle);
        authorText = (TextView)root.findViewById(ViewIds.tvAuthor);
        // The author text has its own listener, so taps on it dispatch with that view instead of
        // the root.
        authorText.setOnClickListener(this);
        likesText = (TextView)root.findViewById(ViewIds.tvLikeCount);
        viewsText = (TextView)root.findViewById(ViewIds.tvViewCount);
        commentsText = (TextView)root.findViewById(ViewIds.tvCommentCount);
    }

    @Override
    public void bindData() {
        Topic topic = owner.getItem(position);
        bindCover(topic);
        // markRead and timeBase are read from the adapter on each bind, so flag changes show once
        // the rows rebind.
        bindReadState(topic, owner.markRead, owner.timeBase);
        bindTitle(topic);
        bindMeta(topic);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        owner.dispatchItemClick(position, v);
    }

}
