/*
 * Builds a fixed grid of eight tag cells, in two rows of four, from a list of banners and reports
 * cell clicks through a listener. The constructor lays out every cell once. Every filled cell
 * shares one TagClickHandler, which reads the listener field at click time, so setListener may be
 * called after construction.
 */
package com.valrabex.bt.view.community;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.valrabex.bt.bean.community.group.square.SquareItemOptTagBanner;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.util.ThemeColors;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.view.BantangFontText;

import java.util.List;

public class SquareTagBannerLayout extends LinearLayout implements AppConstants {

    /**
     * One handler serves every cell; it tells cells apart by the BannerTag each one carries.
     */
    private View.OnClickListener itemClickListener = new TagClickHandler(this);

    private int groupIndex;

    /**
     * Package-visible so TagClickHandler can read it; while it is null, clicks are ignored.
     */
    TagClickListener listener;

    public SquareTagBannerLayout(Context context, int groupIndex, List<SquareItemOptTagBanner> dataList) {
        super(context);
        this.groupIndex = groupIndex;
        buildItems(dataList);
    }

    /**
     * A null banner yields an empty plain View that still fills its grid slot, keeping the other
     * cells aligned. Otherwise the cell is a vertical column of a 48 dp image, a title and a
     * smaller subtitle in a fixed color.
     */
    private View createItemView(int index, SquareItemOptTagBanner banner) {
        View itemView;
        if (banner == null) {
            itemView = new View(getContext());
        } else {
            LinearLayout ll = new LinearLayout(getContext());
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setGravity(Gravity.CENTER);
            // The key is the 1-based group and position. groupIndex + 1 is added as integers
            // before the string join, so group 0, index 5 gives "1_6".
            ll.setTag(new BannerTag(groupIndex + 1 + "_" + (index + 1), banner));
            ll.setOnClickListener(itemClickListener);
            itemView = ll;

            AsyncImageView aiv = new AsyncImageView(getContext());
            aiv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            aiv.setMemoryCacheEnabled(true);
            aiv.setFadeInEnabled(true);
            aiv.setCircleEnabled(false);
            ll.addView(aiv, LayoutParamsUtils.newLinearParams(DensityUtils.dp(48), DensityUtils.dp(48)));
            aiv.setFadeInEnabled(true);
            aiv.loadImage(banner.getPhoto(), ThemeColors.getDrawable(getContext().getTheme(), ThemeAttrs.photoPlaceholder));

            BantangFontText tv = new BantangFontText(getContext());
            tv.setTextColor(ThemeColors.getColor(getContext().getTheme(), ThemeAttrs.titleColor));
            tv.setText(banner.getTitle());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            LinearLayout.LayoutParams llp = LayoutParamsUtils.newLinearWrapParams();
            llp.leftMargin = llp.rightMargin = DensityUtils.dp(5);
            llp.topMargin = DensityUtils.dp(6);
            ll.addView(tv, llp);
            tv = new BantangFontText(getContext());
            tv.setTextColor(0xffa0a0a0);
            tv.setText(banner.getSub_title());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            llp = LayoutParamsUtils.newLinearWrapParams();
            llp.leftMargin = llp.rightMargin = DensityUtils.dp(5);
            ll.addView(tv, llp);
        }

        return itemView;
    }

    private void buildItems(List<SquareItemOptTagBanner> dataList){
        setPadding(0, DensityUtils.dp(6), 0, DensityUtils.dp(16));
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout childll = null;
        // There are always eight cells, whatever the list size. Each cell takes element i through
        // CollectionUtils.get, and a null result leaves that cell blank.
        for (int i = 0; i < 8; i++) {
            // Indices 0 and 4 open a new horizontal row, so cells 0-3 form the first row and cells
            // 4-7 the second.
            if (i % 4 == 0) {
                childll = new LinearLayout(getContext());
                childll.setOrientation(LinearLayout.HORIZONTAL);
                // Both rows get weight 1, so they split the height equally.
                addView(childll, LayoutParamsUtils.newLinearGravityParams(LayoutParamsUtils.matchParent,
                        LayoutParamsUtils.matchParent, 1));
            }
            // Weight 1 per cell splits each row's width into four equal parts.
            LinearLayout.LayoutParams lp = LayoutParamsUtils.newLinearGravityParams(LayoutParamsUtils.matchParent,
                    LayoutParamsUtils.matchParent, 1);
            lp.topMargin = DensityUtils.dp(14);
            childll.addView(createItemView(i, CollectionUtils.get(dataList, i)), lp);
        }
    }

    public void setListener(TagClickListener listener) {
        this.listener = listener;
    }
}
