/*
 * Save button of the edit-info screen: it reads both text fields and refuses an empty nickname
 * with a toast. Otherwise it calls saveInfo with the clicked view and the two texts, then logs a
 * click event.
 */
package com.valrabex.bt.activity.personal;

import android.view.View;

import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PersonalEditInfoSaveClickListener implements View.OnClickListener
{

    final PersonalEditInfoAct activity;

    PersonalEditInfoSaveClickListener(PersonalEditInfoAct activity)
    {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        String nickname = activity.nicknameEdit.getText().toString();
        String sign = activity.signEdit.getText().toString();
        // Only the nickname is checked; an empty signature is sent as is.
        if (StringUtils.isEmpty((CharSequence) nickname))
        {
            ToastUtils.showMessage("");
        } else
        {
            // The clicked view is passed on so that the save callback can hide the keyboard from
            // it on success.
            activity.saveInfo(v, nickname, sign);
            activity.onUmengEvent("click_SaveEdit");
        }
    }
}
