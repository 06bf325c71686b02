/*
 * Collects the user's gender and birthday and passes them on to PersonalInterestCategoryAct.
 * useNewBirthFlow is set from AppConfig.isTestMode in initData and selects everything that differs
 * between two variants: the page name and prefill request in onCreate, the skip button, the label
 * and default text, the picker dialog, the display format, and how the birthday is shown. The
 * prefill request's callback calls setGender and setBirthday, which feed the same display and
 * button logic as the pickers. The next button is highlighted only while both a birthday text and
 * a checked gender radio exist. Outside edit mode the back key is ignored and the screen closes
 * itself once the next screen has been started.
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

import com.rentalor.util.DateFormatUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.StyleRes;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.bean.pesonal.InterestInfoJsonResult;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.dialog.BtDatePickerDialog;
import com.valrabex.bt.dialog.YearPickerDialog;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.util.AppConfig;
import com.valrabex.bt.util.TypefaceManager;

import java.util.Calendar;

/**
 * Implements both click and radio-change listeners so that the icon rows, the birthday text and
 * the next button all route through this class.
 */
public class PersonalInterestInfoAct extends BtActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, AppConstants {

    private RadioGroup genderGroup;

    /** 男性图标 **/
    private ImageView maleIcon;

    /** 女性图标 **/
    private ImageView femaleIcon;

    /** 生日 **/
    private TextView birthdayText;

    /** 下一步 **/
    private TextView nextButton;

    /**
     * Created lazily on first use and then reused, so later openings keep the dialog's own last
     * state.
     */
    private BtDatePickerDialog dateDialog;
    
    private YearPickerDialog yearDialog;

    /** 选中的生日 **/
    private Calendar birthday;

    private boolean editMode;
    
    private boolean needForwardMain;

    /**
     * Fixed value passed to the category screen to identify where the user came from.
     */
    private final int sourceType = 1;
    /**
     * True selects the year-only birthday flow; it is decided once per activity in initData.
     */
    private boolean useNewBirthFlow;

    /**
     * Plain entry: not editing, and needForwardMain false.
     */
    public static void launch(Activity activity) {
        launchWithFlags(activity, false, false);
    }

    /**
     * Edit entry: back navigation is allowed and the screen stays open after submit.
     */
    public static void launchEdit(Activity activity) {
        launchWithFlags(activity, true, false);
    }

    public static void launchForwardMain(Activity activity){
        launchWithFlags(activity, false, true);
    }

    /**
     * start and startForwardMain are aliases for launch and launchForwardMain.
     */
    public static void start(Activity activity) {
        launch(activity);
    }

    public static void startForwardMain(Activity activity) {
        launchForwardMain(activity);
    }

    /**
     * The extra keys written here must match the ones read in initData.
     */
    private static void launchWithFlags(Activity activity, boolean edit, boolean needForwardMain) {
        Intent intent = new Intent();
        intent.setClass(activity, PersonalInterestInfoAct.class);
        intent.putExtra("isEditModel", edit);
        intent.putExtra("needForwardMain", needForwardMain);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        editMode = getIntent().getBooleanExtra("isEditModel", false);
        needForwardMain = getIntent().getBooleanExtra("needForwardMain", false);
        // The year-only flow is enabled only when the app is in test mode.
        useNewBirthFlow = AppConfig.isTestMode();
    }

    /**
     * 请求个性化信息
     */
    private void loadInterestInfo() {
        // Both prefill requests use task id 1 but differ in endpoint and callback type.
        executeHttpTask(1, UserApi.interestInfo(), new InterestInfoCallback(this, InterestInfoJsonResult.class));
    }

    /**
     * 查询出生年信息
     */
    private void loadBirthControlInfo() {
        executeHttpTask(1, UserApi.birthControlInfo(), new InterestInfoDataCallback(this, InterestInfoJsonResult.class));
    }

    @Override
    protected void initTitleView() {
        TypefaceManager.applyRegular(addTitleMiddleTextView("个性化"));
        // Edit mode gets a back arrow. Otherwise only the old flow gets a skip action, so in the
        // new flow neither the title bar nor the back key leaves the screen.
        if (editMode) {
            addTitleLeftBackView();
        } else {
            if(!useNewBirthFlow){
                TypefaceManager.applyRegular(addTitleLeftTextView("跳过", new InterestInfoSkipClickListener(this)));
            }
        }
    }

    @Override
    protected void initContentView() {
        // 性别选择
        genderGroup = ((RadioGroup) findViewById(ViewIds.rg_gender));
        // Checking a radio, directly or through the icon rows, ends up in onCheckedChanged.
        genderGroup.setOnCheckedChangeListener(this);

        // 点击图标 切换性别
        ((LinearLayout) findViewById(ViewIds.ll_male)).setOnClickListener(this);// 男性
        ((LinearLayout) findViewById(ViewIds.ll_female)).setOnClickListener(this);// 女性

        maleIcon = (ImageView) findViewById(ViewIds.iv_male);
        femaleIcon = (ImageView) findViewById(ViewIds.iv_female);

        birthdayText = (TextView) findViewById(ViewIds.tv_birthday);
        birthdayText.setTypeface(TypefaceManager.getBold());
        birthdayText.setOnClickListener(this);

        nextButton = (TextView) findViewById(ViewIds.tv_next);
        nextButton.setOnClickListener(this);
        // The default text matches the picker defaults: year 1990, or 1 January 1990.
        if(useNewBirthFlow){
            birthdayText.setText("1990");
            TextView birthTipTv = (TextView) findViewById(ViewIds.tv_birthday_label);
            birthTipTv.setText("出生年份");
        }else{
            birthdayText.setText("1990-01-01");
            TextView birthTipTv = (TextView) findViewById(ViewIds.tv_birthday_label);
            birthTipTv.setText("生日");
        }
        applyTheme();
    }

    private void applyTheme() {
        View bottomLayout = findViewById(ViewIds.ll_bottom);
        // Night mode only recolours the bottom bar; day mode also whitens the content area.
        if(ThemeManager.getInstance().isNightMode()){
            bottomLayout.setBackgroundResource(ColorRes.night_background);
        }else{
            findViewById(ViewIds.ll_content).setBackgroundColor(Color.WHITE);
            bottomLayout.setBackgroundResource(DrawableIds.bottom_bar_bg);
        }
    }

    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        VdsAgent.onCheckedChanged(this, group, checkedId);
        /** 以下是切换性别图标 **/
        if (checkedId == ViewIds.rb_male) {
            maleIcon.setSelected(true);
            femaleIcon.setSelected(false);
            updateNextButton();
        } else if (checkedId == ViewIds.rb_female) {
            maleIcon.setSelected(false);
            femaleIcon.setSelected(true);
            updateNextButton();
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(LayoutIds.act_personal_interest_info);
        if(useNewBirthFlow){
            GrowingIO.getInstance().setPageName(this, "birthControllerB");//设置页面标签
            loadBirthControlInfo();//查询出生年信息
        }else{
            GrowingIO.getInstance().setPageName(this, "birthControllerA");//设置页面标签
            loadInterestInfo();
        }
        onUmengEvent("CLICK_INTEREST_COLLECT_SHOW");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child result with request code 1 and RESULT_OK closes this screen too.
        if(1 == requestCode){
            if(resultCode == Activity.RESULT_OK){
                finish();
            }
        }
    }
    
    /**
     * 非编辑模式下屏蔽返回键
     */
    @Override
    public void onBackPressed() {
        // Outside edit mode the back key does nothing, so the user has to go on through the form.
        if(editMode){
            super.onBackPressed();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Tapping an icon row checks the matching radio, which triggers onCheckedChanged.
        if (v.getId() == ViewIds.ll_male) {
            genderGroup.check(ViewIds.rb_male);

        } else if (v.getId() == ViewIds.ll_female) {
            genderGroup.check(ViewIds.rb_female);

        } else if (v.getId() == ViewIds.tv_birthday) {// 点击生日  日期选择器
            if(useNewBirthFlow){
                showYearDialog();
            }else{
                showBirthdayDialog();
            }
        } else if (v.getId() == ViewIds.tv_next) {
            submitForm();
        }

    }
    
    /**
     * 设置选中的性别
     */
    private void selectGender(String gender){
        // Server codes: "1" is male, "2" is female; any other value leaves the current selection
        // unchanged.
        if ("1".equals(gender)) {
            genderGroup.check(ViewIds.rb_male);
            
        } else if ("2".equals(gender)) {
            genderGroup.check(ViewIds.rb_female);
        }
    }

    /**
     * Package-private entry points that callbacks use to fill in loaded values.
     */
    void setGender(String gender) {
        selectGender(gender);
    }

    void setBirthday(long timeInMillis) {
        initTime(timeInMillis);
    }

    private void showBirthdayDialog() {
        if (dateDialog == null) {
            // Calendar months are zero-based, so month 0 with day 1 is 1 January; an existing
            // birthday overrides these defaults.
            int year = 1990, month = 0, day = 1;
            if (birthday != null) {
                year = birthday.get(Calendar.YEAR);
                month = birthday.get(Calendar.MONTH);
                day = birthday.get(Calendar.DAY_OF_MONTH);
            }
            boolean dark = ThemeManager.getInstance().isNightMode();
            // The style follows the theme active when the dialog is first built.
            int datePickerStyle = dark ? StyleRes.date_picker_dark : StyleRes.date_picker_light;
            dateDialog = new BtDatePickerDialog(this, datePickerStyle, new BirthDatePickListener(this), year, month, day);
        }
        if (!dateDialog.isShowing()) {
            dateDialog.show();
        }
    }
    
    private void showYearDialog(){
        if(yearDialog == null){
            int year = 1990;
            if(birthday != null){
                year = birthday.get(Calendar.YEAR);
            }
            yearDialog = new YearPickerDialog(this, new BirthYearPickListener(this), year);
        }
        if(!yearDialog.isShowing()){
            yearDialog.show();
        }
    }

    /**
     * Shows a picked or loaded birthday: only the year in the new flow, the whole date otherwise.
     */
    void initTime(long timeInMillis) {
        if (useNewBirthFlow) {
            displayBirthdayDate(timeInMillis);
        } else {
            displayBirthday(timeInMillis);
        }
    }

    private void displayBirthday(long timeInMillis) {
        // A zero timestamp is treated as "no birthday", so the default text stays in place.
        if (timeInMillis == 0) {
            return;
        }
        birthday = Calendar.getInstance();
        birthday.setTimeInMillis(timeInMillis);
        birthdayText.setText(DateFormatUtils.formatDate(birthday.getTimeInMillis()));
        updateNextButton();
    }
    
    private void displayBirthdayDate(long timeInMillis) {
        if (timeInMillis == 0) {
            return;
        }
        birthday = Calendar.getInstance();
        birthday.setTimeInMillis(timeInMillis);
        // Only the year is shown, which is why submitForm later pads the text into a full date.
        birthdayText.setText(DateFormatUtils.formatYear(birthday.getTimeInMillis()));
        updateNextButton();
    }

    /** 同时设置性别和生日后高亮下一步按钮 **/
    private void updateNextButton() {
        // getCheckedRadioButtonId returns -1 when no gender is checked.
        if (EditTextUtils.isEmpty(birthdayText) || genderGroup.getCheckedRadioButtonId() == -1) {
            nextButton.setBackgroundResource(ThemeColors.getResourceId(getTheme(), ThemeAttrs.button_normal_bg));
        } else {
            nextButton.setBackgroundColor(this.getResources().getColor(ColorRes.button_highlight));
        }
    }

    String  selectedIds;

    private void submitForm() {
        // Uses the same completeness test as updateNextButton, so a non-highlighted button cannot
        // submit.
        if (EditTextUtils.isEmpty(birthdayText) || genderGroup.getCheckedRadioButtonId() == -1) {
            showToast("请选择你的性别");
            return;
        }
        if (NetworkUtils.isNetworkUnavailable()) {
            showToast(StringRes.toast_network_none);
        } else {
            String birthday = EditTextUtils.getText(birthdayText);
            // Text shorter than 5 characters is treated as a bare year and padded: "1990" becomes
            // "1990-01-01", so the next screen gets a full date in both flows.
            if(!StringUtils.isEmpty(birthday) && birthday.length() < 5){
                birthday += "-01-01";
            }
            // Gender is sent as "1" when the male radio is checked, otherwise "2"; selectedIds and
            // the mode flags are forwarded unchanged.
            PersonalInterestCategoryAct.start(this, genderGroup.getCheckedRadioButtonId() == ViewIds.rb_male ? "1" : "2", birthday, selectedIds, editMode, needForwardMain,sourceType);
            // In edit mode this screen stays on the back stack so the user can return to it.
            if (!editMode) {
                finish();
            }
        }
    }

}
