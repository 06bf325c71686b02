/*
 * Builds the footer entry for adding an article below the published list. show and hide act on the
 * inner container rather than the root view, so the footer row stays in the list while its content
 * appears or disappears.
 */
package com.valrabex.bt.fragment.topic.user;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.util.ViewUtils;
import com.rentalor.widget.ViewWidget;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

/**
 * Description :底部 添加文章区域
 */
public class TopicListPublishUserSelfFooter extends ViewWidget
{
    private FrameLayout footerContainer;

    public TopicListPublishUserSelfFooter(Activity activity)
    {
        super(activity);
    }

    @Override
    protected View createContentView(Activity activity, Object... params)
    {
        View view = activity.getLayoutInflater().inflate(LayoutIds.topic_list_publish_footer, null);
        footerContainer = (FrameLayout)view.findViewById(ViewIds.fl_footer_content);
        // The footer starts hidden; the list fragment shows it only when a page has fewer items
        // than the page size.
        hide();
        view.setOnClickListener(new TopicListPublishUserSelfFooterClickListener(this));
        return view;
    }

    @Override
    public boolean show()
    {
        ViewUtils.show(footerContainer);
        return true;
    }

    @Override
    public boolean hide()
    {
        ViewUtils.hide(footerContainer);
        return true;
    }

}
