/*
 * Shows one commodity image in the product info list. bindView sizes the image to firstResolvedInt
 * minus 20 dp and sets the height from the image's own height-to-width ratio, then loads the
 * picture. A null commodity leaves the view as it was.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ItemViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.NumberUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.adapter.product.ProductInfoListener;
import com.valrabex.bt.bean.product.Info.Commodity;
import com.valrabex.bt.core.AppConstants;

public final class CommodityImageItem extends ItemViewHolder implements AppConstants
{

    private ProductInfoListener callback;
    private AsyncImageView coverImage;

    public CommodityImageItem(ProductInfoListener callback)
    {
        this.callback = callback;

    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.productInfoCommodity;
    }

    @Override
    public void initView(View convertView)
    {
        coverImage = (AsyncImageView) convertView.findViewById(ViewIds.commodityImage);
    }

    @Override
    public void bindView()
    {
        Commodity commodity = (Commodity) callback.getItemData(position);
        if (commodity != null)
        {
            // Height divided by width is computed in float, so there is no integer division. An
            // empty or "0" width uses a ratio of 1.0 and gives a square image; both parses get 1
            // as their fallback argument. Example: firstResolvedInt 1080 with 20 dp = 60 px gives
            // width 1020, and a 750x1000 image gives a height of 1360.
            ViewGroup.LayoutParams coverLayoutParams = coverImage.getLayoutParams();
            // 宽度为屏宽减去边距，高度按图片宽高比缩放
            coverLayoutParams.height = (int) ((StringUtils.isEmpty(commodity.getWidth()) || "0".equals(commodity.getWidth())
                    ? 1.0F : (float) NumberUtils.parseLong(commodity.getHeight(), 1L) / NumberUtils.parseLong(commodity.getWidth(), 1L))
                    * (coverLayoutParams.width = firstResolvedInt - DensityUtils.dip2px(20.0F)));
            coverImage.setLayoutParams(coverLayoutParams);
            coverImage.loadImage(commodity.getPic());
        }
    }
}
