/*
 * Runs a step-by-step first-use guide. showFirstSence puts a full-screen background popup over the
 * anchor, and each tap on it calls showNextSence to show the next popup from the sences list. The
 * caller builds the steps beforehand with the popup factory methods and addSences or setSences.
 * The tag on each step's content view decides where that step is placed. Once every step has been
 * shown, the next tap posts a message that dismisses the background 500 ms later. curIndex only
 * ever increases, so each instance walks its list once.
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
import com.rentalor.util.ToastUtil;
import com.valrabex.BanTang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @desc 新手引导
 */
public class GuidePopup {
	private List<PopupWindow> sences;
	private Context context;
	private LayoutInflater inflater;
	private int curIndex = 0;
	private PopupWindow bgPopup;
	public static final String SUBSCRIBE = "subcribe";// 订阅
	public static final String SIGN_IN = "sign";// 签到
	public static final String LIKE_CHANGE = "like_change";// 修改喜好

	public GuidePopup(Context context) {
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
		bgPopup = getPopupWindow(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		ImageView ivBottomImg = (ImageView) inView1
				.findViewById(R.id.ivBottomImg);
		// The bottom image in the background layout is shown only when isStudent is true.
		if (isStudent) {
			ivBottomImg.setVisibility(View.VISIBLE);
		} else {
			ivBottomImg.setVisibility(View.GONE);
		}

		// 设置主题
		bgPopup.setContentView(inView1);
		bgPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 50);
		inView1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Anything thrown here is caught so the tap still advances to the next step.
					ToastUtil.showToast(sences.size());

				} catch (Exception e) {
				}
				showNextSence(view);
			}
		});
	}

	/**
	 * 显示区域
	 */
	public void showNextSence(View view) {
		// Example with three steps: taps one to three show steps 0, 1 and 2; the fourth tap finds
		// curIndex 3, schedules the close, and later taps only post more close messages.
		if (curIndex < sences.size()) {
			// Subscribe and untagged steps are placed top-left and sign-in top-right, each 18dp
			// down; calling equals on the constant also works when a step has no tag.
			if (SUBSCRIBE.equals(sences.get(curIndex).getContentView().getTag())) {
				sences.get(curIndex).showAtLocation(view,
						Gravity.LEFT | Gravity.TOP, 0, DensityUtil.dip2px(18));
			} else if (SIGN_IN.equals(sences.get(curIndex).getContentView()
					.getTag())) {
				sences.get(curIndex).showAtLocation(view,
						Gravity.RIGHT | Gravity.TOP, 0, DensityUtil.dip2px(18));
			} else {
				sences.get(curIndex).showAtLocation(view,
						Gravity.LEFT | Gravity.TOP, 0, DensityUtil.dip2px(18));
			}
		} else {
			closeSence();
		}
		curIndex++;
	}

	public void closeSence() {
		// Message 1 is the handler's only case: dismiss the background.
		mHandler.sendEmptyMessageDelayed(1, 500);
	}

	// 获得popupWindow
	public PopupWindow getPopupWindow(int width, int height) {
		PopupWindow menuWindow = new PopupWindow(width, height);
		menuWindow.setFocusable(false);
		menuWindow.setOutsideTouchable(true);
		menuWindow.update();
		menuWindow.setBackgroundDrawable(new BitmapDrawable());
		menuWindow.setAnimationStyle(R.style.alpha_in_out);
		return menuWindow;
	}

	public PopupWindow getSubcribePopup(int width, int height) {

		View inView = inflater.inflate(R.layout.frm_guide_remind_subscribe,
				null);
		PopupWindow subcribe = getPopupWindow(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// This tag is what makes showNextSence place the step at the top-left.
		inView.setTag(SUBSCRIBE);
		subcribe.setContentView(inView);
		return subcribe;
	}

	public PopupWindow getSignInPopup(int width, int height) {

		View inView = inflater.inflate(R.layout.frm_guide_remind_sign, null);
		PopupWindow subcribe = getPopupWindow(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// This tag is what moves the step to the top-right in showNextSence.
		inView.setTag(SIGN_IN);
		subcribe.setContentView(inView);
		return subcribe;
	}

	public PopupWindow getLikeChangePopup(int width, int height) {

		View inView = inflater.inflate(R.layout.guide_like_change, null);
		PopupWindow subcribe = getPopupWindow(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// LIKE_CHANGE matches neither check in showNextSence, so this step falls back to the
		// default top-left placement.
		inView.setTag(LIKE_CHANGE);
		subcribe.setContentView(inView);
		return subcribe;
	}

	public PopupWindow getLikePopup(int width, int height) {

		View inView = inflater.inflate(R.layout.guide_pesonal_like_item, null);
		PopupWindow subcribe = getPopupWindow(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// No tag is set, so showNextSence uses the default top-left placement.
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
