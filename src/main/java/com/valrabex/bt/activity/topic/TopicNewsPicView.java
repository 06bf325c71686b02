/*
 * Picture detail widget. createView inflates the layout, sizes the like and where-to-buy buttons
 * from firstResolvedInt, and routes their clicks and the like icon's through notifyViewClick.
 * bindTopicNewsPic fills the image, like label, like count, liker avatars and product count.
 * updateLikes refreshes only the like-related parts after a like change. Sizes of the image,
 * buttons and avatar row all derive from firstResolvedInt.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.animation.ViewWidget;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.NumberUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.topic.TopicNewsPic;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.theme.ThemeColors;

import java.util.List;

/** 帖子图集信息view. */
public class TopicNewsPicView extends ViewWidget implements View.OnClickListener, AppConstants {
    // 图片view.
    private AsyncImageView picView;
    // 喜欢按钮.
    private View likeButton;
    // 哪里有卖按钮.
    private View productButton;
    // 喜欢标签.
    private TextView likeLabel;
    // 点赞数.
    private TextView likesCountText;
    // 点赞用户头像布局.
    private LinearLayout likesAvatarLayout;
    // 喜欢图标.
    private ImageView likeIcon;
    // 商品总数.
    private TextView productCountText;

    public TopicNewsPicView(Activity activity) {
        super(activity);
    }

    private void bindPic(TopicNewsPic topicNewsPic) {
        // 图片真实高度.
        int picHeight = (int) (topicNewsPic.getPicScale() * firstResolvedInt);
        ViewGroup.LayoutParams imageLp = picView.getLayoutParams();
        imageLp.width = firstResolvedInt;
        imageLp.height = picHeight;
        picView.loadImage(topicNewsPic.getPic(), ThemeColors.resolveColor(getActivity().getTheme(), ThemeAttrs.D));
    }

    private void bindLikes(TopicNewsPic topicNewsPic) {
        likesAvatarLayout.removeAllViews();
        List<Author> authors = topicNewsPic.getLikes_list();
        // 屏幕可容纳的最大头像数.
        int maxCount = (int) ((firstResolvedInt - DensityUtils.dp2px(37)) / (float) DensityUtils.dp2px(38));
        // 取maxCount数和当前实际头像数中较小的数作为实际展示头像数.
        int showCount = (maxCount > CollectionUtils.size(authors) ? CollectionUtils.size(authors) : maxCount);
        // With no likers or no room for a single avatar, the avatar row's grandparent container is
        // hidden; otherwise it is shown.
        if (showCount <= 0) {
            EditTextUtils.goneView((View) likesAvatarLayout.getParent().getParent());
        } else {
            EditTextUtils.showView((View) likesAvatarLayout.getParent().getParent());
        }
        // 头像占位色.
        int avatarPlaceholderColor = ThemeColors.resolveColor(getActivity().getTheme(), ThemeAttrs.C);
        // Runs up to maxCount rather than showCount, so it also visits indexes beyond the list
        // size when fewer people liked the picture.
        for (int i = 0; i < maxCount; i++) {
            // 取出作者信息.
            Author author = CollectionUtils.get(authors, i);
            if (author != null) {
                // 获取布局中用于显示头像的view.
                AsyncImageView avatorView = (AsyncImageView) likesAvatarLayout.getChildAt(i);
                if (avatorView == null) {
                    // New avatars are 28dp center-cropped circles with a 10dp right gap and a
                    // drawable resource as their default image.
                    avatorView = new AsyncImageView(getActivity());
                    avatorView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    avatorView.setOval(true);
                    avatorView.setDefaultImageUri("resource://" + DrawableIds.E);
                    // 头像布局参数.
                    LinearLayout.LayoutParams lp =
                            new LinearLayout.LayoutParams(DensityUtils.dp2px(28), DensityUtils.dp2px(28));
                    lp.setMargins(0, 0, DensityUtils.dp2px(10), 0);
                    likesAvatarLayout.addView(avatorView, lp);
                } else {
                    EditTextUtils.showView(avatorView);
                }
                avatorView.loadImage(author.getAvatar(), avatarPlaceholderColor);
                // Each avatar gets its own listener bound to its author, so a click opens that
                // liker's personal page.
                avatorView.setOnClickListener(new AuthorAvatarClickListener(this, author));
            }
            else {
                EditTextUtils.invisibleView(likesAvatarLayout.getChildAt(i));
            }
        }
    }

    /**
     * Example: a likes value of "12" gives "12 人想要".
     */
    private String formatLikes(TopicNewsPic topicNewsPic) {
        return String.format("%s 人想要", topicNewsPic.getLikes());
    }

    @Override
    protected View createView(Activity activity, Object... args) {
        // The inflated root must be a LinearLayout, or this cast throws ClassCastException.
        View rootView =
                (LinearLayout) activity.getLayoutInflater().inflate(LayoutIds.aE, null);
        // 帖子图集.
        picView = (AsyncImageView) rootView.findViewById(ViewIds.E);
        // 喜欢按钮.
        likeButton = rootView.findViewById(ViewIds.dH);
        // 喜欢按钮尺寸.
        likeButton.getLayoutParams().width = (firstResolvedInt - DensityUtils.dp2px(40)) / 2;
        likeButton.setOnClickListener(this);
        // 哪里有卖按钮.
        productButton = rootView.findViewById(ViewIds.dJ);
        // 哪里有卖按钮尺寸.
        productButton.getLayoutParams().width = (firstResolvedInt - DensityUtils.dp2px(40)) / 2;
        // 哪里有卖按钮点击.
        productButton.setOnClickListener(this);
        // 喜欢标签.
        likeLabel = (TextView) rootView.findViewById(ViewIds.hY);
        // 点赞用户头像布局.
        likesAvatarLayout = (LinearLayout) rootView.findViewById(ViewIds.dI);
        // 点赞数.
        likesCountText = (TextView) rootView.findViewById(ViewIds.hZ);
        // 喜欢图标.
        likeIcon = (ImageView) rootView.findViewById(ViewIds.cN);
        likeIcon.setOnClickListener(this);
        // 商品总数.
        productCountText = (TextView) rootView.findViewById(ViewIds.gF);
        return rootView;
    }

    public void bindTopicNewsPic(TopicNewsPic topicNewsPic) {
        // 绑定图片.
        bindPic(topicNewsPic);
        // 绑定喜欢标签.
        if (topicNewsPic.islike()) {
            likeLabel.setText(formatLikes(topicNewsPic));
        } else {
            likeLabel.setText("想要");
        }
        // 点赞数.
        likesCountText.setText(formatLikes(topicNewsPic));
        // 头像布局.
        bindLikes(topicNewsPic);
        // 商品总数.
        productCountText.setText(String.format("哪有卖（%s）", NumberUtils.toInt(topicNewsPic.getProduct_count(), 0)));
    }

    /**
     * Does nothing for null input. It sets row visibility from the likes count, but bindLikes then
     * sets it again from showCount, so bindLikes decides.
     */
    public void updateLikes(TopicNewsPic topicNewsPic) {
        if (topicNewsPic != null) {
            // 点赞数.
            likesCountText.setText(formatLikes(topicNewsPic));
            // A likes value that toInt cannot parse counts as 0 here.
            if (NumberUtils.toInt(topicNewsPic.getLikes(), 0) <= 0) {
                EditTextUtils.goneView((View) likesAvatarLayout.getParent().getParent());
            } else {
                EditTextUtils.showView((View) likesAvatarLayout.getParent().getParent());
            }
            // 绑定喜欢标签显示数.
            if (topicNewsPic.islike()) {
                likeLabel.setText(formatLikes(topicNewsPic));
            } else {
                likeLabel.setText("想要");
            }
            // 更新头像.
            bindLikes(topicNewsPic);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        notifyViewClick(v);
    }
}
