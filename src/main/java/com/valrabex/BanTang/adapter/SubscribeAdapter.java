/*
 * Feeds a pinned-header list with a single section of subscription tags, laid out two per row,
 * plus a header carrying back and confirm buttons. Row views are reused through a ChildViewHolder
 * kept in the view's tag, and each bind rewires the picture click listeners so they edit the item
 * at the row's current section and position. Tapping a picture flips that tag's subscribed flag in
 * the data model, swaps its drawable between the plain and checked versions, and keeps the row's
 * toggle button in step. Header clicks go to callbackItemGroupViewClick with the section index.
 */
package com.valrabex.BanTang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rentalor.adapter.PinnedHeaderAdapter;
import com.rentalor.util.ActivityUtil;
import com.rentalor.util.DensityUtil;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.bean.GroupSubscribe;
import com.valrabex.BanTang.bean.RowSubscribe;
import com.valrabex.BanTang.bean.SubscribeItem;

public class SubscribeAdapter extends PinnedHeaderAdapter<GroupSubscribe,RowSubscribe>{

	@Override
	public int getSectionCount() {
		// Fixed at one section, whatever the data holds.
		return 1;
	}

	@Override
	public int getCountForSection(int section) {
		int size = 0;
		// Any failure, such as a missing section or a null list, is swallowed and counted as zero
		// rows.
		try {
			size=getSection(section).getSubscribes().size();
		} catch (Exception e) {
		}
		return size;
	}

	@Override
	public RowSubscribe getItem(int section, int position) {
		// Returns null instead of throwing when the section or row is missing.
		try {
			return getSection(section).getSubscribes().get(position);
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	public View getItemView(final int section, final int position, View convertView,
			ViewGroup parent) {
		ChildViewHolder holder;
		// A new view gets a holder stored in its tag; a recycled view reuses that holder, so the
		// view lookups run only once per view.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_subscribe, null);
			holder = new ChildViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		holder.invalidateViews(section, position);
		return convertView;
	}

	/**
	 * Caches the left and right cell views of one row; the same holder is rebound to different
	 * positions as the list scrolls.
	 */
	private final class ChildViewHolder {
		private RelativeLayout frRDefalut;
		private RelativeLayout frLDefalut;
		private ImageView aivLTopicPic;
		private ImageView aivRTopicPic;
		private ToggleButton toggleLButton;
		private ToggleButton toggleRButton;
		private TextView tvLCnName;
		private TextView tvLEnName;
		private TextView tvRCnName;
		private TextView tvREnName;
		private ImageView ivRDefault;
		private ImageView ivLDefault;
		private Context context;
		private RelativeLayout reContentView;
		public ChildViewHolder(View convertView) {
			context = convertView.getContext();
			reContentView = (RelativeLayout) convertView.findViewById(R.id.reContentView);
			frRDefalut= (RelativeLayout) convertView.findViewById(R.id.frRDefalut);
			frLDefalut= (RelativeLayout) convertView.findViewById(R.id.frLDefalut);
			aivLTopicPic = (ImageView) convertView.findViewById(R.id.aivLTopicPic);
			aivRTopicPic = (ImageView) convertView.findViewById(R.id.aivRTopicPic);
			toggleLButton = (ToggleButton) convertView.findViewById(R.id.toggleLButton);
			toggleRButton = (ToggleButton) convertView.findViewById(R.id.toggleRButton);
			tvLCnName = (TextView) convertView.findViewById(R.id.tvLCnName);
			tvLEnName = (TextView) convertView.findViewById(R.id.tvLEnName);
			tvRCnName = (TextView) convertView.findViewById(R.id.tvRCnName);
			tvREnName = (TextView) convertView.findViewById(R.id.tvREnName);
			
			// half the screen width minus margin, scaled to the picture ratio
			int picHeight = (int) ((ActivityUtil.getScreenWidth(context)[0]/2.0f - DensityUtil.dip2px(15)) * 0.69135803f);
			ViewGroup.LayoutParams param = aivLTopicPic.getLayoutParams();
			param.height = picHeight;
			aivLTopicPic.setLayoutParams(param);
			ViewGroup.LayoutParams params = aivRTopicPic.getLayoutParams();
			params.height = picHeight;
			aivRTopicPic.setLayoutParams(params);
		}

		public void invalidateViews(final int section,final int position) {
			// Listeners are set on every bind because they capture section and position; this
			// replaces the ones from the row's previous position.
			aivLTopicPic.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Finds the toggle and picture inside the clicked view's parent rather than
					// through the holder fields.
					View itemView = (View)v.getParent();
					ToggleButton toggleButton=(ToggleButton) itemView.findViewById(R.id.toggleLButton);
					ImageView ivL=(ImageView) itemView.findViewById(R.id.aivLTopicPic);
					// The model takes the negation of the toggle's current state, the drawable is
					// then chosen from that new state, and only afterwards is the toggle flipped,
					// so model, image and toggle end up agreeing.
					getSection(section).getSubscribes().get(position).getlSub().setIs_subscribe(!toggleButton.isChecked());
					int resId=setImageResource(getSection(section).getSubscribes().get(position).getlSub());
					ivL.setImageResource(resId);
					toggleButton.setChecked(!toggleButton.isChecked());
				}
			});
			aivRTopicPic.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					View itemView = (View)v.getParent();
					ToggleButton toggleButton=(ToggleButton) itemView.findViewById(R.id.toggleRButton);
					ImageView ivR=(ImageView) itemView.findViewById(R.id.aivRTopicPic);
					getSection(section).getSubscribes().get(position).getrSub().setIs_subscribe(!toggleButton.isChecked());
					int resId=setImageResource(getSection(section).getSubscribes().get(position).getrSub());
					ivR.setImageResource(resId);
					toggleButton.setChecked(!toggleButton.isChecked());
				}
			});
			
			RowSubscribe rowSubscribe = getSection(section).getSubscribes().get(position);
			initLChildView(rowSubscribe.getlSub());
			initRChildView(rowSubscribe.getrSub());
			// Only the very first row gets a 20 dp top margin; every other row is reset to zero
			// because recycled views keep their old margins.
			if(section==0&&position==0)
			{
				ViewGroup.MarginLayoutParams lim=(ViewGroup.MarginLayoutParams)reContentView.getLayoutParams();
				lim.setMargins(0, DensityUtil.dip2px(20), 0, 0);
				reContentView.setLayoutParams(lim);
			}else{
				ViewGroup.MarginLayoutParams lim=(ViewGroup.MarginLayoutParams)reContentView.getLayoutParams();
				lim.setMargins(0, 0, 0, 0);
				reContentView.setLayoutParams(lim);
			}
		}

		private void initRChildView(SubscribeItem subscribe) {

			// A null right item hides the picture and both names, so the right cell appears empty.
			if (subscribe == null) {
				aivRTopicPic.setVisibility(View.INVISIBLE);
				tvRCnName.setVisibility(View.INVISIBLE);
				tvREnName.setVisibility(View.INVISIBLE);
			} else {
				// a recycled row may have hidden these views
				aivRTopicPic.setVisibility(View.VISIBLE);
				tvRCnName.setVisibility(View.VISIBLE);
				tvREnName.setVisibility(View.VISIBLE);
				toggleRButton.setChecked(subscribe.isIs_subscribe());
				int resId=setImageResource(subscribe);
				aivRTopicPic.setImageResource(resId);
				tvRCnName.setText(subscribe.getName());
				tvREnName.setText(subscribe.getEn_name() );
			}
		}
		private int setImageResource(SubscribeItem subscribe)
		{
			int resId=0;
			if(subscribe.isIs_subscribe())
			{
				resId= context.getResources().getIdentifier("tags_" + subscribe.getId()+"_checked", "drawable", context.getPackageName());
			}else
			{
				resId= context.getResources().getIdentifier("tags_" + subscribe.getId(), "drawable", context.getPackageName());
			}
			return resId;
		}
		
		private void initLChildView(SubscribeItem subscribe) {
			// The left cell is filled only when an item exists; its visibility is not changed
			// here.
			if (subscribe != null) {
				toggleLButton.setChecked(subscribe.isIs_subscribe());
				int resId=setImageResource(subscribe);
				aivLTopicPic.setImageResource(resId);
				tvLCnName.setText(subscribe.getName());
				tvLEnName.setText(subscribe.getEn_name());
			}
		}
	}

	@Override
	public View getSectionHeaderView(final int section, View convertView,
			ViewGroup parent) {

		LinearLayout mHeaderView;
		// Inflates the header when there is no view to reuse; otherwise the given view is used as
		// is.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mHeaderView = (LinearLayout) inflater.inflate(
					R.layout.list_subscribe_header, null);
		} else {
			mHeaderView = (LinearLayout) convertView;
		}
		
		ImageView ivConfirm=(ImageView) mHeaderView.findViewById(R.id.ivConfirm);
		ImageView ivBack=(ImageView) mHeaderView.findViewById(R.id.ivBack);
		
		// Listeners are reattached on each call so they report the section passed to this call.
		ivBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				callbackItemGroupViewClick(section, v);
			}
		});
		ivConfirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				callbackItemGroupViewClick(section, v);
			}
		});
		return mHeaderView;
	}

}
