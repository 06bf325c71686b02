/*
 * Shows a two-layer guide: a full-screen background popup, and 300 ms later a feature-card popup
 * pinned to the top of the anchor view. initSence must be called before showFirstSence, because
 * the delayed PRODUCT_ITEM message shows productItemPopup, which initSence creates. After the card
 * appears, a tap on either popup dismisses the card at once and posts CLOSE_GUIDE, which dismisses
 * the background 500 ms later. The Handler runs these steps on the thread that created this
 * object, and curIndex records whether the card has been shown yet.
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
import android.widget.PopupWindow;

import com.valrabex.BanTang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品定制卡引导
 */
public class FeatureCardGuide {
	private List<PopupWindow> sences;
	private Context context;
	private LayoutInflater inflater;
	private PopupWindow productItemPopup;// 产品item引导
	private PopupWindow bgPopup;// 背景
	private View view;
	/**
	 * 0 until the handler shows the card, then 1; the background's tap listener checks it.
	 */
	private int curIndex = 0;

	public FeatureCardGuide(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		sences = new ArrayList<PopupWindow>();

	}

	/**
	 * 整个场景数组
	 * 
	 * @return
	 */
	public List<PopupWindow> getSences() {

		return sences;
	}

	/**
	 * 关闭引导窗口
	 * 
	 * @param popup
	 */
	public void closePopup(PopupWindow popup) {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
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
	 * 初始化场景
	 */
	public void initSence() {
		productItemPopup = getLikeTopic();
		addSences(productItemPopup);
	}

	/**
	 * 显示首个场景
	 * 
	 * @param view
	 */
	public void showFirstSence(View view, boolean firstEnter) {
		this.view = view;
		// 背景卡
		View inView1 = inflater.inflate(R.layout.frm_guide_remind, null);
		bgPopup = getPopupWindow(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		// 设置主题
		bgPopup.setContentView(inView1);
		bgPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 50);
		inView1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps on the background do nothing until the card is shown and curIndex becomes
				// 1.
				if (curIndex == 1) {
					closePopup(productItemPopup);
					closeSence();

				}
			}
		});
		// The anchor was saved in the view field above so the handler can position the card
		// against it when this message arrives.
		mHandler.sendEmptyMessageDelayed(PRODUCT_ITEM, 300);
	}

	public void closeSence() {
		mHandler.sendEmptyMessageDelayed(CLOSE_GUIDE, 500);
	}

	// 获得popupWindow
	public PopupWindow getPopupWindow(int width, int height) {
		PopupWindow menuWindow = new PopupWindow(width, height);
		// Not focusable and touchable outside, so a touch outside the popup can dismiss it; the
		// blank background drawable is set because PopupWindow needs a background to handle
		// outside touches on older platform versions.
		menuWindow.setFocusable(false);
		menuWindow.setOutsideTouchable(true);
		menuWindow.update();
		menuWindow.setBackgroundDrawable(new BitmapDrawable());
		menuWindow.setAnimationStyle(R.style.alpha_in_out);
		return menuWindow;
	}

	/**
	 * 产品定制卡引导
	 * 
	 * @return
	 */
	public PopupWindow getLikeTopic() {

		View inView = inflater.inflate(R.layout.guide_feature_card, null);
		PopupWindow subcribe = getPopupWindow(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);

		inView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same closing path as the background's tap: the card goes now, the background
				// after the CLOSE_GUIDE delay.
				closePopup(productItemPopup);
				closeSence();
			}
		});
		subcribe.setContentView(inView);
		return subcribe;
	}

	private static final int CLOSE_GUIDE = 1;// 关闭引导页

	private static final int PRODUCT_ITEM = 2;// 显示产品引导

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case CLOSE_GUIDE: // 关闭整个引导
				// The isShowing check makes a second CLOSE_GUIDE message, from tapping both
				// layers, harmless.
				if (bgPopup != null && bgPopup.isShowing()) {
					bgPopup.dismiss();
				}
				break;
			case PRODUCT_ITEM:// 显示产品引导
				// productItemPopup is null here unless initSence ran first, which would throw a
				// NullPointerException.
				productItemPopup.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL,
						0, 0);
				curIndex = 1;
				break;
			}
		}
	};

}
