/*
 * Validates and sends a report when the submit button is tapped. checkedOption reads ReportAct's
 * three reason buttons; a null result stops the send with a prompt. The request carries the
 * logged-in user's access token. Its listener shows the server's failure message or a fallback
 * text. On success it shows a toast and closes the screen.
 */
package com.valrabex.bt.activity.setting;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.user.UserApi;
import com.valrabex.lib.http.JsonCallback;

/**
 * Sends the report (report/add): the checked reason as option (1 to 3), the type_id and
 * object_id the screen was started with, and the typed text. Success closes the screen.
 */
class ReportClickListener implements View.OnClickListener {

    final ReportAct activity;

    ReportClickListener(ReportAct activity) {
        this.activity = activity;
    }

    /**
     * Returns "1", "2" or "3" for the first checked reason in that order, or null when none is
     * checked.
     */
    private String checkedOption() {
        if (activity.firstRadio.isChecked()) {
            return "1";
        } else if (activity.secondRadio.isChecked()) {
            return "2";
        } else if (activity.thirdRadio.isChecked()) {
            return "3";
        }
        return null;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        String option = checkedOption();
        if (option == null) {
            activity.showToast("请选择举报原因");
            return;
        }
        // type_id falls back to 1 when the intent lacks it, while getStringExtra yields null for a
        // missing object_id.
        String typeId = String.valueOf(activity.getIntent().getIntExtra("type_id", 1));
        String objectId = activity.getIntent().getStringExtra("object_id");
        HttpTask task = new HttpTask();
        task.setRequest(UserApi.reportContent(BtApp.getInstance().getUser().getAccess_token(), option, typeId,
                objectId, EditTextUtils.getTextString(activity.descriptionEdit)));
        task.setListener(new JsonCallback(String.class) {
            @Override
            public void onTaskFailed(int errorCode, String errorMsg) {
                activity.showToast(StringUtils.isEmpty(errorMsg) ? "举报失败" : errorMsg);
            }

            @Override
            public void onTaskResult(Object obj) {
                activity.showToast("举报成功");
                activity.finish();
            }
        });
        task.execute();
    }
}
