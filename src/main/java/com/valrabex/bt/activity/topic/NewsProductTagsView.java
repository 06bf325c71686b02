/*
 * Single-selection strip of product tags inside a FlowLayout. bindView stores the layout.
 * setProducts clears it and adds one rounded TextView per non-null product, styling index 0 as
 * selected (red background, white text) and the rest as light. A click on an unselected tag
 * restores the previous tag's light style, highlights the clicked one and records its product from
 * the view tag. It then forwards the click through notifyViewClick, and getSelectedProduct reads
 * the current choice. setProducts needs bindView to have run first, because tagLayout is set only
 * there.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.animation.BoundViewWidget;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.view.FlowLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.bean.product.NewsProduct;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.util.DrawableFactory;
import com.valrabex.bt.view.BantangFontText;

import java.util.Collection;
import java.util.List;

public class NewsProductTagsView extends BoundViewWidget implements View.OnClickListener, AppConstants {
    // 标签布局.
    private FlowLayout tagLayout;
    /**
     * Compared by identity in onClick, so clicking the already highlighted tag does nothing.
     */
    private TextView selectedView;
    /**
     * Stays null when the list is empty or its first element is null, because only index 0 is
     * preselected.
     */
    private NewsProduct selectedProduct;

    public NewsProductTagsView(Activity activity, FlowLayout layout) {
        super(activity, layout);
    }

    /**
     * selectPosition is the list index, not the child index: null products are skipped, so the
     * layout can hold fewer children than the list has elements.
     */
    private void addTag(NewsProduct product, int selectPosition) {
        if (product != null) {
            // 创建标签view.
            TextView tag = createTagView(product, selectPosition);
            // 创建标签布局params.
            ViewGroup.LayoutParams tagLp = createTagLayoutParams();
            // 添加标签.
            tagLayout.addView(tag, tagLp);
        }
    }

    private TextView createTagView(NewsProduct product, int selectPosition) {
        final BantangFontText textView = new BantangFontText(getActivity());
        textView.setPadding(
                DensityUtils.dp2px(14),
                DensityUtils.dp2px(6),
                DensityUtils.dp2px(14),
                DensityUtils.dp2px(6)
        );
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setText(product.getTitle());
        textView.setTag(product);
        // 设置背景,字体颜色.
        if (selectPosition == 0) {
            EditTextUtils.setBackground(textView, DrawableFactory.createRedRounded());
            textView.setTextColor(0xffffffff);
            selectedView = textView;
            selectedProduct = product;
        } else {
            EditTextUtils.setBackground(textView, DrawableFactory.createLightRounded());
            textView.setTextColor(getActivity().getResources().getColor(ColorRes.m));
        }

        textView.setGravity(Gravity.CENTER);
        // Replaces the END ellipsize set above, so long titles are shortened in the middle.
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView.setOnClickListener(this);
        return textView;
    }

    private ViewGroup.LayoutParams createTagLayoutParams() {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        int margin = DensityUtils.dp2px(7);
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        lp.bottomMargin = margin;
        lp.topMargin = margin;
        return lp;
    }

    @Override
    protected void bindView(View view, Object... args) {
        tagLayout = (FlowLayout) view;
    }

    public void setProducts(List<NewsProduct> products) {
        // Reset before rebuilding so no view from the old list stays selected; createTagView sets
        // both again for index 0.
        selectedView = null;
        selectedProduct = null;
        // 清除标签.
        if (tagLayout.getChildCount() > 0) {
            tagLayout.removeAllViews();
        }
        // 绑定标签.
        if (!CollectionUtils.isEmpty((Collection) products)) {
            for (int i = 0; i < products.size(); i++) {
                addTag(products.get(i), i);
            }
        }
    }

    /** 点击了商品标签. */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // 点击的不是标签或点击已选标签,直接返回.
        if (!(v instanceof TextView) || v == selectedView) {
            return;
        }
        // 恢复前一个已选标签样式为正常样式.
        if (selectedView != null) {
            EditTextUtils.setBackground(selectedView, DrawableFactory.createLightRounded());
            selectedView.setTextColor(getActivity().getResources().getColor(ColorRes.m));
        }
        // 设置选中标签样式.
        EditTextUtils.setBackground(v, DrawableFactory.createRedRounded());
        ((TextView) v).setTextColor(0xffffffff);
        // 保存已选标签.
        selectedView = (TextView) v;

        // Tags built by createTagView always carry their product; if a view lacks one, the
        // highlight moves but selectedProduct keeps its previous value.
        if (selectedView.getTag() != null && selectedView.getTag() instanceof NewsProduct){
            selectedProduct = (NewsProduct) selectedView.getTag();
        }

        // Called after the selection state is updated, so a listener can already read the new
        // value from getSelectedProduct.
        notifyViewClick(v);
    }

    public NewsProduct getSelectedProduct() {
        return selectedProduct;
    }
}
