/*
 * Binds one grid row of three square post images. initViews sizes the images from
 * AppConstants.firstResolvedInt, and bindData hands each image holder its post index, derived from
 * the row position.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.LayoutViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtils;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.core.AppConstants;

final class PostGridRowHolder extends LayoutViewHolder
{

    final PostGridAdapter adapter;

    private PostImageHolder firstImageHolder;
    private PostImageHolder secondImageHolder;
    private PostImageHolder thirdImageHolder;

    PostGridRowHolder(PostGridAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.postGridRow;
    }

    @Override
    public void initViews(View rootView)
    {
        int paddingLeft = DensityUtils.dip2px(4);
        // Two 4dp gaps are taken out before splitting into three; with 1080 at density 3 that is
        // (1080 - 24) / 3 = 352 px per image.
        int imageWH = (AppConstants.firstResolvedInt - paddingLeft * 2) / 3;
        // The same 4dp gap goes under the row, matching the space between images.
        rootView.setPadding(0, 0, 0, paddingLeft);
        this.firstImageHolder = new PostImageHolder(this.adapter, (AsyncImageView)rootView.findViewById(ViewIds.firstImage), imageWH);
        AsyncImageView iv = (AsyncImageView)rootView.findViewById(ViewIds.secondImage);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)iv.getLayoutParams();
        // Only the middle image gets side margins, which makes the two gaps between the three
        // images.
        layoutParams.leftMargin = paddingLeft;
        layoutParams.rightMargin = paddingLeft;
        this.secondImageHolder = new PostImageHolder(this.adapter, iv, imageWH);
        this.thirdImageHolder = new PostImageHolder(this.adapter, (AsyncImageView)rootView.findViewById(ViewIds.thirdImage), imageWH);

    }

    @Override
    public void bindData()
    {
        // Row n shows posts 3n, 3n + 1 and 3n + 2, so row 2 shows 6, 7 and 8; the image holder
        // hides any index past the end.
        firstImageHolder.bind(position * 3);
        secondImageHolder.bind(position * 3 + 1);
        thirdImageHolder.bind(position * 3 + 2);
    }

}
