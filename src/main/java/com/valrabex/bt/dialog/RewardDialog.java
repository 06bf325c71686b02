/*
 * Full-window reward dialog that pairs a SignInSharePage panel with a LoadingPage sign-in button,
 * both built in onCreate from values set beforehand. A sign-in click either starts a SignInManager
 * sign-in or flips the panel between its sign-in and background pages. It flips instead of signing
 * in when sign-in is off, already done, or the user is logged out. SignInCallback,
 * SignInClickListener and DismissRunnable work through the package-private fields and methods.
 * Share results arrive through ShareCallback: a success shows a toast, logs successUrl and
 * dismisses the dialog half a second later.
 */
package com.valrabex.bt.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.signin.SignInManager;
import com.valrabex.bt.signin2.LoadingPage;
import com.valrabex.bt.signin2.ShareCallback;
import com.valrabex.bt.signin2.SignInSharePage;
import com.valrabex.lib.trace.BtTraceUtil;

public class RewardDialog extends BaseDialog implements View.OnClickListener, AppConstants,
        ShareCallback
{
    /**
     * Base width of the panel in pixels; 0 means SCREEN_WIDTH is used instead.
     */
    private int width;

    /**
     * Share content for SignInSharePage. It is read only in initSharePanel, so setShareContent
     * must come before onCreate.
     */
    private String title2 = "";
    private String subtitle = "";
    private String desc = "";
    private String picUrl = "";

    private boolean signInEnabled;
    /**
     * Set once SignInCallback.onFinish has run; from then on sign-in clicks only switch pages.
     */
    boolean signedIn;
    /**
     * The current sign-in run; SignInCallback clears it when the run finishes.
     */
    SignInManager signInTask;
    private String successUrl;
    private String weixinUrl;
    private String weiboUrl;
    private String qqZoneUrl;

    LoadingPage signInButton;
    SignInSharePage sharePanel;

    /**
     * One shared instance, so onShareResult can remove a pending dismiss before posting a new one.
     */
    private Runnable dismissTask = new DismissRunnable(this);

    public RewardDialog(Activity context)
    {
        super(context);
        // Set here so getOwnerActivity returns this activity for the share and sign-in pages and
        // for trace logging.
        setOwnerActivity(context);
    }

    private void initViews()
    {
        findViewById(ViewIds.closeButton).setOnClickListener(this);
        findViewById(ViewIds.closeArea).setOnClickListener(this);
        initSharePanel();
        initSignInButton();
    }

    void setCancellable(boolean cancellable)
    {
        // Back-button cancel and touch-outside cancel are switched together. SignInCallback turns
        // both off while a sign-in runs.
        setCancelable(cancellable);
        setCanceledOnTouchOutside(cancellable);
    }

    private void initSharePanel()
    {
        // Example: a width of 1000 gives a panel 770 wide and (int)(770 * 0.49) = 377 high.
        int panelWidth = width == 0 ? SCREEN_WIDTH : width;
        panelWidth = (int) (panelWidth * 0.77F);
        int panelHeight = (int) (panelWidth * 0.49F);

        sharePanel = new SignInSharePage(getOwnerActivity(), panelHeight, panelWidth, title2, subtitle, desc, picUrl);
        sharePanel.setCallback(this);

        FrameLayout.LayoutParams params = LayoutParamsUtils.newFrameMatchParams();
        // The container slot takes its size from the page's own getWidth and getHeight.
        params.width = sharePanel.getWidth();
        params.height = sharePanel.getHeight();
        ((FrameLayout) findViewById(ViewIds.sharePanelContainer)).addView(sharePanel.getContentView(), params);
    }

    private void initSignInButton()
    {
        signInButton = new LoadingPage(getOwnerActivity());
        signInButton.getContentView().setOnClickListener(new SignInClickListener(this));
        FrameLayout.LayoutParams params = LayoutParamsUtils.newFrameWrapParams();
        // A fixed slot of 140 by 32 dp, centered in its container.
        params.width = DeviceUtil.dip2px(140.0F);
        params.height = DeviceUtil.dip2px(32.0F);
        params.gravity = Gravity.CENTER;
        ((FrameLayout) findViewById(ViewIds.signInButtonContainer)).addView(signInButton.getContentView(), params);
    }

    final void onSignInClick()
    {
        // If any of these three conditions holds, a click flips the panel pages instead of signing
        // in.
        if (!signInEnabled || signedIn || !BtApp.getInstance().getUserManager().isLogin()) {
            if (sharePanel.isSignInPageShown())
            {
                sharePanel.showBackgroundPage();
            } else
            {
                sharePanel.showSignInPage();
            }

            return;
        }

        // While an earlier sign-in is still busy, further clicks are ignored, so only one sign-in
        // runs at a time.
        if (!hasPendingSignIn()) {
            startSignIn();
        }
    }

    private void startSignIn()
    {
        signInTask = new SignInManager();
        signInTask.setWaitForImages(false);
        signInTask.setListener(new SignInCallback(this));
        signInTask.signIn();
    }

    final void showToast(String message)
    {
        // A short toast centered on the screen, handed to VdsAgent for display.
        Toast toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        if (!(toast instanceof Toast))
        {
            toast.show();
        } else
        {
            VdsAgent.showToast((Toast) toast);
        }
    }

    private boolean hasPendingSignIn()
    {
        return signInTask != null && signInTask.isBusy();
    }

    private void matchWindow()
    {
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.rewardDialog);
        // The window size is set after setContentView and stretches the dialog window to match its
        // parent in both directions.
        matchWindow();
        initViews();
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public void setShareContent(String title2, String subtitle, String desc, String picUrl)
    {
        this.title2 = StringUtils.nullToEmpty(title2);
        this.subtitle = StringUtils.nullToEmpty(subtitle);
        this.desc = StringUtils.nullToEmpty(desc);
        this.picUrl = StringUtils.nullToEmpty(picUrl);
    }

    public void setSignInEnabled(boolean signInEnabled)
    {
        this.signInEnabled = signInEnabled;
    }

    @Override
    public void onShareResult(String name, boolean sucessed)
    {
        if (sucessed) {
            ToastUtils.showResId(com.valrabex.bt.StringRes.shareSuccess);
            // Removing first keeps at most one dismiss pending, so repeated successes dismiss 500
            // ms after the latest one.
            sharePanel.getContentView().removeCallbacks(dismissTask);
            sharePanel.getContentView().postDelayed(dismissTask, 500L);

            // An empty successUrl skips the trace log.
            if (!StringUtils.isEmpty(successUrl)) {
                BtTraceUtil.log(getOwnerActivity(), successUrl);
            }
        } else {
            ToastUtils.showResId(com.valrabex.bt.StringRes.shareFailed);
        }
    }

    public void setSuccessUrl(String successUrl)
    {
        this.successUrl = successUrl;
    }

    public void setWeixinUrl(String weixinUrl)
    {
        this.weixinUrl = weixinUrl;
    }

    public void setWeiboUrl(String weiboUrl)
    {
        this.weiboUrl = weiboUrl;
    }

    public void setQqZoneUrl(String qqZoneUrl)
    {
        this.qqZoneUrl = qqZoneUrl;
    }

    @Override
    public void onShareChannel(String name)
    {
        // Each call logs at most one trace URL, chosen by channel name. Any other name, or a
        // channel with no URL set, logs nothing.
        if ("qq_space".equals(name) && !StringUtils.isEmpty(qqZoneUrl)) {
            BtTraceUtil.log(getOwnerActivity(), qqZoneUrl);
            return;
        }

        if ("weibo".equals(name) && !StringUtils.isEmpty(weiboUrl)) {
            BtTraceUtil.log(getOwnerActivity(), weiboUrl);
            return;
        }

        if ("weixin".equals(name) && !StringUtils.isEmpty(weixinUrl)) {
            BtTraceUtil.log(getOwnerActivity(), weixinUrl);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        // Both the close button and the surrounding close area dismiss the dialog.
        if (v.getId() == ViewIds.closeButton || v.getId() == ViewIds.closeArea) {
            dismiss();
        }
    }
}
