/*
 * Shows a user's profile header (name, avatar, cover, counts) above a tabbed ViewPager inside a
 * collapsing ScrollableLayout, and holds helper steps for an avatar upload. onActivityCreated sets
 * the layout and starts a frame refresh; a response handed to applyData is stored by setUserInfo,
 * which notifies the pager adapter and binds the counts, and onLoadSuccess then fills the cover
 * and signature. Once userInfo is non-null it acts as cached data: the load-start, failed, empty
 * and failed-tip hooks only defer to the base class while it is still null. Subclasses must supply
 * the pager adapter, because createPagerAdapter returns null here and initViews uses the adapter's
 * first item as the scroll container.
 */
package com.valrabex.BanTang.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DebugUtils;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DisplayInfo;
import com.rentalor.util.StringUtil;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.ExDecorView;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.rentalor.view.scrolllayout.ScrollableContainer;
import com.rentalor.view.scrolllayout.ScrollableLayout;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.BanTang.activity.personal.FansListAct;
import com.valrabex.BanTang.activity.personal.FollowListAct;
import com.valrabex.BanTang.activity.web.BrowserActivity;
import com.valrabex.BanTang.api.ApiUrls;
import com.valrabex.BanTang.bean.User;
import com.valrabex.BanTang.bean.pesonal.UserInfo;
import com.valrabex.BanTang.bean.qinu.QinuToken;
import com.valrabex.BanTang.dialog.DialogUtil;
import com.valrabex.BanTang.listener.ActionListener;
import com.valrabex.BanTang.util.FontHelper;
import com.valrabex.BanTang.util.LoginChecker;
import com.valrabex.lib.http.RequestParams;
import com.valrabex.lib.report.EventHandler;

import java.util.HashMap;

public class BasePersonalFra extends BtHttpFrameVFragment implements View.OnClickListener, ActionListener {

    /**
     * Last profile applied; null until setUserInfo first runs, and its presence is what
     * hasUserInfo and the load hooks treat as cached data.
     */
    protected UserInfo userInfo;
    private TextView fansText;

    private TextView medalText;
    private boolean initialized = true;
    private TextView followText;
    protected TextView jinfenText;
    TextView nameText;
    protected TextView creditsText;

    TextView beChoiceText;
    TextView beLikesText;

    LinearLayout medalLayout;
    LinearLayout followLayout;
    LinearLayout fansLayout;
    protected LinearLayout jinfenLayout;
    LinearLayout bottomInfoLayout;

    private View contentView2;

    private PopupWindow remindPopup;
    /**
     * Only changes which tracking event name onClick sends for the credits and medal taps;
     * subclasses set it through setSelf.
     */
    private boolean isSelf = false;

    protected ImageView settingsButton;
    private TabStripIndicator tabIndicator;
    protected View jinfenLine;
    ViewPager viewPager;
    int topOffset = 0;
    int maxScrollHeight = 0;
    ScrollableLayout scrollLayout;
    TextView changeFollowText;
    private AsyncImageView coverImage;
    AsyncImageView avatarImage;
    protected ImageView searchButton;
    /**
     * Built by createPagerAdapter in setupViewPager; setUserInfo and onLoadSuccess call
     * notifyDataSetChanged on it, so it must exist before any data is applied.
     */
    protected FragmentStatePagerAdapter pagerAdapter;

    @Override
    protected RequestParams createRequest(Object... params) {
        // Ignores params and always passes an empty id to ApiUrls.getUserInfo, asking for a
        // UserInfo-typed response.
        return new RequestParams(ApiUrls.getUserInfo(""), UserInfo.class);
    }

    @Override
    protected void showFailedTip(int failedCode, String msg) {
        //缓存有值，不显示提示信息
        if (!hasUserInfo()) {
            super.showFailedTip(failedCode, msg);
        }
    }

    /**
     * Returns null here, but initScrollListener and setUserInfo dereference the adapter, so every
     * concrete subclass has to override this.
     */
    public FragmentStatePagerAdapter createPagerAdapter(FragmentManager fragmentManager) {
        return null;
    }

    @Override
    protected void readArguments() {
    }

    public void setSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    /**
     * Returns false without touching state when the activity is finishing; otherwise it stores the
     * profile, lets the adapter re-evaluate its pages, rebinds the header, and reports whether a
     * non-null profile was applied.
     */
    protected boolean setUserInfo(UserInfo userInfo) {
        if (isActivityFinishing())
            return false;
        this.userInfo = userInfo;
        pagerAdapter.notifyDataSetChanged();
        bindUserInfo(userInfo);
        return this.userInfo != null;
    }

    /**
     * Counts arrive as strings and are shown verbatim. Follow and fans rows only gain a click
     * listener when their count is not the string "0"; a listener attached on an earlier bind is
     * not removed here, which is why onClick checks the count again.
     */
    protected void bindUserInfo(UserInfo userInfo) {
        jinfenText.setText(userInfo.getCredits());
        followText.setText(userInfo.getAttentions());
        fansText.setText(userInfo.getFans());
        beChoiceText.setText(userInfo.getPost_rec());
        beLikesText.setText(userInfo.getPost_like());
        medalText.setText(userInfo.getBadges());

        jinfenLayout.setOnClickListener(this);

        if (!"0".equals(userInfo.getAttentions())) {
            followLayout.setOnClickListener(this);
        }

        if (!"0".equals(userInfo.getFans())) {
            fansLayout.setOnClickListener(this);
        }

        //登录了再启动
        if (LoginChecker.isLoggedIn() && !StringUtil.isEmpty(BanTangApp.getAppConfig().getCreditsMallUrl())) {
            jinfenLayout.setOnClickListener(this);
        }

        nameText.setText(userInfo.getNickname());

        avatarImage.loadImage(userInfo.getAvatar(), R.drawable.ic_default_avatar_circle);

    }

    /**
     * Requests an upload token using the logged-in user's access token as task id 1; the listener
     * is given the target id and the user so it can carry the flow on.
     */
    public void requestUserInfo(String targetUserId) {
        User user = BanTangApp.getUserManager().getUser();
        executeHttpTask(1, ApiUrls.getUploadToken(user.getAccess_token()), new UploadTokenListener(this, String.class, targetUserId, user));
    }

    @Override
    protected boolean applyData(Object e) {
        // The cast relies on the response being parsed as UserInfo, the class named in
        // createRequest.
        return setUserInfo((UserInfo) e);
    }

    @Override
    protected ExDecorView createDecorView() {
        return new ExDecorView(getActivity(), R.style.bt_ex_theme_title_transparent);
    }

    @Override
    protected void initTitleButtons() {
        searchButton = addTitleLeftImageView(R.drawable.ic_community_friend_search, new SearchClickListener(this));
        settingsButton = addTitleRightImageView(R.drawable.selector_pesonal_set, new SettingsClickListener(this));
        setTitleBarState(true, false);
    }

    @Override
    protected void initViews() {

        // Example: in immersive mode with a 72px status bar and dip2px(104) = 312, topOffset = -72
        // + 312 = 240, otherwise 312; maxScrollHeight multiplies the int density directly, so at
        // density 3 it is 312.
        if (isImmersiveMode())
            topOffset = -DisplayInfo.statusBarHeight;
        topOffset += DensityUtil.dip2px(104.0F);
        maxScrollHeight = density * 104;
        scrollLayout = (ScrollableLayout) findView(R.id.scrollableLayout);
        scrollLayout.setTitleView(getExDecorView().getTitleView());

        contentView2 = findView(R.id.rlContent);

        changeFollowText = (TextView) findView(R.id.tvChangeFollow);

        // Order matters: the adapter is built in setupViewPager before initScrollListener reads
        // its item 0, and bindViews runs last, so the count text views are null until initViews
        // finishes.
        scrollLayout.setOnScrollListener(new ScrollListener(this));
        bindScrollCallback();

        tabIndicator = (TabStripIndicator) findView(R.id.tabs);
        viewPager = (ViewPager) findView(R.id.pager);
        scrollLayout.setViewPager(viewPager);
        setupViewPager();
        initScrollListener();
        bindViews();

    }

    /**
     * Overridable; subclasses call super first. The number text views, avatar and medal row become
     * click targets for onClick here, while the follow and fans rows are wired later in
     * bindUserInfo.
     */
    protected void bindViews() {
        medalText = (TextView) findView(R.id.tvMedal);
        beLikesText = (TextView) findView(R.id.tvBeLikes);
        beChoiceText = (TextView) findView(R.id.tvBeChoice);

        jinfenText = (TextView) findView(R.id.tvJinfen);
        followText = (TextView) findView(R.id.tvFollow);
        fansText = (TextView) findView(R.id.tvFans);
        jinfenLayout = (LinearLayout) findView(R.id.linJinfen);
        jinfenLine = findView(R.id.Jinfenline);
        fansLayout = (LinearLayout) findView(R.id.linFans);
        followLayout = (LinearLayout) findView(R.id.linFollow);
        medalLayout = (LinearLayout) findView(R.id.linMedal);
        bottomInfoLayout = (LinearLayout) findView(R.id.linBottomInfo);

        nameText = (TextView) findView(R.id.tvName);
        creditsText = (TextView) findView(R.id.tvCredits);
        avatarImage = (AsyncImageView) findView(R.id.aivAvaterPic);
        coverImage = (AsyncImageView) findView(R.id.ivBgAvater);

        avatarImage.setOnClickListener(this);
        avatarImage.setClickScaleEnabled(true);

        nameText.setOnClickListener(this);
        creditsText.setOnClickListener(this);
        beLikesText.setOnClickListener(this);
        beChoiceText.setOnClickListener(this);

        medalLayout.setOnClickListener(this);

    }

    /**
     * Tabs stretch to fill the width and use the app font; the indicator is attached after the
     * adapter is set so it can read page titles, and page 0 is selected.
     */
    private void setupViewPager() {
        tabIndicator.setShouldExpand(true);
        tabIndicator.setTypeface(FontHelper.getTypeface());
        pagerAdapter = createPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    private void initScrollListener() {
        tabIndicator.setOnPageChangeListener(new TabPageChangeListener(this));
        // The first page fragment is cast to ScrollableContainer, so it must implement that
        // interface or this throws ClassCastException.
        scrollLayout.getHelper().setCurrentScrollableContainer((ScrollableContainer) pagerAdapter.getItem(0));
    }

    private void bindScrollCallback() {
        scrollLayout.setScrollCallback(new ScrollCallback(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.frag_pesnal);
        executeFrameRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBeLikes:
                showRemindPopup(beLikesText, "获得的赞数");
                break;
            case R.id.tvBeChoice:
                showRemindPopup(beChoiceText, "上精选的次数");
                break;
            // The event is always tracked, but the mall opens only for a logged-in user with a
            // non-empty mall URL configured and while the fragment is still attached.
            case R.id.linJinfen:
                if (isSelf) {
                    trackEvent("CLICK_MAIN_PERSONAL_CENTER_STORE");
                } else {
                    trackEvent("CLICK_OTHER_PERSONAL_CENTER_STORE");
                }
                // 登录了再启动
                if (LoginChecker.isLoggedIn() && !StringUtil.isEmpty(BanTangApp.getAppConfig().getCreditsMallUrl())) {
                    if (getActivity() != null)
                        BrowserActivity.startActivity(getActivity(), BanTangApp.getAppConfig().getCreditsMallUrl(), "积分商城");
                }
                break;
            case R.id.linFollow:
                // Repeats the "0" check from bindUserInfo because a listener attached earlier
                // stays on the row after the count drops to zero.
                if (!"0".equals(userInfo.getAttentions()))
                    FollowListAct.start(getActivity(), userInfo);
                break;
            case R.id.linFans:
                if (!"0".equals(userInfo.getFans()))
                    FansListAct.start(getActivity(), userInfo);
                break;
            case R.id.linMedal:
                if (isSelf) {
                    trackEvent("CLICK_MAIN_PERSONAL_CENTER_ACHIEVEMENT");
                } else {
                    trackEvent("CLICK_OTHER_PERSONAL_CENTER_ACHIEVEMENT");
                }
                // With no badge_url, tapping the medals only records the event; the page opens
                // with an empty title.
                if (userInfo != null && !StringUtil.isEmpty(userInfo.getBadge_url()))
                    BrowserActivity.startActivity(getActivity(), userInfo.getBadge_url(), "");
                break;
            default:
                break;
        }
    }

    /**
     * Any exception from dismissing is reported through EventHandler and, in debug builds, logged
     * instead of propagating.
     */
    private void dismissRemindPopup() {
        try {
            if (remindPopup != null && remindPopup.isShowing()) {
                remindPopup.dismiss();
            }
        } catch (Exception e) {
            EventHandler.reportError(getActivity(), e);
            if (DebugUtils.isDebug()) {
                DebugUtils.e(getLogTag(), "closeRemindPop error+" + e.getMessage());
            }
        }
    }

    /**
     * Shows a short tooltip under the tapped number. The anchor is made unclickable first to stop
     * repeat taps, any previous popup is dismissed before the field is replaced, and
     * ClosePopupRunnable closes the new one after 2000 ms.
     */
    private void showRemindPopup(TextView textview, String text) {
        if (isActivityFinishing())
            return;
        textview.setClickable(false);
        View root = getActivity().getLayoutInflater().inflate(R.layout.personal_popup_msg, null);
        TextView tvMsg = (TextView) root.findViewById(R.id.tvMsg);
        tvMsg.setText(text);
        dismissRemindPopup();
        remindPopup = new PopupWindow(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        remindPopup.setFocusable(false);
        remindPopup.update();
        remindPopup.setBackgroundDrawable(new BitmapDrawable());
        remindPopup.setAnimationStyle(R.style.alpha_in_out);
        remindPopup.setContentView(root);
        // The x offset centres a 94dp span on the anchor: with dip2px(94) = 282 and an anchor
        // 100px wide, x = -(282 - 100) / 2 = -91.
        remindPopup.showAsDropDown(textview, -(DensityUtil.dip2px(94.0F) - textview.getWidth()) / 2, 0);
        root.postDelayed(new ClosePopupRunnable(this), 2000);
        remindPopup.setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * Sends an implicit broadcast with only the action set and no extras, so receivers must
     * register for that exact action; needs an attached activity.
     */
    final void sendUserChangeBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.valrabex.bantang.user.change.info");
        getActivity().sendBroadcast(intent);
    }

    /**
     * Reads the logged-in user from the user manager, not userInfo, so name and avatar can change
     * before the next profile refresh.
     */
    public void showCurrentUser() {
        User user = BanTangApp.getUserManager().getUser();
        nameText.setText(user.getNickname());
        avatarImage.loadImage(user.getAvatar(), R.drawable.ic_default_avatar_circle);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this belongs on the main thread;
     * DismissDialogRunnable closes the dialog after 1000 ms.
     */
    final void showEditSuccessDialog() {
        Dialog dialog = DialogUtil.createTipDialog(getActivity(), R.drawable.dialog_edit_pesonal_sucess);
        dialog.show();
        new Handler().postDelayed(new DismissDialogRunnable(this, dialog), 1000);
    }

    private boolean hasUserInfo() {
        return userInfo != null;
    }

    @Override
    protected void onLoadStart() {
        //如果缓存有值，显示缓存，不显示提示信息
        if (!hasUserInfo()) {
            super.onLoadStart();
        }
    }


    /**
     * Needs a non-null userInfo; the text view named for credits shows the user signature.
     */
    public void refreshCover() {

        coverImage.loadImage(userInfo.getUser_cover(), R.color.app_bg_image_gray);

        creditsText.setText(userInfo.getUser_sign());

    }

    @Override
    protected void onLoadSuccess() {

        // Runs only with data; exceptions while updating views are printed and swallowed so
        // super.onLoadSuccess still runs.
        try {
            if (userInfo != null) {
                ViewUtils.showView(contentView2);
                pagerAdapter.notifyDataSetChanged();
                refreshCover();
                updateContentView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onLoadSuccess();
    }

    @Override
    protected void onLoadFailed() {
        //缓存有值，不显示提示信息
        if (!hasUserInfo()) {
            super.onLoadFailed();

            // The content is hidden only when nothing is cached, so a failed refresh leaves an
            // earlier profile visible.
            ViewUtils.hideView(contentView2);
        }
    }

    @Override
    protected void onLoadEmpty() {
        //缓存有值，不显示提示信息
        if (!hasUserInfo()) {
            super.onLoadEmpty();
        }
    }

    /**
     * Parses the token JSON, then sends the access token and client credentials as x:-prefixed
     * custom parameters. filePath, the token's key and upload token go to com.a.a.c.n.a with
     * UploadProgressHandler and an UploadCompleteHandler that keeps the token. Parse or setup
     * errors are printed and swallowed, with no callback to the caller.
     */
    private void uploadToQiniu(String jsonSource, String filePath, final User user) {
        QinuToken token;
        try {
            token = JSON.parseObject(jsonSource, QinuToken.class);

            String key = token.getKey();
            String uptoken = token.getToken();

            HashMap<String, String> paramsMap = new HashMap<String, String>();

            paramsMap.put("x:oauth_token", user.getAccess_token());
            paramsMap.put("x:client_id", "YOUR_CLIENT_ID");
            paramsMap.put("x:client_secret", "YOUR_CLIENT_SECRET");
            String upkey = key;

            // 设置可选项
            com.a.a.c.p uploadOptions = new com.a.a.c.p(paramsMap, null, false, new UploadProgressHandler(this), null);

            com.a.a.c.n uploadManager = new com.a.a.c.n();
            uploadManager.a(filePath, upkey, uptoken, new UploadCompleteHandler(this, token), uploadOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirms the avatar by sending the token's pic_sources with the access token to the
     * update-avatar URL as task id 2, apart from the token request's id 1.
     */
    private void uploadPicSources(QinuToken token) {
        final User user = BanTangApp.getUserManager().getUser();
        final String pic_sources = token.getPic_sources();
        String confirmHeadUrl = ApiUrls.updateAvatar(user.getAccess_token(), pic_sources);
        // 根据图片源码上传图片
        executeHttpTask(2, confirmHeadUrl, new UpdateAvatarListener(this, String.class));
    }
}
