/*
 * Binds topic items to cards showing a picture, title, like count, a new flag and a favorite mark.
 * The holder sizes the pictures and sets fonts once when its view is made, and
 * invalidateConvertView refills the fields for the item at mPosition on each bind. Tapping
 * anywhere on the card reports the current position through callbackOnItemViewClickListener.
 */
package com.valrabex.BanTang.adapter;

import android.content.Context;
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
import com.rentalor.util.LogMgr;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.bean.TopicItem;
import com.valrabex.BanTang.util.FontUtil;

public class TopicAdapter extends ExAdapter<TopicItem> {

	@Override
	protected ExViewHolder getViewHolder(int position) {
		// Builds a new holder on every call; the position argument is not read.
		return new ViewHolder();
	}

	private final class ViewHolder extends ExViewHolderBase {
		private boolean needInflate;
		private ImageView ivDefault;
		private AsyncImageView aivTopicPic;
		private ImageView ivFlagNew;
		private TextView tvTopicTitle;
		private ImageView ivLike;
		private TextView tvLikeNum;
		private Context context;
		private ImageView ivFavorite;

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
			return R.layout.item_main_topic;
		}

		@Override
		public void initConvertView(View convertView) {
			context = convertView.getContext();
			// The listener reads mPosition when clicked, so it stays correct after the view is
			// recycled.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
			aivTopicPic = (AsyncImageView) convertView.findViewById(R.id.aivTopicPic);
			ivDefault = (ImageView) convertView.findViewById(R.id.ivDefault);
			// 父容器可用空间 * 各页比例
			int picHeight = (int) ((ActivityUtil.getScreenWidth(convertView.getContext())[0] - DensityUtil.dip2px(12)) * 0.45f);
			ViewGroup.LayoutParams param = aivTopicPic.getLayoutParams();
			param.height = picHeight;
			aivTopicPic.setLayoutParams(param);
			ImageView iv=(ImageView)convertView.findViewById(R.id.ivTop);
			ViewGroup.LayoutParams topParam = iv.getLayoutParams();
			topParam.height = picHeight;
			iv.setLayoutParams(topParam);
			ViewGroup.LayoutParams defaultparam = ivDefault.getLayoutParams();
			defaultparam.height = picHeight;
			ivDefault.setLayoutParams(defaultparam);
			ivFlagNew = (ImageView) convertView.findViewById(R.id.ivIndex);
			ivFavorite = (ImageView) convertView.findViewById(R.id.ivFavorite);
			ivLike = (ImageView) convertView.findViewById(R.id.ivLike);
			tvLikeNum = (TextView) convertView.findViewById(R.id.tvLikeNum);
			tvTopicTitle = (TextView) convertView.findViewById(R.id.tvTopicTitle);
			// A font loading failure is only logged, and the default typeface is kept.
			try {
				tvTopicTitle.setTypeface(FontUtil.getNormaTypeface(context));
				tvLikeNum.setTypeface(FontUtil.getNormaTypeface(context));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void invalidateConvertView() {
			TopicItem topicItem = getItem(mPosition);
			if(topicItem.getId() == 29){
				LogMgr.d("dd");
			}
			aivTopicPic.setAsyncCacheImage(topicItem.getPic());
			// topics updated after the first launch are flagged new until read
			if(BanTangApp.getCommonPrefs().getFirstOpenTime() < topicItem.getUpdate_time()){
				// The topic id is turned into a string for the read-status lookup.
				if(BanTangApp.getTopicDao().isReadTopic(topicItem.getId()+ ""))
				{
					ivFlagNew.setVisibility(View.GONE);
				}else
				{
					ivFlagNew.setVisibility(View.VISIBLE);
				}
			}else{
				ivFlagNew.setVisibility(View.GONE);
			}
			
			tvLikeNum.setText(topicItem.getLikes());

			tvTopicTitle.setText(topicItem.getTitle());
			
			// INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
			// between liked and unliked topics.
			if(topicItem.isIslike())
			{
				ivFavorite.setImageResource(R.drawable.ic_tip_favorite);
				ivFavorite.setVisibility(View.VISIBLE);
			}else
			{
				ivFavorite.setVisibility(View.INVISIBLE);
			}
			
		}
	}
}
