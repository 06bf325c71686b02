/*
 * Row holder for PostDetailTripleAdapter that shows up to three post thumbnails side by side.
 * initViews looks up the three image views and makes each one square once. bindData fetches posts
 * 3r, 3r+1 and 3r+2 for row r and binds each into its image with a fresh PostDetailClickHandler
 * that carries that post.
 */
package com.valrabex.bt.adapter.favorite;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.core.AppConstants;

final class PostDetailTripleRowHolder extends BaseViewHolder
{
    final PostDetailTripleAdapter adapter;

    private AsyncImageView firstImage;
    private AsyncImageView secondImage;
    private AsyncImageView thirdImage;

    PostDetailTripleRowHolder(PostDetailTripleAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    private void sizeSquare(AsyncImageView asyncImageView)
    {
        ViewGroup.LayoutParams lp = asyncImageView.getLayoutParams();
        // The width is a third of AppConstants.firstResolvedInt less 6dp. For example, with 1080
        // and 6dp equal to 18px, integer division gives (1080 - 18) / 3 = 354. The height is set
        // to match.
        lp.width = (AppConstants.firstResolvedInt - DensityUtils.dpToPx(6.0F)) / 3;
        lp.height = lp.width;
    }

    private void bindPost(PostDetail post, AsyncImageView view)
    {
        // A null post hides its image. The handler is attached in both branches, so it always
        // carries the post from the latest bind.
        if (post == null)
        {
            EditTextUtils.hide((View) view);
        }
        else
        {
            view.loadImage(post.getMini_pic_url());
            EditTextUtils.show((View) view);
        }
        view.setOnClickListener(new PostDetailClickHandler(this, post));
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.postTripleRow;
    }

    @Override
    public void initViews(View view)
    {
        firstImage = (AsyncImageView) view.findViewById(ViewIds.leftImage);
        secondImage = (AsyncImageView) view.findViewById(ViewIds.middleImage);
        thirdImage = (AsyncImageView) view.findViewById(ViewIds.rightImage);
        sizeSquare(firstImage);
        sizeSquare(secondImage);
        sizeSquare(thirdImage);
    }

    @Override
    public void bindData()
    {
        PostDetail firstPost = adapter.getItem(position * 3);
        PostDetail secondPost = adapter.getItem(position * 3 + 1);
        PostDetail thirdPost = adapter.getItem(position * 3 + 2);

        bindPost(firstPost, firstImage);
        bindPost(secondPost, secondImage);
        bindPost(thirdPost, thirdImage);
    }
}
