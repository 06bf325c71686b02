/*
 * Abstract grid row that shows up to three post thumbnails side by side. initViews sizes three
 * image views as equal squares and sets this holder as their click listener. bindPosts fills them
 * from the first three PostDetail entries and hides any slot without a post. Subclasses supply
 * onClick.
 */
package com.valrabex.bt.adapter.personal.grid;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.pesonal.PersonalPosts;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.core.AppConstants;

public abstract class PersonalPostsHolder extends BaseViewHolder implements OnClickListener, AppConstants
{
	private AsyncImageView firstImage;
	private AsyncImageView secondImage;
	private AsyncImageView thirdImage;

	private void sizeImage(AsyncImageView imageView)
	{
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		// Three equal columns from firstResolvedInt minus 24dp; for example, 1080 minus 72 pixels
		// gives 336 each, and integer division drops any remainder. Height equals width, so each
		// tile is square.
		layoutParams.width = (firstResolvedInt - DensityUtils.dip2px(24.0F)) / 3;
		layoutParams.height = layoutParams.width;
	}

	private void bindImage(AsyncImageView imageView, PersonalPosts product, int position)
	{
		// A null entry removes the slot from layout (gone). A filled slot is made visible again,
		// since an earlier bind may have hidden this view.
		PostDetail postDetail = CollectionUtils.getItem(product.getPostDetails(), position);
		if (postDetail == null)
			EditTextUtils.goneView(imageView);
		else
		{
			imageView.loadImage(postDetail.getMini_pic_url());
			EditTextUtils.showView(imageView);
		}
	}

	@Override
	public int getLayoutId()
	{
		return LayoutIds.personalGridItem;
	}

	@Override
	public void initViews(View rootView)
	{
		firstImage = (AsyncImageView) rootView.findViewById(ViewIds.ivFirst);
		secondImage = (AsyncImageView) rootView.findViewById(ViewIds.ivSecond);
		thirdImage = (AsyncImageView) rootView.findViewById(ViewIds.ivThird);
		firstImage.setOnClickListener(this);
		secondImage.setOnClickListener(this);
		thirdImage.setOnClickListener(this);
		sizeImage(firstImage);
		sizeImage(secondImage);
		sizeImage(thirdImage);
	}

	public void bindPosts(PersonalPosts posts)
	{
		bindImage(firstImage, posts, 0);
		bindImage(secondImage, posts, 1);
		bindImage(thirdImage, posts, 2);
	}
}
