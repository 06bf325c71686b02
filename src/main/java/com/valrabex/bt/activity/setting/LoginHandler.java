/*
 * Any message it receives builds a white-text tip bubble and, unless the activity is finishing,
 * anchors it as a popup to the button matching the stored login type: 1 to weixinLoginButton, 2 to
 * qqLoginButton, 3 to weiboLoginButton. Any other type shows nothing. The popup is kept in the
 * activity's popupWindow field.
 */
package com.valrabex.bt.activity.setting;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.rentalor.util.DensityUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.util.PopupHelper;
import com.valrabex.bt.view.BantangFontText;

/**
 * Shows the "last used account" tip next to the last login button.
 *
 */
class LoginHandler extends Handler
{
    final LoginAct activity;

    LoginHandler(LoginAct activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (!activity.isFinishing())
        {
            BantangFontText tip = new BantangFontText(activity);
            tip.setBackgroundResource(DrawableIds.bg_last_login_tip);
            tip.setText("上次登录帐号");
            tip.setTextColor(Color.WHITE);
            // Padding is converted from dip: 10 on the left, right and bottom, 5 on top.
            tip.setPadding(DensityUtils.dip2px(10.0F), DensityUtils.dip2px(5.0F), DensityUtils.dip2px(10.0F), DensityUtils.dip2px(10.0F));
            switch (BtApp.getAccountPrefs().getLoginType())
            {
                case 1:
                {
                    activity.popupWindow = PopupHelper.showAnchoredPopup(tip, activity.weixinLoginButton);
                    break;
                }

                case 2:
                {
                    activity.popupWindow = PopupHelper.showAnchoredPopup(tip, activity.qqLoginButton);
                    break;
                }

                case 3:
                {
                    activity.popupWindow = PopupHelper.showAnchoredPopup(tip, activity.weiboLoginButton);
                    break;
                }
            }
        }
    }
}
