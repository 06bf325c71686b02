/*
 * Shows the logged-in user's liked items as a paged, pull-to-refresh list. The list sits under a
 * header with the user's nickname, a round avatar and the avatar reused as a background picture.
 * onCreate sets the layout and starts a cached load plus refresh. The request hooks build the
 * like-list request, and each refresh result passes through showContent, which adds the empty view
 * once and a bottom logo footer when there is more than one item. A background thread decodes the
 * avatar and hands it to mHandler so the UI thread sets it. onActivityResult drops the liked item
 * matching a returned topic.
 */
package com.valrabex.BanTang.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ActivityUtil;
import com.rentalor.util.ImageUtil;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.adapter.PesonalAdapter;
import com.valrabex.BanTang.bean.LikeItem;
import com.valrabex.BanTang.bean.TopicItem;
import com.valrabex.BanTang.bean.User;
import com.valrabex.BanTang.httptask.UserHttpParamsUtil;
import com.valrabex.BanTang.umeng.UmengEvent;
import com.valrabex.BanTang.view.PesonalHeader;
import com.valrabex.lib.activity.BanTangHttpFrameExlvActivity;
import com.valrabex.lib.httptask.HttpFrameParams;

import java.util.List;

public class PesonalCenter extends BanTangHttpFrameExlvActivity<List<LikeItem>> implements UmengEvent {
	private ImageView ivBgAvater;
	private AsyncImageView aivAvaterPic;
	private PesonalHeader headerView;
	private Bitmap mBgTitle;
	private PesonalAdapter mAdapter;
	private View footerView;
	private View emptyView;
	/**
	 * Built on the thread that creates the activity, so handleMessage runs there. Message 1
	 * carries the decoded avatar Bitmap in obj, sent by the loader thread in initContentView;
	 * other codes are ignored. onResume also posts its header reset here.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				ivBgAvater.setImageBitmap((Bitmap)msg.obj);
				break;
			default:
				break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListViewWithFloatTitle();
		executeFrameCacheAndRefresh();
	}
	
	@Override
	protected void showContent() {
		super.showContent();
		// The null check makes the empty view inflate and attach once, however many times
		// showContent runs.
		if (emptyView == null) {
			View view = getLayoutInflater().inflate(R.layout.list_empty_like, null);
			TextView textView = (TextView) view.findViewById(R.id.tvMsg);
			textView.setText("" + "美好生活，等你来发现~");
			view.setVisibility(View.GONE);
			FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
			param.gravity = Gravity.CENTER;
			((ViewGroup) getListView().getParent()).addView(view, param);
			getListView().setEmptyView(view);
			emptyView = view;
		}
		
		List<LikeItem> datas = mAdapter.getData();
		// With zero or one item the list is kept visible and no footer is added.
		if(datas.size()<=1){
			getListView().setVisibility(View.VISIBLE);
			
		}
		// Any earlier logo footer is removed before a new one is added. For example, five items
		// with no footers add one logo.
		if(datas.size()>1&&getListView().getFooterViewsCount()<=1){
			if(footerView!=null){
				getListView().removeFooterView(footerView);
			}
			footerView = getLayoutInflater().inflate(R.layout.list_bottom_logo, null);
			getListView().addFooterView(footerView);
			getListView().setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected HttpFrameParams getXListViewHttpParams(int nextPageStartIndex,
			int pageLimit) {
		// Needs a stored user for its access token. Screen width is element 0 of getScreenWidth,
		// and paging numbers go as strings; LikeItem.class is the parse type.
		User user = BanTangApp.getCommonPrefs().getUser();
		return new HttpFrameParams(UserHttpParamsUtil.getUserNewLike(user.getAccess_token(), ActivityUtil.getScreenWidth(this)[0]+"",nextPageStartIndex+"", pageLimit+""), LikeItem.class);
	}
	
	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		// The first frame load reuses the paging request with the current start index and limit.
		return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected void initData() {
		mAdapter = new PesonalAdapter();
	}
	
	@Override
	protected void initTitleView() {
		// The title bar is hidden because the header's own back and settings icons take its place.
		getTitleView().setVisibility(View.GONE);
	}
	
	@Override
	public void onBackPressed() {
		finish();
		onUmengEvent("clickBackToIndex");
	}
	
	@Override
	protected void switchContentOnFrameRefresh(List<LikeItem> result) {
		// After the base class applies the result, showContent refreshes the empty view and footer
		// for the new item count.
		super.switchContentOnFrameRefresh(result);
		showContent();
	}
	
	@Override
	protected void showContentDisable() {
		// The disabled state still runs showContent, so the empty view and footer are set up.
		showContent();
		
	}
	
	/**
	 * These frame callbacks are left empty; title and paging state need no extra reaction here.
	 */
	@Override
	public void showTitleEvnet() {
	}
	
	@Override
	public void hideTitleEvnet() {
	}
	
	@Override
	public void noMoreDate() {
	}
	
	@Override
	public void hasMoreDate() {
	}
	
	@Override
	protected void initContentView() {
		headerView = new PesonalHeader(this);
		getListView().setHeaderView(headerView);
		getListView().setAdapter(mAdapter);
		TextView tvName = (TextView) headerView.findViewById(R.id.tvName);
		tvName.setText(BanTangApp.getCommonPrefs().getUser().getNickname());
		aivAvaterPic = (AsyncImageView) headerView.findViewById(R.id.aivAvaterPic);
		ivBgAvater = (ImageView) headerView.findViewById(R.id.ivBgAvater);
		
		headerView.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PesonalCenter.this.onBackPressed();
			}
		});
		headerView.findViewById(R.id.ivSetting).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Setting.startActivity(PesonalCenter.this);
				PesonalCenter.this.onUmengEvent("clickSetting");
			}
		});
		
		// 后台加载头像作为背景图
		new Thread(){
			public void run() {
				// Decoding runs off the UI thread. Only a non-null bitmap is posted, so a failed
				// load leaves the background unchanged.
				Bitmap decodeStream = ImageUtil.loadBitmap(BanTangApp.getCommonPrefs().getUser().getAvatar());
				if(decodeStream!=null){
					Message message = mHandler.obtainMessage(1);
					message.obj=decodeStream;
					mHandler.sendMessage(message);
				}
			};
		}.start();
		setPullRefreshEnable(true);
		getListView().setmEnablePullLoad(true);
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with RESULT_OK is handled, and the data must carry a TopicItem under
		// "TOPIC".
		if (requestCode == 1 && resultCode ==Activity.RESULT_OK) {
			TopicItem topic = (TopicItem)data.getSerializableExtra("TOPIC");
			List<LikeItem> datas = mAdapter.getData();
			for(int i =0;i<datas.size();i++){
				// object_id is parsed as an int to compare with the topic id. The first match is
				// removed and the method returns, so at most one item goes.
				if(topic.getId() == Integer.parseInt(datas.get(i).getObject_id())){
					datas.remove(datas.get(i));
					mAdapter.notifyDataSetChanged();
					// As in showContent, one or no items left means no footer; removal errors are
					// caught and printed.
					if(datas.size()<=1){
						getListView().setVisibility(View.VISIBLE);
						try {
							if(footerView!=null){
								getListView().removeFooterView(footerView);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// The same intent becomes this activity's result, so the caller also learns
					// which topic changed.
					setResult(Activity.RESULT_OK, data);
					return;
				}
			}
			return ;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The avatar listener and image are set on every resume, so an avatar changed elsewhere
		// shows on return. Loaded bitmaps are cropped round and null stays null.
		aivAvaterPic.setAsyncImageListener(new AsyncImageView.AsyncImageListener()
		{
			@Override
			public Bitmap onImageLocalBitmap(String imageUri, Bitmap bitmap)
			{

				return (bitmap == null) ? null : ImageUtil.toRoundBitmap(bitmap);
			}
		});
		aivAvaterPic.setAsyncCacheImage(BanTangApp.getCommonPrefs().getUser().getAvatar());
		// The header height reset runs 10 ms later on mHandler, after this resume pass.
		mHandler.postDelayed(new Runnable(){
			@Override
			public void run() {
				getListView().resetHeaderHeight();
			}
		}, 10);
		
		
		
	}
	public static void startActivity(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, PesonalCenter.class);
		activity.startActivity(intent);
	}
	
	/**
	 * Always launches with request code 1.
	 */
	public static void startActivityForResult(Activity activity,int requestRefresh) {
		Intent intent = new Intent();
		intent.setClass(activity, PesonalCenter.class);
		activity.startActivityForResult(intent, 1);
	}

}
