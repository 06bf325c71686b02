/*
 * Runs the personal-centre guide. showFirstSence shows a full-screen background popup over the
 * anchor, and each tap on it calls showNextSence, which shows the next step popup from the sences
 * list. The caller fills the list through addSences or setSences, and getLikePopup and
 * getLikeMsgInPopup can build the step popups. Once the steps are used up, the next tap posts a
 * message that dismisses the background one second later.
 */
package com.valrabex.BanTang.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.rentalor.util.DensityUtil;
import com.valrabex.BanTang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @desc 个人中心引导页
 */
public class PesonalGuide {
	private List<PopupWindow> sences;
	private Context context;
	private LayoutInflater inflater;
	private int curIndex = 0;
	private PopupWindow bgPopup;

	public PesonalGuide(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		sences = new ArrayList<PopupWindow>();

	}

	public List<PopupWindow> getSences() {
		return sences;
	}

	public void setSences(List<PopupWindow> sences) {
		this.sences = sences;
	}

	/**
	 * 把引导view加入到集合中
	 */
	public void addSences(PopupWindow popupWindow) {
		if (sences == null) {
			sences = new ArrayList<PopupWindow>();
		}
		sences.add(popupWindow);
	}

	/**
	 * 显示首个场景
	 * 
	 * @param view
	 */
	public void showFirstSence(View view, boolean isStudent) {
		// 背景卡
		View inView1 = inflater.inflate(R.layout.frm_guide_remind, null);
		bgPopup = getPopupWindow(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		ImageView ivBottomImg=(ImageView) inView1.findViewById(R.id.ivBottomImg);
		// The bottom image in the background layout is shown only when isStudent is true.
		if(isStudent){
			ivBottomImg.setVisibility(View.VISIBLE);
		}else{
			ivBottomImg.setVisibility(View.GONE);
		}
		
		// 设置主题
		bgPopup.setContentView(inView1);
		bgPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 50);
		inView1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The anchor passed to showFirstSence is reused as the anchor for every later
				// step.
				showNextSence(view);
			}
		});
	}

	/**
	 * 显示区域
	 */
	public void showNextSence(View view) {
		// Example with two steps: the first tap shows step 0, the second shows step 1, and the
		// third finds curIndex 2, so it schedules the close.
		if (curIndex < sences.size()) {
			// Only indexes 0 and 1 are placed, both top-left and 18dp down; a third step or beyond
			// in the list is never shown, though curIndex still advances.
			if (curIndex == 0) {
				sences.get(curIndex).showAtLocation(view,
						Gravity.LEFT | Gravity.TOP, 0, DensityUtil.dip2px(18));
			} else if (curIndex == 1) {
				sences.get(curIndex).showAtLocation(view,
						Gravity.LEFT | Gravity.TOP, 0, DensityUtil.dip2px(18));
			}
		} else {
			closeSence();
		}
		curIndex++;
	}

	public void closeSence() {
		// Message 1 dismisses the background after a one-second delay.
		mHandler.sendEmptyMessageDelayed(1, 1000);
	}

	// 获得popupWindow
	public PopupWindow getPopupWindow(int width, int height) {
		PopupWindow menuWindow = new PopupWindow(width, height);
		// Not focusable and touchable outside; the blank background drawable is set because
		// PopupWindow needs a background to handle outside touches on older platform versions.
		menuWindow.setFocusable(false);
		menuWindow.setOutsideTouchable(true);
		menuWindow.update();
		menuWindow.setBackgroundDrawable(new BitmapDrawable());
		menuWindow.setAnimationStyle(R.style.alpha_in_out);
		return menuWindow;
	}

	public PopupWindow getLikePopup(int width, int height) {

		View inView = inflater.inflate(R.layout.guide_pesonal_like_item, null);
		PopupWindow subcribe = getPopupWindow(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		subcribe.setContentView(inView);
		return subcribe;
	}

	public PopupWindow getLikeMsgInPopup(int width, int height) {

		View inView = inflater.inflate(R.layout.guide_pesonal_like_msg, null);
		PopupWindow subcribe = getPopupWindow(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		subcribe.setContentView(inView);
		return subcribe;
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1:
				// The isShowing check makes extra close messages from further taps harmless.
				if (bgPopup != null && bgPopup.isShowing()) {
					bgPopup.dismiss();
				}
				break;
			}
		}
	};

}
