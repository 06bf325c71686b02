/*
 * Turns a successful recommended-apps response into a RecAppAdapter bound to the settings screen's
 * rec_app_layout, which builds the section; failures are ignored and leave the section as it was.
 */
package com.valrabex.bt.activity.setting;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.setting.RecAppResult;
import com.valrabex.lib.http.JsonCallback;

class RecAppCallback extends JsonCallback
{
    final SettingAct activity;

    RecAppCallback(SettingAct activity, Class clazz)
    {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onTaskFailed(int errorCode, String errorMsg)
    {

    }

    public void showRecApps(RecAppResult result)
    {
        new RecAppAdapter(activity, activity.findViewById(ViewIds.rec_app_layout), result.getAppdown());
    }

    @Override
    public void onTaskResult(Object obj)
    {
        showRecApps((RecAppResult) obj);
    }
}
