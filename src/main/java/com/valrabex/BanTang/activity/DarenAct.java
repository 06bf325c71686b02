/*
 * Shows one user's profile header and a paged list of that user's products, fetched over HTTP with
 * the "userId" intent extra. initContentView finds the views and wires the SwipeLayout and
 * XListView listeners, and initData builds the adapter and requests the first page.
 * executePageData serves both pull-refresh and load-more, telling them apart by the request code
 * that its callback switches on. Tapping an item opens a DarenProduntDialog whose like button
 * leads to changeLikeStatus, which sends a like or unlike request and then updates the product's
 * count, the header total and the open dialog. The response handlers write to view fields set in
 * findDarenView, so those views must be found before any response arrives.
 */
package com.valrabex.BanTang.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.ActivityUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.view.Listview.XListView;
import com.daimajia.swipe.SwipeLayout;
import com.valrabex.bt.BtApp;
import com.valrabex.BanTang.Constants;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.adapter.DarenProductAdapter;
import com.valrabex.BanTang.bean.Daren;
import com.valrabex.BanTang.bean.DarenProduct;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.BanTang.dialog.DarenProduntDialog;
import com.valrabex.BanTang.httptask.FeatureHttpParamsUtil;
import com.valrabex.BanTang.httptask.UserHttpParamsUtil;
import com.valrabex.BanTang.umeng.UmengEvent;
import com.valrabex.lib.activity.BanTangHttpActivity;
import com.valrabex.lib.httptask.BanTangJsonListener;
import com.valrabex.lib.httptask.BanTangResponse;

import java.util.List;

public class DarenAct extends BanTangHttpActivity implements View.OnClickListener, UmengEvent {

	/**
	 * Request codes passed as the what argument of executeHttpTask and switched on in the
	 * callbacks, so one listener can finish either a refresh or a load-more.
	 */
	private static final int HTTP_TASK_WHAT_PULL_REFRESH = 1;
	private static final int HTTP_TASK_WHAT_LOAD_MORE = 2;
	private XListView gView;
	/**
	 * curPage is the index of the last loaded page: load-more asks for curPage + 1 and increments
	 * it on success, and refresh resets it to startPage.
	 */
	private int startPage = 0;
	private int curPage = startPage;
	/**
	 * A response with fewer than pageSize items is taken as the last page, which turns load-more
	 * off.
	 */
	private int pageSize = 20;
	private DarenProductAdapter mAdapter;
	private SwipeLayout godfather;
	private ImageView ivBack;
	private AsyncImageView aivDaren;
	private AsyncImageView asyAvater;
	private ImageView ivBgBlur;
	private TextView tvDarenHeaderName;
	private TextView tvDarenHeaderType;
	private TextView tvDarenHeaderDes;
	private TextView tvDarenHeaderLikes;
	private TextView tvDarenName;
	private TextView tvDarenInfo;
	private ImageView ivTitle;
	private ImageView ivType;
	private ImageView ivIsVip;
	private ImageView ivRemindScroll;
	private AnimationDrawable anim;
	private AnimationDrawable animArrow;
	/**
	 * Holds the most recently opened item dialog, or null until an item is tapped;
	 * refreshLikeImage refreshes it after a like change.
	 */
	private DarenProduntDialog darenProduntDialog;
	/**
	 * Set from a refresh response; its user id goes into like requests and its likes string is the
	 * header total.
	 */
	private Daren.DarenInfo darenInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_daren);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivBack:
			finish();
			break;
		}
	}

	/**
	 * Toggles the like on the product's current islike flag. Logged-out users go to a login screen
	 * instead: Login when Constants.mi_isonline is 1, otherwise LoginAct. The view passed from the
	 * dialog is its count TextView.
	 */
	private void changeLikeStatus(final View view, DarenProduct productItem) {
		if (BtApp.getCommonPrefs().getUser().isLogin()) {
			User user = BtApp.getCommonPrefs().getUser();
			if (productItem.getIslike()) {
				cancelLike(user, "3", productItem, view);
				onUmengEvent("clickCancelCollection");
			} else {
				// The red heart is looked up in the parent of the given view, so that view must
				// share a parent with an ivRedheart view.
				final ImageView ivRedHeart = (ImageView) ((View) view.getParent()).findViewById(R.id.ivRedheart);
				ivRedHeart.setImageResource(R.drawable.ic_like_red);
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.move_up_scale);
				// The heart is visible only while the move-up animation runs and is hidden again
				// when it ends.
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
				// The request is sent straight away, and the heart animation plays whether or not
				// the request later succeeds.
				doLike(user, "3", productItem, view);
				onUmengEvent("clickAddToCollection");
			}
		} else {
			if (Constants.mi_isonline == 1) {
				Login.startActivity(this);
			} else {
				LoginAct.startActivity(this);
			}
		}
	}

	/**
	 * Uses request code 8, which matches neither case in the paging callbacks. On success it marks
	 * the product liked and adds one to its likes string, e.g. "5" becomes "6", then updates the
	 * header and dialog.
	 */
	private void doLike(User user, String type, final DarenProduct productItem, final View view) {
		HttpTaskParams params = UserHttpParamsUtil.getAddLike(user.getAccess_token(), productItem.getId(), type,
				darenInfo.getUser_id());
		executeHttpTask(8, params, new BanTangJsonListener<Result>(Result.class) {
			@Override
			public void onTaskResult(Result result) {
				try {
					productItem.setIslike(true);
					// setIslike runs first, so a non-numeric likes string still leaves the product
					// marked liked, with its count unchanged.
					productItem.setLikes((Integer.parseInt(productItem.getLikes()) + 1) + "");
				} catch (Exception e) {
				}
				refreshLikeImage(productItem);
			}

			@Override
			public void onTaskFailed(int failedCode, String msg) {
				ToastUtil.showToast("网络异常");
			}
		});
	}

	/**
	 * refresh like
	 */
	private void refreshLikeImage(DarenProduct productItem) {
		// Moves the header total by one in the direction of the product's new state, e.g. "120"
		// becomes "121" after a like. A parse failure skips the header, but the dialog is still
		// refreshed.
		try {
			if (productItem.getIslike()) {
				darenInfo.setLikes((Integer.parseInt(darenInfo.getLikes()) + 1) + "");
				tvDarenHeaderLikes.setText(darenInfo.getLikes());
			} else {
				darenInfo.setLikes((Integer.parseInt(darenInfo.getLikes()) - 1) + "");
				tvDarenHeaderLikes.setText(darenInfo.getLikes());
			}
		} catch (Exception e) {
		}
		// Null until an item has been tapped.
		if (darenProduntDialog != null) {
			darenProduntDialog.refreshLikeStatus();
		}
	}

	/**
	 * Sends the product id as a string and an empty last argument, where doLike passes the
	 * profile's user id. On success it clears islike, subtracts one from the product's likes and
	 * updates the header.
	 */
	private void cancelLike(User user, String type, final DarenProduct productItem, final View view) {
		HttpTaskParams params = UserHttpParamsUtil.getDelLike(user.getAccess_token(), productItem.getId() + "", type,
				"");
		executeHttpTask(8, params, new BanTangJsonListener<Result>(Result.class) {

			@Override
			public void onTaskResult(Result result) {
				try {
					productItem.setIslike(false);
					productItem.setLikes((Integer.parseInt(productItem.getLikes()) - 1) + "");
				} catch (Exception e) {
				}
				refreshLikeImage(productItem);
			}

			@Override
			public void onTaskFailed(int failedCode, String msg) {
				ToastUtil.showToast("网络异常");
			}
		});
	}

	@Override
	protected void initData() {
		// The adapter is made before the first request so that the response handler can fill it.
		mAdapter = new DarenProductAdapter();
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int position, View view) {
				onUmengEvent("clickThumbOfList");
				// Each tap builds a new dialog and replaces the field, so like callbacks and
				// refreshLikeImage act on the latest one.
				darenProduntDialog = new DarenProduntDialog(DarenAct.this);
				darenProduntDialog.setData((DarenProduct) mAdapter.getItem(position));
				darenProduntDialog.setCallDoLikeEvent(new DarenProduntDialog.CallDoLikeEvent() {

					@Override
					public void doLike(TextView tvNum, ImageView ivSign) {
						changeLikeStatus(tvNum, darenProduntDialog.getData());
					}
				});
				darenProduntDialog.show();
			}
		});
		// The first load is a refresh of startPage, which also fills the profile header.
		executePageData(HTTP_TASK_WHAT_PULL_REFRESH, startPage, pageSize);
	}

	/**
	 * http 获取数据
	 */
	private void executePageData(final int what, int curPage, final int pageSize) {
		User user = BtApp.getCommonPrefs().getUser();
		String updatetime = "";
		try {
			// This tests the requested page against startPage; updatetime is the last
			// loaded item's update time, or "" when the adapter is empty.
			if (curPage != startPage) {
				// On load-more with an empty adapter the index is -1 and get throws, so the catch
				// leaves updatetime as "".
				updatetime = ((DarenProduct) mAdapter.getData().get(mAdapter.getData().size() - 1)).getUpdate_time() + "";
			} else {
				updatetime = "";
			}
		} catch (Exception e) {
		}
		// The request carries the access token, the first element of getScreenWidth as a string,
		// the page, the page size, updatetime and the profile's userId extra.
		HttpTaskParams params = FeatureHttpParamsUtil.getDarenData(user.getAccess_token(),
				ActivityUtil.getScreenWidth(this)[0] + "", curPage, pageSize, updatetime,
				getIntent().getStringExtra("userId"));
		executeHttpTask(what, params, new BanTangJsonListener<Daren>(Daren.class) {
			@Override
			public void onTaskSuccess(BanTangResponse<Daren> resp) {
				super.onTaskSuccess(resp);
			}

			@Override
			public void onTaskResult(Daren result) {
				switch (what) {
				case HTTP_TASK_WHAT_PULL_REFRESH: {
					// Refresh replaces the whole list, so paging restarts from page 0.
					DarenAct.this.curPage = 0;
					gView.stopRefresh();
					invalidateDarenInfo(result);
					invalidateXListView(result.getProduct(), false);
				}
					break;
				case HTTP_TASK_WHAT_LOAD_MORE: {
					gView.stopLoadMore();
					invalidateXListView(result.getProduct(), true);
				}
					break;
				}
			}

			// With isAddAll true the batch is appended for load-more. Otherwise it replaces the
			// data and the adapter is attached to the list again.
			protected void invalidateXListView(List<DarenProduct> result, boolean isAddAll) {
				if (isAddAll) {
					mAdapter.addAll(result);
				} else {
					mAdapter.setData(result);
					gView.setAdapter(mAdapter);
				}
				mAdapter.notifyDataSetChanged();
				gView.invalidate();
				// more holds only for a full batch: 20 items with pageSize 20 keeps load-more on,
				// 13 items turns it off, and a null batch counts as none.
				boolean more = (result == null) ? false : result.size() >= pageSize;
				if (!more) {
					gView.setPullLoadEnable(false);
				}
				// Load-more enables paging from this batch alone and advances curPage even when
				// the batch is short.
				if (isAddAll) {
					gView.setPullLoadEnable(more);
					DarenAct.this.curPage++;
				} else {
					// After a refresh, an empty list turns both pulls off. Otherwise load-more
					// depends on the adapter's total, e.g. 20 items enable it.
					if (mAdapter.isEmpty()) {
						gView.setPullRefreshEnable(false);
						gView.setPullLoadEnable(false);
					} else {
						gView.setPullRefreshEnable(true);
						List listMsg = mAdapter.getData();
						gView.setPullLoadEnable((listMsg == null ? 0 : listMsg.size()) >= pageSize ? true : false);
					}
					DarenAct.this.curPage = startPage;
				}
			}

			@Override
			public void onTaskFailed(int failedCode, String msg) {
				// Failures only stop the running indicator. curPage is left as it was, so a retry
				// asks for the same page.
				switch (what) {
				case HTTP_TASK_WHAT_PULL_REFRESH:
					gView.stopRefresh();
					break;
				case HTTP_TASK_WHAT_LOAD_MORE:
					gView.stopLoadMoreFailed();
					break;
				}

			}
		});
	}

	private void invalidateDarenInfo(Daren result) {
		// A response without a user keeps the previous darenInfo and header, and any exception
		// here is swallowed.
		try {
			if (result.getUser() != null) {
				darenInfo = result.getUser();
				initDarenInfo(darenInfo);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * init 达人信息
	 */
	private void initDarenInfo(Daren.DarenInfo user) {
		aivDaren.setAsyncCacheImage(user.getCover());
		asyAvater.setAsyncImageListener(new AsyncImageView.AsyncImageListener() {

			@Override
			public Bitmap onImageLocalBitmap(String imageUri, Bitmap bitmap) {
				if (bitmap == null)
					return bitmap;
				return ImageUtil.toRoundBitmap(ImageUtil.scaleBitmap(bitmap, DensityUtil.dip2px(40),
						DensityUtil.dip2px(40)));
			}
		});
		asyAvater.setAsyncCacheImage(user.getAvatar());
		tvDarenName.setText(user.getNickname());
		tvDarenHeaderType.setText(user.getLabel());
		tvDarenHeaderDes.setText(user.getIntroduction());
		tvDarenHeaderLikes.setText(user.getLikes());
		tvDarenName.setText(user.getNickname());
		tvDarenHeaderName.setText(user.getNickname());
		tvDarenInfo.setText(user.getSign());
		anim = new AnimationDrawable();
		// Builds a looping hint from drawables ic_up_scroll20 down to ic_up_scroll1, 90 ms each,
		// so one cycle lasts 1800 ms. Each named drawable must exist for getDrawable to succeed.
		for (int i = 20; i >= 1; i--) {
			int id = getResources().getIdentifier("ic_up_scroll" + i, "drawable", getPackageName());
			Drawable drawable = getResources().getDrawable(id);
			anim.addFrame(drawable, 90);
		}
		anim.setOneShot(false);
		ivRemindScroll.setImageDrawable(anim);
		anim.start();

		// An 11-frame arrow loop of 990 ms, which is not started here but in onOpen.
		animArrow = new AnimationDrawable();
		for (int i = 11; i >= 1; i--) {
			int id = getResources().getIdentifier("ic_daren_pull" + i, "drawable", getPackageName());
			Drawable drawable = getResources().getDrawable(id);
			animArrow.addFrame(drawable, 90);
		}
		animArrow.setOneShot(false);
		ivTitle.setImageDrawable(animArrow);

		// A missing or non-numeric label id keeps type 1, and the same value picks both icons.
		int type = 1;
		try {
			type = Integer.parseInt(user.getLabel_id());
		} catch (Exception e) {
		}
		initVLabel(type);
		initVType(type);
	}

	/**
	 * Ids 1 to 7 each select their own type icon, and any other value falls back to the icon for
	 * 1.
	 */
	private void initVType(int type) {
		switch (type) {
		case 1:
			ivType.setImageResource(R.drawable.ic_meizhang_v);
			break;
		case 2:
			ivType.setImageResource(R.drawable.ic_meishi_v);
			break;
		case 3:
			ivType.setImageResource(R.drawable.iv_design_v);
			break;
		case 4:
			ivType.setImageResource(R.drawable.iv_shenhuo_v);
			break;
		case 5:
			ivType.setImageResource(R.drawable.ic_sheyin_v);
			break;
		case 6:
			ivType.setImageResource(R.drawable.ic_lixing_v);
			break;
		case 7:
			ivType.setImageResource(R.drawable.ic_mote_v);
			break;
		default:
			ivType.setImageResource(R.drawable.ic_meizhang_v);
			break;
		}
	}

	/**
	 * Uses the same 1 to 7 mapping as initVType for the label icon, again falling back to 1's
	 * icon.
	 */
	private void initVLabel(int type) {
		switch (type) {
		case 1:
			ivIsVip.setImageResource(R.drawable.ic_meizhang_label);
			break;
		case 2:
			ivIsVip.setImageResource(R.drawable.ic_meishi_label);
			break;
		case 3:
			ivIsVip.setImageResource(R.drawable.ic_design_label);
			break;
		case 4:
			ivIsVip.setImageResource(R.drawable.ic_shenhuo_label);
			break;
		case 5:
			ivIsVip.setImageResource(R.drawable.ic_sheyin_label);
			break;
		case 6:
			ivIsVip.setImageResource(R.drawable.ic_lixing_label);
			break;
		case 7:
			ivIsVip.setImageResource(R.drawable.ic_mote_label);
			break;
		default:
			ivIsVip.setImageResource(R.drawable.ic_meizhang_label);
			break;
		}
	}

	@Override
	protected void initTitleView() {
		// The shared title bar is hidden; this screen uses its own back button in the header.
		getTitleView().setVisibility(View.GONE);
	}

	/**
	 * A 500 ms fade-in; setFillAfter keeps the view at full opacity after it ends.
	 */
	public AlphaAnimation getAlphaIn() {
		AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setDuration(500);
		alphaAnimation.setFillAfter(true);
		return alphaAnimation;
	}

	public AlphaAnimation getAlphaOut() {
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setFillAfter(true);
		alphaAnimation.setDuration(500);
		return alphaAnimation;
	}

	@Override
	protected void initContentView() {
		gView = (XListView) findViewById(R.id.gridProduct);
		godfather = (SwipeLayout) findViewById(R.id.godfather);
		// Swaps the header controls as the layout swipes. Starting to open fades out the scroll
		// hint and back button, and opening shows the red back button and the animated title
		// arrow. Closing reverses this and restarts the hint loop.
		godfather.addSwipeListener(new SwipeLayout.SwipeListener() {

			@Override
			public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
			}

			@Override
			public void onStartOpen(SwipeLayout layout) {
				ivRemindScroll.startAnimation(getAlphaOut());
				if (anim != null)
					anim.stop();
				ivBack.startAnimation(getAlphaOut());
			}

			@Override
			public void onStartClose(SwipeLayout layout) {
				ivBack.startAnimation(getAlphaOut());
				// The title is hidden at once as well as faded, so it stays gone even after the
				// fill-after fade.
				ivTitle.setVisibility(View.INVISIBLE);
				ivTitle.startAnimation(getAlphaOut());
				if (animArrow != null)
					animArrow.stop();
			}

			@Override
			public void onOpen(SwipeLayout layout) {
				ivBack.setImageResource(R.drawable.selecter_daren_red_back);
				ivBack.startAnimation(getAlphaIn());
				ivTitle.setVisibility(View.VISIBLE);
				ivTitle.startAnimation(getAlphaIn());
				if (animArrow != null)
					animArrow.start();
			}

			@Override
			public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
			}

			@Override
			public void onClose(SwipeLayout layout) {
				ivBack.setImageResource(R.drawable.selecter_daren_back);
				ivBack.startAnimation(getAlphaIn());
				ivRemindScroll.startAnimation(getAlphaIn());
				if (anim != null)
					anim.start();
			}
		});
		// Both pulls stay off until the first refresh response decides whether they can be
		// enabled.
		gView.setPullLoadEnable(false);
		gView.setPullRefreshEnable(false);
		gView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void overScrollTop() {
				// Pulling past the top of the list closes the swipe layout and resets the list's
				// scroll.
				godfather.close(true);
				gView.setScrollY(0);
			}

			@Override
			public void onRefresh(boolean isReflush) {
				executePageData(HTTP_TASK_WHAT_PULL_REFRESH, startPage, pageSize);
			}

			@Override
			public boolean onAutoLoadMore() {
				// Returns whether a request was sent; unlike manual load-more it shows no toast
				// when offline.
				boolean enable = DeviceUtil.isNetworkEnable();
				if (enable) {
					executePageData(HTTP_TASK_WHAT_LOAD_MORE, curPage + 1, pageSize);
				}
				return enable;
			}

			@Override
			public boolean onManualLoadMore() {
				boolean enable = DeviceUtil.isNetworkEnable();
				if (enable) {
					executePageData(HTTP_TASK_WHAT_LOAD_MORE, curPage + 1, pageSize);
				} else {
					showToast(R.string.gwx_lib_toast_network_error);
				}
				return enable;
			}
		});
		findDarenView();
	}

	/**
	 * 找到达人View
	 */
	private void findDarenView() {
		// Every view the header and like code use is found here, and ivBack is the only click
		// target handled in onClick.
		ivBack = (ImageView) findViewById(R.id.ivBack);
		aivDaren = (AsyncImageView) findViewById(R.id.aivDaren);
		asyAvater = (AsyncImageView) findViewById(R.id.asyAvater);
		ivRemindScroll = (ImageView) findViewById(R.id.ivRemindScroll);
		ivBgBlur = (ImageView) findViewById(R.id.ivBgBlur);
		ivIsVip = (ImageView) findViewById(R.id.ivIsVip);
		ivType = (ImageView) findViewById(R.id.ivType);
		tvDarenHeaderName = (TextView) findViewById(R.id.tvDarenHeaderName);
		tvDarenHeaderType = (TextView) findViewById(R.id.tvDarenHeaderType);
		tvDarenHeaderDes = (TextView) findViewById(R.id.tvDarenHeaderDes);
		tvDarenHeaderLikes = (TextView) findViewById(R.id.tvDarenHeaderLikes);
		tvDarenName = (TextView) findViewById(R.id.tvDarenName);
		tvDarenInfo = (TextView) findViewById(R.id.tvDarenInfo);
		ivTitle = (ImageView) findViewById(R.id.ivTitle);
		ivBack.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1: {
			if (resultCode == RESULT_OK) {
				finish();
			}
		}
			break;
		}
	}

	/** 跳转至此Activity */
	public static void startActivity(Activity activity, String userId) {
		Intent intent = new Intent();
		intent.setClass(activity, DarenAct.class);
		intent.putExtra("userId", userId);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_enter_bottom_in, R.anim.push_exit_stop);
	}

	@Override
	public void onBackPressed() {
		// Finishes with the reverse of the opening transition, sliding out to the bottom.
		finish();
		overridePendingTransition(R.anim.push_exit_stop, R.anim.push_exit_bottom_out);
	}

}
