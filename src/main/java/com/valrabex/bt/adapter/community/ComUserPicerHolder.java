/*
 * Row holder for a user entry with avatar, nickname, follow icon and a strip of up to three square
 * photos. initViews sizes the three tiles once so that they share one row, and bindView fills them
 * from the item's picture list. The row, the follow icon and each photo tile all send clicks to
 * the adapter's dispatchItemClick with the position and the tapped view. Since holders are reused,
 * every bind sets all three tiles again so no photo from an earlier item stays visible.
 */
package com.valrabex.bt.adapter.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ItemViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.ComUserPicer;
import com.valrabex.bt.bean.community.ComUserPicerPhoto;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.util.ColorImageUtil;

class ComUserPicerHolder extends ItemViewHolder implements View.OnClickListener {

    final ComUserPicerAdapter adapter;
    private AsyncImageView avatarView;
    private TextView nicknameView;
    private ImageView followView;
    private LinearLayout photoLayout;
    private AsyncImageView picView1;
    private AsyncImageView picView2;
    private AsyncImageView picView3;

    ComUserPicerHolder(ComUserPicerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.com_user_picer_item;
    }

    @Override
    public void initViews(View view) {
        // The avatar and nickname get no listener, unlike the row, follow icon and photo tiles.
        view.setOnClickListener(this);
        avatarView = (AsyncImageView) view.findViewById(ViewIds.avatar);
        avatarView.setCircle(true);
        avatarView.setDefaultImageUri("resource://" + DrawableIds.default_avatar);
        nicknameView = (TextView) view.findViewById(ViewIds.nickname);
        followView = (ImageView) view.findViewById(ViewIds.follow);
        followView.setOnClickListener(this);
        photoLayout = (LinearLayout) view.findViewById(ViewIds.photo_layout);
        picView1 = (AsyncImageView) view.findViewById(ViewIds.photo1);
        picView1.setOnClickListener(this);
        picView2 = (AsyncImageView) view.findViewById(ViewIds.photo2);
        picView2.setOnClickListener(this);
        picView3 = (AsyncImageView) view.findViewById(ViewIds.photo3);
        picView3.setOnClickListener(this);
        // Each tile is a third of firstResolvedInt minus 30dp; for example, if firstResolvedInt is
        // 1080 and dip2px(30) gives 90 px, each tile is (1080 - 90) / 3 = 330 px square.
        int w = (AppConstants.firstResolvedInt - DensityUtils.dip2px(30.0F)) / 3;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) picView1.getLayoutParams();
        lp.width = w;
        lp.height = w;
        lp = (LinearLayout.LayoutParams) picView2.getLayoutParams();
        lp.width = w;
        lp.height = w;
        // Only the middle tile gets 5dp margins, on both sides, to space the three tiles apart.
        lp.leftMargin = DensityUtils.dip2px(5.0F);
        lp.rightMargin = lp.leftMargin;
        lp = (LinearLayout.LayoutParams) picView3.getLayoutParams();
        lp.width = w;
        lp.height = w;
    }

    @Override
    public void bindView() {
        ComUserPicer item = adapter.getItem(position);
        avatarView.loadImage(item.getAvatar());
        nicknameView.setText(item.getNickname());
        ColorImageUtil.setStatusIcon(item.getAttention_type(), followView);
        // With no pictures the photo strip is removed from the layout, and all tiles are still
        // reset so a reused row keeps no old images.
        if (CollectionUtils.isEmpty(item.getPics())) {
            EditTextUtils.goneView(photoLayout);
            bindPhoto(picView1, null);
            bindPhoto(picView2, null);
            bindPhoto(picView3, null);
        } else {
            // Only the first three pictures are shown; any beyond index 2 are ignored.
            bindPhoto(picView1, CollectionUtils.getItem(item.getPics(), 0));
            bindPhoto(picView2, CollectionUtils.getItem(item.getPics(), 1));
            bindPhoto(picView3, CollectionUtils.getItem(item.getPics(), 2));
            EditTextUtils.showView(photoLayout);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        adapter.dispatchItemClick(position, v);
    }

    /**
     * A null photo clears the tile's image and hides the tile; otherwise the tile is shown and
     * loads the photo's URL.
     */
    private void bindPhoto(AsyncImageView p, ComUserPicerPhoto photo) {
        if (photo == null) {
            p.resetImage(true);
            EditTextUtils.hideView(p);
        } else {
            EditTextUtils.showView(p);
            p.loadImage(photo.getUrl());
        }
    }
}
