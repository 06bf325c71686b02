/*
 * Loads the list of interest categories, pre-checks those whose ids appear in the comma-separated
 * "ids" argument, and shows them in a list. The confirm button is enabled only while some item is
 * checked; item clicks and each data bind re-evaluate it. On confirm, the checked ids are joined
 * with commas and sent with the gender and birthday arguments as task 0 to saveUserInterest, and
 * UserInterestListener handles the reply.
 */
package com.valrabex.bt.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.LayoutRes;
import com.valrabex.bt.StringIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.adapter.personal.InterestCategoryAdapter;
import com.valrabex.bt.api.ApiUrls2;
import com.valrabex.bt.api.InterestApi;
import com.valrabex.bt.bean.pesonal.InterestCategory;
import com.valrabex.bt.callback.CommentActionCallback;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.lib.http.ApiRequest;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 感兴趣的分类
 */
public class InterestCategoryFra extends BtHttpFrameVFragment<List<InterestCategory>>
        implements View.OnClickListener, ItemClickListener, CommentActionCallback {
    /** 提交按钮 */
    private TextView confirmButton;
    private InterestCategoryAdapter adapter;

    public String getSelectedIds() {
        // Before initContentView has created the adapter, and whenever the data is empty, an empty
        // string is returned.
        if (adapter == null) {
            return "";
        }
        List<InterestCategory> list = adapter.getData();
        if (CollectionUtils.isEmpty(list)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int listSize = list.size();
        for (int i = 0; i < listSize; i++) {
            InterestCategory ic = list.get(i);
            if (ic.isLocalChecked()) {
                // Commas go only between ids: with categories 3, 5 and 8 where 3 and 8 are
                // checked, the result is "3,8".
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(ic.getId());
            }
        }
        return sb.toString();
    }

    @Override
    public void onItemClick(int position, View view) {
        // Each item click may change the selection, so the button state is recomputed from the
        // adapter.
        confirmButton.setEnabled(adapter.hasCheckedItem());
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is handled; it submits and records a click event.
        if (v.getId() == IdRes.eP) {
            fetchIfOnline();
            trackEvent("CLICK_INTEREST_COLLECT_COMMIT");
        }
    }

    private void fetchIfOnline() {
        if (NetworkUtils.isNetworkAvailable()) {
            showToast(StringIds.au);
        } else {
            requestInterestCategories();
        }
    }

    private void requestInterestCategories() {
        // 性别
        String gender = getArguments() == null ? "" : StringUtils.nullToEmpty(getArguments().getString("gender"));

        // 生日
        String birthday = getArguments() == null ? "" : StringUtils.nullToEmpty(getArguments().getString("birthday"));

        // 选中的分类,格式:1,2,3,4,5
        String ids = getSelectedIds();
        // Arguments that are missing become empty strings above, so the URL never receives null
        // for gender or birthday.
        executeHttpTask(0, ApiUrls2.saveUserInterest(ids, gender, birthday), new UserInterestListener(this, String.class));

        if (LogUtils.isDebug()) {
            LogUtils.debug(getLogTag(), "executeUserInterest gender=" + gender + ", birthday=" + birthday + ", ids = " + ids);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(LayoutRes.E);
        // The layout is set first so initContentView can find its views before the refresh starts.
        executeFrameRefresh();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected ApiRequest getRequest(Object... args) {
        // The list request is not parameterised; preselection comes from the arguments instead.
        return new ApiRequest(InterestApi.getInterestCategories(), InterestCategory.class);
    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initContentView() {
        int gridItemSpacing = DensityUtils.dip2px(10.0F);
        adapter = new InterestCategoryAdapter(gridItemSpacing);
        adapter.setOnItemViewClickListener(this);
        ListView listView = (ListView) findViewById(IdRes.dp);
        // A 10 dp spacer sits above the list; the footer spacer is 54 dp taller than it.
        listView.addHeaderView(ViewUtils.createSpaceView(getActivity(), gridItemSpacing));
        listView.addFooterView(ViewUtils.createSpaceView(getActivity(), gridItemSpacing + DensityUtils.dip2px(54.0F)));
        listView.setAdapter(adapter);

        confirmButton = (TextView) findViewById(IdRes.eP);
        // Disabled until loaded data contains a checked item.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(this);

        applyThemeBackground();
    }

    @Override
    protected boolean invalidateContent(List<InterestCategory> list) {
        // Checks are applied before setData so the adapter's first bind and hasCheckedItem see
        // them.
        markSelectedCategories(list);

        adapter.setData(list);
        adapter.notifyDataSetChanged();
        confirmButton.setEnabled(adapter.hasCheckedItem());
        // An empty adapter returns false.
        return !adapter.isEmpty();
    }

    private void markSelectedCategories(List<InterestCategory> categoryList) {
        if (CollectionUtils.isEmpty(categoryList)) {
            return;
        }
        String ids = getArguments() == null ? "" : StringUtils.nullToEmpty(getArguments().getString("ids"));
        // With no "ids" argument, every item keeps whatever check state it already has.
        if (StringUtils.isEmpty(ids)) {
            return;
        }
        String[] idArray = ids.split(",");
        if (idArray == null || idArray.length == 0) {
            return;
        }
        // A set lets each category be checked in one lookup, and repeated ids collapse: "2,2,7"
        // yields {"2","7"}.
        Set<String> idSet = new HashSet<String>();
        for (int i = 0; i < idArray.length; i++) {
            idSet.add(idArray[i]);
        }

        int size = categoryList.size();
        for (int i = 0; i < size; i++) {
            InterestCategory ic = categoryList.get(i);
            if (idSet.contains(ic.getId())) {
                // Only sets the check, never clears it, so a category already checked stays
                // checked.
                ic.setLocalChecked(true);
            }
        }
    }

    /**
     * 应用主题背景
     */
    private void applyThemeBackground() {
        View backgroundView = findViewById(IdRes.av);
        // The night theme uses colour resource h on the background view; the day theme paints dR
        // white and uses drawable b.
        if (ThemeManager.getInstance().isNightTheme()) {
            backgroundView.setBackgroundResource(ColorIds.h);
        } else {
            findViewById(IdRes.dR).setBackgroundColor(0xffffffff);
            backgroundView.setBackgroundResource(DrawableIds.b);
        }
    }
}
