/*
 * Base list row that shows one post order: the author's avatar and name, a date, text, and up to
 * four pictures in a single row. initViews must run before bindOrder. It caches the views,
 * registers this holder as click listener on the row, avatar and name, and sizes the four picture
 * slots as equal squares. onClick is left to subclasses. bindOrder fills in the text and passes
 * the picture list to bindPics, which collapses the whole row when the list is empty and otherwise
 * shows one slot per picture and hides the rest.
 */
package com.valrabex.bt.adapter.post.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Pic;
import com.valrabex.bt.bean.post.PostOrder;
import com.valrabex.bt.core.AppConstants;

import java.util.List;

public abstract class PostOrderHolder extends BaseViewHolder implements View.OnClickListener, AppConstants {

    private AsyncImageView avatar;
    private TextView userName;
    private TextView dateText;
    private TextView contentText;
    private LinearLayout picRow;
    private AsyncImageView picOne;
    private AsyncImageView picTwo;
    private AsyncImageView picThree;
    private AsyncImageView picFour;

    @Override
    public int getLayoutId() {
        return LayoutIds.itemPostOrder;
    }

    @Override
    public void initViews(View rootView) {
        // The row, the avatar and the name all report to the same onClick, so subclasses tell them
        // apart by view id.
        rootView.setOnClickListener(this);
        //头像
        avatar = (AsyncImageView) rootView.findViewById(ViewIds.ivAvatar);
        avatar.setRoundAsCircle(true);
        avatar.setDefaultImageUri("resource://" + DrawableIds.defaultAvatar);
        avatar.setOnClickListener(this);

        //名字
        userName = (TextView) rootView.findViewById(ViewIds.tvName);
        userName.setOnClickListener(this);

        //时间
        dateText = (TextView) rootView.findViewById(ViewIds.tvDate);
        //内容
        contentText = (TextView) rootView.findViewById(ViewIds.tvContent);
        //四张图
        picRow = (LinearLayout) rootView.findViewById(ViewIds.llPics);
        picOne = (AsyncImageView) rootView.findViewById(ViewIds.ivPicOne);
        picTwo = (AsyncImageView) rootView.findViewById(ViewIds.ivPicTwo);
        picThree = (AsyncImageView) rootView.findViewById(ViewIds.ivPicThree);
        picFour = (AsyncImageView) rootView.findViewById(ViewIds.ivPicFour);

        //由于width不定，所以需要计算大图的宽高
        int pWidth = (AppConstants.firstResolvedInt - DensityUtils.dip2px(92f)) / 4;
        // Each side is (firstResolvedInt − 92dp) / 4 with integer division. Example:
        // firstResolvedInt 1080 and dip2px(92f) = 276 give 804 / 4 = 201 px square slots.
        LinearLayout.LayoutParams one = (LinearLayout.LayoutParams) picOne.getLayoutParams();
        one.width = pWidth;
        one.height = pWidth;

        LinearLayout.LayoutParams two = (LinearLayout.LayoutParams) picTwo.getLayoutParams();
        two.width = pWidth;
        two.height = pWidth;
        // Slots two to four get an 8dp left gap; the first slot keeps the margin from its layout.
        two.leftMargin = DensityUtils.dip2px(8f);

        LinearLayout.LayoutParams three = (LinearLayout.LayoutParams) picThree.getLayoutParams();
        three.width = pWidth;
        three.height = pWidth;
        three.leftMargin = DensityUtils.dip2px(8f);

        LinearLayout.LayoutParams four = (LinearLayout.LayoutParams) picFour.getLayoutParams();
        four.width = pWidth;
        four.height = pWidth;
        four.leftMargin = DensityUtils.dip2px(8f);
    }

    /**
     * Every field is overwritten on each bind, so a recycled row shows nothing from its previous
     * order.
     */
    public void bindOrder(PostOrder postOrder) {
        avatar.loadImage(postOrder.getUserAvatar());
        userName.setText(postOrder.getUserName());
        dateText.setText(postOrder.getDatestr());
        contentText.setText(postOrder.getContent());
        bindPics(postOrder.getPics());
    }

    /**
     * A null picture clears the loaded image and hides only that slot, leaving the row and the
     * other slots as they are.
     */
    private void bindPic(Pic pic, AsyncImageView asyncImageView) {
        if (pic == null) {
            asyncImageView.clearImage(true);
            EditTextUtils.hideView(asyncImageView);

        } else {
            asyncImageView.loadImage(pic.getUrl());
            EditTextUtils.showView(asyncImageView);
        }
    }

    /**
     * 绑定图片
     */
    private void bindPics(List<Pic> pictures) {
        // For a null or empty list the row is collapsed, and all four slots are still cleared so a
        // recycled row keeps no old pictures.
        if (CollectionUtils.isEmpty(pictures)) {
            EditTextUtils.goneView(picRow);

            bindPic(null, picOne);
            bindPic(null, picTwo);
            bindPic(null, picThree);
            bindPic(null, picFour);

        } else {
            EditTextUtils.showView(picRow);

            // Only the first four pictures are shown. For a two-picture list, slots three and four
            // get getItem's result for indexes 2 and 3, and a null there clears and hides them.
            bindPic(CollectionUtils.getItem(pictures, 0), picOne);
            bindPic(CollectionUtils.getItem(pictures, 1), picTwo);
            bindPic(CollectionUtils.getItem(pictures, 2), picThree);
            bindPic(CollectionUtils.getItem(pictures, 3), picFour);
        }
    }
}
