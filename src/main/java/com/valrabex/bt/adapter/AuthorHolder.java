/*
 * Binds one author row of an AuthorAdapter list: it shows the avatar and nickname, and reports
 * clicks on the row and on the action text back to the adapter. The adapter supplies the item at
 * the holder's inherited position and an optional avatar URL prefix. initViews must run before
 * bindData, because bindData writes to the views that initViews looks up.
 */
package com.valrabex.bt.adapter;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.Author;

/**
 * 作者
 */
final class AuthorHolder extends BaseViewHolder {

    /**
     * Supplies the item for each position and the avatar URL prefix, and receives the clicks that
     * the listeners forward.
     */
    final AuthorAdapter adapter;

    // 头像
    private AsyncImageView avatarView;
    // 昵称
    private TextView nicknameView;
    // 操作
    private TextView actionView;

    AuthorHolder(AuthorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.authorItem;
    }

    @Override
    public void initViews(View itemView) {
        itemView.setOnClickListener(new AuthorRootClickListener(this));

        avatarView = (AsyncImageView) itemView.findViewById(ViewIds.avatarImage);
        avatarView.setDefaultImageEnabled(true);
        // The bundled default avatar is shown while an image loads or when there is none to load.
        avatarView.setDefaultImageUri("resource://" + DrawableIds.defaultAvatar);

        nicknameView = (TextView) itemView.findViewById(ViewIds.nicknameText);

        actionView = (TextView) itemView.findViewById(ViewIds.actionText);
        actionView.setOnClickListener(new AuthorTextClickListener(this));
        itemView.setOnClickListener(new AuthorViewClickListener(this));
    }

    @Override
    public void bindData() {
        Author author = adapter.getItem(position);
        // A recycled row with no author is blanked, so the previous author's avatar and name do
        // not remain.
        if (author == null) {
            avatarView.loadImage(null);
            nicknameView.setText("");
        } else {
            // 有前缀时拼接头像地址
            if (StringUtils.isEmpty((CharSequence) adapter.avatarBaseUrl)) {
                avatarView.loadImage(author.getAvatar());
            } else {
                avatarView.loadImage(adapter.avatarBaseUrl + author.getAvatar());
            }

            // 昵称
            nicknameView.setText(author.getNickname());
        }
    }
}
