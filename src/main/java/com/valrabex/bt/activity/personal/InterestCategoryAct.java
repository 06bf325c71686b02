/*
 * Hosts InterestCategoryFra for choosing interest categories in one of two modes set by the
 * "isEditModel" extra. In edit mode it shows a back button and back works normally. Otherwise it
 * shows a skip button and ignores the back key, so the screen can only be left by skipping or
 * finishing. start puts gender, birthday and ids as extras and opens the activity for a result.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.util.FooterStyle;

/**
 * 感兴趣的分类
 */
public class InterestCategoryAct extends BtFragmentActivity {
    /** 是否编辑模式 */
    private boolean isEditMode;

    @Override
    protected void initData() {
        // Defaults to the non-edit flow when the extra is absent.
        isEditMode = getIntent().getBooleanExtra("isEditModel", false);
    }

    @Override
    protected void initTitleView() {
        FooterStyle.applyTextStyle(addTitleMiddleTextView((CharSequence) "选择你的感兴趣的分类"));
        if (isEditMode) {
            addTitleLeftBackView();
        } else {
            FooterStyle.applyTextStyle(addTitleRightTextView("跳过", new SkipClickListener(this)));
        }
    }

    @Override
    protected void initContentView() {
    }

    @Override
    public void onBackPressed() {
        if (isEditMode) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added by class name during creation.
        addFragment(InterestCategoryFra.class.getName());
    }

    public static void start(Activity activity, String gender, String birthday,
                             String ids, boolean isEditModel, int reqCode) {
        Intent intent = new Intent();
        intent.setClass(activity, InterestCategoryAct.class);
        intent.putExtra("gender", gender);
        intent.putExtra("birthday", birthday);
        intent.putExtra("ids", ids);
        intent.putExtra("isEditModel", isEditModel);
        activity.startActivityForResult(intent, reqCode);
    }
}
