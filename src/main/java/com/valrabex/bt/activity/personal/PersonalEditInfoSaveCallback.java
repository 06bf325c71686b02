/*
 * HTTP listener for saving the nickname and signature. onTaskPre shows a spinner on the title's
 * right button and hides the keyboard, and a failure stops the spinner and shows a toast. A result
 * is parsed as JSON. When "result" is true, the cached user's nickname is updated and both texts
 * return to the caller as extras of an OK result. The account info is then updated and the loading
 * dialog shown.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rentalor.animation.KeyboardHelper;
import com.rentalor.util.ToastUtils;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.observer.account.AccountManager;

import org.json.JSONObject;

class PersonalEditInfoSaveCallback extends com.valrabex.lib.http.HttpTaskListener
{

    final PersonalEditInfoAct activity;
    final View view;
    /**
     * nickname and sign are the texts captured at click time, so edits made while the request runs
     * do not change what is stored.
     */
    final String nickname;
    final String sign;

    PersonalEditInfoSaveCallback(PersonalEditInfoAct activity, Class class1, View view, String nickname, String sign)
    {
        super(class1);
        this.activity = activity;
        this.view = view;
        this.nickname = nickname;
        this.sign = sign;
    }

    @Override
    public void onTaskPre()
    {
        super.onTaskPre();
        activity.rightTitleButton.showLoading();
        activity.httpHelper.hideSoftInput(activity.nicknameEdit);
    }

    @Override
    public void onTaskFailed(int what, String msg)
    {
        activity.rightTitleButton.hideLoading();
        ToastUtils.showMessage("");
    }

    public void onSaveResult(String result)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(result);
            // The spinner stops before "result" is checked, so it ends on both the accepted and
            // the rejected branch.
            activity.rightTitleButton.hideLoading();
            if (jsonObject.getBoolean("result"))
            {
                new KeyboardHelper(activity).hideSoftInput(view);
                User user = BtApp.getUserCenter().getUser();
                // Only the nickname is written to the locally saved user; sign reaches the caller
                // only through the result Intent.
                user.setNickname(nickname);
                BtApp.getUserCenter().saveUser(user);
                Intent intent = new Intent();
                intent.putExtra("nickname", nickname);
                intent.putExtra("sign", sign);
                // The caller receives "nickname" and "sign" extras together with RESULT_OK.
                activity.setResult(Activity.RESULT_OK, intent);
                AccountManager.cancelPendingTasks().updateInfo(user);
                activity.showLoadingDialog();
            } else
            {
                ToastUtils.showMessage("");
            }
        }
        catch (Exception exception) { }
    }

    @Override
    public void onTaskResult(Object obj)
    {
        onSaveResult((String)obj);
    }
}
