/*
 * Shows the subscribable topics two to a row in a pinned-header list and, when the user leaves,
 * sends the flagged topic IDs to the server. On a successful reply it syncs the MiPush topic
 * subscriptions against the previously saved IDs and stores the new set in the common prefs. It
 * finishes either straight away or after a brief result dialog. The `tags` field carries the
 * comma-joined ID list from the request builder into the response callback. `canBack` and
 * `mHandler` sequence the dialog's dismissal and the finish.
 */
package com.valrabex.BanTang.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.rentalor.adapter.OnItemChildViewClickListener;
import com.rentalor.adapter.OnItemGroupViewClickListener;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.ActivityUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.view.Listview.PinnedHeaderListView;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.adapter.SubscribeAdapter;
import com.valrabex.BanTang.bean.GroupSubscribe;
import com.valrabex.BanTang.bean.RowSubscribe;
import com.valrabex.BanTang.bean.SubscribeItem;
import com.valrabex.BanTang.bean.User;
import com.valrabex.BanTang.dialog.ShowResultMsg;
import com.valrabex.BanTang.httptask.UserHttpParamsUtil;
import com.valrabex.BanTang.manager.SubscribeManager;
import com.valrabex.BanTang.umeng.UmengEvent;
import com.valrabex.lib.activity.BanTangHttpActivity;
import com.valrabex.lib.httptask.BanTangJsonListener;
import com.valrabex.lib.httptask.BanTangResponse;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

public class SubscribeAtc extends BanTangHttpActivity implements UmengEvent {

	private SubscribeAdapter mAdapter;

	private PinnedHeaderListView listView;

	/**
	 * Set when ACTION_DOWN lands in the top-left 56dp square, and checked on ACTION_UP so only a
	 * press that also ends there acts as back.
	 */
	private boolean isBackDown = false;

	private Dialog msgDialog;

	/**
	 * False only between the dialog's dismissal and the delayed finish; while false, onBackPressed
	 * skips closing the dialog.
	 */
	private boolean canBack = true;

	private List<RowSubscribe> rowSubscribes;

	/**
	 * Comma-joined subscribed IDs: loaded from prefs in onCreate, rebuilt by excuteEditSubscribe,
	 * then read by its response callback and written back to prefs.
	 */
	private String tags;

	/**
	 * Pairs consecutive items into rows, with item i on the left and i+1 on the right, so four
	 * items give rows (0,1) and (2,3), all inside a single group. Null returns false and leaves
	 * the adapter untouched; an empty list yields one group with no rows.
	 */
	protected boolean invalidateContent(List<SubscribeItem> result) {
		boolean hasContent = !(result == null);
		if (hasContent) {
			List<GroupSubscribe> groupList = new ArrayList<GroupSubscribe>();
			GroupSubscribe tempRow = new GroupSubscribe();
			rowSubscribes = new ArrayList<RowSubscribe>(); // 构建list

			for (int i = 0; i < result.size(); i++) {
				RowSubscribe subscribeRow = new RowSubscribe();
				SubscribeItem lSubscribeItem = result.get(i);
				subscribeRow.setlSub(lSubscribeItem);
				// The index advances twice per pass, so each row consumes two items.
				i++;
				SubscribeItem rSubscribeItem = result.get(i);
				subscribeRow.setrSub(rSubscribeItem);
				rowSubscribes.add(subscribeRow);
			}

			tempRow.setSubscribes(rowSubscribes);
			groupList.add(tempRow);
			mAdapter.setData(groupList);
			mAdapter.notifyDataSetChanged();
		}
		return hasContent;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_subscribe);
		tags = BanTangApp.getCommonPrefs().getUserSubscribe();
		if (tags != null && !TextUtil.isEmpty(tags)) {
			updateSubscribe(tags);
		}
	}

	/**
	 * For each tag, scans the rows and flags the first item whose id matches, checking left before
	 * right, then moves to the next tag. With tags "3,7", items 3 and 7 become subscribed. Flags
	 * are only ever set, never cleared, and only group 0 is read.
	 */
	public void updateSubscribe(String tags) {

		List<RowSubscribe> rowSubscribes = mAdapter.getData().get(0)
				.getSubscribes();

		if (rowSubscribes != null) {
			String[] arrTag = tags.split(",");
			RowSubscribe rowSubscribe;
			for (int j = 0; j < arrTag.length; j++) {
				for (int i = 0; i < rowSubscribes.size(); i++) {
					rowSubscribe = rowSubscribes.get(i);
					if (arrTag[j].equals(rowSubscribe.getlSub().getId())) {
						rowSubscribe.getlSub().setIs_subscribe(true);
						break;
					} else if (arrTag[j].equals(rowSubscribe.getrSub().getId())) {
						rowSubscribe.getrSub().setIs_subscribe(true);
						break;
					}
				}
			}
			mAdapter.notifyDataSetChanged();
		}

	}

	@Override
	protected void initData() {
		// The adapter is created here, before initContentView attaches it to the list.
		mAdapter = new SubscribeAdapter();
		List<SubscribeItem> datas = SubscribeManager.getInstance(this)
				.getSubscribeList();

		invalidateContent(datas);

		// Both the back and confirm header buttons go through onBackPressed, so either one submits
		// the selection.
		mAdapter.setOnItemGroupViewClickListener(new OnItemGroupViewClickListener() {

			public void onItemGroupViewClick(int groupPos, View view) {
				switch (view.getId()) {
				case R.id.ivBack:
				case R.id.ivConfirm: {
					onBackPressed();
				}
				}
			}
		});
		// The tapped picture id selects the left or right item of row childPos in group groupPos.
		mAdapter.setOnItemChildViewClickListener(new OnItemChildViewClickListener() {
					@Override
					public void onItemChildViewClick(int groupPos,int childPos, View view) {
						SubscribeItem subscribeItem;
						switch (view.getId()) {
						case R.id.aivLTopicPic: {
							subscribeItem = mAdapter.getData().get(groupPos)
									.getSubscribes().get(childPos).getlSub();
							break;
						}
						case R.id.aivRTopicPic:
							subscribeItem = mAdapter.getData().get(groupPos)
									.getSubscribes().get(childPos).getrSub();
							break;
						}
					}
				});
	}

	/**
	 * Joins the IDs of every flagged item, left then right per row: rows (A on, B off) and (C on,
	 * D on) give "A,C,D". The list is sent with the user's access token as task 2, and the
	 * callback compares it against the old prefs value.
	 */
	private void excuteEditSubscribe() {
		User user = BanTangApp.getCommonPrefs().getUser();
		
		tags = "";
		
		int size = mAdapter
				.getData().get(0).getSubscribes().size();

		for (int j = 0; j < size; j++) {
			RowSubscribe rowSubscribe = mAdapter
					.getData().get(0).getSubscribes().get(j);
			if (rowSubscribe.getlSub().isIs_subscribe()) {
				tags += rowSubscribe.getlSub().getId() + ",";
			}
			if (rowSubscribe.getrSub().isIs_subscribe()) {
				tags += rowSubscribe.getrSub().getId() + ",";
			}
		}
		if (tags.equals("")) {
			tags = "";
		} else {
			// Drops the trailing comma left by the loop.
			tags = tags.substring(0, tags.length() - 1);
		}

		executeHttpTask(
				2,
				UserHttpParamsUtil.getEditSubscribe(user.getAccess_token(),
						tags),
				new BanTangJsonListener<com.valrabex.BanTang.bean.common.Result>(
						com.valrabex.BanTang.bean.common.Result.class) {

					@Override
					public void onTaskSuccess(
							BanTangResponse<com.valrabex.BanTang.bean.common.Result> resp) {
						super.onTaskSuccess(resp);
					}

					// On failure the screen closes without touching prefs or push topics.
					@Override
					public void onTaskFailed(int failedCode, String msg) {
						ToastUtil.showToast(msg);
						backToHome();
					}

					@Override
					public void onTaskResult(com.valrabex.BanTang.bean.common.Result result) {
						// A non-success result does nothing, and the screen stays open.
						if (result.isSucess()) {
							boolean isSubscribe = false;
							List<String> topics = MiPushClient.getAllTopic(SubscribeAtc.this);
							String msg = "";
							for (int k = 0; k < topics.size(); k++) {
								msg += topics.get(k) + "  ";
							}
							LogMgr.d("subscribe before  : " + msg);
							LogMgr.d("new tags : "+tags);
							if (tags != null) {
								// An empty string maps to an empty array because split would
								// return one empty element.
								String[] arrTag = tags.equals("") ? new String[0] : tags.split(",");
								// Subscribes to each new tag's topic that is not already listed by
								// getAllTopic, and records that something changed.
								for (int i = 0; i < arrTag.length; i++) {
									boolean isNeedToSubscribe = true;
									for (int k = 0; k < topics.size(); k++) {
										if (topics
												.get(k)
												.equals("subscibe_tags_" + arrTag[i])) {
											isNeedToSubscribe = false;
											break;
										}
									}
									if (isNeedToSubscribe) {
										isSubscribe = true;
										MiPushClient.subscribe(
												SubscribeAtc.this,
												"subscibe_tags_" + arrTag[i],
												null);
									}
								}
								// Old IDs absent from the new set are unsubscribed. For example,
								// old "1,2" and new "2,5" unsubscribes 1 and subscribes 5 unless
								// it is already present.
								String oldTags = BanTangApp.getCommonPrefs()
										.getUserSubscribe();
								LogMgr.d("old tags : "+oldTags);
								if (oldTags != null && !oldTags.equals("")) {
									String[] arrOldTags = oldTags.split(",");
									for (int j = 0; j < arrOldTags.length; j++) {

										// Here true means the old tag is still selected and so is
										// kept.
										boolean isCancel = false;

										for (int m = 0; m < arrTag.length; m++) {
											if (arrOldTags[j]
													.equals(arrTag[m])) {
												isCancel = true;
												break;
											}
										}
										if (isCancel == false) {
											LogMgr.d("subscribe success  cancel : subscibe_tags_" + arrOldTags[j]); 
											isSubscribe = true;
											MiPushClient.unsubscribe(
													SubscribeAtc.this,
													"subscibe_tags_"
															+ arrOldTags[j],
													null);
										}
									}
								}
							}
							// Saved after the topic sync, so the next edit diffs against this set.
							BanTangApp.getCommonPrefs().setUserSubscribe(tags);
							List<String> topicsa = MiPushClient.getAllTopic(SubscribeAtc.this);
							String msgafter = "";
							for (int k = 0; k < topicsa.size(); k++) {
								msgafter += topicsa.get(k) + "  ";
							}
							LogMgr.d("subscribe after  : " + msgafter);
							// Any subscribe or unsubscribe shows the dialog, whose handler later
							// finishes the screen; otherwise the screen finishes at once.
							if (isSubscribe) // edit subscribe 后显示dialog
							{
								showMsg(R.drawable.ic_dialog_subscribe);
							} else {
								backToHome();
							}
						}

					}
				});
	}

	private void backToHome() {
		finish();
		overridePendingTransition(R.anim.push_exit_stop,
				R.anim.push_enter_left_out);
	}

	protected final static int CLOSE_DIALOG_MSG = 1, DISMISS_MSG_DIALOG = 2; // 此处为mHandler识别msg的flag

	/**
	 * Replaces any open dialog with a non-cancelable one and schedules CLOSE_DIALOG_MSG after
	 * dialogShowTime.
	 */
	private void showMsg(int drablewableid) {

		if (msgDialog != null) {
			msgDialog.dismiss();
		}
		msgDialog = new ShowResultMsg(this, drablewableid);
		msgDialog.setCancelable(false);
		msgDialog.show();
		mHandler.sendEmptyMessageDelayed(CLOSE_DIALOG_MSG, dialogShowTime);
	}

	/**
	 * 300 ms, used twice: the dialog shows for 300 ms, then the finish follows 300 ms after
	 * dismissal, about 600 ms in total.
	 */
	private long dialogShowTime = 300;

	/**
	 * CLOSE_DIALOG_MSG dismisses the dialog, blocks back and schedules DISMISS_MSG_DIALOG; that
	 * message re-enables back and finishes.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CLOSE_DIALOG_MSG: {
				// Clears any other pending close so the dismissal runs once.
				mHandler.removeMessages(CLOSE_DIALOG_MSG);
				if (msgDialog != null && msgDialog.isShowing()) {
					canBack = false;
					msgDialog.dismiss();
					mHandler.sendEmptyMessageDelayed(DISMISS_MSG_DIALOG,
							dialogShowTime);
				}

			}
				break;

			case DISMISS_MSG_DIALOG: {
				canBack = true;
				backToHome();
			}

			default:
				break;
			}
		};
	};

	@Override
	protected void initTitleView() {
		getTitleView().setVisibility(View.GONE);
	}

	@Override
	protected void initContentView() {
		listView = (PinnedHeaderListView) findViewById(R.id.pinListView);
		View view = new View(this);
		// A 17dp blank header view adds space above the first row.
		view.setMinimumHeight(DensityUtil.dip2px(17));
		listView.addHeaderView(view);
		listView.setBackgroundColor(Color.WHITE);
		listView.setAdapter(mAdapter);
	}

	@Override
	public void onBackPressed() {
		if (canBack) {
			try {
				closeShowMsg();
			} catch (Exception e) {
			}	
			
		}
			excuteEditSubscribe();
	}

	private void closeShowMsg() {
		mHandler.removeMessages(CLOSE_DIALOG_MSG);
		if (msgDialog != null) {
			msgDialog.dismiss();
		}
	}

	/**
	 * Builds the subscribe request from the first value of ActivityUtil.getScreenWidth, as a
	 * string, plus the stored user's access token.
	 */
	protected HttpTaskParams getXListViewHttpParams() {
		User user = BanTangApp.getCommonPrefs().getUser();
		return UserHttpParamsUtil.getSubscribe("" + ActivityUtil.getScreenWidth(this)[0], user.getAccess_token());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			RectF temp = new RectF(0, 0, DensityUtil.dip2px(56),
					DensityUtil.dip2px(56));
			if (temp.contains(ev.getX(), ev.getY())) {
				isBackDown = true;
			}
		}
		if (ev.getAction() == MotionEvent.ACTION_UP && isBackDown) {
			RectF temp = new RectF(0, 0, DensityUtil.dip2px(56),
					DensityUtil.dip2px(56));
			if (temp.contains(ev.getX(), ev.getY())) {
				onBackPressed();
				isBackDown = false;
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Starts the screen with a slide-in animation.
	 */
	public static void startActivity(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, SubscribeAtc.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_enter_left_in,
				R.anim.push_exit_stop);
	}

	/**
	 * Context overload; the cast to Activity sits inside the catch, so a non-Activity context just
	 * skips the animation.
	 */
	public static void startActivity(Context activity) {
		Intent intent = new Intent();
		intent.setClass(activity, SubscribeAtc.class);
		activity.startActivity(intent);
		try {
				((Activity) activity).overridePendingTransition(
						R.anim.push_enter_left_in, R.anim.push_exit_stop);
		} catch (Exception e) {
		}
	}
}
