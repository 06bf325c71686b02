/*
 * Runs a timed, tap-driven guide of overlay popups shown over a host view: a full-screen backdrop,
 * then a product item popup, a product message popup and a topic popup. initSence builds the three
 * step popups and appends them to sences, and showFirstSence shows the backdrop and hands control
 * to mHandler, which shows each step after a delay. curIndex records the step reached (1 product
 * item, 2 product message, 3 topic) and decides what a tap on the backdrop does. initSence must
 * run before showFirstSence, because the handler and the click listeners use the step popup fields
 * directly.
 */
package com.valrabex.BanTang.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.valrabex.BanTang.R;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailGuide {

	/** 私有属性 **/
	private Context context;
	private LayoutInflater inflater;
	private PopupWindow bgPopup;
	private PopupWindow topicMsgPopup;
	private PopupWindow productMsgPopup;

	private PopupWindow productItemPopup;
	/**
	 * Anchor view kept from showFirstSence; every step popup is shown against it.
	 */
	private View view;
	/**
	 * Guide step reached so far; it stays 0 until the handler shows the first step, and only the
	 * values 2 and 3 change what a backdrop tap does.
	 */
	private int curIndex = 0;

	/**
	 * Step popups in the order initSence adds them: product item, product message, topic.
	 */
	private List<PopupWindow> sences;

	private final static int CLOSE_GUIDE = 1;
	private final static int PRODUCT_ITEM = 2;
	private final static int PRODUCT_ITEM_MSG = 3;
	private final static int TOPIC_MSG = 4;

	/** 公有属性 **/
	public List<PopupWindow> getSences() {
		return sences;
	}

	public void setSences(List<PopupWindow> sences) {
		this.sences = sences;
	}

	public TopicDetailGuide(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		sences = new ArrayList<PopupWindow>();

	}

	/**
	 * Runs the delayed steps on the thread that created this object. PRODUCT_ITEM shows the
	 * product item popup and queues PRODUCT_ITEM_MSG 300 ms later, which shows the product message
	 * popup. TOPIC_MSG shows the topic popup and CLOSE_GUIDE dismisses the backdrop.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case CLOSE_GUIDE:

				if (bgPopup != null && bgPopup.isShowing()) {
					bgPopup.dismiss();
				}
				break;
			case PRODUCT_ITEM:
				productItemPopup.showAtLocation(view,
						android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL, 0, 0);
				mHandler.sendEmptyMessageDelayed(PRODUCT_ITEM_MSG, 300);
				curIndex = 1;
				break;

			case PRODUCT_ITEM_MSG:
				productMsgPopup.showAtLocation(view,
						android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL, 0, 0);
				curIndex = 2;
				break;
			case TOPIC_MSG:

				showTopicPopup();
				curIndex = 3;
				break;
			}
		};
	};

	/**
	 * The product popups are closed first, so only the topic step stays on screen.
	 */
	private void showTopicPopup() {
		closePopup(productMsgPopup);
		closePopup(productItemPopup);
		topicMsgPopup.showAtLocation(view,
				android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * 关闭指定的弹窗
	 */
	public void closePopup(PopupWindow popup) {
		// Ignores null and already hidden popups, so it can be called for any step at any time.
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}

	public void addSences(PopupWindow popupWindow) {
		// Recreates the list if setSences was given null, so adding does not fail on a null list.
		if (this.sences == null) {
			this.sences = new ArrayList<PopupWindow>();
		}
		this.sences.add(popupWindow);
	}

	/**
	 * 创建各个场景 并加到列表中
	 */
	public void initSence() {
		productItemPopup = getLikeProduct();
		productMsgPopup = getLikeTopicMgs();
		topicMsgPopup = getLikeTopic();

		addSences(productItemPopup);
		addSences(productMsgPopup);
		addSences(topicMsgPopup);

	}

	/**
	 * 显示第一个场景的引导
	 */
	public void showFirstSence(View view, boolean isNeedBottom) {
		// Kept for the handler, which shows the later steps against this same view.
		this.view = view;
		View subcribeView = inflater.inflate(R.layout.frm_guide_remind, null);

		// The backdrop fills the screen and carries the tap listener that moves the guide forward.
		bgPopup = getPopupWindow(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		ImageView ivBottom = (ImageView) subcribeView
				.findViewById(R.id.ivBottomImg);
		if (isNeedBottom) {
			ivBottom.setVisibility(View.VISIBLE);
		} else {
			ivBottom.setVisibility(View.GONE);
		}

		bgPopup.setContentView(subcribeView);
		// The backdrop is placed at the bottom centre, 50 pixels up, and the step popups are
		// placed at the top centre.
		bgPopup.showAtLocation(view, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL, 0, 50);

		subcribeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: after the product message step (curIndex 2), a tap shows the topic
				// popup at once and again through TOPIC_MSG 300 ms later, which sets curIndex to
				// 3. The next tap closes the topic popup and, 500 ms later, the backdrop. Taps at
				// steps 0 and 1 do nothing.
				if (curIndex == 2) {
					showTopicPopup();
					mHandler.sendEmptyMessageDelayed(TOPIC_MSG, 300);

				} else if (curIndex == 3) {
					closePopup(topicMsgPopup);
					closeSence();
				}

			}

		});
		// Starts the step chain, so the product item popup appears 300 ms after the backdrop.
		mHandler.sendEmptyMessageDelayed(PRODUCT_ITEM, 300);

	}

	/**
	 * 关闭整个场景
	 */
	public void closeSence() {
		// Delayed, so the backdrop is dismissed 500 ms after the last step popup is closed.
		mHandler.sendEmptyMessageDelayed(CLOSE_GUIDE, 500);
	}

	/**
	 * The parameter weight is used as the width. The popup is not focusable, can be closed by an
	 * outside touch and uses the alpha_in_out animation style.
	 */
	public PopupWindow getPopupWindow(int weight, int height) {
		PopupWindow menuWindow = new PopupWindow(weight, height);
		// 设置菜单不可focus
		menuWindow.setFocusable(false);
		menuWindow.setOutsideTouchable(true); // 设置允许在外点击消失
		menuWindow.update();
		// 手动增加点击外围消失，不然setOutsideTouchable(true)没有效果.
		menuWindow.setBackgroundDrawable(new BitmapDrawable());
		menuWindow.setAnimationStyle(R.style.alpha_in_out);
		return menuWindow;
	}

	/**
	 * 专题喜欢引导页
	 */
	public PopupWindow getLikeTopic() {
		View subcribeView = inflater.inflate(
				R.layout.guide_topic_detail_like_guide, null);

		PopupWindow subcribe = getPopupWindow(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);

		// A tap on the topic step ends the guide the same way a backdrop tap does at step 3.
		subcribeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closePopup(topicMsgPopup);
				closeSence();
			}
		});
		subcribe.setContentView(subcribeView);
		return subcribe;

	}

	/**
	 * 商品喜欢引导提示
	 */
	public PopupWindow getLikeTopicMgs() {
		View subcribeView = inflater.inflate(
				R.layout.guide_product_like_guide_msg, null);
		PopupWindow subcribe = getPopupWindow(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		// A tap here jumps to the topic step, with the same immediate and delayed calls that a
		// backdrop tap makes at step 2.
		subcribeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showTopicPopup();
				mHandler.sendEmptyMessageDelayed(TOPIC_MSG, 300);

			}
		});

		subcribe.setContentView(subcribeView);
		return subcribe;

	}

	/**
	 * 商品喜欢引导页
	 */
	public PopupWindow getLikeProduct() {
		View subcribeView = inflater.inflate(
				R.layout.guide_product_like_guide, null);
		PopupWindow subcribe = getPopupWindow(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);

		// Same as the product message step: a tap jumps to the topic step at once and again after
		// 300 ms.
		subcribeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showTopicPopup();
				mHandler.sendEmptyMessageDelayed(TOPIC_MSG, 300);
			}
		});
		subcribe.setContentView(subcribeView);
		return subcribe;

	}
}
