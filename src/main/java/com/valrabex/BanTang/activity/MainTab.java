/*
 * Hosts three fragment tabs (home, category and personal) and manages the personal tab's icon and
 * access. The personal tab at index 2 shows the logged-in user's avatar, which is loaded once and
 * cached in mAvater, or a default icon when logged out. Tapping that tab while logged out opens a
 * login screen instead. A login or logout broadcast clears the cached avatar and sets isLoginout.
 * The next onResume then reloads the icon, refreshes the home fragment and returns to the first
 * tab. Back needs two presses within two seconds to leave.
 */
package com.valrabex.BanTang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.rentalor.activity.ExMainTab;
import com.rentalor.asyncimage.ImageLocalLoader;
import com.rentalor.fragment.ExFragmentTabHost;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.StorageUtil;
import com.rentalor.util.ToastUtil;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.Constants;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.bean.User;
import com.valrabex.BanTang.fragment.CategeryFra;
import com.valrabex.BanTang.fragment.Home;
import com.valrabex.BanTang.fragment.Pesonal;
import com.valrabex.BanTang.receiver.UserLoginReciver;

import java.io.File;

/*********************************************************************************************************************
 *************************************************** 主界面容器 ***************************************************
 *********************************************************************************************************************/

public class MainTab extends ExMainTab {

    public final static int REQUEST_REFRESH = 1;

    private boolean mPreExit;

    private final int MSG_WHAT_EXIT = 1;

    /**
     * The rounded 24 dp avatar, reused on each resume. The receiver clears it so that a changed
     * user gets a fresh load.
     */
    private Bitmap mAvater;

    /**
     * Set by either broadcast and consumed in onResume, which resets it after refreshing home.
     */
    public boolean isLoginout = false;

    private UserLoginReciver reciver = new UserLoginReciver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.valrabex.bantang.login")) {
                isLoginout = true;
            }
            else if (intent.getAction().equals("com.valrabex.bantang.logout")) {

                isLoginout = true;
            }
            mAvater = null;
        }
    };

    private Handler mExitHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            cancelPreExit(msg);
        };
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valrabex.bantang.login");
        filter.addAction("com.valrabex.bantang.logout");
        registerReceiver(reciver, filter);
    }

    private void initMenuMy() {
        final User user = BanTangApp.getCommonPrefs().getUser();
        if (user.isLogin()) {
            ImageLocalLoader loader = new ImageLocalLoader();
            if (mAvater != null) {
                // The cached bitmap is drawn focused when tab 2 is current, while a fresh load is
                // always drawn unfocused.
                boolean focus = (getCurrentTab() == 2);
                setTabImageBitmap(2, mAvater, focus);
            }
            else {
                loader.execute(user.getAvatar(), -1, new ImageLocalLoader.ImageLocalLoadListener() {

                    @Override
                    public void onLocalLoadCompleted(Bitmap bmp) {

                        // The loaded image is scaled to 24 dp square and then rounded. A null load
                        // sets nothing, so the tab keeps its previous image.
                        Bitmap btm = (bmp == null) ? null : ImageUtil.toRoundBitmap(ImageUtil.scaleBitmap(bmp, DensityUtil.dip2px(24), DensityUtil.dip2px(24)));

                        if (btm != null) {
                            mAvater = btm;
                            setTabImageBitmap(2, btm, false);
                        }
                    }

                    @Override
                    public String onGetRemoteImageLocalUri(String imageUrl) {
                        // 将头像保存到应用图片目录
                        ImageUtil.saveAsImageFile(imageUrl, new File(StorageUtil.getAppPicDir().toString() + "avater"), null);
                        return imageUrl;
                    }

                    @Override
                    public boolean onCheckRemoteImageExists(String imageUrl) {
                        // Always reports the remote image as present.
                        return true;
                    }
                });
            }

        }
        else {
            setTabImageResource(2, R.drawable.selecter_menu_my);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initMenuMy();
        if (isLoginout) {
            // Home is taken from index 0, matching the first entry of setFragmentClass.
            Home home = (Home) getCurrentFragment(0);
            home.refreshData();
            setCurrentTab(0);
            isLoginout = false;

        }
    }

    private void cancelPreExit(Message msg) {
        if (msg.what == MSG_WHAT_EXIT) {
            mPreExit = false;
        }
    }

    @Override
    public Class[] setFragmentClass() {
        // The three arrays line up by index. Index 2 must stay the personal tab, because
        // initMenuMy and checkClick address it as index 2, and onTabSelected matches its label "我"
        // as the tab id.
        return new Class[] {
                Home.class, CategeryFra.class, Pesonal.class
        };
    }

    @Override
    public int[] setImageResource() {
        return new int[] {
                R.drawable.selecter_menu_home, R.drawable.selecter_menu_category, R.drawable.selecter_menu_my
        };
    }

    @Override
    public String[] setStringResource() {
        return new String[] {
                "首页", "分类","我"
        };
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(reciver);
        super.onDestroy();
    }

    @Override
    public boolean onTabClick(String tag, ExFragmentTabHost tabHost) {
        // Returns false for every tab.
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // First back key-up shows a toast and arms a 2000 ms reset; a second press inside that
        // window finishes, and other keys pass through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (mPreExit) {
                mExitHandler.removeMessages(MSG_WHAT_EXIT);
                finish();
            }
            else {
                ToastUtil.showToast(R.string.toast_exit_tip);
                mExitHandler.sendEmptyMessageDelayed(MSG_WHAT_EXIT, 2000);
                mPreExit = true;
            }
        }
        else {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    /*********************************************************************************************************************
     ***************************************************** 页面打开静态方法 **********************************************
     *********************************************************************************************************************/

    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MainTab.class);
        activity.startActivity(intent);
    }

    public static void startActivityForPush(Context context) {
        Intent intent = new Intent();
        // Starting an activity from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, MainTab.class);
        context.startActivity(intent);
    }

    @Override
    public void onTabSelected(String tabId, ExFragmentTabHost tabHost, FragmentManager fManager) {
        if ("我".equals(tabId)) {
            try {
                // The personal fragment may not exist yet on first selection, so a null lookup
                // skips the refresh; any exception is printed.
                Pesonal pesonal = (Pesonal) fManager.findFragmentByTag(tabId);
                if (pesonal != null)
                    pesonal.Refresh();
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected boolean checkClick(int index) {
        // Returning false blocks the switch to the personal tab for a logged-out user. A
        // Constants.mi_isonline value of 1 opens Login, and any other value opens LoginAct.
        if (index == 2) {
            if (!BanTangApp.getCommonPrefs().getUser().isLogin()) {
                if(Constants.mi_isonline==1)
                	Login.start(this);
                else
                	LoginAct.start(this);          
                return false;
            }
        }
        return true;
    }

}
