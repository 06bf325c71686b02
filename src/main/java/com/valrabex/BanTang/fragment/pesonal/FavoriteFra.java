/*
 * Shows a paged list of liked posts for either the signed-in user or another user named in the
 * arguments. newInstance stores the flags in the argument bundle. onCreate builds the adapter,
 * onViewCreated sets up the list and starts the first load, and buildRequest turns the is_self
 * flag into the URL. Like and unlike broadcasts, relayed by the base class, insert or remove posts
 * in the adapter's data in place.
 */
package com.valrabex.BanTang.fragment.pesonal;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtils;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.adapter.personal.LikePostAdapter;
import com.valrabex.BanTang.api.ApiUrls;
import com.valrabex.BanTang.bean.User;
import com.valrabex.BanTang.bean.community.PostInfo;
import com.valrabex.BanTang.bean.pesonal.LikePost;
import com.valrabex.lib.http.RequestParams;

import java.util.List;

public class FavoriteFra extends BaseFrameXlvFragment<LikePost> {

	LikePostAdapter adapter;
	private int position;

	private void initEmptyView() {
		if (getArguments().getBoolean("is_self", false)) {
			setEmptyIconRes(R.drawable.ic_pesonal_empty);
			setEmptyMessageRes(R.string.personal_empty_msg);
		} else {
			setEmptyMessageRes(R.string.personal_empty_other_favorite);
		}
	}

	/**
	 * Adds 60 * dpUnit of blank space below the last row, but only when the fragment is flagged as
	 * part of another user's page.
	 */
	private void addOtherPersonalFooter() {
		if (getArguments().getBoolean("other_personal_fra", false)) {
			getXListView().addFooterView(ViewUtils.createSpaceView(getActivity(), dpUnit * 60));
		}
	}

	private void adjustBottomMargin() {
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getErrorText().getLayoutParams();
		layoutParams.bottomMargin = DensityUtil.dip2px(120f);
		getErrorText().setLayoutParams(layoutParams);
	}

	public static FavoriteFra newInstance(int position, boolean isSelf, String userId, boolean otherPersonalFra) {
		FavoriteFra mFavoriteFra = new FavoriteFra();
		Bundle arg = new Bundle();
		arg.putInt("position", position);
		arg.putBoolean("is_self", isSelf);
		arg.putBoolean("other_personal_fra", otherPersonalFra);
		arg.putString("userId", userId);
		mFavoriteFra.setArguments(arg);
		return mFavoriteFra;
	}

	/**
	 * Type 1 with the login access token lists the signed-in user's likes; type 2 with the stored
	 * userId lists another user's. The is_self path needs a logged-in user, because
	 * getAccess_token is called on whatever getLoginUser returns.
	 */
	@Override
	protected RequestParams buildRequest(int page, int pageSize) {
		User user = BanTangApp.getInstance().getLoginUser();
		if (getArguments().getBoolean("is_self", false)) {
			return new RequestParams(ApiUrls.getLikePostListUrl(page, pageSize, 1, user.getAccess_token()), LikePost.class);
		} else {
			return new RequestParams(ApiUrls.getLikePostListUrl(page, pageSize, 2, getArguments().getString("userId")), LikePost.class);
		}
	}

	/**
	 * Entry point with no page arguments, used by executeLoad; it always asks for the start page.
	 */
	@Override
	protected RequestParams buildRequest(Object... args) {
		return buildRequest(getStartPage(), getPageSize());
	}

	@Override
	protected List<?> getItems(LikePost result) {
		return result.getLike_post();
	}

	/**
	 * Moves the error text up by 120dp before the base class shows the error.
	 */
	@Override
	protected void onRequestError(int errorNo, String errorMessage) {
		adjustBottomMargin();
		super.onRequestError(errorNo, errorMessage);
	}

	/**
	 * Left empty because pull-to-refresh is turned off in initContent.
	 */
	@Override
	protected void onRefresh() {
	}

	/**
	 * Puts the newest like at the top. When the adapter has no list yet, nothing is inserted, but
	 * notifyDataSetChanged still runs.
	 */
	@Override
	protected void onPostLikeAdded(PostInfo postInfo) {
		if (adapter.getData() != null) {
			adapter.getData().add(0, postInfo);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void initContent() {
		setPullRefreshEnabled(false);
		getXListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
		addOtherPersonalFooter();
		initEmptyView();
	}

	@Override
	protected void initList() {
		getXListView().setAdapter(adapter);
		getXListView().setFooterEnabled(true);
	}

	/**
	 * Removes only the first row whose id equals the received post's id, then stops scanning.
	 */
	@Override
	protected void onPostLikeRemoved(PostInfo postInfo) {
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i).getId().equals(postInfo.getId())) {
				adapter.getData().remove(i);
				break;
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt("position");
		adapter = new LikePostAdapter();
		adapter.setItemListener(new FavoritePostListener(this));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The list is initialised and auto load-more is switched off before executeLoad requests
		// the first page.
		initListView();
		setAutoLoadMore(false);
		executeLoad(new Object[0]);
	}

	@Override
	protected void onShowLoading() {
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLoadingView().getLayoutParams();
		layoutParams.bottomMargin = DensityUtil.dip2px(120f);
		getLoadingView().setLayoutParams(layoutParams);
		super.onShowLoading();
	}

	@Override
	protected void onShowError() {
		adjustBottomMargin();
		super.onShowError();
	}
}
