/*
 * Shows one post's thumbnail in a grid cell. The constructor makes the image square and attaches a
 * click listener; bind stores the post index and either loads the image or hides it.
 */
package com.valrabex.bt.adapter.post;

import android.view.ViewGroup;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.bean.post.Post;

class PostImageHolder
{

    final PostGridAdapter adapter;

    /**
     * This holds the post index, not the row index, and the click listener reads it.
     */
    int position;
    private AsyncImageView image;

    protected PostImageHolder(PostGridAdapter adapter, AsyncImageView imageView, int wh)
    {
        this.adapter = adapter;
        this.image = imageView;
        ViewGroup.LayoutParams lp = image.getLayoutParams();
        lp.width = wh;
        lp.height = wh;
        imageView.setOnClickListener(new PostImageClickListener(this, adapter));
    }

    protected void bind(int position)
    {
        this.position = position;
        Post post = null;
        // An index at or past the post count leaves post null, so the spare cells of the last row
        // are hidden and cleared.
        if (position < this.adapter.getBaseCount())
        {
            post = (Post)this.adapter.getItem(position);
        }

        if (post == null)
        {
            EditTextUtils.hideView(this.image);
            this.image.clearImage(true);
        }
        else
        {
            EditTextUtils.showView(this.image);
            this.image.loadImage(post.getMini_pic_url());
        }
    }

}
