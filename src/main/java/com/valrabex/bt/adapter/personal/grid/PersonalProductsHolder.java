/*
 * Abstract grid row that shows up to three liked-product images in a row. initViews gives the
 * three image views equal square sizes and registers this holder for their clicks. bindProducts
 * loads the pic of the first three Product entries and hides empty slots. Subclasses supply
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
import com.valrabex.bt.bean.pesonal.PersonalLikeProducts;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.core.AppConstants;

public abstract class PersonalProductsHolder extends BaseViewHolder implements OnClickListener, AppConstants
{
	private AsyncImageView firstImage;
	private AsyncImageView secondImage;
	private AsyncImageView thirdImage;

	private void sizeImage(AsyncImageView imageView)
	{
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		// Width is a third of firstResolvedInt after removing 24dp; for example, 1000 minus 72
		// pixels is 928, and 928 / 3 gives 309 with the remainder dropped. Height copies width, so
		// each tile is square.
		layoutParams.width = (firstResolvedInt - DensityUtils.dip2px(24.0F)) / 3;
		layoutParams.height = layoutParams.width;
	}

	private void bindImage(AsyncImageView imageView, PersonalLikeProducts product, int position)
	{
		Product productInfo = CollectionUtils.getItem(product.getProducts(), position);
		// A null product removes the slot from layout (gone). A filled slot is shown again,
		// because the same view may have been hidden by an earlier bind.
		if (productInfo == null)
			EditTextUtils.goneView(imageView);
		else
		{
			imageView.loadImage(productInfo.getPic());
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

	public void bindProducts(PersonalLikeProducts products)
	{
		bindImage(firstImage, products, 0);
		bindImage(secondImage, products, 1);
		bindImage(thirdImage, products, 2);
	}
}
