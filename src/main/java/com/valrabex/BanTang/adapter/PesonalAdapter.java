/*
 * Binds a list of liked items to rows that show either a topic card or a product card, chosen by
 * the item's type id. Each row's holder looks up its views and fixes the topic picture height once
 * in initConvertView. invalidateConvertView then refills the row for the item at mPosition on
 * every bind, switching which card is visible and adjusting the bottom line margin. Clicks on the
 * title, picture, index icon and content area all report the holder's current position through
 * callbackOnItemViewClickListener.
 */
package com.valrabex.BanTang.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ActivityUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ImageUtil;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.bean.LikeItem;
import com.valrabex.BanTang.util.FontUtil;

public class PesonalAdapter extends ExAdapter<LikeItem> {
	
	
	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new ViewHolder();
	}
	
	/**
	 * Holds the views of one row. mPosition, from the base class, is the item the row currently
	 * shows, and every listener below reads it at click time, so a recycled row reports its new
	 * position.
	 */
	private final class ViewHolder extends ExViewHolderBase {
		public boolean needInflate;
		private RelativeLayout frDefalut;
		private RelativeLayout frProductDefalut;
		private ImageView ivProductDefault;
		private AsyncImageView aivTopicPic;
		private ImageView ivDefault;
		private ImageView ivIndex;
		private TextView tvTopicTitle;
		private TextView tvProductTitle;
		private Context context;
		private AsyncImageView aivProductPic;
		private RelativeLayout relProduct;
		private RelativeLayout relTopic;
		private LinearLayout lincontent;
		private TextView tvLine;
		private TextView tvProductPrice;

		/**
		 * Any type id other than this one, including null, is shown as a product.
		 */
		public static final String TOPIC_TYPE = "1";
		public static final String PRODUCT_TYPE = "2";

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
			return R.layout.item_pesonal_like_toper;
		}
		@Override
		public void initConvertView(View convertView) {
			context = convertView.getContext();
			aivTopicPic = (AsyncImageView) convertView.findViewById(R.id.aivTopicPic);
			aivProductPic = (AsyncImageView) convertView.findViewById(R.id.aivProductPic);
			ivDefault = (ImageView) convertView.findViewById(R.id.ivDefault);
			ivIndex = (ImageView) convertView.findViewById(R.id.ivIndex);
			ivProductDefault=(ImageView) convertView.findViewById(R.id.ivProductDefault);
			tvTopicTitle = (TextView) convertView.findViewById(R.id.tvTopicTitle);
			tvProductTitle = (TextView) convertView.findViewById(R.id.tvProductTitle);
			frDefalut=(RelativeLayout) convertView.findViewById(R.id.frDefalut);
			frProductDefalut=(RelativeLayout) convertView.findViewById(R.id.frProductDefalut);
			relProduct = (RelativeLayout) convertView.findViewById(R.id.relProduct);
			relTopic = (RelativeLayout) convertView.findViewById(R.id.relTopic);
			lincontent = (LinearLayout)convertView.findViewById(R.id.lincontent);
			tvLine=(TextView)convertView.findViewById(R.id.tvLine);
			tvProductPrice=(TextView)convertView.findViewById(R.id.tvProductPrice);
			
			tvTopicTitle.setOnClickListener(clickDetail);
			// 父容器可用空间 * 各页比例
			int picHeight = (int) ((ActivityUtil.getScreenWidth(context)[0] - DensityUtil.dip2px(45)) * 0.56138617f);
			ViewGroup.LayoutParams param = aivTopicPic.getLayoutParams();
			param.height = picHeight;
			aivTopicPic.setLayoutParams(param);
			ViewGroup.LayoutParams paramde = ivDefault.getLayoutParams();
			paramde.height = picHeight;
			ivDefault.setLayoutParams(paramde);
			ViewGroup.LayoutParams paramd = frDefalut.getLayoutParams();
			paramd.height = picHeight;
			frDefalut.setLayoutParams(paramd);
			// A font loading failure is only logged, and the default typeface is kept.
			try {
				tvTopicTitle.setTypeface(FontUtil.getNormaTypeface(context));
				tvProductTitle.setTypeface(FontUtil.getNormaTypeface(context));
				tvProductPrice.setTypeface(FontUtil.getNormaTypeface(context));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			aivTopicPic.setOnClickListener(clickDetail);
			ivIndex.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
			
			lincontent.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
		}
		
		@Override
		public void invalidateConvertView() {
			LikeItem product = getItem(mPosition);
			if(!TOPIC_TYPE.equals(product.getType_id()))
			{
				relTopic.setVisibility(View.GONE);
				relProduct.setVisibility(View.VISIBLE);
				invalidateProduct(product);
			}else
			{
				relTopic.setVisibility(View.VISIBLE);
				relProduct.setVisibility(View.GONE);
				invalidateTopic(product);
			}
			changeBottomLineHeight();
		}

		private void invalidateProduct(LikeItem product)
		{
			ivIndex.setImageResource(R.drawable.selector_pesonal_like);
			// Keeps the item's aspect ratio in a 225 dp wide box; for a 600 x 800 item with 225 dp
			// = 675 px the height is 675 * 800 / 600 = 900 px. It is recomputed on every bind
			// because products differ.
			final int picHeight = (int)((float) DensityUtil.dip2px(225) * product.getHeight() / product.getWidth());
			ViewGroup.LayoutParams param = aivProductPic.getLayoutParams();
			param.height = picHeight;
			aivProductPic.setLayoutParams(param);
			ViewGroup.LayoutParams paramde = ivProductDefault.getLayoutParams();
			paramde.height = picHeight;
			ivProductDefault.setLayoutParams(paramde);
			ViewGroup.LayoutParams paramd = frProductDefalut.getLayoutParams();
			paramd.height = picHeight;
			frProductDefalut.setLayoutParams(paramd);
			
			aivProductPic.setFadeIn(false);
			// The listener is replaced on each bind so scaling uses this item's height, captured
			// in the final picHeight.
			aivProductPic.setAsyncImageListener(new AsyncImageView.AsyncImageListener() {
				
				@Override
				public Bitmap onImageLocalBitmap(String imageUri, Bitmap bitmap) {
					// Resizes each loaded bitmap to the 225 dp width and the computed height; a
					// null bitmap passes through as null.
					return bitmap == null ? null : ImageUtil.scaleBitmap(bitmap, DensityUtil.dip2px(225), picHeight);
				}
			});
			aivProductPic.setAsyncCacheImage(product.getPic());
			tvProductTitle.setText(product.getTitle());
			try {
				// Strips the "元" unit before formatting, so the format string controls how the
				// price is shown. A failure, such as a null price, is only logged, and the view
				// is left empty.
				String price=context.getString(R.string.fmt_pesonal_price, product.getPrice().replace("元", ""));
				tvProductPrice.setText(price);
			} catch (Exception e) {
				e.printStackTrace();
				tvProductPrice.setText("");
			}
		}
		
		private void changeBottomLineHeight()
		{
			// Gives the last row a 15 dp bottom margin under the line; every other row is reset to
			// zero so a recycled former last row does not keep the extra space.
			if(mPosition+1==getData().size())
			{
				ViewGroup.MarginLayoutParams lim=(ViewGroup.MarginLayoutParams)tvLine.getLayoutParams();
				lim.setMargins(0, 0, 0, DensityUtil.dip2px(15));
				tvLine.setLayoutParams(lim);
			}else{
				ViewGroup.MarginLayoutParams lim=(ViewGroup.MarginLayoutParams)tvLine.getLayoutParams();
				lim.setMargins(0, 0, 0, 0);
				tvLine.setLayoutParams(lim);
			}
		}
		
		private void invalidateTopic(LikeItem product)
		{
			// The topic picture height was already fixed in initConvertView, so only the icon,
			// image and title change here.
			ivIndex.setImageResource(R.drawable.selector_pesonal_favorite);
			aivTopicPic.setFadeIn(false);
			aivTopicPic.setAsyncImageListener(new AsyncImageView.AsyncImageListener() {
				
				@Override
				public Bitmap onImageLocalBitmap(String imageUri, Bitmap bitmap) {
					// Scales to whatever size the picture view has when the bitmap arrives.
					return bitmap == null ? null : ImageUtil.scaleBitmap(bitmap, aivTopicPic.getWidth(), aivTopicPic.getHeight());
				}
			});
			aivTopicPic.setAsyncCacheImage(product.getPic());
			tvTopicTitle.setText(product.getTitle());
		}
		/**
		 * Shared by the title and the picture so both report the same position.
		 */
		private View.OnClickListener clickDetail = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callbackOnItemViewClickListener(mPosition, v);
			}
		};
	}
}
