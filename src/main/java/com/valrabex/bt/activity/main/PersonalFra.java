/*
 * Shows the logged-in user's own profile page. It has a header bound to UserInfo loaded through
 * the frame request, a three-tab ViewPager inside a ScrollableLayout, and a title bar whose views
 * carry ids so theme changes can recolour them. Each successful load rebinds the header and copies
 * the avatar into the app's User, which sends a change broadcast. Avatar changes run in stages,
 * and each callback is handed this fragment: uploadAvatarFromPath requests an upload token as task
 * 1, uploadAvatarToQiniu parses token JSON and starts the upload, and uploadAvatarToken posts the
 * picture sources as task 2. Theme listening starts in onActivityCreated and ends in onDestroy,
 * and a global flag forces a reload on resume or when the fragment is shown again.
 */
package com.valrabex.bt.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.http.task.HttpTask;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.LogUtils;
import com.alibaba.fastjson.JSON;
import com.rentalor.util.ToastUtils;
import com.rentalor.widget.OnWidgetViewClickListener;
import com.rentalor.view.Listview.XListViewHeader;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.rentalor.view.scrolllayout.ScrollableLayout;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutRes;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.activity.main.personal.AvatarActionListener;
import com.valrabex.bt.activity.main.personal.AvatarEditHost;
import com.valrabex.bt.activity.main.personal.AvatarUploadCallback;
import com.valrabex.bt.activity.main.personal.QiniuProgressListener;
import com.valrabex.bt.activity.main.personal.QiniuTokenCallback;
import com.valrabex.bt.activity.main.personal.QiniuUploadHandler;
import com.valrabex.bt.activity.personal.OtherPersonalFra.PersonalPagerAdapter;
import com.valrabex.bt.activity.personal.OtherPersonalFra.TabPageListener;
import com.valrabex.bt.activity.personal.PersonalFansAct;
import com.valrabex.bt.activity.personal.PersonalFollowAct;
import com.valrabex.bt.api.ApiUrls2;
import com.valrabex.bt.bean.pesonal.UserInfo;
import com.valrabex.bt.bean.qinu.QinuToken;
import com.valrabex.bt.config.GlobalFlags;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.bt.fragment.personal.base.PersonalHeaderView;
import com.valrabex.bt.theme.ExposureHelper;
import com.valrabex.bt.theme.ThemeChangeListener;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.theme.ThemeUtils;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.bt.util.FooterStyle;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.lib.http.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 个人主页
 */
public class PersonalFra extends BtHttpFrameVFragment<UserInfo> implements View.OnClickListener, OnWidgetViewClickListener,
		ThemeChangeListener, AvatarEditHost {
	/**
	 * Given the ViewPager in initContentView, so its pull-to-refresh and scroll hand-off work
	 * against the current page.
	 */
	ScrollableLayout	scrollLayout;	           // 滚动类
	private TabStripIndicator	tabIndicator;	           // tab下标类
	ViewPager			viewPager;	               // vp
	PersonalPagerAdapter		pagerAdapter;	           // 个人中心vp适配
	PersonalHeaderView	userInfoHeader;
	private TextView			nicknameView;
	/**
	 * Holds the last non-null result from invalidateContent and stays null until a load succeeds;
	 * the nickname branch of onActivityResult and getUserInfo both depend on it having been
	 * filled.
	 */
	UserInfo			userInfo;

	/**
	 * onActivityResult compares incoming results against these three codes, so their values must
	 * stay distinct from each other.
	 */
	private final int			requestCodeAvatar			= 21;
	private final int			requestCodeAvatarPath		= 22;
	private final int	requestCodeNickname			= 2;
	/**
	 * Read from the app's current user in initData and passed to the pager adapter when it is
	 * built.
	 */
	String						userId;

	/**
	 * 广播更新
	 */
	private void sendUserInfoChangedBroadcast() {
		// Any receiver listening for this action is told the cached user changed; saveAvatar sends
		// it after every avatar write.
		Intent intent = new Intent();
		intent.setAction("com.valrabex.bt.user.change.info");
		getActivity().sendBroadcast(intent);
	}

	/**
	 * 注册广播过滤器
	 */
	private void registerLoginFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.valrabex.bt.login");
	}
	
	/**
	 * Reached through showTimedLoadingDialog. The dialog uses theme colour C and closes itself
	 * after 1000 ms through a Handler bound to the calling thread's looper, so it must be called
	 * from a thread with a looper.
	 */
	final void showLoadingDialog() {
		int stringColor = ThemeUtils.getResourceId(getActivity().getTheme(), ColorRes.C);
		final Dialog dialog = DialogFactory.createTipDialog(getActivity(), stringColor);
		dialog.show();

		// 延时1秒后关闭
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		}, 1000);
	}
	
    /*
     * 建立Frame实例
     */
    public static PersonalFra newInstance(Context context) {
        // Passing an empty Bundle gives the new fragment non-null arguments.
        return (PersonalFra) Fragment.instantiate(context, PersonalFra.class.getName(), new Bundle());
    }
    /**
     * On null data only the adapter is refreshed and false is returned; otherwise the header, the
     * app user's avatar (with a broadcast) and the cached userInfo are all updated before the
     * adapter refresh.
     */
    @Override
    protected boolean invalidateContent(UserInfo e) {
        if (e != null) {
            userInfoHeader.bindInfo(e);
            saveAvatar(e.getAvatar());
            userInfo = e;
        }
        pagerAdapter.notifyDataSetChanged();
        return e != null;
    }
    @Override
    protected void initData() {
    	// Re-read on each initData, so it reflects whichever user is logged in at that point.
    	userId = BtApp.getApp().getUser().getUser_id();
    }
    @Override
    protected ApiRequest getRequest(Object... args) {
        return new ApiRequest(ApiUrls2.getUserInfo(""), UserInfo.class);
    }
    @Override
    protected void initTitleView() {
        int colorNor = ThemeUtils.getResourceId(getActivity().getTheme(), ColorRes.D);
        int colorSel = ThemeUtils.getResourceId(getActivity().getTheme(), ColorRes.E);
        getTitleView().setBackgroundColor(ThemeUtils.getColor(getActivity().getTheme(), ColorRes.s));
        // The left and right icons get ids ek and el, and the title text gets gX, because
        // onThemeChanged recolours those exact ids.
        addTitleLeftImageView(colorNor, new TitleLeftClickListener(this)).setId(IdRes.ek);
        addTitleRightImageView(colorSel, new TitleRightClickListener(this)).setId(IdRes.el);
        nicknameView = addTitleMiddleTextView((CharSequence) "个人中心");
        nicknameView.setId(IdRes.gX);
        FooterStyle.applyTextStyle(nicknameView);
        getTitleView().setId(IdRes.ej);
    }
    @Override
    protected void initContentView() {
        // scrollableLayout
        scrollLayout = (ScrollableLayout) findViewById(IdRes.dY);
        // A 1 dp top offset is applied to the scroll layout.
        scrollLayout.setTopOffset(DensityUtils.dip2px(1.0F));
        scrollLayout.setOnPullRefreshListener(new PersonalScrollListener(this));

        // userInfoHeader
        findViewById(IdRes.hC).getLayoutParams().height = getTitleHeight();

        userInfoHeader = new PersonalHeaderView(getActivity(), true);
        userInfoHeader.setOnWidgetViewClickListener(this);
        ViewGroup userInfoHeaderContainer = (ViewGroup) findViewById(IdRes.bm);
        userInfoHeaderContainer.addView(userInfoHeader.getContentView());

        // viewpager adapter
        pagerAdapter = new PersonalPagerAdapter(userId, getActivity(), getChildFragmentManager());
        viewPager = (ViewPager) findViewById(IdRes.hG);
        // With three tabs, a limit of 2 keeps every page alive: from tab 0, tabs 1 and 2 are both
        // retained, so switching never recreates a page.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        scrollLayout.setViewPager(viewPager);

        // tabIndicator
        pagerAdapter.setTitles(buildTabTitles());
        pagerAdapter.notifyDataSetChanged();
        tabIndicator = (TabStripIndicator) findViewById(IdRes.ec);
        tabIndicator.setTypeface(TypefaceManager.getRegular());
        tabIndicator.setShouldExpand(true);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.notifyDataSetChanged();
        tabIndicator.setOnPageChangeListener(new TabPageListener(scrollLayout, pagerAdapter, viewPager));
        // No page-change event fires for the first page, so page 0 is registered as the scrollable
        // container by hand.
        scrollLayout.getHelper().setCurrentScrollableContainer(pagerAdapter.getScrollableContainer(viewPager, 0));

        XListViewHeader header = scrollLayout.getRefreshHeader();
        if (header != null) {
            if (header.getLoadingView() != null) {
                FooterStyle.applyTextStyle(header.getHintTextView());
            }
            if (header.getLoadingView() != null) {
                header.getLoadingView().setColor(-1289646);
            }
        }
    }
    /**
     * Order fixes page order: index 0 is the first page and the one given to the scroll layout at
     * startup.
     */
    private List<String> buildTabTitles() {
        ArrayList<String> tabTitles = new ArrayList<String>(3);
        tabTitles.add("单品");
        tabTitles.add("清单");
        tabTitles.add("发布");
        return tabTitles;
    }
    @Override
    public void onThemeChanged(int mode) {
        // Skips recolouring once the fragment is going away, since the views and the activity
        // theme may no longer be usable.
        if (isFinishing()) {
            return;
        }
        // Maps view ids to theme colour attributes and applies them for the given mode; the ids
        // must match those set in initTitleView and the layout.
        new ExposureHelper(this).background(getContentRootView(), ColorRes.b).backgroundById(IdRes.cQ, ColorRes.u)
                      .backgroundById(IdRes.hC, ColorRes.s)
                      .background(getTitleView(), ColorRes.s).backgroundById(IdRes.dQ, ColorRes.s)
                      .imageResourceById(IdRes.ek, ColorRes.D)
                      .imageResourceById(IdRes.el, ColorRes.E).textColorById(IdRes.fZ, ColorRes.M)
                      .textColorById(IdRes.fn, ColorRes.M)
                      .textColorById(IdRes.fC, ColorRes.M).textColorById(IdRes.fx, ColorRes.M)
                      .textColorById(IdRes.gX, ColorRes.n)
                      .textColorById(IdRes.fT, ColorRes.M).textColorById(IdRes.gL, ColorRes.M)
                      .textColorById(IdRes.gd, ColorRes.M)
                      .textColorById(IdRes.fo, ColorRes.M).textColorById(IdRes.fs, ColorRes.M).build().apply(mode);

        // 修改指示条主题
        if (tabIndicator != null) {
            tabIndicator.setTabTextColor(ThemeUtils.getColor(getActivity().getTheme(), ColorRes.v));
            tabIndicator.setIndicatorColor(ThemeUtils.getColor(getActivity().getTheme(), ColorRes.M));
            tabIndicator.setUnderlineColor(ThemeUtils.getColor(getActivity().getTheme(), ColorRes.M));
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout must be set before loadFrameData so the content and title views exist when
        // data arrives.
        setContentView(LayoutRes.D);
        registerLoginFilter();
        // Paired with unregister in onDestroy; without that, the manager would keep calling a
        // destroyed fragment.
        ThemeManager.getInstance().register(this);
        loadFrameData();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCodeAvatar && resultCode == Activity.RESULT_OK && data != null) {
            // The chosen path starts the upload chain; a missing extra passes null on to
            // uploadAvatarFromPath.
            uploadAvatarFromPath(data.getStringExtra("avatarPath"));
        } else if (requestCode == requestCodeAvatarPath && resultCode == Activity.RESULT_OK && data != null) {
            data.getStringExtra("avatarPath");
        } else if (requestCode == requestCodeNickname && resultCode == Activity.RESULT_OK && data != null) {
            // Edited nickname and sign are applied locally to the cached info, title and header
            // without reloading from the server.
            userInfo.setNickname(data.getStringExtra("nickname"));
            userInfo.setUser_sign(data.getStringExtra("sign"));
            nicknameView.setText(data.getStringExtra("nickname"));
            userInfoHeader.bindInfo(userInfo);
        }
    }
    @Override
    public void onWidgetViewClick(View v) {
		// Re-read on each click instead of using the field, so the current login is used.
		String userId = BtApp.getApp().getUser().getUser_id();
        // Clicks on the header's info layout do nothing here.
        if (v.getId() != ViewIds.infoLayout) {
            if (v.getId() == ViewIds.followLayout) {
                PersonalFollowAct.start(getActivity(), userId);
                trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_FOLLOW");
            } else if (v.getId() == ViewIds.fansLayout) {
                PersonalFansAct.start(getActivity(), userId);
                trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_FANS");
            } else if (v.getId() == ViewIds.headerNickname ||
                    v.getId() == ViewIds.headerSign || v.getId() == ViewIds.headerAvatar) {
                // Tapping the nickname, the sign or the avatar opens the same edit menu.
                showAvatarEditMenu();
            }
        }
    }
    @Override
    public void onClick(View v) {
    }
	/**
	 * Final step of the avatar chain: task 2 sends the access token and the token's pic_sources,
	 * and AvatarUploadCallback keeps the local path.
	 */
	public void uploadAvatarToken(final QinuToken token, final String path) {
		super.executeHttpTask(2, ApiUrls2.updateAvatar(
						BtApp.getApp().getUser().getAccess_token(),
						token.getPic_sources()),
				new AvatarUploadCallback(this, String.class, path));
	}

    /**
     * Any parse or upload setup exception is printed and shown to the user, and no upload is started.
     */
    public void uploadAvatarToQiniu(final String bodyJson, final String path, final User mUser) {
        try {
            // 获得服务端返回的参数列表
            final QinuToken tokenObj = JSON.parseObject(bodyJson, QinuToken.class);
            // The key and token come from the server's JSON and are passed straight to the upload
            // call along with the local path.
            final String key = tokenObj.getKey();
            final String token = tokenObj.getToken();
            // 创建上传对象
            com.a.a.c.n uploadManager = new com.a.a.c.n();
            // 设置将要上传的map
            HashMap<String, String> map = new HashMap<String, String>();
            // Extra parameters sent with the upload carry the user's access token and client
            // fields.
            map.put("x:oauth_token", mUser.getAccess_token());
            map.put("x:client_id", "YOUR_CLIENT_ID");
            map.put("x:client_secret", "YOUR_CLIENT_SECRET");
            // 上传图片
            uploadManager.a(path, key, token, new QiniuUploadHandler(this, tokenObj, path),
                    new com.a.a.c.p(map, null, false, new QiniuProgressListener(this), null));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showMessage("修改失败");
        }
    }
	/**
	 * Entry point for a new avatar: task 1 fetches upload-token JSON for the current user, and
	 * QiniuTokenCallback receives the path and that user.
	 */
	public void uploadAvatarFromPath(final String path) {
		final User mUser = BtApp.getApp().getUser();
		// 获得七牛上传token的url
		String url = ApiUrls2.getQiniuToken(mUser.getAccess_token());
		super.executeHttpTask(1, url, new QiniuTokenCallback(this, String.class, path, mUser));
	}
	@Override
	public UserInfo getUserInfo() {
		return userInfo;
	}

	@Override
	public PersonalHeaderView getHeader() {
		return userInfoHeader;
	}

	@Override
	public void updateLocalAvatar(String avatar) {
		saveAvatar(avatar);
	}

	@Override
	public void showTimedLoadingDialog() {
		showLoadingDialog();
	}

	/**
	 * 改变用户头像信息
	 */
	private void saveAvatar(String avatar) {
		// Mutates the app's User, stores it back and broadcasts. It runs on every successful load,
		// so the broadcast fires even when the avatar did not change.
		User user = BtApp.getApp().getUser();
		user.setAvatar(avatar);
		BtApp.getApp().setUser(user);
		sendUserInfoChangedBroadcast();
	}

	final void loadUserInfo() {
		// Loads user info through a standalone HttpTask with UserInfoListener, outside the frame
		// request, and does nothing once finishing.
		if (!isFinishing()) {
			HttpTask task = new HttpTask(ApiUrls2.getUserInfo(""));
			task.setListener(new UserInfoListener(this, UserInfo.class));
			task.execute();
		}
	}

	/**
	 * 显示用户信息编辑菜单
	 */
	private void showAvatarEditMenu() {
		// Item order fixes positions: 0 avatar, 1 nickname and sign, 2 cancel, as
		// AvatarActionListener receives them with the dialog.
		final String[] actions = { "修改头像", "修改昵称和个性签名", "取消" };
		final ChoiceDialog dialog = DialogFactory.showChoiceDialog(getActivity(), actions);

		dialog.setItemListener(new AvatarActionListener(this, dialog));
	}
	private void refreshIfNeeded() {
		// The global flag is cleared after triggering the refresh, so one set flag causes exactly
		// one reload.
		if (GlobalFlags.personalNeedRefresh) {
			if (LogUtils.isDebug()) {
				LogUtils.debug("resume refresh");
			}
			executeFrameRefresh();
			GlobalFlags.personalNeedRefresh = false;
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		ThemeManager.getInstance().unregister(this);
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// A fragment shown again through hide and show gets no onResume, so the refresh check
			// also runs here.
			refreshIfNeeded();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		refreshIfNeeded();
	}
}
