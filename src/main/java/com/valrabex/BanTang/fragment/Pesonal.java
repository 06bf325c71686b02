/*
 * Shows a list of items the user has liked, under a header with the user's name, avatar, a
 * settings button and a sign-in button, and loads the list page by page from the server using the
 * stored user's access token. Tapping a row opens it in a browser or in a topic detail screen. The
 * delete button asks for confirmation, sends a delete request and, on success, collapses the row
 * before removing its item. A topic detail screen started with request code 1 reports back in
 * onActivityResult, and a topic that is no longer liked is dropped from the list there. The
 * fragment's Handler applies bitmaps loaded on a background thread to the header on the thread it
 * is bound to.
 */
package com.valrabex.BanTang.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.asyncimage.AsyncImageView.AsyncImageListener;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.ActivityUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.ToastUtil;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.Constants;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.activity.BrowserActivity;
import com.valrabex.BanTang.activity.Login;
import com.valrabex.BanTang.activity.LoginAct;
import com.valrabex.BanTang.activity.Setting;
import com.valrabex.BanTang.activity.SignInAtc;
import com.valrabex.BanTang.activity.TopicDetail;
import com.valrabex.BanTang.adapter.PesonalAdapter;
import com.valrabex.BanTang.bean.LikeItem;
import com.valrabex.BanTang.bean.TopicItem;
import com.valrabex.BanTang.bean.User;
import com.valrabex.BanTang.bean.common.Result;
import com.valrabex.BanTang.httptask.UserHttpParamsUtil;
import com.valrabex.BanTang.umeng.UmengEvent;
import com.valrabex.BanTang.view.PesonalGuide;
import com.valrabex.BanTang.view.PesonalHeader;
import com.valrabex.lib.dialog.BanTangBaseDialog;
import com.valrabex.lib.dialog.BanTangBaseDialog.OnBanTangDialogClickListener;
import com.valrabex.lib.dialog.BanTangConfirmDialog;
import com.valrabex.lib.fragment.BanTangHttpFrameExlvFragment;
import com.valrabex.lib.httptask.BanTangJsonListener;
import com.valrabex.lib.httptask.HttpFrameParams;

import java.util.List;

/**
 * 用户中心
 */
public class Pesonal extends BanTangHttpFrameExlvFragment<List<LikeItem>> implements UmengEvent {
	private PesonalAdapter mAdapter;
	private PesonalHeader headerView;
	private Bitmap mBgTitle;
	private PesonalGuide popup;
	private boolean isGuide = false;
	/**
	 * Length in milliseconds of the row collapse animation in collapse.
	 */
	private static final int ANIMATION_DURATION = 200;
	private AsyncImageView aivAvaterPic;
	private ImageView ivBgAvater;
	/**
	 * Null until noMoreDate first inflates it; hasMoreDate and onActivityResult take it off the
	 * list again.
	 */
	private View footerView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The list view is set before the cached and fresh data are requested, so the results have
		// a list to fill.
		super.onActivityCreated(savedInstanceState);
		setContentListView();
		executeFrameCacheAndRefresh();
		popup = new PesonalGuide(getActivity());
	}

	@Override
	protected void hideContent() {

	}

	@Override
	protected void showLoading() {
		// Calls hideLoading, so no loading indicator appears while this screen loads.
		super.hideLoading();
	}

	@Override
	protected HttpFrameParams getXListViewHttpParams(int nextPageStartIndex, int pageLimit) {
		// Every parameter goes to the request as a string, including the screen width, which is
		// element 0 of the array returned by getScreenWidth.
		User mUser = BanTangApp.getCommonPrefs().getUser();
		return new HttpFrameParams(UserHttpParamsUtil.getUserNewLike(mUser.getAccess_token(),
				ActivityUtil.getScreenWidth(getActivity())[0] + "", nextPageStartIndex + "", pageLimit + ""), LikeItem.class);
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		// Uses the base class's current page start and limit, so a frame reload requests the same
		// page the list would request next.
		return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected void initData() {
		mAdapter = new PesonalAdapter();
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(final int position, final View view) {
				final LikeItem likeItem = (LikeItem) mAdapter.getItem(position);
				// Taps are told apart by the id of the tapped view: the delete icon, the content
				// area, or anything else in the row.
				if (view.getId() == R.id.ivIndex) {
					BanTangConfirmDialog dialog = new BanTangConfirmDialog(getActivity());
					dialog.setTitleText("提示");
					dialog.setContentText("确定要删除？");
					dialog.setLeftButtonText("取消");
					dialog.setRightButtonText("确定");
					dialog.setLeftButtonClickListener(new OnBanTangDialogClickListener() {
						@Override
						public void onClick(BanTangBaseDialog dialog) {
							dialog.dismiss();
						}
					});
					dialog.setRightButtonClickListener(new OnBanTangDialogClickListener() {
						@Override
						public void onClick(BanTangBaseDialog dialog) {
							// Only the confirm button sends the request; the cancel button just
							// closes the dialog.
							cancelLike(view, likeItem, position);
							dialog.dismiss();
						}
					});
					dialog.show();
				} else if (view.getId() == R.id.lincontent) {
					BrowserActivity.startActivity(getActivity(), likeItem.getUrl(), likeItem.getTitle());
					onUmengEvent("clickSeeDetails");
				} else {
					// Request code 1 is the one onActivityResult checks. The object id must be a
					// numeric string, because parseInt throws on anything else.
					TopicDetail.startActivityForResult(Pesonal.this, Integer.parseInt((((LikeItem) mAdapter.getItem(position)).getObject_id())), 1, "0");
				}
			}
		});
	}

	/** 取消喜欢 */
	private void cancelLike(final View v1, final LikeItem likeItem, final int index) {
		User user = BanTangApp.getCommonPrefs().getUser();
		HttpTaskParams params = UserHttpParamsUtil.getDelLike(user.getAccess_token(), likeItem.getObject_id(), likeItem.getType_id(), "");
		executeHttpTask(8, params, new BanTangJsonListener<Result>(Result.class) {
			@Override
			public void onTaskResult(Result result) {
				// The row is looked up again by identity when the reply arrives rather than by the
				// index taken at click time, so a list that changed while the request was pending
				// cannot remove the wrong row. A result of -1 means the item is already gone and
				// nothing is animated.
				if (result.isSucess()) {
					int current = mAdapter.getData().indexOf(likeItem);
					if (current >= 0) {
						deleteCell(v1, current);
					}
				} else {
					ToastUtil.showToast("网络异常");
				}
			}

			@Override
			public void onTaskFailed(int failedCode, String msg) {
				ToastUtil.showToast("网络异常");
			}
		});
	}

	/** 从listview删除一行 */
	private void deleteCell(final View v, final int index) {
		// The clicked view sits two levels below the row view that gets collapsed.
		final View view = (View) v.getParent().getParent();
		// The item is captured now, so the removal in onAnimationEnd takes this object even if
		// positions change during the animation.
		final LikeItem item = mAdapter.getData().get(index);
		AnimationListener al = new AnimationListener() {
			@Override
			public void onAnimationEnd(Animation arg0) {
				((ExViewHolder) ((View) view.getParent()).getTag()).setNeedInflate(true);
				// The row's item is removed only after the collapse animation ends. Removing it
				// earlier would let the list redraw before the animation finishes.
				mAdapter.getData().remove(item);
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		};
		collapse(view, al);
	}

	private void collapse(final View v, AnimationListener al) {
		// Height is read once, before the animation starts. For example, with 120 px and
		// interpolatedTime 0.25, the row is set to 120 - 30 = 90 px.
		final int initialHeight = v.getMeasuredHeight();
		Animation anim = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				if (interpolatedTime == 1) {
					// At the final frame the view is hidden instead of being given zero height.
					v.setVisibility(View.GONE);
				} else {
					v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
					v.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				// Returning true tells the animation framework that the view's bounds change
				// during the animation, so layout follows each frame.
				return true;
			}
		};
		if (al != null) {
			anim.setAnimationListener(al);
		}
		anim.setDuration(ANIMATION_DURATION);
		v.startAnimation(anim);
	}

	@Override
	protected void initTitleView() {
		getTitleView().setVisibility(View.GONE);
	}

	@Override
	protected void switchContentOnFrameRefresh(List<LikeItem> result) {
		super.switchContentOnFrameRefresh(result);
		mAdapter.notifyDataSetChanged();
		showContent();
	}

	@Override
	protected void showContentDisable() {
		// Refreshes and shows the list from whatever data the adapter already holds.
		mAdapter.notifyDataSetChanged();
		showContent();
	}

	@Override
	protected void initContentView() {
		headerView = new PesonalHeader(getActivity());
		getListView().setHeaderView(headerView);
		getListView().setAdapter(mAdapter);

		TextView tvName = (TextView) headerView.findViewById(R.id.tvName);
		tvName.setText(BanTangApp.getCommonPrefs().getUser().getNickname());
		aivAvaterPic = (AsyncImageView) headerView.findViewById(R.id.aivAvaterPic);
		ivBgAvater = ((ImageView) headerView.findViewById(R.id.ivBgAvater));
		headerView.findViewById(R.id.ivSetting).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Setting.startActivity(getActivity());
				onUmengEvent("clickSetting");
			}
		});

		headerView.findViewById(R.id.ivSignIn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// A logged-in user opens the sign-in screen. Otherwise Constants.mi_isonline picks
				// which of the two login screens to open.
				if (BanTangApp.getCommonPrefs().getUser().isLogin()) {
					SignInAtc.startActivity(getActivity());
					onUmengEvent("click_Check");
				} else {
					if(Constants.mi_isonline==1){
						Login.start(getActivity());
					}else{
						LoginAct.start(getActivity());
					}
					
				}

			}
		});

		// The avatar bitmap is loaded off the main thread and handed to mHandler with what 1,
		// which applies it to ivBgAvater. No message is sent when loading returns null.
		new Thread() {
			public void run() {
				Bitmap bitmap = ImageUtil.loadBitmap(BanTangApp.getCommonPrefs().getUser().getAvatar());
				if (bitmap != null) {
					Message msg = mHandler.obtainMessage(1);
					msg.obj = bitmap;
					mHandler.sendMessage(msg);
				}
			};
		}.start();

		// Pull-to-refresh is off, but loading more pages at the bottom stays on.
		setPullRefreshEnable(false);
		getListView().setmEnablePullLoad(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
				// Any exception here, such as one from null data, is caught by the outer try and
				// ignored.
				TopicItem ti = (TopicItem) data.getSerializableExtra("TOPIC");
				List<LikeItem> da = mAdapter.getData();
				for (int i = 0; i < da.size(); i++) {
					// Only the first row whose object id matches the topic is handled, because the
					// loop breaks after it.
					if (ti.getId() == Integer.parseInt(da.get(i).getObject_id())) {
						if (!ti.isIslike()) {
							da.remove(da.get(i));
						}
						mAdapter.notifyDataSetChanged();
						// When one item or none is left, the list is made visible and the footer
						// logo is removed.
						if (da.size() <= 1) {
							getListView().setVisibility(View.VISIBLE);
							try {
								if (footerView != null) {
									getListView().removeFooterView(footerView);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// Passes the same intent on to the host activity, so the change reaches
						// the screen that opened this one.
						getActivity().setResult(Activity.RESULT_OK, data);
						break;
					}
				}

			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Cached avatar bitmaps are turned into round bitmaps before display. A null bitmap is
		// passed through as null.
		aivAvaterPic.setAsyncImageListener(new AsyncImageListener() {
			@Override
			public Bitmap onImageLocalBitmap(String url, Bitmap bitmap) {
				if (bitmap == null) {
					return null;
				}
				return ImageUtil.toRoundBitmap(bitmap);
			}
		});

		aivAvaterPic.setAsyncCacheImage(BanTangApp.getCommonPrefs().getUser().getAvatar());

		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The header height is reset after a 10 ms delay rather than at once.
				getListView().resetHeaderHeight();
			}
		}, 10);
		mHandler.sendEmptyMessageDelayed(2, 100);

	}

	/**
	 * Created with no Looper argument, so it is bound to the thread that creates the fragment.
	 * Only what 1 is acted on; other messages are ignored.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ivBgAvater.setImageBitmap((Bitmap) msg.obj);
				break;
			}
		};
	};

	@Override
	public void hideTitleEvnet() {

	}

	@Override
	public void showTitleEvnet() {

	}

	@Override
	public void noMoreDate() {
		// Any earlier footer is removed first, so only one logo footer is attached at a time.
		if (footerView != null) {
			getListView().removeFooterView(footerView);
		}
		footerView = getActivity().getLayoutInflater().inflate(R.layout.list_bottom_logo, null);
		// The first child of the inflated layout is expected to have margin layout parameters. A
		// 66 dp bottom margin is set on it.
		MarginLayoutParams marParam = (MarginLayoutParams) ((ViewGroup) footerView).getChildAt(0).getLayoutParams();
		marParam.bottomMargin = DensityUtil.dip2px(66f);
		getListView().addFooterView(footerView);
	}

	@Override
	public void hasMoreDate() {
		if (footerView != null) {
			getListView().removeFooterView(footerView);
		}
	}

	public void Refresh() {
		// Reloads cached and fresh data the same way the fragment does when its activity is
		// created.
		executeFrameCacheAndRefresh();
	}

}
