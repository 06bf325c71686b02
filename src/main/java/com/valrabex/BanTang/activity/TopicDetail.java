/*
 * Shows one topic's detail screen: a header with the topic picture, title and description above a
 * list of its products, all loaded by a single request built from the topic id extra. The base
 * class calls getHttpParamsOnFrameExecute, then getListOnInvalidateContent stores the returned
 * TopicItem, fills the header and hands the product list to the adapter. Liking or unliking the
 * topic or a product goes through doLike or cancelLike. Their success callbacks update the shared
 * topicItem and product counts, then redraw the like state through changeLikeView. A short result
 * dialog driven by mHandler blocks the back key while it closes, and onBackPressed can return the
 * updated topic to the caller.
 */
package com.valrabex.BanTang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.ActivityUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ToastUtil;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.Constants;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.adapter.TopicDetailAdapter;
import com.valrabex.BanTang.bean.ProductItem;
import com.valrabex.BanTang.bean.TopicItem;
import com.valrabex.BanTang.bean.User;
import com.valrabex.BanTang.bean.common.Result;
import com.valrabex.BanTang.dialog.DialogUtil;
import com.valrabex.BanTang.dialog.DoLikeDialog;
import com.valrabex.BanTang.dialog.ShareDialog;
import com.valrabex.BanTang.dialog.ShowResultMsg;
import com.valrabex.BanTang.httptask.TopicHttpParamsUtil;
import com.valrabex.BanTang.httptask.UserHttpParamsUtil;
import com.valrabex.BanTang.umeng.UmengEvent;
import com.valrabex.BanTang.util.FontUtil;
import com.valrabex.BanTang.view.TopicDetailGuide;
import com.valrabex.lib.activity.BanTangHttpFrameXlvActivity;
import com.valrabex.lib.dialog.BanTangBaseDialog;
import com.valrabex.lib.httptask.BanTangJsonListener;
import com.valrabex.lib.httptask.HttpFrameParams;

import java.util.List;

public class TopicDetail extends BanTangHttpFrameXlvActivity<TopicItem>
		implements View.OnClickListener, UmengEvent {

	/**
	 * Type codes passed to the like requests and to changeLikeView to choose between the topic and
	 * a product.
	 */
	protected static final String TOPIC_TYPE = "1";
	protected static final String PRODUCT_TYPE = "2";
	/** 关闭提示框信息 **/
	protected static final int CLOSE_DIALOG_MSG = 1;
	/** 恢复返回键 **/
	protected static final int DISMISS_MSG_DIALOG = 2;
	private TopicDetailAdapter mAdapter;
	/**
	 * Set only once the detail response arrives; like, share and back handling all read it.
	 */
	private TopicItem topicItem;
	private AsyncImageView aivTopicPic;
	private TextView tvTopicTitle;
	private TextView tvTopicDesc;
	private DoLikeDialog doLike;

	private ShareDialog mShareDialog;
	/**
	 * Cleared while the result dialog is being dismissed and set again dialogShowTime later, so
	 * onBackPressed does nothing during that window.
	 */
	private boolean canBack = true;

	private ShowResultMsg msgDialog;
	/**
	 * Delay in milliseconds, used both before the result dialog closes itself and before back is
	 * re-enabled.
	 */
	private long dialogShowTime = 300;
	private boolean srcIsLike;
	// 启动当前Activit得到结果
	private static final String REQUEST_CODE = "refrsh_result";
	/**
	 * Intent extra key holding the topic id as an int; every reader falls back to 0 when it is
	 * absent.
	 */
	private static final String TOPIC_ID = "topic_id";

	private TopicDetailGuide popup;
	private ImageView ivFavorite;
	private boolean isGuide = false ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
		popup = new TopicDetailGuide(this);
		// Starts the detail request; its result comes back through getListOnInvalidateContent.
		executeFrameRefresh();
	}

	@Override
	protected void initData() {
		mAdapter = new TopicDetailAdapter();
		mAdapter.setBrowerDetail(new TopicDetailAdapter.OnBrowerDetail() {

			@Override
			public void onBrowerDetail(String url, String title) {
				BrowserActivity.startActivity(TopicDetail.this, url, title);
				onUmengEvent("clickSeeDetails");
			}
		});

		// Only the product like view reacts, and its position indexes straight into the adapter's
		// product list.
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View v) {
				if (v.getId() == R.id.ivLikeProduct) {
					ProductItem product = (ProductItem) mAdapter.getData()
							.get(position);
					changeLikeStatus(v, product);
				}
			}
		});
	}

	/**
	 * Logged-out users are sent to a login screen chosen by Constants.mi_isonline: 1 opens Login,
	 * any other value opens LoginAct. A like also plays the move-up animation on the red heart,
	 * which is visible only while the animation runs.
	 */
	private void changeLikeStatus(final View v, ProductItem product) {
		if (BanTangApp.getCommonPrefs().getUser().isLogin()) {
			final User user = BanTangApp.getCommonPrefs().getUser();
			if (product.isIslike()) {
				cancelLike(user, PRODUCT_TYPE, product, v);
				onUmengEvent("clickCancelCollection");
			} else {
				// The heart is looked up through the clicked view's parent, so the like view and
				// ivRedheart must sit in the same row container.
				final ImageView ivRedHeart = (ImageView) ((View) v.getParent())
						.findViewById(R.id.ivRedheart);
				ivRedHeart.setImageResource(R.drawable.ic_like_red);
				final Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.move_up_scale);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						ivRedHeart.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						ivRedHeart.setVisibility(View.INVISIBLE);
					}
				});
				ivRedHeart.startAnimation(animation);
				doLike(user, PRODUCT_TYPE, product, v);
				onUmengEvent("clickAddToCollection");
			}
		} else {
			if (Constants.mi_isonline == 1) {
				Login.start(this);
			} else {
				LoginAct.start(this);
			}
		}
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleImageView(R.drawable.ic_title_logo);
		// Kept so changeLikeView can swap it between the liked and unliked drawables.
		ivFavorite = addTitleRightImageView(R.drawable.ic_favorite,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Exceptions are swallowed here, so a tap before topicItem has loaded
						// shows nothing.
						try {
							doTopicLike();
						} catch (Exception e) {
						}
					}
				});
		addTitleRightImageView(R.drawable.ic_browser_share, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					showShareDialog();
					onUmengEvent("clickShare");
				} catch (Exception e) {
				}
			}
		});
		addTitleLeftImageView(R.drawable.ic_back, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TopicDetail.this.onBackPressed();
			}
		});
	}

	/**
	 * When the caller passed a REQUEST_CODE extra of 1, the possibly changed topicItem is returned
	 * as the "TOPIC" extra with RESULT_OK; any other value returns no data. A screen opened from a
	 * push opens MainTab after finishing.
	 */
	@Override
	public void onBackPressed() {
		if (canBack) {
			try {
				// Also cancels the pending close message, so the handler does not act on a dialog
				// that is already gone.
				closeShowMsg();
				if (getIntent().getIntExtra(REQUEST_CODE, 0) == 1) {
					Intent intent = new Intent();
					intent.putExtra("TOPIC", topicItem);
					setResult(RESULT_OK, intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			finish();
			if (getIntent().getBooleanExtra("PUSH", false)) {
				MainTab.startActivity(this);
			}
			onUmengEvent("clickBackToIndex");
		}
	}

	@Override
	protected void initContentView() {
		View headerView = getLayoutInflater().inflate(
				R.layout.header_topic_detail, null);
		getListView().addHeaderView(headerView);
		getListView().setAdapter(mAdapter);
		// Pull-to-refresh and load-more are both off, because getXListViewHttpParams ignores
		// paging and the whole product list arrives in one response.
		setPullRefreshEnable(false);
		setLoadMoreEnable(false);
		int[] arr = ActivityUtil.getScreenWidth(this);
		aivTopicPic = (AsyncImageView) headerView.findViewById(R.id.aivTopicPic);
		// The banner height is 45% of the screen width; for example, 1080 px wide gives 486 px.
		int picHeight = (int) (arr[0] * 0.45f);
		ViewGroup.LayoutParams param = aivTopicPic.getLayoutParams();
		param.height = picHeight;
		aivTopicPic.setLayoutParams(param);
		tvTopicTitle = (TextView) headerView.findViewById(R.id.tvTopicTitle);
		tvTopicDesc = (TextView) headerView.findViewById(R.id.tvTopicDesc);
	}

	/** 给列表底部留出53dp的边距 **/
	private void setBottomMargin() {
		ViewGroup.MarginLayoutParams lvParam = (ViewGroup.MarginLayoutParams) getListView()
				.getLayoutParams();
		// 53 dp is converted to pixels for the current screen density.
		lvParam.bottomMargin = DensityUtil.dip2px(53);
		getListView().setLayoutParams(lvParam);
	}

	@Override
	protected void showContent() {
		super.showContent();
		mHandler.sendEmptyMessageDelayed(3, 100);
	}

	/**
	 * Builds the one detail request from four values: the topic id (0 if missing), the current
	 * user's access token, the screen width as a string and the FIRST_READ extra. The response is
	 * parsed into TopicItem, and both paging arguments are ignored.
	 */
	@Override
	protected HttpFrameParams getXListViewHttpParams(int nextPageStartIndex,
			int pageLimit) {
		User user = BanTangApp.getCommonPrefs().getUser();
		return new HttpFrameParams(TopicHttpParamsUtil.getTopicDetail(""
				+ getIntent().getIntExtra(TOPIC_ID, 0), user.getAccess_token(),
				"" + ActivityUtil.getScreenWidth(this)[0], getIntent()
						.getStringExtra("FIRST_READ")), TopicItem.class);
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		// A frame refresh reuses the list request, so both paths load the same detail.
		return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
	}

	/**
	 * Receives the parsed response and stores it as topicItem. It fills the header, records the
	 * initial liked state in srcIsLike, sets the title icon and returns the products for the
	 * adapter to show.
	 */
	@Override
	protected List<?> getListOnInvalidateContent(TopicItem result) {
		topicItem = result;
		aivTopicPic.setAsyncCacheImage(topicItem.getPic());
		tvTopicTitle.setText(topicItem.getTitle());
		tvTopicDesc.setText(topicItem.getDesc());
		tvTopicTitle.setTypeface(FontUtil.getNormaTypeface(this));
		tvTopicDesc.setTypeface(FontUtil.getNormaTypeface(this));
		srcIsLike = topicItem.isIslike();
		changeLikeView(TOPIC_TYPE, null, null);
		return result.getProduct();
	}

	/**
	 * Left empty because load-more is disabled.
	 */
	@Override
	public void noMoreDate() {
	}

	@Override
	public void hasMoreDate() {
	}

	/**
	 * For the topic, swaps the title favorite icon. For a product, v must be the row's like
	 * TextView, which shows the like count when liked and empty text otherwise. Any other type
	 * changes nothing.
	 */
	private void changeLikeView(String type, View v, ProductItem product) {
		if (TOPIC_TYPE.equals(type)) {
			if (topicItem.isIslike()) {
				ivFavorite.setImageResource(R.drawable.ic_favorited);
			} else {
				ivFavorite.setImageResource(R.drawable.ic_favorite);
			}
		} else if (PRODUCT_TYPE.equals(type)) {
			TextView ivLikeProduct = (TextView) v;
			if (product.isIslike()) {
				ivLikeProduct.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.selector_product_liked));
				ivLikeProduct.setText(product.getLikes());
			} else {
				ivLikeProduct.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.selector_product_like));
				ivLikeProduct.setText("");
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only btnLike and btnShare are handled; clicks on any other id are ignored.
		switch (v.getId()) {
		case R.id.btnLike:
			doTopicLike();
			break;
		case R.id.btnShare:
			showShareDialog();
			onUmengEvent("clickShare");
			break;
		default:
			break;
		}
	}

	private void doTopicLike() {
		if (BanTangApp.getCommonPrefs().getUser().isLogin()) {
			User user = BanTangApp.getCommonPrefs().getUser();
			if (topicItem.isIslike()) {
				cancelLike(user, TOPIC_TYPE, null, null);
				onUmengEvent("clickCancelCollection");
			} else {
				doLike(user, TOPIC_TYPE, null, null);
				onUmengEvent("clickAddToCollection");
			}
		} else {
			if (Constants.mi_isonline == 1) {
				Login.start(this);
			} else {
				LoginAct.start(this);
			}
		}
	}

	/**
	 * The topic path shows the liked result dialog at once, before the request returns. The
	 * product path sends the product id with type "2", and returns without a request when there is
	 * no product.
	 */
	private void doLike(User user, final String type,
			final ProductItem productItem, final View v) {
		HttpTaskParams params;
		if (TOPIC_TYPE.equals(type)) {
			showMsg(R.drawable.ic_do_like_sucess);
			params = UserHttpParamsUtil.getAddLike(user.getAccess_token(), ""
					+ getIntent().getIntExtra(TOPIC_ID, 0), type,
					"" + topicItem.getId());
		} else {
			if (productItem == null) {
				return;
			}
			params = UserHttpParamsUtil.getAddLike(user.getAccess_token(),
					productItem.getId(), "2", "" + topicItem.getId());
		}
		executeHttpTask(8, params,
				new BanTangJsonListener<Result>(Result.class) {

					@Override
					public void onTaskResult(Result result) {
						try {
							// Count strings are incremented, for example "12" becomes "13"; the
							// topic's count also rises when a product is liked. A count that does
							// not parse skips the remaining updates, but changeLikeView still
							// runs.
							if (TOPIC_TYPE.equals(type)) {
								closeProgressDialog();
								topicItem.setIslike(true);
							} else {
								productItem.setIslike(true);
								productItem
										.setLikes(""
												+ (Integer
														.parseInt(productItem
																.getLikes()) + 1));
							}
							topicItem
									.setLikes(""
											+ (Integer
													.parseInt(topicItem
															.getLikes()) + 1));
						} catch (Exception e) {
						}
						changeLikeView(type, v, productItem);
					}

					@Override
					public void onTaskFailed(int failedCode, String msg) {
						// On failure only a toast is shown, and the local liked state stays as it
						// was.
						closeProgressDialog();
						ToastUtil.showToast("网络异常");
					}
				});
	}

	/**
	 * Mirrors doLike, with counts decremented, for example "13" becomes "12". On failure only a
	 * toast is shown.
	 */
	private void cancelLike(User user, final String type,
			final ProductItem productItem, final View v) {
		HttpTaskParams params;
		if (TOPIC_TYPE.equals(type)) {
			showMsg(R.drawable.ic_cancel_like);
			params = UserHttpParamsUtil.getDelLike(user.getAccess_token(), ""
					+ getIntent().getIntExtra(TOPIC_ID, 0), type,
					"" + topicItem.getId());
		} else {
			if (productItem == null) {
				return;
			}
			params = UserHttpParamsUtil.getDelLike(user.getAccess_token(), ""
					+ productItem.getId(), type, "" + topicItem.getId());
		}
		executeHttpTask(8, params,
				new BanTangJsonListener<Result>(Result.class) {

					@Override
					public void onTaskResult(Result result) {
						try {
							if (TOPIC_TYPE.equals(type)) {
								topicItem.setIslike(false);
							} else {
								productItem.setIslike(false);
								productItem
										.setLikes(""
												+ (Integer
														.parseInt(productItem
																.getLikes()) - 1));
							}
							topicItem
									.setLikes(""
											+ (Integer
													.parseInt(topicItem
															.getLikes()) - 1));
						} catch (Exception e) {
						}
						changeLikeView(type, v, productItem);
					}

					@Override
					public void onTaskFailed(int failedCode, String msg) {
						ToastUtil.showToast("网络异常");
					}
				});
	}

	/**
	 * CLOSE_DIALOG_MSG dismisses a showing result dialog and blocks back for dialogShowTime ms,
	 * after which DISMISS_MSG_DIALOG re-enables it. Messages with other what values fall through
	 * and do nothing.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case CLOSE_DIALOG_MSG:
				// Drops any further close messages still queued from earlier showMsg calls.
				mHandler.removeMessages(CLOSE_DIALOG_MSG);
				if (msgDialog != null && msgDialog.isShowing()) {
					canBack = false;
					msgDialog.dismiss();
					mHandler.sendEmptyMessageDelayed(
							DISMISS_MSG_DIALOG, dialogShowTime);
				}
				break;
			case DISMISS_MSG_DIALOG:
				canBack = true;
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Replaces any existing dialog and makes the new one non-cancelable, so only the handler
	 * closes it, 300 ms later.
	 */
	private void showMsg(int drawable) {
		if (msgDialog != null) {
			msgDialog.dismiss();
		}
		msgDialog = new ShowResultMsg(this, drawable);
		msgDialog.setCancelable(false);
		msgDialog.show();
		mHandler.sendEmptyMessageDelayed(CLOSE_DIALOG_MSG, dialogShowTime);
	}

	private void closeShowMsg() {
		mHandler.removeMessages(CLOSE_DIALOG_MSG);
		if (msgDialog != null) {
			msgDialog.dismiss();
		}
	}

	protected void closeProgressDialog() {
		if (doLike != null && doLike.isShowing()) {
			doLike.dismiss();
		}
	}

	/**
	 * Built once from topicItem's values at the first call, so later calls reuse those values; the
	 * topic must already be loaded.
	 */
	public void showShareDialog() {
		if (mShareDialog == null) {
			mShareDialog = DialogUtil.getShareDialog(this,
					ShareDialog.SHARE_TYPE_TOPIC,
					new BanTangBaseDialog.OnBanTangDialogClickListener() {

						@Override
						public void onClick(BanTangBaseDialog dialog) {
							dialog.dismiss();
						}
					});
			mShareDialog.setActivityShareText(topicItem.getDesc());
			mShareDialog.setActivityShareLinkUrl(topicItem.getShare_url());
			mShareDialog.setActivityShareTitle(topicItem.getTitle());
			mShareDialog.setActivitySharePic(topicItem.getShare_pic());
			mShareDialog.setActivityPic(topicItem.getPic());
			mShareDialog.setTopicId(topicItem.getId());
		}
		if (!mShareDialog.isShowing()) {
			mShareDialog.show();
		}
	}

	public void hideTitleEvnet() {

	}

	public void showTitleEvnet() {

	}

	/**
	 * A requestCode of 1 makes onBackPressed return the topic; the same number is also the
	 * activity request code.
	 */
	public static void startActivityForResult(Activity context, int topicId,
			int requestCode, String statistics_uv) {
		Intent intent = new Intent();
		intent.setClass(context, TopicDetail.class);
		intent.putExtra(TOPIC_ID, topicId);
		intent.putExtra(REQUEST_CODE, requestCode);
		intent.putExtra("FIRST_READ", statistics_uv);
		context.startActivityForResult(intent, requestCode);
	}
	
	public static void startActivityForPush(Context context,int topicId,String statistics_uv) {
		Intent intent = new Intent();
		intent.setClass(context, TopicDetail.class);
		// NEW_TASK lets this start from a non-activity context, and the PUSH extra makes back go
		// to MainTab.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(TOPIC_ID, topicId);
		intent.putExtra("FIRST_READ", statistics_uv);
		intent.putExtra("PUSH", true);
		context.startActivity(intent);
	}

	/**
	 * Fragment variant, so the result is delivered to the fragment's onActivityResult.
	 */
	public static void startActivityForResult(Fragment home, int topicId,
			int requestCode, String statistics_uv) {
		Intent intent = new Intent();
		intent.setClass(home.getActivity(), TopicDetail.class);
		intent.putExtra(TOPIC_ID, topicId);
		intent.putExtra(REQUEST_CODE, requestCode);
		intent.putExtra("FIRST_READ", statistics_uv);
		home.startActivityForResult(intent, requestCode);

	}

}
