package com.valrabex.bt.activity.main.community;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.animation.ExWidget;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.bean.message.UnreadPagMsgResult;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.theme.GuideBuilder;
import com.valrabex.bt.theme.ThemeColors;

/**
 * 社区文章页header
 */
public class TopicPageHeaderView extends ExWidget implements View.OnClickListener, AppConstants {

    private ImageView avatarView;
    private FrameLayout unreadContainer;
    private FrameLayout avatarRow;
    private AsyncImageView avatarFirst;// 最近消息的二个人的头像
    private AsyncImageView avatarSecond;
    private TextView unreadText;
    private View divider;

    /**
     * True while the red unread text colour is shown. applyTheme checks it so the colour is not
     * overwritten.
     */
    private boolean hasUnread;

    public TopicPageHeaderView(Activity ctx) {
        super(ctx);
    }

    /**
     * 绑定用户头像
     */
    private void bindAvatar(AsyncImageView view, CUser user) {
        // A null view is ignored. A null user clears the image and hides the view while keeping
        // its layout space.
        if (view != null) {
            if (user == null) {
                view.clearImage(true);
                EditTextUtils.invisibleView((View) view);
            } else {
                view.loadImageUrl(user.getAvatar());
                EditTextUtils.showView((View) view);
            }
        }
    }

    /**
     * 设置最新用户头像距离左边的距离
     */
    private void adjustAvatarMargin(CUser user) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) avatarRow.getLayoutParams();
        // The margin is 0 when there is no second user and 15dp when there is one.
        if (user == null) {
            lp.leftMargin = 0;
        } else {
            lp.leftMargin = DensityUtils.dip2px(15f);
        }
        avatarRow.setLayoutParams(lp);
    }

    private void bindClicks(View vRoot) {
        vRoot.findViewById(ViewIds.attentionEntry).setOnClickListener(this);
        vRoot.findViewById(ViewIds.articleNewestEntry).setOnClickListener(this);
        vRoot.findViewById(ViewIds.productRankEntry).setOnClickListener(this);
    }

    private void initViews(View vRoot) {
        avatarView = (ImageView) vRoot.findViewById(ViewIds.attentionIcon);
        unreadContainer = (FrameLayout) vRoot.findViewById(ViewIds.unreadAvatarContainer);
        avatarRow = (FrameLayout) vRoot.findViewById(ViewIds.avatarRow);
        avatarFirst = (AsyncImageView) vRoot.findViewById(ViewIds.firstAvatar);
        avatarFirst.setCircle(true);
        avatarFirst.setDefaultImageUri("resource://" + DrawableIds.defaultAvatar);
        avatarSecond = (AsyncImageView) vRoot.findViewById(ViewIds.secondAvatar);
        avatarSecond.setCircle(true);
        avatarSecond.setDefaultImageUri("resource://" + DrawableIds.defaultAvatar);
        unreadText = (TextView) vRoot.findViewById(ViewIds.attentionText);
        divider = vRoot.findViewById(ViewIds.unreadDot);
    }

    @Override
    protected View onCreateView(Activity ctx, Object... params) {
        View vRoot = ctx.getLayoutInflater().inflate(LayoutIds.communityTopicHeader, null);

        bindClicks(vRoot);
        initViews(vRoot);

        return vRoot;
    }

    public void applyTheme(int mode) {
        int resId = ThemeColors.getResId(getActivity().getTheme(), ThemeAttrs.avatarPlaceholder);
        avatarSecond.setDefaultImageResId(resId);
        avatarFirst.setDefaultImageResId(resId);
        // 根据是否有消息决定颜色的取值
        if (!hasUnread) {
            unreadText.setTextColor(ThemeColors.getColor(getActivity().getTheme(), ThemeAttrs.headerTextColor));
        }

        ViewGroup vTarget = (ViewGroup) getContentView();
        new GuideBuilder(getActivity())
                .backgroundColor(vTarget, ViewIds.headerBackground, ThemeAttrs.pageBackground)// 文章背景
                .textColor(vTarget, ViewIds.articleTitle, ThemeAttrs.headerTextColor)// 文章标题
                .textColor(vTarget, ViewIds.rankTitle, ThemeAttrs.headerTextColor)// 达人榜标题
                .build().apply(mode);
    }

    public void bindUnread(UnreadPagMsgResult unread) {
        // A null result or a count of zero or less restores the plain state: the icon is shown,
        // the avatars are cleared, the text takes the theme colour and the dot is hidden.
        if (unread == null || unread.getTotalUnreadMsgCount() <= 0) {
            EditTextUtils.showView((View) avatarView);
            avatarFirst.clearImage(true);
            avatarSecond.clearImage(true);
            EditTextUtils.invisibleView(unreadContainer);
            unreadText.setTextColor(ThemeColors.getColor(getActivity().getTheme(), ThemeAttrs.headerTextColor));
            EditTextUtils.invisibleView(divider);
            hasUnread = false;
        } else {
            // The first user goes into avatarSecond and the second into avatarFirst. The margin
            // follows the second user.
            CUser newUserOne = CollectionUtils.getItem(unread.getNew_user_list(), 0);
            bindAvatar(avatarSecond, newUserOne);
            CUser newUserTwo = CollectionUtils.getItem(unread.getNew_user_list(), 1);
            bindAvatar(avatarFirst, newUserTwo);
            adjustAvatarMargin(newUserTwo);
            EditTextUtils.showView(unreadContainer);
            // This fixed colour stays the same in every theme.
            unreadText.setTextColor(0xfffd6363);
            EditTextUtils.showView(divider);
            EditTextUtils.invisibleView((View) avatarView);
            hasUnread = true;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The analytics agent is notified before the click is passed to the widget listener.
        VdsAgent.onClick(this, v);
        callbackWidgetViewClick(v);
    }
}
