/*
 * Builds the group head in code instead of from a layout file and fills it from a group bean.
 * setOnViewClickListener must be called before initContentView, because the listener is handed to
 * the views only while they are being built. initContentView must run before any show method.
 * showGroupInfo fills the images and texts and ends with showAttentionState, which can also be
 * called alone to update just the follow button. The tappable views are told apart by their
 * ViewIds ids.
 */
package com.valrabex.bt.activity.community.group;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.community.group.GroupInfo;
import com.valrabex.bt.bean.community.group.GroupInfoDetail;
import com.valrabex.bt.util.TypefaceManager;

/**
 * The head of the group screen: cover, name, description, the follow button and the count of
 * followers (taps open the active users); with showAuthor also the group's owner.
 * Taps on the owner, the follow button and the follower count go to the click listener.
 */
class GroupAttentionHelper {

    private final Activity activity;
    private final boolean showAuthor;
    /**
     * Read only inside initContentView. If it is still null then, the owner row, the follow button
     * and the follower count get no listener.
     */
    private View.OnClickListener clickListener;

    /**
     * The root of the head; it is null until initContentView runs.
     */
    private LinearLayout contentView;
    private AsyncImageView coverView;
    private TextView nameView;
    private TextView descView;
    private TextView attentionButton;
    private TextView activeUsersView;
    private LinearLayout authorView;
    private AsyncImageView authorAvatar;
    private TextView authorName;

    GroupAttentionHelper(Activity activity, boolean showAuthor) {
        this.activity = activity;
        this.showAuthor = showAuthor;
    }

    public void setOnViewClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public View getContentView() {
        return contentView;
    }

    public void initContentView() {
        // One 12dp value, in pixels, sets the outer padding. pad / 3 gives the button's vertical
        // padding and pad / 2 the owner row's top padding. Example: where 12dp is 36px, the button
        // gets 12px and the owner row 18px.
        int pad = DensityUtils.dp2px(12);
        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setPadding(pad, pad, pad, pad);

        coverView = new AsyncImageView(activity);
        // The cover fills the width at a fixed 160dp height.
        contentView.addView(coverView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(160)));

        // newText appends each view to contentView, so the name and then the description sit below
        // the cover in the order they are made.
        nameView = newText(17, ThemeColors.getColor(activity.getTheme(), ThemeAttrs.titleTextColor));
        TypefaceManager.applyBold(nameView);
        descView = newText(13, 0xff999999);

        LinearLayout actions = new LinearLayout(activity);
        actions.setGravity(Gravity.CENTER_VERTICAL);
        activeUsersView = new TextView(activity);
        activeUsersView.setTextSize(13);
        activeUsersView.setTextColor(ThemeColors.getColor(activity.getTheme(), ThemeAttrs.subTextColor));
        activeUsersView.setId(ViewIds.activeUsers);
        activeUsersView.setOnClickListener(clickListener);
        // Width 0 with weight 1 lets the follower count take all the width the button leaves,
        // which pushes the button to the right end.
        actions.addView(activeUsersView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        attentionButton = new TextView(activity);
        attentionButton.setId(ViewIds.attentionButton);
        attentionButton.setGravity(Gravity.CENTER);
        attentionButton.setPadding(pad, pad / 3, pad, pad / 3);
        attentionButton.setOnClickListener(clickListener);
        actions.addView(attentionButton);
        contentView.addView(actions);

        authorView = new LinearLayout(activity);
        authorView.setId(ViewIds.groupAuthor);
        authorView.setGravity(Gravity.CENTER_VERTICAL);
        authorView.setPadding(0, pad / 2, 0, 0);
        authorView.setOnClickListener(clickListener);
        int avatarSize = DensityUtils.dp2px(28);
        authorAvatar = new AsyncImageView(activity);
        authorView.addView(authorAvatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
        authorName = new TextView(activity);
        authorName.setTextColor(ThemeColors.getColor(activity.getTheme(), ThemeAttrs.subTextColor));
        authorName.setPadding(pad / 2, 0, 0, 0);
        authorView.addView(authorName);
        // Hidden until a detailed group that has an owner is shown while showAuthor is on.
        authorView.setVisibility(View.GONE);
        contentView.addView(authorView);
    }

    /**
     * Makes a text view with its size in sp and 4dp of top padding, and appends it to contentView,
     * so contentView must already exist.
     */
    private TextView newText(float sizeSp, int color) {
        TextView view = new TextView(activity);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        view.setPadding(0, DensityUtils.dp2px(4), 0, 0);
        contentView.addView(view);
        return view;
    }

    /** Shows the group's cover, texts and follower count; a detailed group also shows its owner. */
    public void showGroupInfo(GroupInfo groupInfo) {
        // A null group leaves the whole head unchanged, follow button included.
        if (groupInfo == null) {
            return;
        }
        coverView.loadImage(groupInfo.getPic());
        nameView.setText(StringUtils.nullToEmpty(groupInfo.getName()));
        descView.setText(StringUtils.nullToEmpty(groupInfo.getDesc()));
        // A missing dynamic block is treated the same as a missing count.
        String attentions = groupInfo.getDynamic() == null ? null : groupInfo.getDynamic().getAttentions();
        // An empty or missing count clears the text, so the suffix is never shown on its own.
        activeUsersView.setText(StringUtils.isEmpty(attentions) ? "" : attentions + "人关注");
        // A plain GroupInfo leaves the owner row as the last call set it.
        if (groupInfo instanceof GroupInfoDetail) {
            Author author = ((GroupInfoDetail) groupInfo).getAuthor();
            if (showAuthor && author != null) {
                authorAvatar.loadImage(author.getAvatar());
                authorName.setText(StringUtils.nullToEmpty(author.getNickname()));
                authorView.setVisibility(View.VISIBLE);
            } else {
                authorView.setVisibility(View.GONE);
            }
        }
        showAttentionState(groupInfo);
    }

    /** The follow button: "已关注" on grey once followed, "+ 关注" on red before. */
    public void showAttentionState(GroupInfo groupInfo) {
        // A null group shows as not followed.
        boolean followed = groupInfo != null && groupInfo.isAttention();
        attentionButton.setText(followed ? "已关注" : "+ 关注");
        attentionButton.setTextColor(followed ? 0xff999999 : Color.WHITE);
        attentionButton.setBackgroundColor(followed ? 0xffeeeeee : 0xffff4a4a);
    }

    /** Lays the head out again after its texts changed. */
    public void refreshViews() {
        // requestLayout measures the head again and invalidate redraws it.
        contentView.requestLayout();
        contentView.invalidate();
    }
}
