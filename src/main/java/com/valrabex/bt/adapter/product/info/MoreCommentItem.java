/*
 * Footer row under the comments. When more comments exist it shows only the "more" text; otherwise
 * it shows only the comment input area with the current user's avatar. Both parts report taps to
 * the callback with the tapped view, so the callback tells them apart by id.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ItemViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.product.ProductInfoListener;
import com.valrabex.bt.bean.product.Info.MoreComment;
import com.valrabex.bt.theme.ThemeColors;

public final class MoreCommentItem extends ItemViewHolder
{
    ProductInfoListener callback;

    private LinearLayout container;
    private AsyncImageView avatar;
    private TextView moreText;
    private User user;
    private int defaultAvatarRes;

    public MoreCommentItem(ProductInfoListener callback)
    {
        this.callback = callback;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.productInfoMoreComment;
    }

    @Override
    public void initView(View convertView)
    {
        container = (LinearLayout) convertView.findViewById(ViewIds.commentInputLayout);
        avatar= (AsyncImageView) convertView.findViewById(ViewIds.commentInputAvatar);
        avatar.setOval(true);
        avatar.setDefaultImageUri("resource://" + DrawableIds.defaultAvatar);
        // The theme's avatar placeholder is resolved once here and reused on every bind.
        defaultAvatarRes = ThemeColors.resolveResourceId(avatar.getContext().getTheme(), ThemeAttrs.avatarPlaceholder);
        moreText = (TextView) convertView.findViewById(ViewIds.moreCommentText);
        // The User object is read once when the view is created; every later bind of this holder
        // reads the avatar from that same object.
        user = BtApp.getInstance().getUser();

        container.setOnClickListener(new MoreCommentLayoutClickListener(this));
        moreText.setOnClickListener(new MoreCommentTextClickListener(this));
    }

    @Override
    public void bindView()
    {
        MoreComment moreComment = (MoreComment) callback.getItemData(position);
        // Each branch hides one part and shows the other, so a reused holder never shows both.
        if (moreComment.isHasMoreComment())
        {
            EditTextUtils.goneView(container);
            EditTextUtils.showView(moreText);
        }
        else
        {
            // With no avatar URL, the app's default avatar drawable is passed as the fallback;
            // otherwise the theme placeholder is passed.
            if (StringUtils.isEmpty(user.getAvatar()))
            {
                avatar.loadImageWithDefault(user.getAvatar(), DrawableIds.defaultAvatar);
            }
            else
            {
                avatar.loadImageWithDefault(user.getAvatar(), defaultAvatarRes);
            }

            EditTextUtils.goneView(moreText);
            EditTextUtils.showView(container);
        }
    }

}
