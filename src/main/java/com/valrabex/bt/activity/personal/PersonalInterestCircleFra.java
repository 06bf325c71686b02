/*
 * Shows a list of interest categories and lets the user pick some before submitting them together
 * with the gender and birthday passed in as arguments. onActivityCreated sets the layout and
 * starts the default request for categories. When they arrive, invalidateContent pre-checks any
 * whose id appears in the comma-separated "ids" argument, fills the adapter and recomputes the
 * bottom button. The highlighted flag is written by updateSubmitButton after every load and item
 * click and read by submit, so submitting is only possible while at least one item is checked. A
 * valid submit shows the button's loading state and sends the joined ids with request id 0.
 */
package com.valrabex.bt.activity.personal;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.adapter.favorite.InterestCategoryAdapter2;
import com.valrabex.bt.bean.pesonal.InterestCategory;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.view.BantangFontText;
import com.valrabex.bt.widget.LoadingView;
import com.valrabex.lib.http.HttpTaskParams;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The generic argument is the type that the default request parses and hands to invalidateContent.
 */
public class PersonalInterestCircleFra extends BtHttpFrameVFragment<List<InterestCategory>> implements View.OnClickListener, ItemClickListener, AppConstants {

    /**
     * A LoadingView whose content view is laid over the bottom of the frame as the "done" button;
     * it also shows the spinner while the submit request runs.
     */
    private LoadingView bottomBar;
    
    private InterestCategoryAdapter2 adapter;
    
    /**
     * Mirrors whether the adapter has a checked item; submit refuses to proceed while this is
     * false.
     */
    private boolean highlighted;
    
    boolean needForwardMain;
    
    /**
     * 性别、生日  统计
     */
    private void trackGenderAndBirthday(String gender, String birthday){
        // Only the value "1" counts as male; any other value, including null, is tracked as the
        // female event.
        if("1".equals(gender)){
            trackEvent("COUNT_GROUP_INFO_USER_GENDER_MAN_SELECT");
        }else{
            trackEvent("COUNT_GROUP_INFO_USER_GENDER_WOMEN_SELECT");
        }
        // The birthday argument is reported unchanged as the event value.
        trackEventValue("COUNT_GROUP_INFO_USER_BIRTHDAY_YEAR_SELECT", birthday);
    }
    
    /**
     * 比较 并高亮已选区域  
     */
    private void markSelectedCategories(List<InterestCategory> categories){
        if(!CollectionUtils.isEmpty(categories)){
            // The "ids" argument holds previously chosen category ids joined by commas.
            String ids = getArgumentString("ids");
            if(!StringUtils.isEmpty(ids)){
                String[] idarray = ids.split(",");
                if(idarray == null || idarray.length == 0){
                    return ; 
                }
                // A set makes each lookup below constant-time and merges repeated ids; for example
                // "3,7,3" becomes {3, 7}.
                Set<String> idset = new HashSet<String>();
                for (int i = 0; i < idarray.length; i++) {
                    idset.add(idarray[i]);
                }
                for (int i = 0; i < categories.size(); i++) {
                    InterestCategory category = categories.get(i);
                    // This only ever sets the checked flag, so categories not named in "ids" keep
                    // whatever state the server returned.
                    if(idset.contains(category.getId())){
                        category.setLocalChecked(true);
                    }
                }
            }
        }
    }
    
    /**
     * 刷新底部按钮是高亮 
     */
    private void updateSubmitButton(){
        // Must run after the adapter holds data; the button colour and the highlighted flag change
        // together so the UI and submit agree.
        if(adapter.hasCheckedItem()){
            highlighted = true;
            bottomBar.getContentView().setBackgroundColor(getResources().getColor(ColorRes.button_highlight));
        }else{
            highlighted = false;
            bottomBar.getContentView().setBackgroundResource(ThemeColors.getResourceId(getActivity().getTheme(), ThemeAttrs.button_normal_bg));
        }
    }
    
    /**
     * 提交 
     */
    private void submit() {
        // Guards submit on the cached flag rather than rescanning the adapter.
        if(!highlighted){
            showToast("请至少选择一项描述");
            return ;
        }
        if(NetworkUtils.isNetworkUnavailable()){
            showToastRes(StringRes.toast_network_none);
            return ;
        }
        // The spinner is shown before the request starts; the request's callback receives this
        // fragment.
        bottomBar.showLoading();
        requestInterest();
    }
    
    private void requestInterest(){
        String gender = getArgumentString("gender");
        String birthday = getArgumentString("birthday");
        // Collecting the ids also fires one tracking event per checked category.
        String ids = collectSelectedIds();
        executeHttpTask(0, UserApi.interestSubmit(ids, gender, birthday), new InterestCircleCallback(this, String.class));
        if (LogUtils.isDebug()) {
            LogUtils.debug(getLogTag(), "executeUserInterest gender="+gender+", birthday="+birthday+", ids = "+ids);
        }
        trackGenderAndBirthday(gender, birthday);
    }
    
    @Override
    public void onItemClick(int position, View v) {
        // Any item click recomputes the button from the adapter's checked state.
        updateSubmitButton();
    }

    @Override
    protected boolean invalidateContent(List<InterestCategory> datas) {
        // Marking must come before setData so that pre-selected rows are drawn checked, and the
        // button is refreshed afterwards so pre-selected items already enable submit. The return
        // value tells the base class whether there is content to show.
        markSelectedCategories(datas);
        adapter.setData(datas);
        adapter.notifyDataSetChanged();
        updateSubmitButton();
        return !adapter.isEmpty();
    }

    @Override
    protected void initArguments() {
        needForwardMain = getArgumentBoolean("needForwardMain", false);
    }

    @Override
    protected void initTitleView() {
        
    }

    @Override
    protected HttpTaskParams createDefaultRequest(Object... params) {
        // The default request fetches the category list and parses it as InterestCategory items.
        return new HttpTaskParams(UserApi.interestCategories(), InterestCategory.class);
    }

    @Override
    protected void initView() {
        // In night mode the frame keeps its themed background; only day mode is forced to white.
        if(!ThemeManager.getInstance().isNightMode()){
            getFrameView().setBackgroundColor(Color.WHITE);
        }
        
        // One spacing value of 27dp drives the adapter's spacing, the top spacer and the header's
        // bottom padding.
        final int hspace = DensityUtil.dip2px(27);
        adapter = new InterestCategoryAdapter2(hspace);
        adapter.setOnItemClickListener(this);
        
        BantangFontText headerview = new BantangFontText(getActivity());
        headerview.setText("哪些描述更符合你");
        headerview.setTextColor(ThemeColors.getColor(getActivity().getTheme(), ThemeAttrs.header_text_color));
        headerview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        headerview.setPadding(0, 0, 0, hspace);
        headerview.setGravity(Gravity.CENTER);
        
        ListView listView = (ListView)findViewById(ViewIds.lv_interest);
        // Headers and footer are added before setAdapter, which older ListView versions require.
        listView.addHeaderView(EditTextUtils.createSpaceView(getActivity(), hspace));
        listView.addHeaderView(headerview);
        // The footer is 27dp + 54dp tall, so the last rows can scroll clear of the 48dp bottom bar
        // that overlays the list.
        listView.addFooterView(EditTextUtils.createSpaceView(getActivity(), hspace + DensityUtil.dip2px(54)));
        listView.setAdapter(adapter);
        
        // The bar starts idle with the normal background; updateSubmitButton switches it to the
        // highlight colour once something is checked.
        bottomBar = new LoadingView(getActivity());
        bottomBar.hideLoading();
        bottomBar.getContentView().setBackgroundResource(ThemeColors.getResourceId(getActivity().getTheme(), ThemeAttrs.button_normal_bg));
        bottomBar.getTextView().setText("完成");
        bottomBar.getTextView().setTextColor(Color.WHITE);
        bottomBar.getContentView().setOnClickListener(this);
        FrameLayout.LayoutParams layoutParams = LayoutParamsUtils.newFrameGravityParams(LayoutParamsUtils.matchParent, DensityUtil.dip2px(48), Gravity.BOTTOM);
        getFrameView().addView(bottomBar.getContentView(), layoutParams);
    }

    /**
     * Returns "" when the adapter is not created yet or has no data. Otherwise it joins the ids of
     * checked categories with commas and no trailing separator; for example, checked ids 3 and 7
     * give "3,7". Each checked category's name is also sent as a tracking event.
     */
    public String collectSelectedIds(){
        String ids = "";
        if(adapter == null){
            return ids;
        }
        List<InterestCategory> categories = adapter.getData();
        if(CollectionUtils.isEmpty(categories)){
            return ids;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0, size = categories.size(); i < size; i++) {
            InterestCategory category = categories.get(i);
            if(category.isLocalChecked()){
                if(sb.length() > 0){
                    sb.append(',');
                }
                sb.append(category.getId());
                trackEventValue("COUNT_GROUP_INFO_USER_GROUP_SELECT", category.getName());
            }
        }
        return sb.toString();
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout has to be set before loadData so that the list exists when the data arrives.
        setFrameContentView(LayoutIds.fra_personal_interest_circle);
        loadData();
    }
    
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the bottom bar's content view is registered with this listener, and only it
        // triggers submit.
        if(v == bottomBar.getContentView()){
            submit();
        }
    }
    
}
