/*
 * Fills and handles one post cell of a two-column row. The owning PostRowHolder creates it on an
 * existing cell view, and the constructor sizes the cell and its square picture to the adapter's
 * itemWidth and looks up the child views. bind shows a post's picture, author, text and like
 * count, or hides the cell when the item is not a post detail. A tap on the cell reports the last
 * bound post to the adapter's listener.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.EditTextUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.bean.post.PostBaseType;
import com.valrabex.bt.bean.post.PostDetail;

class PostDetailItemHolder implements View.OnClickListener
{

    final PostRowHolder row;

    private View rootView;
    private AsyncImageView picture;
    private PostDetail postDetail;
    private AsyncImageView avatar;
    private TextView nicknameText;
    private TextView contentText;
    private TextView likeCountText;

    protected PostDetailItemHolder(PostRowHolder row, View rootView)
    {
        this.row = row;
        this.rootView = rootView;
        // The whole cell is the click target; onClick reports whichever post bind stored last.
        this.rootView.setOnClickListener(this);
        ((LinearLayout.LayoutParams)rootView.getLayoutParams()).width = row.adapter.itemWidth;
        this.picture = (AsyncImageView)rootView.findViewById(ViewIds.postPicture);
        this.avatar = (AsyncImageView)rootView.findViewById(ViewIds.authorAvatar);
        this.avatar.setCircle(true);
        this.avatar.setDefaultImageUri("resource://" + DrawableIds.defaultAvatar);
        LinearLayout.LayoutParams picLayoutParams = (LinearLayout.LayoutParams)this.picture.getLayoutParams();
        // Width and height both equal itemWidth, which makes the picture square.
        picLayoutParams.width = row.adapter.itemWidth;
        picLayoutParams.height = row.adapter.itemWidth;
        this.contentText = (TextView)rootView.findViewById(ViewIds.contentText);
        this.likeCountText = (TextView)rootView.findViewById(ViewIds.likeCountText);
        this.nicknameText = (TextView)rootView.findViewById(ViewIds.nicknameText);
    }

    protected void bind(PostBaseType postBaseType)
    {
        // Any item that is not a PostDetail, including a null from the adapter, hides the cell and
        // clears its picture, so a reused cell drops its previous image.
        if (postBaseType instanceof PostDetail)
        {
            this.postDetail = (PostDetail)postBaseType;

            if (this.postDetail == null)
            {
                EditTextUtils.hideView(this.rootView);
                this.picture.clearImage(true);
            }
            else
            {
                this.picture.loadImage(this.postDetail.getMiddle_pic_url());
                CUser user = this.postDetail.getAuthor();
                if (user != null)
                {
                    this.avatar.loadImage(user.getAvatar());
                    this.nicknameText.setText(user.getNickname());
                }
                else
                {
                    // A post with no author blanks the avatar and nickname instead of keeping the
                    // previous post's values.
                    this.avatar.loadImage("");
                    this.nicknameText.setText("");
                }
                this.contentText.setText(this.postDetail.getContent());
                // The count is shown as plain digits, and the icon beside it follows
                // isDynamicLike.
                this.likeCountText.setText(String.valueOf(this.postDetail.getDynamicLikes()));
                if (this.postDetail.isDynamicLike())
                {
                    EditTextUtils.setTextDrawable(this.likeCountText, DrawableIds.likedIcon);
                }
                else
                {
                    EditTextUtils.setTextDrawable(this.likeCountText, DrawableIds.unlikedIcon);
                }
                // The cell is shown again because an earlier bind may have hidden it.
                EditTextUtils.showView(this.rootView);
            }
        }
        else
        {
            EditTextUtils.hideView(this.rootView);
            this.picture.clearImage(true);
        }
    }


    @Override
    @Instrumented
    public void onClick(View view)
    {
        VdsAgent.onClick(this, view);
        // Clicks are dropped when no listener is set on the adapter.
        if (this.row.adapter.listener != null)
        {
            this.row.adapter.listener.onItemClick(view, this.postDetail);
        }
    }
}
