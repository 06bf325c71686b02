/*
 * Binds featured items into item_featured cards showing a product picture, a round avatar, title,
 * price, quoted description, a like marker and a label badge. Card and picture sizes are derived
 * from the screen width when the holder first sets up its views. Only the avatar is clickable, and
 * it reports the position currently bound to the holder. Label ids select the badge drawable;
 * anything unparseable or unknown falls back to the same badge as label 1.
 */
package com.valrabex.BanTang.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ActivityUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ImageUtil;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.bean.FeaturedItem;
import com.valrabex.BanTang.util.FontUtil;

public class FeaturedAdapter extends ExAdapter<FeaturedItem>
{

    @Override
    protected ExViewHolder getViewHolder(int position) 
    {
        return new ViewHolder();
    }

    private final class ViewHolder extends ExViewHolderBase
    {
        public boolean needInflate;
        private AsyncImageView aivProductPic, aivAvatar;
        private TextView tvTitle, tvProductPrice, tvIntroduction;
        private ImageView ivLikeItem, ivIsVip;
        private int picHeight = 0;
        private Context context;
        /**
         * One listener per holder; it reads mPosition at click time, so after the holder is
         * rebound it reports the new item.
         */
        private View.OnClickListener clickListener = new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                callbackOnItemViewClickListener(mPosition,v);
            }
        };
        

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
            return R.layout.item_featured;
        }

        @Override
        public void initConvertView(View convertView) 
        {
            context = convertView.getContext();
            int[] arr = ActivityUtil.getScreenWidth(context);
            // The item's layout params must be MarginLayoutParams or this cast throws; both side
            // margins become 22dp.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) convertView.getLayoutParams();
            params.leftMargin = DensityUtil.dip2px(22f);
            params.rightMargin = DensityUtil.dip2px(22f);
            // Card height is the screen width plus 44dp, e.g. 1080 + 132 = 1212 px where 1dp is 3
            // px.
            params.height = (arr[0] + DensityUtil.dip2px(44f)) * 1;
            aivProductPic = (AsyncImageView) convertView.findViewById(R.id.aivTopicPic);
            aivAvatar = (AsyncImageView) convertView.findViewById(R.id.aivAvatar);
            tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            tvIntroduction = (TextView) convertView.findViewById(R.id.tvIntroduction);
            ivLikeItem = (ImageView) convertView.findViewById(R.id.ivLikeItem);
            tvProductPrice = (TextView) convertView.findViewById(R.id.tvProductPrice);
            ivIsVip = (ImageView) convertView.findViewById(R.id.ivIsVip);
            
            if (picHeight == 0) {
                // Picture height scales the screen width less 60dp, e.g. 0.77666664 × (1080 − 180)
                // ≈ 699 px, and is computed once per holder.
                picHeight = (int) (0.77666664F * (arr[0] - DensityUtil.dip2px(60.0F)));
            }
            ViewGroup.LayoutParams params1 = aivProductPic.getLayoutParams();
            params1.height = picHeight;
            try {
                tvTitle.setTypeface(FontUtil.getNormaTypeface(context));
                tvIntroduction.setTypeface(FontUtil.getNormaTypeface(context));
                tvProductPrice.setTypeface(FontUtil.getNormaTypeface(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the avatar reports clicks; no other view in the card gets a listener here.
            aivAvatar.setOnClickListener(clickListener);
        }
        @Override
        public void invalidateConvertView() 
        {
            FeaturedItem product = FeaturedAdapter.this.getItem(mPosition);
            aivProductPic.setFadeIn(false);
            aivAvatar.setFadeIn(false);
            // Avatar is scaled and cropped to a round bitmap
            aivAvatar.setAsyncImageListener(new AsyncImageView.AsyncImageListener() 
            {
                @Override
                public Bitmap onImageLocalBitmap(String imageUri, Bitmap bitmap) 
                {
                    return bitmap == null ? null : ImageUtil.toRoundBitmap(ImageUtil.scaleBitmap(bitmap, DensityUtil.dip2px(40), DensityUtil.dip2px(40)));
                }
            });
            aivProductPic.setAsyncCacheImage(product.getPic());
            aivAvatar.setAsyncCacheImage(product.getAvatar());
            tvTitle.setText(product.getTitle());
            // The "元" suffix is stripped before the price is put into fmt_pesonal_price.
            String price = context.getString(R.string.fmt_pesonal_price, product.getPrice().replace("元", ""));
            tvProductPrice.setText(price);
            // The like marker shows only when the item is liked and the stored user is logged in;
            // otherwise INVISIBLE keeps its space in the card.
            if(product.getIslike() && BanTangApp.getCommonPrefs().getUser().isLogin()){
                ivLikeItem.setVisibility(View.VISIBLE);
            } else {
                ivLikeItem.setVisibility(View.INVISIBLE);
            }
            // The description is shown between curly quotes.
            tvIntroduction.setText("“" + product.getDesc() + "”");
            // Starts at 1, so a missing or non-numeric label id falls back to the first badge; the
            // parse exception is swallowed.
            int id = 1;
            try {
                id = Integer.parseInt(product.getLabel_id());
            } catch (Exception e) {
            }
            switch (id) {
                case 1://美妆
                    ivIsVip.setImageResource(R.drawable.ic_meizhang_v);
                    break;
                case 2://美食
                    ivIsVip.setImageResource(R.drawable.ic_meishi_v);
                    break;
                case 3://设计
                    ivIsVip.setImageResource(R.drawable.iv_design_v);
                    break;
                case 4://生活
                    ivIsVip.setImageResource(R.drawable.iv_shenhuo_v);
                    break;
                case 5://摄影
                    ivIsVip.setImageResource(R.drawable.ic_sheyin_v);
                    break;
                case 6://理性
                    ivIsVip.setImageResource(R.drawable.ic_lixing_v);
                    break;
                case 7://模特
                    ivIsVip.setImageResource(R.drawable.ic_mote_v);
                    break;
                // Ids outside 1 to 7, e.g. 0 or 8, get the same badge as label 1.
                default:
                    ivIsVip.setImageResource(R.drawable.ic_meizhang_v);
                    break;
            }
        }
        
    }

}
