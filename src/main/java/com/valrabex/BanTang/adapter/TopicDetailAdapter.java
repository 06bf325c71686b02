/*
 * Binds each ProductItem of a topic to an item_topic_detail row. The inner holder finds the row's
 * views once in initConvertView. invalidateConvertView then fills them for the current position:
 * the picture strip, title, description, price, like badge and numbered index image. Clicks on the
 * pictures or the detail image log an analytics event and pass the item's url and title to the
 * OnBrowerDetail callback. The like view goes to the adapter's item view click callback instead.
 */
package com.valrabex.BanTang.adapter;

import android.content.Context;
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
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.bean.PicItem;
import com.valrabex.BanTang.bean.ProductItem;
import com.valrabex.BanTang.umeng.UmengEvent;
import com.valrabex.BanTang.util.FontUtil;
import com.valrabex.lib.umeng.UmengAgent;

import java.util.List;

public class TopicDetailAdapter extends ExAdapter<ProductItem> implements
		UmengEvent {
	/**
	 * Receives the url and title when a picture or the detail image is clicked; while it is null
	 * those clicks do nothing, not even the analytics event.
	 */
	private OnBrowerDetail browerDetail;
	private boolean mBusy = false;

	public com.valrabex.BanTang.adapter.TopicDetailAdapter.OnBrowerDetail getBrowerDetail() {
		return this.browerDetail;
	}

	public void setBrowerDetail(
			com.valrabex.BanTang.adapter.TopicDetailAdapter.OnBrowerDetail browerDetail) {
		this.browerDetail = browerDetail;
	}

	public boolean ismBusy() {
		return this.mBusy;
	}

	public void setmBusy(boolean mBusy) {
		this.mBusy = mBusy;
	}

	/**
	 * The position is ignored; each call makes a new holder whose views have not been looked up
	 * yet.
	 */
	protected ExViewHolder getViewHolder(int position) {
		return new TopicDetailAdapter.ViewHolder();
	}

	/**
	 * Callback for picture and detail clicks, given the clicked item's url and title.
	 */
	public static abstract interface OnBrowerDetail {
		public abstract void onBrowerDetail(String url,
				String title);
	}

	private final class ViewHolder extends ExViewHolderBase {
		private boolean needInflate;
		private LinearLayout linPics;
		private TextView tvTopicTitle;
		private TextView tvDescribe;
		private TextView tvPrice;
		private TextView ivLikeProduct;
		private ImageView ivIndex;
		private ImageView ivProductDetail;
		/**
		 * Fetched once per holder from ActivityUtil; arr[0] is the width that picture sizes are
		 * computed from.
		 */
		private int[] arr;
		private Context context;


		/**
		 * The picture strip and the detail image share this listener; the LinearLayout check tells
		 * them apart, since linPics is the only LinearLayout given it. The item is looked up from
		 * mPosition at click time, so it follows the position the holder holds then. A failure in
		 * event logging is swallowed so the callback still runs.
		 */
		private View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (browerDetail != null) {
					try {
						if (v instanceof LinearLayout) {
							UmengAgent.onEvent(context, "clickPicture");
						} else {
							UmengAgent.onEvent(context, "clickSeeDetails");
						}
					} catch (Exception e) {
					}
					browerDetail.onBrowerDetail(getItem(mPosition).getUrl(),
							getItem(mPosition).getTitle());
				}
			}
		};

		public boolean getNeedInflate() {
			return this.needInflate;
		}

		public void setNeedInflate(boolean needInflate) {
			this.needInflate = needInflate;
		}

		public int getConvertViewRid() {
			return R.layout.item_topic_detail;
		}

		public void initConvertView(View convertView) {
			this.context = convertView.getContext();
			if(arr == null)
			arr = ActivityUtil.getScreenWidth(context);
			this.linPics = (LinearLayout) convertView
					.findViewById(R.id.linPics);
			this.tvDescribe = (TextView) convertView
					.findViewById(R.id.tvDescribe);
			this.tvTopicTitle = (TextView) convertView
					.findViewById(R.id.tvTopicTitle);
			this.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			// If loading the typeface fails, the error is only printed and the three text views
			// keep their default typeface.
			try {
				this.tvTopicTitle.setTypeface(FontUtil
						.getNormaTypeface(context));
				this.tvPrice.setTypeface(FontUtil.getNormaTypeface(context));
				this.tvDescribe.setTypeface(FontUtil.getNormaTypeface(context));
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.ivIndex = (ImageView) convertView.findViewById(R.id.ivIndex);
			this.ivLikeProduct = (TextView) convertView
					.findViewById(R.id.ivLikeProduct);
			this.ivProductDetail = (ImageView) convertView
					.findViewById(R.id.ivProductDetail);
			// The like view reports the current position through the adapter's item view click
			// callback, not through the detail callback.
			ivLikeProduct.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
			ivProductDetail.setOnClickListener(clickListener);
			linPics.setOnClickListener(clickListener);
		}

		/**
		 * Rewrites the row for the item at mPosition; the picture strip is cleared in both
		 * branches so a recycled row never shows pictures of its previous item.
		 */
		public void invalidateConvertView() {
			ProductItem product = getItem(mPosition);
			setIVindex();
			// 设置图片
			List<PicItem> pics = getItem(this.mPosition).getPic();
			if ((pics != null) && (pics.size() > 0)) {
				linPics.removeAllViews();
				for (int i = 0; i < pics.size(); i++) {
					PicItem item = pics.get(i);
					// Each picture fills the width less 24dp and keeps its aspect ratio. With
					// arr[0] = 1080, dip2px(24) = 72 and a picture 600 wide by 400 high, the
					// height is 1008 × 400 / 600 = 672 px. A non-numeric width or height string
					// makes parseFloat throw out of this method.
					int picHeight = (int) ((float) (arr[0] - DensityUtil
							.dip2px(24))
							* (Float.parseFloat(item.getHeight()) / Float
									.parseFloat(item.getWidth())));
					// Each picture is a RelativeLayout with a default icon under the async image;
					// the icon is added first so the loaded image draws over it, and its 1px
					// margin lets the gray border show around it.
					RelativeLayout rel = new RelativeLayout(context);
					AsyncImageView asyPic = new AsyncImageView(context);
					asyPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
					ImageView ivdefault = new ImageView(context);
					ivdefault.setScaleType(ImageView.ScaleType.CENTER);
					ivdefault
							.setImageResource(R.drawable.ic_default_launcher);
					ivdefault.setBackgroundColor(context.getResources()
							.getColor(R.color.app_bg_white));
					rel.setBackgroundColor(context.getResources().getColor(
							R.color.app_bg_border_gray));
					ViewGroup.MarginLayoutParams param = new ViewGroup.MarginLayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, picHeight);
					TextView tvLine = new TextView(context);
					RelativeLayout.LayoutParams defaultParam = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, picHeight);
					defaultParam.setMargins(1, 1, 1, 1);
					defaultParam.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
					tvLine.setBackgroundColor(context.getResources().getColor(
							R.color.app_bg_gray));
					// A 1dp gray TextView follows every picture, the last included, as a divider.
					ViewGroup.LayoutParams linParam = new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(1));
					asyPic.setAsyncCacheImage(pics.get(i).getPic());

					rel.addView(ivdefault, defaultParam);
					rel.addView(asyPic, param);
					linPics.addView(rel, param);
					linPics.addView(tvLine, linParam);
				}
			} else {
				linPics.removeAllViews();
			}
			tvDescribe.setText(product.getDesc());
			tvTopicTitle.setText(product.getTitle());
			// The character 元 is stripped so that only the number goes into fmt_price, for example
			// "39元" becomes "39"; a null price throws.
			String price = context.getString(R.string.fmt_price, product
					.getPrice().replace("元", ""));
			// A liked item gets the liked background and its like count; otherwise it gets the
			// plain background and empty text.
			if (product.isIslike()) {
				ivLikeProduct.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.selector_product_liked));
				ivLikeProduct.setText(product.getLikes());
			} else {
				ivLikeProduct.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.selector_product_like));
				ivLikeProduct.setText("");
			}
			tvPrice.setText(price);
		}

		/**
		 * Positions 0 to 14 map to ind01 through ind15; any other position leaves ivIndex showing
		 * the image it already had.
		 */
		private void setIVindex() {
			switch (this.mPosition) {
			case 0:
				this.ivIndex.setImageResource(R.drawable.ind01);
				break;
			case 1:
				this.ivIndex.setImageResource(R.drawable.ind02);
				break;
			case 2:
				this.ivIndex.setImageResource(R.drawable.ind03);
				break;
			case 3:
				this.ivIndex.setImageResource(R.drawable.ind04);
				break;
			case 4:
				this.ivIndex.setImageResource(R.drawable.ind05);
				break;
			case 5:
				this.ivIndex.setImageResource(R.drawable.ind06);
				break;
			case 6:
				this.ivIndex.setImageResource(R.drawable.ind07);
				break;
			case 7:
				this.ivIndex.setImageResource(R.drawable.ind08);
				break;
			case 8:
				this.ivIndex.setImageResource(R.drawable.ind09);
				break;
			case 9:
				this.ivIndex.setImageResource(R.drawable.ind10);
				break;
			case 10:
				this.ivIndex.setImageResource(R.drawable.ind11);
				break;
			case 11:
				this.ivIndex.setImageResource(R.drawable.ind12);
				break;
			case 12:
				this.ivIndex.setImageResource(R.drawable.ind13);
				break;
			case 13:
				this.ivIndex.setImageResource(R.drawable.ind14);
				break;
			case 14:
				this.ivIndex.setImageResource(R.drawable.ind15);
				break;

			}
		}

	}
}
