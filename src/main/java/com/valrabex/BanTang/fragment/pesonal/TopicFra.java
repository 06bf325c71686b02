/*
 * Lists topics for the signed-in user or for another user and drops topics the user stops
 * following. buildRequest calls getTopicListUrl with the same type 1 or type 2 choice as the other
 * personal lists. The adapter is built in onCreate and bound in initList. onActivityResult handles
 * results for requestCode 22: when the returned TopicInfo is no longer liked, the matching row is
 * removed. removeTopic does a similar removal using the "datas" extra of an intent.
 */
package com.valrabex.BanTang.fragment.pesonal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.rentalor.util.DebugUtils;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtils;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.adapter.personal.TopicAdapter;
import com.valrabex.BanTang.api.ApiUrls;
import com.valrabex.BanTang.bean.pesonal.Topic;
import com.valrabex.BanTang.bean.topic.TopicInfo;
import com.valrabex.BanTang.receiver.LikeChangeReciver;
import com.valrabex.lib.http.RequestParams;

import java.util.List;

public class TopicFra extends BaseFrameXlvFragment<List<Topic>> {

	TopicAdapter adapter;
	private int position;
	private List<Topic> topics;
	private View footerView;
	/**
	 * onActivityResult matches results against this value. Its parameter of the same name hides
	 * the field, which is why the check reads this.requestCode.
	 */
	public final int requestCode = 22;
	/**
	 * Both callbacks lead to removeTopic.
	 */
	private LikeChangeReciver likeChangeReceiver = new LikeChangeReciver() {

		@Override
		protected void onPostAdd(Intent intent) {
			TopicFra.this.removeTopic(intent);
		}

		@Override
		protected void onTopicAdd(Intent intent) {
			TopicFra.this.removeTopic(intent);
		}
	};

	private void adjustBottomMargin() {
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getErrorText().getLayoutParams();
		layoutParams.bottomMargin = DensityUtil.dip2px(120f);
		getErrorText().setLayoutParams(layoutParams);
	}

	public static TopicFra newInstance(int position, boolean isSelf, String userId) {
		TopicFra mTopicFra = new TopicFra();
		Bundle arg = new Bundle();
		arg.putInt("position", position);
		arg.putBoolean("is_self", isSelf);
		// Stored with putSerializable but read back with getString; this works because the stored
		// value is a String.
		arg.putSerializable("userId", userId);
		mTopicFra.setArguments(arg);
		return mTopicFra;
	}

	@Override
	protected RequestParams buildRequest(int page, int pageSize) {
		BanTangApp.getInstance().getLoginUser();
		if (getArguments().getBoolean("is_self", false)) {
			return new RequestParams(ApiUrls.getTopicListUrl("", "1", page, pageSize, 1, BanTangApp.getInstance().getLoginUser().getAccess_token()), Topic.class);
		} else {
			return new RequestParams(ApiUrls.getTopicListUrl("", "1", page, pageSize, 2, getArguments().getString("userId")), Topic.class);
		}
	}

	@Override
	protected RequestParams buildRequest(Object... args) {
		return buildRequest(getStartPage(), getPageSize());
	}

	/**
	 * Hides the list's empty view after the base class has handled the error, so the empty view
	 * does not show alongside the error.
	 */
	@Override
	protected void onRequestError(int errorNo, String errorMessage) {
		adjustBottomMargin();
		super.onRequestError(errorNo, errorMessage);
		ViewUtils.hideView(getXListView().getEmptyView());
	}

	@Override
	protected void onRefresh() {
	}

	/**
	 * Walks backwards so that removing index i does not shift entries still to be checked, and
	 * every entry with the matching id is removed. The extra must be a Topic, or the cast throws
	 * out of the method.
	 */
	public void removeTopic(Intent intent) {
		Topic topic = (Topic) intent.getSerializableExtra("datas");
		for (int i = adapter.getData().size() - 1; i >= 0; i--) {
			Topic entry = (Topic) adapter.getData().get(i);
			if (topic.getId().equals(entry.getId())) {
				adapter.getData().remove(i);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void initContent() {
		setPullRefreshEnabled(false);
		getXListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
		// Removes the earlier spacer before adding a new 60dp one, so repeated setup leaves a
		// single footer.
		if (footerView != null) {
			getXListView().removeFooterView(footerView);
		}
		footerView = new View(getActivity());
		footerView.setLayoutParams(new AbsListView.LayoutParams(-1, DensityUtil.dip2px(60f)));
		getXListView().addFooterView(footerView);
		getXListView().setFocusable(true);
		getXListView().setFocusableInTouchMode(true);
		getXListView().setHeaderEnabled(false);
		// Only the signed-in user's page sets the custom empty icon and message here.
		if(getArguments().getBoolean("is_self", false)){
			setEmptyIconRes(R.drawable.ic_pesonal_empty);
			setEmptyMessageRes(R.string.personal_empty_msg);
		}
	}

	@Override
	protected void initList() {
		getXListView().setAdapter(adapter);
		getXListView().setFooterEnabled(true);
		adapter.setItemListener(new TopicItemListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Example: a RESULT_OK whose TopicInfo has isIslike false and an id equal to row 3's id
		// removes row 3. A topic still liked, or a result code other than RESULT_OK, leaves the
		// list as is, though the adapter is still notified. A null data intent throws inside the
		// try, and the error is only printed.
		if (requestCode == this.requestCode) {
			try {
				if (resultCode == Activity.RESULT_OK) {
					TopicInfo topic = (TopicInfo) data.getSerializableExtra("TOPIC");
					List topicFollowList = adapter.getData();
					if (!topic.isIslike()) {
						for (int i = 0; i < topicFollowList.size(); i++) {
							if (topic.getId().equals(((Topic) topicFollowList.get(i)).getId())) {
								if (DebugUtils.isEnabled()) {
									DebugUtils.log("topic.getId() " + topic.getId() + "   topic id " + ((Topic) topicFollowList.get(i)).getId());
								}
								topicFollowList.remove(i);
								break;
							}
						}
					}
				}
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt("position");
		adapter = new TopicAdapter();
		adapter.setData(topics);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initListView();
		setAutoLoadMore(false);
		executeLoad(new Object[0]);
	}

	@Override
	protected void onShowLoading() {
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLoadingView().getLayoutParams();
		layoutParams.bottomMargin = DensityUtil.dip2px(120f);
		getLoadingView().setLayoutParams(layoutParams);
		super.onShowLoading();
	}

	@Override
	protected void onShowError() {
		adjustBottomMargin();
		super.onShowError();
	}
}
