/*
 * Header widget for a personal page. createView inflates the header layout and caches its avatar,
 * text and layout views, and bindInfo fills them from a UserInfo. Clicks on the avatar, nickname,
 * sign and the follow, fans and info areas are all passed on through notifyWidgetViewClick to the
 * listener the owner registered, so the owner tells them apart by view id. bindInfo and loadAvatar
 * need createView to have run first, because the view fields are set only there.
 */
package com.valrabex.bt.fragment.personal.base;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.NumberUtils;
import com.rentalor.widget.ExViewWidget;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.pesonal.UserInfo;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.util.TypefaceManager;

public class PersonalHeaderView extends ExViewWidget implements View.OnClickListener, AppConstants
{
	// 头像
	private AsyncImageView avatarView;
	// 昵称
	private TextView nicknameView;
	// 签名
	private TextView signView;
	// 文章点赞数
	private TextView articleLikeView;
	// 关注
	private TextView attentionView;
	// 粉丝
	private TextView fansView;
	
	protected LinearLayout followLayout;
	protected LinearLayout fansLayout;
	protected LinearLayout infoLayout;

    public PersonalHeaderView(Activity activity, boolean useTitle)
    {
        super(activity, useTitle);
    }

    /**
     * Called once from createView. Every findViewById result is used without a null check, so each
     * id must exist in the header layout.
     */
    private void initViews(View v)
	{
        avatarView = (AsyncImageView) v.findViewById(ViewIds.avatar);
		avatarView.setCircleEnabled(true);
		// The default avatar drawable is referenced as a resource URI.
		avatarView.setDefaultImageUri("resource://" + DrawableIds.defaultAvatar);

		nicknameView = (TextView) v.findViewById(ViewIds.nickname);
		signView = (TextView) v.findViewById(ViewIds.sign);
		attentionView = (TextView) v.findViewById(ViewIds.follow);
		fansView = (TextView) v.findViewById(ViewIds.fans);
		articleLikeView = (TextView) v.findViewById(ViewIds.likeCount);

		articleLikeView.setTypeface(TypefaceManager.getBold());
		attentionView.setTypeface(TypefaceManager.getBold());
		fansView.setTypeface(TypefaceManager.getBold());
		
		followLayout = (LinearLayout) v.findViewById(ViewIds.followLayout);
		fansLayout = (LinearLayout) v.findViewById(ViewIds.fansLayout);
		infoLayout = (LinearLayout) v.findViewById(ViewIds.infoLayout);
		// Each of these six views reports to onClick, which passes the view on unchanged.
		followLayout.setOnClickListener(this);
		fansLayout.setOnClickListener(this);
		infoLayout.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		nicknameView.setOnClickListener(this);
		signView.setOnClickListener(this);
	}

	@Override
	protected View createView(Activity activity, Object... params)
	{
		// Inflated without a parent; the owner attaches the content view to its own container.
		View v = activity.getLayoutInflater().inflate(LayoutIds.personalHeader, null);
		initViews(v);
		return v;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		notifyWidgetViewClick(view);
	}
	
	public void bindInfo(UserInfo info)
    {
		// info must be non-null. Counts go through NumberUtils.formatCount rather than being shown
		// raw.
		avatarView.loadImage(info.getAvatar());
		nicknameView.setText(info.getNickname());
		signView.setText(info.getUser_sign());
		attentionView.setText(NumberUtils.formatCount(info.getAttentions()));
		fansView.setText(NumberUtils.formatCount(info.getFans()));
		articleLikeView.setText(NumberUtils.formatCount(info.getArticleAndPostLikeCount()));
	}

	public void loadAvatar(String path)
	{
		// Unlike the load in bindInfo, this load is made with force refresh turned on.
		avatarView.setForceRefresh(true);
		avatarView.loadImage(path);
	}

	/**
	 * This method and showAvatar only delegate to bindInfo and loadAvatar.
	 */
	public void showUserInfo(UserInfo info)
	{
		bindInfo(info);
	}

	public void showAvatar(String path)
	{
		loadAvatar(path);
	}

	/**
	 * Same as getContentView.
	 */
	public View getView()
	{
		return getContentView();
	}
}
