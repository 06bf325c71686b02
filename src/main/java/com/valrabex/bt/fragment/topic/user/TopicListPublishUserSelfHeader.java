/*
 * Shows the saved draft at the top of the published list as a title and a cover image taken from
 * the draft's first content photo. bindDraft fills or empties the card, and show, hide and
 * invisible all act on the inner content layout, so the header row stays in the list even when the
 * card is gone. A click anywhere on the root view is passed on through dispatchWidgetViewClick.
 */
package com.valrabex.bt.fragment.topic.user;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtils;
import com.rentalor.widget.ViewWidget;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.publish.article.ArticleEditDBer;
import com.valrabex.bt.core.AppConstants;

/**
 * Description :头部草稿view
 */
public class TopicListPublishUserSelfHeader extends ViewWidget implements AppConstants
{
    private LinearLayout contentLayout;
    private TextView titleView;
    private AsyncImageView coverView;

    public TopicListPublishUserSelfHeader(Activity activity)
    {
        super(activity);
    }

    @Override
    protected View createContentView(Activity activity, Object... params)
    {
        View view = activity.getLayoutInflater().inflate(LayoutIds.topic_list_publish_header, null);
        contentLayout = (LinearLayout)view.findViewById(ViewIds.ll_draft_content);
        coverView = (AsyncImageView)view.findViewById(ViewIds.aiv_cover);
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams)coverView
                .getLayoutParams();
        // The cover keeps a fixed ratio to the display width: on a display 1080 pixels wide, it is
        // 396 pixels tall.
        params2.height = (int)((float)displayWidth * 0.36666667F);
        titleView = (TextView)view.findViewById(ViewIds.tv_title);
        view.setOnClickListener(new TopicListPublishUserSelfHeaderClickListener(this));
        return view;
    }

    public void bindDraft(ArticleEditDBer draft)
    {
        if (draft == null) {
            // 草稿为空，隐藏草稿布局
        	titleView.setText("");
            coverView.clearImage(true);
            hide();
        } else {
            // 草稿存在，显示草稿布局
            titleView.setText(draft.getTitle());
            coverView.loadImage(draft.getContentFirstPhotoPath());
            // The root view is shown as well as the inner layout, so the card appears even if the
            // root had been hidden.
            ViewUtils.show(getContentView());
            show();
        }
    }

    @Override
    public boolean show()
    {
        ViewUtils.show(contentLayout);
        return true;
    }
    
    @Override
	public boolean invisible()
	{
		ViewUtils.invisible(contentLayout);
		return true;
	}

    @Override
    public boolean hide()
    {
        ViewUtils.hide(contentLayout);
        return true;
    }
}
