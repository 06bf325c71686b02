/*
 * Header of a user's profile page: it inflates its layout, binds the avatar, the follow button and
 * three counter rows, and forwards every tap on them to ExView's widget click callback.
 * updateUserInfo fills the avatar and counts, while updateStatus restyles the follow button from a
 * status code. updateFansCount refreshes only the fans count. The boolean passed to the
 * constructor is boxed and handed to ExView, and this class never reads it.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.animation.ExView;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.NumberFormatUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.pesonal.UserInfo;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.util.TypefaceManager;

public class PersonalInfoHeaderView extends ExView implements AppConstants, View.OnClickListener {
	private TextView statusText;
	private AsyncImageView avatarView;
	private LinearLayout followButton;
	private TextView articleCountText;
	private TextView attentionCountText;
	private TextView fansCountText;

	/**
	 * The three counter rows are protected, unlike the other views, so subclasses can reach them.
	 */
	protected LinearLayout articlesLayout;
	protected LinearLayout attentionLayout;
	protected LinearLayout fansLayout;

	public PersonalInfoHeaderView(Activity activity2, boolean b) {
		super(activity2, Boolean.valueOf(b));
	}

	@Override
	protected View onCreateView(Activity activity, Object... objs) {
		// The layout is inflated with a null parent, so the root's layout_ attributes apply only
		// once a host adds the view with its own params.
		View rootView = activity.getLayoutInflater().inflate(LayoutIds.view_personal_info_header, null);
		bindViews(rootView);
		return rootView;
	}

	private void bindViews(View parentView) {
		avatarView = (AsyncImageView) parentView.findViewById(ViewIds.aiv_avatar);
		avatarView.setCircleEnabled(true);
		avatarView.setDefaultImageUri("resource://" + DrawableIds.ic_default_avatar);
		followButton = (LinearLayout) parentView.findViewById(ViewIds.ll_follow);
		followButton.setOnClickListener(this);
		statusText = (TextView) parentView.findViewById(ViewIds.tv_follow_status);
		attentionCountText = (TextView) parentView.findViewById(ViewIds.tv_attention_count);
		fansCountText = (TextView) parentView.findViewById(ViewIds.tv_fans_count);
		articleCountText = (TextView) parentView.findViewById(ViewIds.tv_like_count);
		// All three counters share the bold typeface from TypefaceManager.
		articleCountText.setTypeface(TypefaceManager.getBold());
		attentionCountText.setTypeface(TypefaceManager.getBold());
		fansCountText.setTypeface(TypefaceManager.getBold());
		attentionLayout = (LinearLayout) parentView.findViewById(ViewIds.ll_attention);
		fansLayout = (LinearLayout) parentView.findViewById(ViewIds.ll_fans);
		articlesLayout = (LinearLayout) parentView.findViewById(ViewIds.ll_articles);
		attentionLayout.setOnClickListener(this);
		fansLayout.setOnClickListener(this);
		articlesLayout.setOnClickListener(this);
		// The avatar, the follow button and the three rows share one listener, and onClick passes
		// the view on, so the host tells them apart by id.
		avatarView.setOnClickListener(this);
	}

	public void updateUserInfo(UserInfo userInfo) {
		avatarView.setImageUri(userInfo.getAvatar());
		attentionCountText.setText(NumberFormatUtils.formatCount(userInfo.getAttentions()));
		fansCountText.setText(NumberFormatUtils.formatCount(userInfo.getFans()));
		// The first counter shows the combined like count of articles and posts, formatted like
		// the other counts.
		articleCountText.setText(NumberFormatUtils.formatCount(userInfo.getArticleAndPostLikeCount()));
	}

	public void updateStatus(String status) {
		// Status codes: "0" shows the add icon on the normal background with the button enabled,
		// and "2" looks the same but disables the button. "1" and "3" show the selected background
		// with no icon and leave the enabled state untouched. Any other value, and null, matches
		// no branch because each comparison starts from the constant.
		if ("0".equals(status)) {
			EditTextUtils.setDrawableLeft(statusText, DrawableIds.ic_follow_add);
			followButton.setBackgroundResource(DrawableIds.bg_follow_normal);
			followButton.setEnabled(true);
			statusText.setText("");
		} else if ("1".equals(status)) {
			followButton.setBackgroundResource(DrawableIds.bg_follow_selected);
			EditTextUtils.setDrawableLeft(statusText, 0);
			statusText.setText("");
		} else if ("3".equals(status)) {
			followButton.setBackgroundResource(DrawableIds.bg_follow_selected);
			EditTextUtils.setDrawableLeft(statusText, 0);
			statusText.setText("");
		} else if ("2".equals(status)) {
			followButton.setBackgroundResource(DrawableIds.bg_follow_normal);
			EditTextUtils.setDrawableLeft(statusText, DrawableIds.ic_follow_add);
			followButton.setEnabled(false);
			statusText.setText("");
		}
	}

	public void updateFansCount(UserInfo userInfo) {
		// Only the fans count is refreshed; the avatar and the other counters keep their values.
		fansCountText.setText(NumberFormatUtils.formatCount(userInfo.getFans()));
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		// The click is reported to the analytics agent before the host's widget callback runs.
		VdsAgent.onClick(this, v);
		callbackWidgetViewClick(v);
	}
}
