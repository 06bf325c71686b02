/*
 * Binds one comment row in a product info list. initView looks up the subviews once and wires
 * every tap to a small listener that calls callback.onItemViewClick with this row's position.
 * bindView fetches the ProductComment for the position from the callback and fills in the avatar,
 * nickname, praise count, date, text and praise icon. A reply to another user gets a "回复 @nickname
 * " prefix: the nickname part is coloured and clickable, and the rest is a separate clickable
 * span, so the callback can tell the two taps apart.
 */
package com.valrabex.bt.adapter.product.info;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ItemViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.product.ProductInfoListener;
import com.valrabex.bt.bean.comment.ProductComment;

/**
 * 评论
 */
public final class CommentItem extends ItemViewHolder
{
    /**
     * Supplies row data by position and receives every tap; it is package-private so the listener
     * classes can reach it.
     */
    ProductInfoListener callback;

    /**
     * Package-private because both the avatar and nickname listeners report this view, so the
     * callback treats those taps the same way.
     */
    AsyncImageView avatar;
    private TextView nicknameView;
    private TextView praiseView;
    private TextView dateView;
    /**
     * Both span listeners report this view; atUserClickTag tells which span was tapped.
     */
    TextView contentView;
    private LinearLayout contentContainer;
    private ImageView praiseIcon;
    private View divider;

    public CommentItem(ProductInfoListener callback)
    {
        this.callback = callback;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.productInfoComment;
    }

    @Override
    public void initView(View convertView)
    {
        // The praise button below also uses this listener, and it passes its own view, so the
        // callback must branch on the view id.
        convertView.setOnClickListener(new CommentRootClickListener(this));/* 整条评论的点击 */

        avatar = (AsyncImageView) convertView.findViewById(ViewIds.commentAvatar);
        avatar.setOval(true);
        avatar.setDefaultImageUri("resource://" + DrawableIds.defaultAvatar);

        nicknameView = (TextView) convertView.findViewById(ViewIds.commentNickname);
        praiseView = (TextView) convertView.findViewById(ViewIds.commentPraiseCount);
        dateView = (TextView) convertView.findViewById(ViewIds.commentDate);
        contentView = (TextView) convertView.findViewById(ViewIds.commentContent);
        contentContainer=(LinearLayout) convertView.findViewById(ViewIds.commentContentLayout);
        praiseIcon=(ImageView) convertView.findViewById(ViewIds.commentPraiseIcon);
        divider=convertView.findViewById(ViewIds.commentDivider);

        avatar.setOnClickListener(new CommentAvatarClickListener(this));
        nicknameView.setOnClickListener(new CommentNicknameClickListener(this));
        contentContainer.setOnClickListener(new CommentContentLayoutClickListener(this));
        convertView.findViewById(ViewIds.comment_praise).setOnClickListener(new CommentRootClickListener(this));
    }

    @Override
    public void bindView()
    {
        ProductComment comment = (ProductComment) callback.getItemData(position);

        avatar.loadImage(comment.getAvatar());
        nicknameView.setText(comment.getNickname());
        praiseView.setText(comment.getPraise());
        dateView.setText(comment.getDatestr());

        // Without a reply target, or when its nickname is empty, the text is shown as-is with no
        // spans.
        if (comment.getAt_user()==null || StringUtils.isEmpty(comment.getAt_user().getNickname()))
        {
            contentView.setText(comment.getConent());
        }
        else
        {
            // The spans start at index 3, which is the '@'. Example: nickname "Amy" gives the
            // prefix "回复 @Amy " of length 8, so the colour and @ span cover 3 to 8 ("@Amy ") and
            // the body span covers 8 to the end.
            String at_user_nickname="回复 @"+comment.getAt_user().getNickname()+" ";
            String part_text = at_user_nickname+comment.getConent();
            SpannableString sp = new SpannableString(part_text);
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#5d9cbc")), 3, at_user_nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new AtUserSpanClickListener(this), 3, at_user_nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ContentSpanClickListener(this), at_user_nickname.length(), part_text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod lets taps inside the text be dispatched to the spans set above.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setText(sp);
        }

        // Picks the filled or normal praise icon from the comment's own praise state.
        if(comment.is_praise())
        {
            praiseIcon.setImageResource(DrawableIds.praiseSelected);
        }
        else
        {
            praiseIcon.setImageResource(DrawableIds.praiseNormal);
        }
    }

}
