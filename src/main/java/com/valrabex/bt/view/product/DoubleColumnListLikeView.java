package com.valrabex.bt.view.product;

import android.content.Context;
import android.util.AttributeSet;

import com.rentalor.util.NumberUtils;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.view.BantangFontText;

/**
 * Like button of a product card in a two-column list: a heart and the like count. With auto
 * toggle on, a tap flips the state and the count at once; off, the owner sets the state when the
 * server has answered.
 */
public class DoubleColumnListLikeView extends BantangFontText {

    private boolean autoToggle = true;
    private boolean liked;
    private String likes = "";

    public DoubleColumnListLikeView(Context context) {
        super(context);
    }

    public DoubleColumnListLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoToggle(boolean autoToggle) {
        this.autoToggle = autoToggle;
    }

    public void setLikeState(boolean liked, String likes) {
        this.liked = liked;
        this.likes = likes == null ? "" : likes;
        setSelected(liked);
        setCompoundDrawablesWithIntrinsicBounds(liked ? DrawableIds.ic_like_selected : DrawableIds.ic_like_normal, 0, 0, 0);
        setText(this.likes);
    }

    @Override
    public boolean performClick() {
        if (autoToggle) {
            setLikeState(!liked, NumberUtils.addOrMinusOne(likes, !liked));
        }
        return super.performClick();
    }
}
