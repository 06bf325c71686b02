/*
 * Row holder for a subject entry in the mixed list. initViews makes the whole row clickable and
 * sizes its picture. bindData loads the subject's picture with the theme's placeholder. A tap is
 * sent to the adapter as an item click at this row.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;

import com.rentalor.adapter.LayoutViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.category.SubjectList;
import com.valrabex.bt.bean.post.PostBaseType;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.theme.ThemeColors;

final class PostSubjectItemHolder extends LayoutViewHolder implements View.OnClickListener
{

    final PostMixedAdapter adapter;

    private AsyncImageView picture;

    PostSubjectItemHolder(PostMixedAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.postSubjectItem;
    }

    @Override
    public void initViews(View rootView)
    {
        rootView.setOnClickListener(this);
        this.picture = (AsyncImageView)rootView.findViewById(ViewIds.subjectPicture);

        // The width is firstResolvedInt less 26dp, and the height keeps a 334:166 ratio; a width
        // of 1002 gives 1002 * 166 / 334 = 498 px.
        int tempWidth = AppConstants.firstResolvedInt - DensityUtils.dip2px(26);
        this.picture.getLayoutParams().width = tempWidth;
        this.picture.getLayoutParams().height = (int)(tempWidth * 166 / 334f);
    }

    @Override
    public void bindData()
    {
        PostBaseType postBaseType = (PostBaseType)adapter.getItem(position);
        // An item that is not a SubjectList leaves the picture as it was.
        if (postBaseType instanceof SubjectList)
        {
            SubjectList sl = ((SubjectList)postBaseType);
            this.picture.loadImageWithPlaceholder(sl.getPic(),
                ThemeColors.resolveAttr(this.picture.getContext().getTheme(), ThemeAttrs.imagePlaceholder));
        }
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        adapter.dispatchItemClick(position, v);
    }

}
