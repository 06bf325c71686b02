/*
 * Binds one notice message to a row. bindData fills, in order, the user avatar, a title chosen by
 * notice type, the content text, the date and an optional picture. Titles and content are
 * spannable strings whose ranges carry click listeners, and LinkMovementMethod on both text views
 * makes those ranges respond to taps. Every tap ends up in the NoticeAdapter: the user row and
 * each name in a title go to dispatchUserClick, the content body and the row go to
 * dispatchNoticeClick, and a trailing link goes to dispatchActionClick.
 */
package com.valrabex.bt.adapter.message;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.bean.message.NoticeMsg;

import java.util.List;

/**
 * The holder is its own click listener for the whole row, the user row and the title view; onClick
 * tells them apart by view id.
 */
final class NoticeMsgViewHolder extends BaseViewHolder implements View.OnClickListener {

    /**
     * Package-visible so the span listeners can reach the adapter's dispatch methods through the
     * holder.
     */
    final NoticeAdapter adapter;

    private View userRow;
    private AsyncImageView avatar;
    private ImageView icon;

    private LinearLayout pictureContainer;
    private TextView titleText;
    private TextView contentText;

    private AsyncImageView picture;
    private TextView timeText;

    NoticeMsgViewHolder(NoticeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemNoticeMsg;
    }

    @Override
    public void initViews(View view) {
        view.setOnClickListener(this);

        userRow = view.findViewById(ViewIds.userRow);
        // The user row shares this listener; onClick recognises it by id and reads the user from
        // the tag that bindUser sets.
        userRow.setOnClickListener(this);

        avatar = (AsyncImageView) view.findViewById(ViewIds.avatar);
        avatar.setDefaultImageEnabled(true);
        avatar.setDefaultImageUri("resource://" + DrawableIds.defaultAvatar);

        icon = (ImageView) view.findViewById(ViewIds.typeIcon);
        pictureContainer = (LinearLayout) view.findViewById(ViewIds.pictureContainer);
        // The container is hidden once at inflation and no bind step shows it again, while
        // bindPicture toggles the picture view itself.
        EditTextUtils.goneView(pictureContainer);

        titleText = (TextView) view.findViewById(ViewIds.title);
        titleText.setOnClickListener(this);
        // The title carries per-user click spans from buildUserSummary, and LinkMovementMethod is
        // what routes taps inside the text to span click handlers.
        titleText.setMovementMethod(LinkMovementMethod.getInstance());

        contentText = (TextView) view.findViewById(ViewIds.content);
        // Content text carries the body and action spans from buildLinkText, so it needs the same
        // movement method.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());

        timeText = (TextView) view.findViewById(ViewIds.date);

        picture = (AsyncImageView) view.findViewById(ViewIds.picture);
    }

    @Override
    public void bindData() {
        NoticeMsg msg = adapter.getItem(position);

        // Each helper overwrites the views it owns, so a recycled row shows none of the previous
        // notice's values for them.
        bindUser(msg);
        bindTitle(msg);
        bindContent(msg);
        timeText.setText(msg.getDatestr());
        bindPicture(msg.getMsg_pic());
    }

    private void bindUser(NoticeMsg msg) {
        avatar.loadImage(msg.getSingleUserAvatar());
        // The tag is rewritten on every bind, so onClick reports the user of the notice now shown,
        // not the one the row was created for.
        userRow.setTag(msg.getSingleUser());
    }

    private void bindPicture(String pic) {
        if (StringUtils.isEmpty(pic)) {
            // The old image is cleared as well as hidden, so a recycled row carries no leftover
            // picture.
            picture.clearImage(true);
            EditTextUtils.goneView(picture);
        } else {
            picture.loadImage(pic);
            EditTextUtils.showView(picture);
        }
    }

    private void bindTitle(NoticeMsg msg) {
        // Type ids 1, 8, 9, 12, 13, 16 and 17 show the type icon and the single user's nickname.
        // Ids 2, 3, 4, 6, 10, 11, 14 and 15 hide the icon and show a user summary with a suffix
        // specific to the type. For any other id neither view is touched, so both keep whatever
        // the row showed before.
        String typeId = msg.getType_id();
        if ("1".equals(typeId)) {
            EditTextUtils.showView(icon);
            titleText.setText(msg.getSingleUserNickName());
        } else if ("2".equals(typeId)) {
            //X个用户 关注了你
            EditTextUtils.invisibleView(icon);
            titleText.setText(buildUserSummary(msg.getUser_list(), msg.getUser_count(), " 关注了你"));
        } else if ("3".equals(typeId)
                || "10".equals(typeId)
                || "11".equals(typeId)) {
            EditTextUtils.invisibleView(icon);
            titleText.setText(buildUserSummary(msg.getUser_list(), msg.getUser_count(), " 回复了你："));
        } else if ("4".equals(typeId)
                || "14".equals(typeId)) {
            EditTextUtils.invisibleView(icon);
            titleText.setText(buildUserSummary(msg.getUser_list(), msg.getUser_count(), " 评论了你："));
        } else if ("15".equals(typeId)) {//XX、XX 等X人 收藏了你发表的文章
            EditTextUtils.invisibleView(icon);
            titleText.setText(buildUserSummary(msg.getUser_list(), msg.getUser_count(), " 收藏了你发表的文章"));
        } else if ("17".equals(typeId)) {
            EditTextUtils.showView(icon);
            titleText.setText(msg.getSingleUserNickName());
        } else if ("6".equals(typeId)){//XX、XX等X人 赞了你的晒单
            EditTextUtils.invisibleView(icon);
            titleText.setText(buildUserSummary(msg.getUser_list(), msg.getUser_count(), " 赞了你的晒单"));
        } else if ("8".equals(typeId)) {
            EditTextUtils.showView(icon);
            titleText.setText(msg.getSingleUserNickName());
        } else if ("9".equals(typeId)) {
            EditTextUtils.showView(icon);
            titleText.setText(msg.getSingleUserNickName());
        } else if ("12".equals(typeId)){
            EditTextUtils.showView(icon);
            titleText.setText(msg.getSingleUserNickName());
        }else if ("13".equals(typeId)) {
            EditTextUtils.showView(icon);
            titleText.setText(msg.getSingleUserNickName());
        } else if ("16".equals(typeId)) {
            EditTextUtils.showView(icon);
            titleText.setText(msg.getSingleUserNickName());
        }
    }

    /**
     * Joins the nicknames of up to the first three users with '、'. Each name is coloured and
     * carries its own NoticeUserClickListener, and the suffix is appended last; when userCount is
     * above 1 the total is placed before the suffix. For example, users A, B, C, D with count 4
     * and suffix ' 关注了你' give 'A、B、C 等4人 关注了你', while a single user with count 1 gives 'A 关注了你'.
     */
    private CharSequence buildUserSummary(List<CUser> userList, int userCount, String suffix) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        CUser user;
        for (int i = 0; i < 3; i++) {
            user = CollectionUtils.getItem(userList, i);
            // The loop stops at the first null item, so no names after it are shown.
            if (null == user) {
                break;
            }
            SpannableString span = new SpannableString(user.getNickname());
            // The same colour int marks the action link in buildLinkText, so names and links share
            // one link colour.
            span.setSpan(new ForegroundColorSpan(-10642244), 0, user.getNickname().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new NoticeUserClickListener(this, user), 0, user.getNickname().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The separator goes before every name except the first, so no separator trails the
            // last one.
            if (i > 0) {
                spanBuilder.append('、');
            }
            spanBuilder.append(span);
        }
        if (userCount > 1) {
            spanBuilder.append(" 等" + userCount + "人" + suffix);
        } else {
            spanBuilder.append(suffix);
        }
        return spanBuilder;
    }

    /**
     * Types 12, 13, 16, 8 and 17 replace the server content with fixed text. For 12 and 16 a
     * redeem link is added only when coins are positive, and for 17 only when credits are
     * positive; for example, type 12 with 5 coins puts 5 in the sentence and then the link. Type
     * 13 adds a revise link after the reason, using a fixed phrase when the reason is empty. Type
     * 15 always clears the content. Other types keep msg_content and add a view link only when the
     * notice has a URL.
     */
    private void bindContent(NoticeMsg msg) {
        CharSequence content = msg.getMsg_content();
        if ("12".equals(msg.getType_id())) {
            if (msg.getCoins() > 0) {
                content = buildLinkText("你发布的文章已经通过小糖君的审核啦，可以在社区首页查看，同时赠予你" + msg
                        .getCoins() + "枚糖币，糖币可以用来兑换礼品哟。", "\n去兑换 >>");
            } else {
                content = buildLinkText("你发布的文章已经通过小糖君的审核啦，可以在社区首页查看。", "");
            }
        } else if ("16".equals(msg.getType_id())){
            if (msg.getCoins() > 0) {
                content = buildLinkText("你发布的文章写的太棒了，被小糖君评选为「 原创精选 」，同时赠予你" + msg
                        .getCoins() + "枚糖币，糖币可以用来兑换礼品哟。", "\n去兑换 >>");
            } else {
                content = buildLinkText("你发布的文章写的太棒了，被小糖君评选为「 原创精选 」。", "");
            }
        }else if ("13".equals(msg.getType_id())) {
            String reason = msg.getMsg_reason();
            reason = "很遗憾，你发布的文章未通过审核，" + (StringUtils.isEmpty(reason) ? "不符合规范。" : reason);
            content = buildLinkText(reason, "\n修改文章 >> ");
        } else if ("17".equals(msg.getType_id())) {
            if (msg.getCredits() > 0) {
                content = buildLinkText("你发布的晒单已经通过小糖君的审核啦，获得了" + msg.getCredits() + "积分，积分可以用来兑换礼品哟。",
                        "\n去兑换 >>");
            } else {
                content = buildLinkText("你发布的晒单已经通过小糖君的审核啦，今日获得积分已达上限，继续加油哟。", "");
            }
        } else if ("8".equals(msg.getType_id())) {
            content = buildLinkText("你发布的晒单写的太棒了，被小糖君评选为「 精华晒单 」，继续加油哟。", "");
        } else if ("15".equals(msg.getType_id())) {
            content = "";
        } else if (!StringUtils.isEmpty(content)) {
            if (StringUtils.isEmpty(msg.getMsg_url())) {
                content = buildLinkText(content, "");
            } else {
                content = buildLinkText(content, "\n立即查看 >>");
            }
        }
        // An empty result hides the view and also clears its text, so old content cannot reappear
        // if the view is shown again.
        if (StringUtils.isEmpty(content)) {
            EditTextUtils.goneView(contentText);
            contentText.setText("");
        } else {
            contentText.setText(content);
            EditTextUtils.showView(contentText);
        }
    }

    /**
     * Concatenates text and linkText. The range [0, text.length()) opens the notice, and when
     * linkText is non-empty the range after it triggers the action and is coloured. For example,
     * 10 characters of text followed by '\n去兑换 >>' (7 characters) give a body span from 0 to 10
     * and an action span from 10 to 17.
     */
    private CharSequence buildLinkText(CharSequence text, String linkText) {
        SpannableString span = new SpannableString(text + linkText);
        span.setSpan(new NoticeItemClickListener(this), 0, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!StringUtils.isEmpty(linkText)) {
            span.setSpan(new NoticeActionClickListener(this), text.length(), text.length() + linkText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(-10642244), text.length(), text.length() + linkText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Only the user row is told apart by id; the row and the title both open the notice.
        if (view.getId() == ViewIds.userRow) {
            adapter.dispatchUserClick(position, (CUser) view.getTag());
        } else {
            adapter.dispatchNoticeClick(position);
        }
    }
}
