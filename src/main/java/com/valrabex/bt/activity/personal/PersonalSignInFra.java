/*
 * Daily sign-in page. It requests the sign-in detail and, while signInCount is below 2, preloads
 * three background images before binding. It then builds a SignInSharePage sized to the content
 * area, and the title and share buttons switch it between sign-in, calendar and background pages.
 * A repair tap either re-signs when the repair count is above zero or opens the point store in a
 * browser with request code 12. That request's return refreshes the detail in the existing page.
 * Share results, channels and opening are logged as stat events, and onDestroy cancels a running
 * preload.
 */
package com.valrabex.bt.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.animation.OnFocusChangeListener;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.ParseUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.bean.SignInDetail;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.signin.ImagePreloader;
import com.valrabex.bt.manager.LauncherConfigManager;
import com.valrabex.bt.signin2.ShareCallback;
import com.valrabex.bt.signin2.SignInSharePage;

public class PersonalSignInFra extends BtHttpFrameVFragment implements View.OnClickListener, OnFocusChangeListener, AppConstants, ShareCallback {
	private FrameLayout contentLayout;
	private ImageView checkView;
	private AsyncImageView bgImage;
	private FrameLayout shareContainer, shareButton;
	/**
	 * shareView stays null until the first bindDetail; onClick and showDetail use it unchecked, so
	 * they rely on content having been bound.
	 */
	SignInSharePage shareView;
	SignInDetail detail;
	ImagePreloader bgLoader;
	/**
	 * Nothing in this class assigns signInCount, so at its default 0 every load goes through the
	 * preloader.
	 */
	int signInCount;
	/**
	 * needRefresh is set when the browser returns, so that bindDetail updates the existing share
	 * page instead of adding a second one.
	 */
	private boolean needRefresh;

	private void loadBackground(SignInDetail detail) {
		// When bg_3 is cached, it is loaded from disk with fade-in off so that it appears at once;
		// otherwise it is fetched at screen size.
		if (AsyncImageView.getCacheFile(detail.getSignin_bg_3()).exists()) {
			bgImage.setFadeInEnabled(false);
			bgImage.loadLocalImage(detail.getSignin_bg_3(), screenWidth, screenHeight);
		} else {
			bgImage.loadNetImage(detail.getSignin_bg_3(), screenWidth, screenHeight);
		}
	}

	private void showDetail() {
		// The calendar page is shown first, then its days and repair state are filled from the
		// current detail.
		shareView.showCalendarPage();
		shareView.updateCalendar(detail);
		shareView.updateRepairState(detail);
	}

	private void resign() {
		onStatEvent("CLICK_DAYSIGN_DETAIL_RESIGN");
		// Tag 13 identifies the re-sign request, and ResignCallback handles its SignInDetail
		// answer.
		executeHttpTask(13, UserApi.addSignin(true), new ResignCallback(this, SignInDetail.class));
	}

	private void releaseBgLoader() {
		// Only a running preload is cancelled, but the reference is cleared in every case.
		if (bgLoader != null && bgLoader.isRunning()) {
			bgLoader.cancel();
		}
		bgLoader = null;
	}

	protected void prepareDetail(SignInDetail signInDetail) {
		// With signInCount at 2 or more, the detail goes straight to the base success path. With 0
		// or 1, bg_4, bg_5 and bg_3 are preloaded first, and PreloadListener receives the detail.
		if (signInCount >= 2) {
			super.onRequestSuccess(signInDetail);
		} else {
			bgLoader = new ImagePreloader();
			bgLoader.setUrls(signInDetail.getSignin_bg_4(), signInDetail.getSignin_bg_5(), signInDetail.getSignin_bg_3());
			bgLoader.setListener(new PreloadListener(this, signInDetail));
			bgLoader.start();
		}
	}

	@Override
	protected boolean invalidateContent(Object obj) {
		// bindDetail always returns true, so every valid answer counts as content.
		return bindDetail((SignInDetail) obj);
	}

	@Override
	protected void onRequestSuccess(Object obj) {
		// The base success step is replaced so that the preload decision runs before any content
		// is bound.
		prepareDetail((SignInDetail) obj);
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onShareResult(String type, boolean success) {
		onStatEvent("COUNT_DAYSIGN_DETAIL_SHARE_SUCCESS", type);
	}

	protected boolean bindDetail(SignInDetail signInDetail) {
		detail = signInDetail;
		if (needRefresh && shareView != null) {
			showDetail();
		} else {
			int contentViewHeight = getRootView2().getMeasuredHeight();
			// The share page is the content height minus 126 dp, or the screen height minus 126 dp
			// when the measured height is 126 dp or less (e.g. 0 before layout). The width is 0.49
			// of that height, so 1000 px tall gives 490 px wide.
			int shareHeight = (contentViewHeight > DensityUtils.dip2px(126) ? contentViewHeight : screenHeight) - DensityUtils.dip2px(126);
			int shareWidth = (int) (shareHeight * 0.49f);
			shareView = new SignInSharePage(getActivity(), shareWidth, shareHeight, signInDetail.getSignin_bg_4(), signInDetail.getSignin_bg_5(), signInDetail.getSignin_bg_3(), signInDetail.getSignin_share_message());
			shareView.setCallback((ShareCallback) this);
			shareView.setWidgetClickListener(this);
			loadBackground(signInDetail);
			shareContainer.addView(shareView.getContentView(), LayoutParamsUtils.newFrameGravityParams(shareWidth, shareHeight, Gravity.CENTER));
		}
		// The three background URLs are saved on every bind, refreshes included.
		BtApp.getAppPrefs().saveSignInBackgrounds(signInDetail.getSignin_bg_4(), signInDetail.getSignin_bg_5(), signInDetail.getSignin_bg_3());
		return true;
	}

	@Override
	protected com.valrabex.lib.http.HttpFrameParams getRequestParams(Object... objs) {
		return new com.valrabex.lib.http.HttpFrameParams(UserApi.getSigninList(), SignInDetail.class);
	}

	@Override
	protected void initTitleView() {
		addTitleLeftImageView(DrawableIds.ic_title_back, new SignInHeaderClickListener(this));
		// checkView's selected state records whether the calendar page is the one shown.
		checkView = addTitleRightImageView(DrawableIds.ic_title_sign_in_calendar, (View.OnClickListener) this);
	}

	@Override
	protected void initContentView() {
		contentLayout = (FrameLayout) findView(ViewIds.fl_sign_in_content);
		bgImage = (AsyncImageView) findView(ViewIds.aiv_sign_in_bg);
		shareContainer = (FrameLayout) findView(ViewIds.fl_share_container);
		shareButton = (FrameLayout) findView(ViewIds.fl_share_button);
		shareButton.setOnClickListener(this);
	}

	@Override
	public void onShareChannel(String channel) {
		if ("qq_space".equals(channel)) {
			onStatEvent("CLICK_DAYSIGN_DETAIL_SHARE_QZONE");
		} else if ("weibo".equals(channel)) {
			onStatEvent("CLICK_DAYSIGN_DETAIL_SHARE_WEIBO");
		} else if ("weixin".equals(channel)) {
			onStatEvent("CLICK_DAYSIGN_DETAIL_SHARE_WEXIN");
		} 
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentView(LayoutIds.page_personal_sign_in);
		// The first load starts right after the layout is set, so that the views found in
		// initContentView exist when results arrive.
		executeFrameRefresh();
		onStatEvent("COUNT_DAYSIGN_DETAIL_OPEN");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 12 is the request code used when opening the browser from the repair tap.
		if (requestCode == 12) {
			needRefresh = true;
			executeFrameRefresh();
		}
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		if (v == checkView) {
			// A selected check button returns to the sign-in page; otherwise the calendar is shown
			// and the button marked selected.
			if (checkView.isSelected()) {
				checkView.setSelected(false);
				shareView.showSignInPage();
			} else {
				showDetail();
				checkView.setSelected(true);
			}
		} else if (v == shareButton) {
			// The share button opens the background page, and a second tap returns to the calendar
			// or the sign-in page, whichever checkView says was active.
			if (!shareView.isBackgroundPageShown()) {
				shareView.showBackgroundPage();
			} else {
				if (checkView.isSelected()) {
					shareView.showCalendarPage();
				} else {
					shareView.showSignInPage();
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseBgLoader();
	}

	@Override
	public void onWidgetViewClick(View view) {
		if (view.getId() == ViewIds.tv_repair_sign_in) {
			// The repair count is parsed with a fallback of 0, so a missing or unparsable count
			// opens the point store instead of re-signing.
			if (ParseUtils.parseInt(detail.getRepair_count(), 0) > 0) {
				resign();
			} else {
				BrowserActivity.startActivityForResult(getActivity(), LauncherConfigManager.getInstance(getActivity()).getPointStoreUrl(), "", 12);
			}
		}
	}

	@Override
	protected void showContent() {
		super.showContent();
		contentLayout.setAlpha(0);
		// After the base shows the content, the layout fades from transparent to opaque over 400
		// ms with an accelerating curve.
		contentLayout.animate().alpha(1).setInterpolator(new AccelerateInterpolator(1)).setDuration(400).start();
	}

	// Gives the request callbacks access to the base failure handling.
	void superOnRequestFailed(int code, String msg) {
		super.onRequestFailed(code, msg);
	}
}
