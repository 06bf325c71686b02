/*
 * Runs the launch screen, showing a start advert from the online config and then handing off to an
 * AdvertJumper. onCreate registers for config callbacks and schedules a one-second delayed task on
 * the advert view. The config listener is removed again in onDestroy. When the config arrives, the
 * advert view shows the start ad, and its callbacks for click, countdown end and no advert all
 * route to the jumper. Each callback returns early once the activity is finishing, so a late
 * callback does not start a second jump.
 */
package com.valrabex.BanTang.activity.launcher;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.rentalor.utils.AppInfoUtil;
import com.rentalor.utils.FileUtils;
import com.rentalor.utils.SdkUtil;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.bean.launcher.OnLineConfig;
import com.valrabex.BanTang.common.ActionListener;
import com.valrabex.BanTang.config.OnlineConfigListener;
import com.valrabex.lib.activity.JzydActivity;
import com.valrabex.lib.stat.StatAgent;

/**
 * Splash.
 *
 */
public class SplashActivity extends JzydActivity implements
        ActionListener, AdvertCallback, OnlineConfigListener {

    /** 广告图界面 */
    AdvertView advertView;

    /** 广告图跳转器 */
    AdvertJumper advertJumper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //隐藏导航栏
        setFullScreenFlag();

        StatAgent.setChannel(BanTangApp.getChannel());

        setContentView(R.layout.act_launcher_splash);

        BanTangApp.getConfigManager().addListener((OnlineConfigListener) this);

        // delayGoMain posts through advertView, so the advert view must already have been created
        // by initContentView when this line runs.
        delayGoMain();

        FileUtils.initDirs();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so config callbacks no longer reach this activity after it is destroyed.
        BanTangApp.getConfigManager().removeListener(this);
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initData() {
        advertJumper = new AdvertJumper(this);

        // This is the installed app's version code. When it differs from the stored one, as on a
        // first run or after an update, the stored code is replaced and the update time is
        // stamped.
        int serverVersion = AppInfoUtil.getVersionCode();
        if (BanTangApp.getPrefs().getVersionCode() != serverVersion) {
            BanTangApp.getPrefs().setVersionCode(serverVersion);
            BanTangApp.getPrefs().setVersionUpdateTime(System.currentTimeMillis());
        }
        // The first-launch time is written only while none is stored (zero or negative), so it
        // keeps the earliest launch.
        if (BanTangApp.getPrefs().getFirstLaunchTime() <= 0) {
            BanTangApp.getPrefs().setFirstLaunchTime(System.currentTimeMillis());
        }
    }

    @Override
    protected void initContentView() {
        initAdvert();
        initChannelLogo();
    }


    /***************** 广告 *********************/

    private void initAdvert() {
        advertView = new AdvertView(this, findViewById(R.id.flAdvertDiv));
        advertView.setCallback(this);
    }

    @Override
    public void onAdvertShow() {
    }

    @Override
    public void onAdvertClick() {
        if (isFinishing()) return;
        /* 广告有跳转时，需要点击广告时 跳转 */
        advertJumper.jump(advertView.getAdvert());
    }

    @Override
    public void onCountdownFinish() {
        if (isFinishing()) return;
        /* 倒计时结束时跳转 */
        advertJumper.jump(advertView.getAdvert());
    }

    @Override
    public void onAdvertNone() {
        if (isFinishing()) return;
        /* 没有广告图 */
        advertJumper.run();
    }

    @Override
    public void onConfigStatusChanged(int status) {
        /* 重新加载服务器配置数据 */
        if(status == -11) {
            BanTangApp.loadOnlineConfig();
        }
    }

    @Override
    public void onConfigLoaded(OnLineConfig data) {
        if (isFinishing()) return;
        // A null config leaves the advert unshown.
        if(data != null) advertView.showAdvert(data.getStart_ad());
    }

    /** 显示渠道号 */
    private void initChannelLogo() {
        ImageView ivChannel = (ImageView) findViewById(R.id.ivChannel);

        // The comparison ignores case, and any other channel, including a null one, gets the
        // default logo.
        if("baidu".equalsIgnoreCase(BanTangApp.getChannel())) {
            ivChannel.setImageResource(R.drawable.ic_splash_channel_baidu);
        }
        else {
            ivChannel.setImageResource(R.drawable.ic_splash_channel_bt);
        }
    }

    /***************** 其他 *********************/


    private void delayGoMain() {
        // The task runs on the UI thread after 1000 ms, independent of the advert countdown.
        advertView.getView().postDelayed(new SplashDelayTask(this), 1000L);
    }

    /**
     * 在支持的系统版本上隐藏导航栏
     */
    private void setFullScreenFlag() {
        if (SdkUtil.isSystemUiSupported()) {
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            // The hide-navigation bit is ORed into the current flags so other UI visibility flags
            // stay set.
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }


}
