/*
 * Binds one PostDetail into a cell of a two-per-row post grid. PostDetailPairRowHolder creates two
 * of these per row. The constructor sizes the image and attaches a PostDetailClickListener. bind
 * fills in the image, text and like and comment counters, and stores the index that the listener
 * reads when the cell is tapped.
 */
package com.valrabex.bt.adapter.favorite;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.bean.post.PostPic;
import com.valrabex.bt.core.AppConstants;

/**
 * 小贴士，贴士详情，一列两个的瀑布流
 *
 */
final class PostDetailCellHolder
{
    final PostDetailPairAdapter adapter;
    /**
     * Index of the item last bound. It is package-visible because PostDetailClickListener reads it
     * at click time.
     */
    int position;
    private View itemView;
    private AsyncImageView icon;
    private TextView contentText;
    private TextView commentCountText;
    private TextView likeCountText;
    private int imageHeight;

    public PostDetailCellHolder(PostDetailPairAdapter adapter, View itemView)
    {
        super();
        this.adapter = adapter;
        this.itemView = itemView;
        this.icon = (AsyncImageView) this.itemView.findViewById(ViewIds.postImage);
        this.contentText = (TextView) this.itemView.findViewById(ViewIds.contentText);
        this.commentCountText = (TextView) this.itemView.findViewById(ViewIds.commentCountText);
        this.likeCountText = (TextView) this.itemView.findViewById(ViewIds.likeCountText);

        // The image height is half of AppConstants.firstResolvedInt after 30dp is taken off. For
        // example, with 1080 and 30dp equal to 90px, (1080 - 90) / 2 = 495.
        if (imageHeight == 0)
        {
            imageHeight = (int) ((AppConstants.firstResolvedInt - DensityUtils.dpToPx(30.0F)) / 2.0f);
        }
        ViewGroup.LayoutParams layoutParams = this.icon.getLayoutParams();
        if (layoutParams.height != imageHeight)
        {
            layoutParams.height = imageHeight;
        }

        // One listener serves this cell for its whole lifetime. It looks up the position on each
        // click rather than capturing an item.
        this.itemView.setOnClickListener(new PostDetailClickListener(this, adapter));
    }

    public void bind(int position)
    {
        PostDetail object = adapter.getItem(position);
        this.position = position;
        if (object == null)
        {
            EditTextUtils.hide(itemView);
        }
        else
        {
            EditTextUtils.show(itemView);
            // Only the first picture's URL is loaded, and only when the post has pictures.
            if (!CollectionUtils.isEmpty(object.getPics()))
            {
                icon.loadImage(((PostPic) object.getPics().get(0)).getUrl());
            }
            // Posts with empty content show a fixed fallback caption.
            if (StringUtils.isEmpty(object.getContent()))
            {
                contentText.setText("分享图片");
            }
            else
            {
                contentText.setText(object.getContent());
            }
            // The like and comment icons switch to their selected drawables when the post's
            // dynamic like or comment flags are set. The counters show the raw numbers.
            if (object.isDynamicLike())
            {
                EditTextUtils.setCompoundDrawable(likeCountText, DrawableIds.likeSelected);
            }
            else
            {
                EditTextUtils.setCompoundDrawable(likeCountText, DrawableIds.likeNormal);
            }
            if (object.isDynamicComment())
            {
                EditTextUtils.setCompoundDrawable(commentCountText, DrawableIds.commentSelected);
            }
            else
            {
                EditTextUtils.setCompoundDrawable(commentCountText, DrawableIds.commentNormal);
            }
            commentCountText.setText(String.valueOf(object.getDynamicComments()));
            likeCountText.setText(String.valueOf(object.getDynamicLikes()));

        }
    }
}
