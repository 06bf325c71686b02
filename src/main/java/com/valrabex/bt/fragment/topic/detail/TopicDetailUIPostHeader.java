/*
 * Builds and fills the header of a picture-and-text post detail: title, topic tag, recommendation
 * reason, author avatar, nickname and view count. createContentView inflates the layout and caches
 * the views, bindDetail copies a TopicDetail into them, and setCoverHeight sizes the cover
 * placeholder. Clicks on the topic tag, avatar and nickname all come to onClick, which reports
 * them to VdsAgent and then passes them on through dispatchWidgetViewClick. The cached views stay
 * null until createContentView has run, so the other methods depend on it having run first.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.widget.ViewWidget;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.topic.detail.TopicDetail;

/**
 * Description :文章详情-图文类型-标题view
 */
public class TopicDetailUIPostHeader extends ViewWidget implements View.OnClickListener
{
    /**
     * 文章标题、活动话题
     */
    private TextView titleView, articleActsView;
    /**
     * 推荐理由
     */
    private TextView msgReasonView;
    /**
     * 头像Widget、昵称、浏览数
     */
    private AsyncImageView avatarView;
    private TextView nicknameView, viewsView;

    /**
     * 封面占位view
     */
    private View coverContainer;

    public TopicDetailUIPostHeader(Activity activity)
    {
        super(activity);
    }

    @Override
    protected View createContentView(Activity activity, Object... params)
    {
        View view;
        view = getActivity().getLayoutInflater().inflate(LayoutIds.topic_detail_post_header, null);
        coverContainer = view.findViewById(ViewIds.cover_container);
        titleView = (TextView)view.findViewById(ViewIds.tv_title);
        articleActsView = (TextView)view.findViewById(ViewIds.tv_article_acts);
        // The topic tag, avatar and nickname share this object as their click listener, so
        // whatever receives the dispatched click tells them apart only by the view passed on.
        articleActsView.setOnClickListener(this);
        msgReasonView = (TextView)view.findViewById(ViewIds.tv_msg_reason);


        avatarView = (AsyncImageView)view.findViewById(ViewIds.aiv_avatar);
        avatarView.setCircleEnabled(true);
        avatarView.setDefaultImageUri("resource://" + DrawableIds.ic_default_avatar);
        avatarView.setOnClickListener(this);
        nicknameView = (TextView)view.findViewById(ViewIds.tv_nickname);
        nicknameView.setOnClickListener(this);
        viewsView = (TextView)view.findViewById(ViewIds.tv_views);

        return view;
    }

    /**
     * 设置封面图高
     */
    public void setCoverHeight(int coverHeight)
    {
        // Needs createContentView to have run first; the height replaces whatever the layout gave
        // the placeholder, so 600 makes it 600 pixels tall.
        ViewGroup.LayoutParams params = coverContainer.getLayoutParams();
        params.height = coverHeight;
        coverContainer.setLayoutParams(params);
    }

    public void bindDetail(TopicDetail detail)
    {
        // A null detail leaves every view as it was.
        if(detail!=null){
            titleView.setText(detail.getTitle());
            if (detail.hasArticleActs()) {
                ViewUtils.show(articleActsView);
                // The tag reads as a hashtag: a topic titled Travel shows as "# Travel".
                articleActsView.setText("# ");
                articleActsView.append(detail.getArticleActsTitle());
            } else {
                // The text is cleared before hiding, so a later bind without a topic leaves no tag
                // from an earlier bind.
                articleActsView.setText("");
                ViewUtils.hide(articleActsView);
            }
            avatarView.loadImage(detail.getUserAvatar());
            nicknameView.setText(detail.getUserNickName());
            viewsView.setText(detail.getViews());
            // A null reason becomes empty, so both a null and an empty reason hide the reason
            // view.
            String msgReason = StringUtils.nullToEmpty(detail.getMsg_reason());
            if (StringUtils.isEmpty(msgReason)) {
                ViewUtils.hide(msgReasonView);
            } else {
                msgReasonView.setText(msgReason);
                ViewUtils.show(msgReasonView);
            }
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
