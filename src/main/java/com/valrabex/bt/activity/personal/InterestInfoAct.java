/*
 * Screen where the user picks one of two interest types and a birthday before moving on to the
 * category step. Tapping either option row checks its radio, which swaps the two icons and
 * re-evaluates whether submit is enabled; tapping the birthday text opens a themed date picker.
 * Submitting opens InterestCategoryAct with the chosen values and request code requestType. In
 * edit mode the current values are first fetched over HTTP, and a RESULT_OK from the category step
 * closes this screen. Outside edit mode, back is ignored and submit closes this screen straight
 * after launching the next one.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rentalor.util.DateUtil;
import com.rentalor.util.NetworkUtil;
import com.rentalor.util.TextViewUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.LayoutRes;
import com.valrabex.bt.StringIds;
import com.valrabex.bt.StyleRes;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.api.ApiUrls2;
import com.valrabex.bt.bean.pesonal.InterestInfoJsonResult;
import com.valrabex.bt.callback.CommentActionCallback;
import com.valrabex.bt.dialog.BtDatePickerDialog;
import com.valrabex.bt.style.FooterStyle;
import com.valrabex.bt.style.ThemeIcons;
import com.valrabex.bt.theme.ThemeManager;

import java.util.Calendar;

/**
 * 兴趣收藏信息
 */
public class InterestInfoAct extends BtActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, CommentActionCallback {

    /**
     * Read from the "isEditModel" extra in initData; it decides whether existing info is loaded,
     * which title button is shown, whether back works and whether submit finishes this screen.
     */
    private boolean editMode; // 是否可以编辑模式
    private RadioGroup typeRadioGroup;
    private ImageView optionOneIcon;
    private ImageView optionTwoIcon;
    private TextView birthdayText;
    private TextView submitButton;
    /**
     * Built lazily on the first tap and then reused, so its start date and theme are fixed when it
     * is first created.
     */
    private BtDatePickerDialog datePickerDialog;
    /**
     * Holds the loaded birthday; showDatePicker reads it for the picker's initial date and stays
     * null until a non-zero birthday arrives.
     */
    private Calendar calendar;

    String categoryTitle;
    /**
     * Serves both as the HTTP task id in loadInfo and as the request code passed to
     * InterestCategoryAct, which onActivityResult matches.
     */
    private final int requestType = 1; // 请求码

    public InterestInfoAct() {

    }

    /**
     * In night mode only the content view's background changes; in day mode the root turns white
     * and the content gets a drawable background.
     */
    private void applyTheme() {
        View ii = findViewById(IdRes.interestInfoContent);
        if (ThemeManager.getInstance().isNightMode()) {
            ii.setBackgroundResource(ColorIds.nightPageBackground);
        } else {
            findViewById(IdRes.interestInfoRoot).setBackgroundColor(Color.WHITE);
            ii.setBackgroundResource(DrawableIds.pageBackground);

        }
    }

    // 设置生日
    void setBirthday(long birthday) {
        // A value of 0 means no birthday is stored, so the field stays empty and the submit button
        // keeps its state.
        if (0 != birthday) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(birthday);
            birthdayText.setText(DateUtil.formatDate(calendar.getTimeInMillis()));
            refreshSubmitButton();//刷新提交按钮
        }
    }

    // 启动方法
    public static void launch(Activity ctx, boolean editMode) {
        // The extra key must match the one read in initData, or edit mode silently falls back to
        // false.
        Intent intent = new Intent();
        intent.setClass(ctx, InterestInfoAct.class);
        intent.putExtra("isEditModel", editMode);
        ctx.startActivity(intent);
    }

    /**
     * Only "1" and "2" map to a radio; any other value leaves the selection unchanged. Checking a
     * radio fires onCheckedChanged, which updates the icons and the submit button.
     */
    void checkType(String type) {
        if ("1".equals(type)) {
            typeRadioGroup.check(IdRes.typeOneRadio);
        } else if ("2".equals(type)) {
            typeRadioGroup.check(IdRes.typeTwoRadio);
        }
    }

    /**
     * 提交信息, 没有网络则提示
     */
    private void submit() {
        if (NetworkUtil.isNetworkUnavailable()) {
            showToast(StringIds.networkUnavailable);
        } else {
            // Submit is enabled only while a radio is checked, so anything other than the first
            // option here means the second, and "2" is sent.
            InterestCategoryAct.start(
                    this,
                    typeRadioGroup.getCheckedRadioButtonId() == IdRes.typeOneRadio ? "1" : "2",
                    ViewUtil.getText(birthdayText),
                    categoryTitle,
                    editMode,
                    requestType
            );

            // In edit mode this screen stays open and waits for the category step to return
            // RESULT_OK.
            if (!editMode) {
                finish();
            }
        }
    }

    /**
     * 加载个人信息
     */
    private void loadInfo() {
        // Depends on editMode having been read in initData; a new profile has nothing to fetch.
        if (editMode) {
            executeHttpTask(requestType, ApiUrls2.interestInfo(), new InterestInfoLoadListener(this, InterestInfoJsonResult.class));

        }
    }

    /**
     * 刷新选中按钮状态 , true 可以点击, false 不可以点击
     */
    private void refreshSubmitButton() {
        // RadioGroup reports -1 when nothing is checked, so submit needs both a birthday and a
        // type.
        if (ViewUtil.isTextEmpty(birthdayText) || typeRadioGroup.getCheckedRadioButtonId() == -1) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    /**
     * 显示日期选择框
     */
    private void showDatePicker() {
        if (datePickerDialog == null) {
            // Defaults to 1 January 1990; Calendar months are zero-based, so 0 is January.
            int year = 1990, month = 0, day = 1;
            if (calendar != null) {
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
            }

            int theme = StyleRes.datePickerDay;
            if (ThemeManager.getInstance().isNightMode()) {
                theme = StyleRes.datePickerNight;
            }
            datePickerDialog = new BtDatePickerDialog(this, theme, new BirthdayPickListener(this), year, month, day);
        }

        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }

    @Override
    protected void initContentView() {
        typeRadioGroup = (RadioGroup) findViewById(IdRes.typeRadioGroup);
        typeRadioGroup.setOnCheckedChangeListener(this);

        ((LinearLayout) findViewById(IdRes.typeOneLayout)).setOnClickListener(this);
        ((LinearLayout) findViewById(IdRes.typeTwoLayout)).setOnClickListener(this);

        optionOneIcon = (ImageView) findViewById(IdRes.typeOneIcon);
        optionTwoIcon = (ImageView) findViewById(IdRes.typeTwoIcon);

        birthdayText = (TextView) findViewById(IdRes.birthdayText);
        birthdayText.setOnClickListener(this);
        TextViewUtil.setCompoundDrawable(birthdayText, ThemeIcons.birthdayIcon(ThemeManager.getInstance().isNightMode()));
        if (ThemeManager.getInstance().isNightMode()) {
            birthdayText.setTextColor(getResources().getColor(ColorIds.nightBirthdayTextColor));
        }

        submitButton = (TextView) findViewById(IdRes.submitButton);
        submitButton.setOnClickListener(this);
        // Starts disabled until refreshSubmitButton sees both a type and a birthday.
        submitButton.setEnabled(false);

        applyTheme();
    }

    @Override
    protected void initData() {
        editMode = getIntent().getBooleanExtra("isEditModel", false);
    }

    @Override
    protected void initTitleView() {
        FooterStyle.apply(addTitleMiddleTextView(""));
        // Only edit mode gets a back arrow; otherwise the left title view routes clicks to
        // TitleLeftClickListener.
        if (editMode) {
            addTitleLeftBackView();
        } else {
            TextView t = addTitleLeftTextView("", new TitleLeftClickListener(this));
            FooterStyle.apply(t);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the category step started from submit closes this screen, and only when it reports
        // success.
        if (requestType == requestCode && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {

        // Outside edit mode the back key is consumed and does nothing.
        if (!editMode) {
            //非编辑模式下不能返回
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == IdRes.typeOneRadio) {
            optionOneIcon.setImageResource(DrawableIds.typeOneChecked);
            optionTwoIcon.setImageResource(DrawableIds.typeTwoUnchecked);

            refreshSubmitButton();
        } else if (checkedId == IdRes.typeTwoRadio) {
            optionTwoIcon.setImageResource(DrawableIds.typeTwoChecked);
            optionOneIcon.setImageResource(DrawableIds.typeOneUnchecked);

            refreshSubmitButton();
        }
    }

    @Override
    public void onClick(View v) {
        // The whole option rows act as targets for their radios, so a tap on a row goes through
        // the same checked-change path as a tap on the radio.
        if (v.getId() == IdRes.typeOneLayout) {
            typeRadioGroup.check(IdRes.typeOneRadio);
        } else if (v.getId() == IdRes.typeTwoLayout) {
            typeRadioGroup.check(IdRes.typeTwoRadio);
        } else if (v.getId() == IdRes.birthdayText) {
            showDatePicker();
        } else if (v.getId() == IdRes.submitButton) {
            submit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.interestInfo);

        // Runs right after the layout is set, so the views used to show the fetched values exist
        // when the response arrives.
        loadInfo();

        onUmengEvent("CLICK_INTEREST_COLLECT_SHOW");
    }

}
