/*
 * Binds a text-section row of TopicArticleActsAdapter: a title plus a vertical list of
 * icon-and-text rows that are built in code inside the llTexts container. Rows are created on
 * demand and stay in the container across binds, so a recycled holder reuses them, fills them with
 * the new texts and hides any left over. Each row stores its TextView as its tag, which is how
 * setRowText finds the view to update.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.topic.actsdetail.TopicArticleActsTextSectionItem;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.view.BantangFontText;

import java.util.List;

final class TextSectionHolder extends BaseViewHolder {

    final TopicArticleActsAdapter adapter;

    private TextView titleText;
    private LinearLayout textContainer;

    TextSectionHolder(TopicArticleActsAdapter adapter) {
        this.adapter = adapter;
    }

    private LinearLayout createRow(LinearLayout container) {
        LinearLayout rowLayout = new LinearLayout(container.getContext());
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);

        ImageView imgIcon = new ImageView(container.getContext());
        // The icon and text color are read from the container's theme when the row is created;
        // rows built earlier keep the values they got then.
        imgIcon.setImageResource(ThemeColors.getResourceId(container.getContext().getTheme(), ThemeAttrs.textSectionIcon));
        TextView text = new BantangFontText(container.getContext());
        text.setTextColor(ThemeColors.getColor(container.getContext().getTheme(), ThemeAttrs.textSectionTextColor));
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the text is 13dp, and the line spacing adds
        // 6dp with a multiplier of 1.
        text.setTextSize(1, 13);
        text.setLineSpacing(DensityUtils.dip2px(6), 1);
        LinearLayout.LayoutParams imgParams = LayoutParamsUtils.newLinearWrapParams();
        imgParams.topMargin = DensityUtils.dip2px(6);
        rowLayout.addView(imgIcon, imgParams);
        LinearLayout.LayoutParams textParams = LayoutParamsUtils.newLinearWrapParams();
        textParams.leftMargin = DensityUtils.dip2px(10);
        rowLayout.addView(text, textParams);
        // the row keeps its text view as tag
        rowLayout.setTag(text);

        LinearLayout.LayoutParams rootParams = LayoutParamsUtils.newLinearMatchWrapParams();
        rootParams.topMargin = DensityUtils.dip2px(6);
        container.addView(rowLayout, rootParams);

        return rowLayout;
    }

    private void setRowText(View row, String text) {
        text = StringUtils.filterNull(text);
        // A row without a tag is skipped rather than failing.
        TextView view = (TextView) row.getTag();
        if (view != null) {
            view.setText(text);
        }
    }

    private void bindTexts(List<String> textList) {
        // reuse existing rows, add missing ones and hide the surplus
        int cnt = textContainer.getChildCount() > CollectionUtils.size(textList) ? textContainer.getChildCount() : CollectionUtils.size(textList);
        if (cnt == 0) {
            ViewUtils.goneView(textContainer);
        } else {
            for (int i = 0; i < cnt; i++) {
                View row = textContainer.getChildAt(i);
                String text = CollectionUtils.getItem(textList, i);
                if (row != null && text != null) {
                    setRowText(row, text);
                    ViewUtils.showView(row);
                } else if (row == null) {
                    // createRow appends to the container, and every index below the child count
                    // already has a row, so the new row lands at index i.
                    row = createRow(textContainer);
                    setRowText(row, text);
                } else {
                    setRowText(row, "");
                    ViewUtils.goneView(row);
                }
            }
            ViewUtils.showView(textContainer);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_topic_acts_text_section;
    }

    @Override
    public void initViews(View root) {
        titleText = (TextView)root.findViewById(ViewIds.tvTitle);
        textContainer = (LinearLayout)root.findViewById(ViewIds.llTexts);
    }

    @Override
    public void bindData() {
        TopicArticleActsTextSectionItem item = (TopicArticleActsTextSectionItem)adapter.getItem(position);
        titleText.setText(item.getTitle());
        bindTexts(item.getTexts());
    }
}
