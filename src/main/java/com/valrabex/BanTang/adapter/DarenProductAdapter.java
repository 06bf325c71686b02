/*
 * Shows products two per list row. The adapter reports half the product count, rounded up, and
 * each row's holder binds product 2×row in its left half and 2×row+1 in its right half. Each half
 * has its own image and text views, set up by initItem and initItemR, and its click listener
 * reports the product index rather than the row. The image height is derived once from the screen
 * width and shared by both halves.
 */
package com.valrabex.BanTang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ActivityUtil;
import com.rentalor.util.DensityUtil;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.bean.DarenProduct;
import com.valrabex.BanTang.util.FontUtil;

public class DarenProductAdapter extends ExAdapter<DarenProduct>
{

    @Override
    protected ExViewHolder getViewHolder(int position) 
    {
        return new ViewHolder();
    }

    private final class ViewHolder extends ExViewHolderBase
    {
        private boolean needInflate;
        private ViewGroup convertView;
        private AsyncImageView aivProductPic,aivProductPic1;
        private TextView tvProductPrice, tvProductName, tvDarenDes;
        private TextView tvProductPrice1, tvProductName1, tvDarenDes1;
        /**
         * Zero means the height has not been computed yet; the first half initialised fills it and
         * the second half reuses it.
         */
        private int picHeight = 0;
        private Context context;
        RelativeLayout left,right;
        @Override
        public boolean getNeedInflate() {
            return needInflate;
        }

        @Override
        public void setNeedInflate(boolean needInflate) {
            this.needInflate = needInflate;
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_daren_product;
        }

        @Override
        public void initConvertView(View convertView) 
        {
            context = convertView.getContext();
            this.convertView = (ViewGroup) convertView;
            left = (RelativeLayout) convertView.findViewById(R.id.relLeft);
            right = (RelativeLayout) convertView.findViewById(R.id.relRight);
            initItem(left);
            initItemR(right);
        }
        private void initItem(View convertView){
            aivProductPic = (AsyncImageView) convertView.findViewById(R.id.aivProductPic);
            tvProductPrice = (TextView) convertView.findViewById(R.id.tvProductPrice);
            tvProductName = (TextView) convertView.findViewById(R.id.tvProductName);
            tvDarenDes = (TextView) convertView.findViewById(R.id.tvDarenDes);
            if (picHeight == 0) {
                // Half the screen width less 30dp, scaled by the fixed factor; e.g. a 1080 px
                // screen where 30dp is 90 px gives 0.77666664 × 990 / 2 ≈ 384 px.
                picHeight = (int) (0.77666664F * (ActivityUtil.getScreenWidth(context)[0] - DensityUtil.dip2px(30.0F)) / 2.0F);
            }
            ViewGroup.LayoutParams params1 = aivProductPic.getLayoutParams();
            // Only the height is overridden; the width stays as the layout declares it.
            if (params1.height != picHeight) {
                params1.height = picHeight;
            }
            // A typeface failure is printed and the three texts keep their default font.
            try {
                tvProductPrice.setTypeface(FontUtil.getNormaTypeface(context));
                tvProductName.setTypeface(FontUtil.getNormaTypeface(context));
                tvDarenDes.setTypeface(FontUtil.getNormaTypeface(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v)
                {
                    // mPosition is read at click time, so the left half of row 2 reports product
                    // 4.
                    callbackOnItemViewClickListener(mPosition * 2 ,v);
                }
            });
        }
        private void initItemR(View convertView){
            aivProductPic1 = (AsyncImageView) convertView.findViewById(R.id.aivProductPic1);
            tvProductPrice1 = (TextView) convertView.findViewById(R.id.tvProductPrice1);
            tvProductName1 = (TextView) convertView.findViewById(R.id.tvProductName1);
            tvDarenDes1 = (TextView) convertView.findViewById(R.id.tvDarenDes1);
            if (picHeight == 0) {
                picHeight = (int) (0.77666664F * (ActivityUtil.getScreenWidth(context)[0] - DensityUtil.dip2px(30.0F)) / 2.0F);
            }
            ViewGroup.LayoutParams params1 = aivProductPic1.getLayoutParams();
            if (params1.height != picHeight) {
                params1.height = picHeight;
            }
            try {
                tvProductPrice1.setTypeface(FontUtil.getNormaTypeface(context));
                tvProductName1.setTypeface(FontUtil.getNormaTypeface(context));
                tvDarenDes1.setTypeface(FontUtil.getNormaTypeface(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v)
                {
                    // The right half of row 2 reports product 5, one past its left partner.
                    callbackOnItemViewClickListener(mPosition * 2  + 1,v);
                }
            });
        }
        @Override
        public void invalidateConvertView() {
            DarenProduct lProduct = DarenProductAdapter.this.getItem(mPosition * 2);
            DarenProduct rProduct = DarenProductAdapter.this.getItem(mPosition * 2 + 1);
            // When there is no right product, e.g. index 5 on row 2 of a 5-product list, the right
            // half is made INVISIBLE rather than GONE, so it keeps its space and the left half
            // keeps its width.
            if(rProduct == null){
                right.setVisibility(View.INVISIBLE);
            } else {
                right.setVisibility(View.VISIBLE);
            }
            invalidateView(lProduct, aivProductPic, tvProductName, tvProductPrice, tvDarenDes);
            invalidateView(rProduct, aivProductPic1, tvProductName1, tvProductPrice1, tvDarenDes1);
        }
        private void invalidateView(DarenProduct darenProduct,AsyncImageView aivProductPic,
                TextView tvProductName,TextView tvProductPrice,TextView tvDarenDes){
            // A null product leaves the views as they were; for the right half they are already
            // hidden by the visibility set above.
            if (darenProduct != null) {
                // The "元" suffix is stripped from the price before it is inserted into fmt_price,
                // so "29元" is formatted from "29".
                String price = context.getString(R.string.fmt_price, darenProduct.getPrice().replace("元", ""));
                aivProductPic.setAsyncCacheImage(darenProduct.getThumb_pic());
                tvProductName.setText(darenProduct.getTitle());
                tvProductPrice.setText(price);
                tvDarenDes.setText(darenProduct.getDesc());
            } 
        }
        
    }

    // Each row shows two products side by side
    @Override
    public int getCount()
    {
        // Rounds up, e.g. 5 products give 3 rows, 4 give 2, and an empty list gives 0.
        return (super.getCount() + 1)/2;
    }
    /**
     * Product count, whereas getCount returns rows; e.g. 5 here against 3 rows.
     */
    public int getDataCount() {
        return super.getCount();
    }

}
