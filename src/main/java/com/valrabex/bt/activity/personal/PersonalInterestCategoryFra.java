/*
 * Loads interest categories with SystemApi.fetchHobbyOptions and pre-checks those whose ids appear
 * in the comma-separated "ids" argument. They are shown in a list with a bottom "完成" button. Each
 * item click and each bind recompute hasSelection from the adapter's checked items and recolor the
 * button. When something is checked and the network is available, the button submits the checked
 * ids, joined by commas, with the "gender" and "birthday" arguments through UserApi.editUserHobby
 * as HTTP task 0.
 */
package com.valrabex.bt.activity.personal;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.adapter.favorite.InterestCategoryAdapter;
import com.valrabex.bt.bean.pesonal.InterestCategory;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.user.SystemApi;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.widget.LoadingView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择兴趣分类页面
 */
public class PersonalInterestCategoryFra extends BtHttpFrameVFragment<List<InterestCategory>> implements
		View.OnClickListener, ItemClickListener, AppConstants {

	private LoadingView bottomButton;

	private InterestCategoryAdapter categoryAdapter;

	/**
	 * 至少选择了一个
	 */
	private boolean hasSelection;

	private void markSelected(List<InterestCategory> categories) {
		if (CollectionUtils.isEmpty(categories)) {
			return;
		}
		String ids = getArgumentString("ids");
		if (StringUtils.isEmpty(ids)) {
			return;
		}
		// Ids are matched as exact strings after splitting on commas. For example, "3,5" checks
		// categories 3 and 5, while "3, 5" would not match 5 because of the space. Categories are
		// only ever set checked here, never unchecked.
		String[] idArray = ids.split(",");
		if (idArray == null || idArray.length == 0) {
			return;
		}
		// The set turns each lookup in the loop below into a hash check, and duplicate ids
		// collapse into one.
		Set<String> localIds = new HashSet<String>();
		for (int i = 0; i < idArray.length; i++) {
			localIds.add(idArray[i]);
		}
		String modelId;
		InterestCategory category;
		for (int i = 0; i < categories.size(); i++) {
			category = categories.get(i);
			modelId = category.getId();
			if (localIds.contains(modelId)) {
				category.setLocalChecked(true);
			}
		}
	}

	@Override
	public void onItemClick(int position, View view) {
		updateSubmitState();
	}

	@Override
	protected boolean bindData(List<InterestCategory> data) {
		//设置选中状态
		markSelected(data);

		categoryAdapter.setData(data);
		categoryAdapter.notifyDataSetChanged();

		// Runs after setData, so it sees the newly marked items. An empty category list makes
		// bindData return false.
		updateSubmitState();
		return !categoryAdapter.isEmpty();
	}

	@Override
	protected void initParams() {

	}

	@Override
	protected com.valrabex.lib.http.HttpTaskParams buildRequest(Object... args) {
		return new com.valrabex.lib.http.HttpTaskParams(SystemApi.fetchHobbyOptions(), InterestCategory.class);
	}

	@Override
	protected void initTitleView() {
	}

	private void updateSubmitState() {
		// The enabled look uses a fixed color resource, while the disabled look uses a themed
		// drawable, so only the disabled state follows the theme.
		if (categoryAdapter.hasLocalChecked()) {
			hasSelection = true;
			bottomButton.getContentView().setBackgroundColor(getResources().getColor(ColorRes.buttonEnabled));
		} else {
			hasSelection = false;
			bottomButton.getContentView().setBackgroundResource(
					ThemeColors.getResourceId(getActivity().getTheme(), ThemeAttrs.buttonDisabledBackground));
		}
	}

	@Override
	protected void initView() {
		// The white background applies only in day mode; in night mode the frame keeps its
		// existing background.
		if (!ThemeManager.getInstance().isNightMode()) {
			getFrameView().setBackgroundColor(Color.WHITE);
		}
		ListView listView = (ListView) findViewById(ViewIds.listView);

		int itemPadding = DensityUtils.dip2px(11);
		categoryAdapter = new InterestCategoryAdapter(itemPadding);
		categoryAdapter.setOnItemClickListener(this);

		listView.addHeaderView(ViewUtils.createSpaceView(getActivity(), itemPadding));
		// The footer is the item padding plus 54dp. This leaves room below the last item for the
		// 48dp bottom button overlaid at the frame's bottom.
		listView.addFooterView(ViewUtils.createSpaceView(getActivity(), itemPadding + DensityUtils.dip2px(54)));
		listView.setAdapter(categoryAdapter);

		bottomButton = new LoadingView(getActivity());
		bottomButton.hideLoading();
		// Starts with the disabled background; updateSubmitState in bindData sets the real state
		// once data arrives.
		bottomButton.getContentView().setBackgroundResource(
				ThemeColors.getResourceId(getActivity().getTheme(), ThemeAttrs.buttonDisabledBackground));
		bottomButton.getMessageView().setText("完成");
		bottomButton.getMessageView().setTextColor(Color.WHITE);
		bottomButton.getContentView().setOnClickListener(this);
		getFrameView().addView(bottomButton.getContentView(),
				LayoutParamsUtils.newFrameGravityParams(LayoutParamsUtils.matchParent, DensityUtils.dip2px(48), Gravity.BOTTOM));
	}

	/**
	 * Builds the id list in adapter order; for example, checked ids 2 and 7 give "2,7". Returns ""
	 * before initView, with no data, or with nothing checked.
	 */
	public String getSelectedIds() {
		if (categoryAdapter == null) {
			return "";
		}
		List<InterestCategory> data = categoryAdapter.getData();
		if (CollectionUtils.isEmpty(data)) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		InterestCategory category;
		String modelId;
		int count = data.size();
		for (int i = 0; i < count; i++) {
			category = data.get(i);
			if (category.isLocalChecked()) {
				modelId = category.getId();
				if (builder.length() > 0) {
					builder.append(',');
				}
				builder.append(modelId);
			}
		}
		return builder.toString();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setFrameContentView(LayoutIds.fraPersonalInterestCategory);
		//初始化请求数据
		executeFrameRefresh(new Object[0]);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// Compares by reference with the button's content view, the only view in this class that
		// gets this listener.
		if (v == bottomButton.getContentView()) {
			// 提交
			submit();
			//统计
			trackEvent("CLICK_INTEREST_COLLECT_COMMIT");
		}
	}

	private void submit() {
		// The no-selection toast fires before any network check. The loading state is shown only
		// when the request is actually sent.
		if (!hasSelection) {
			showToast("请至少选择一项兴趣分类");
		} else {
			if (NetworkUtils.isNetworkDisable()) {
				showToastById(StringRes.networkUnavailable);
			} else {
				bottomButton.showLoading();
				requestSubmit();
			}
		}
	}

	/**
	 * 提交修改
	 */
	private void requestSubmit() {
		String gender = getArgumentString("gender");
		String birthday = getArgumentString("birthday");
		String ids = getSelectedIds();
		// Sent as task id 0, with an InterestCategoryCallback that expects a String result.
		executeHttpTask(0, UserApi.editUserHobby(ids, gender, birthday),
				new InterestCategoryCallback(this, String.class));
		if (LogUtils.isDebug()) {
			LogUtils.d(getLogTag(), "executeUserInterest gender=" + gender + ", birthday=" + birthday
					+ ", ids = " + ids);
		}
	}

}
