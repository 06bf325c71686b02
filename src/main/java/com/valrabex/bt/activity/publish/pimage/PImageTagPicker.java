/*
 * Shows string tags as chips in a FlowLayout, and the chips are the only storage: containment,
 * counting and the joined text are all read back from the child views. addTag skips duplicates,
 * setTags replaces all chips without checking, and tapping a chip removes it. onInitContentView
 * must set flowLayout before any other method runs.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.animation.BaseViewWidget;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.view.FlowLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.util.DrawableFactory;
import com.valrabex.bt.view.BantangFontText;

import java.util.List;

public class PImageTagPicker extends BaseViewWidget implements View.OnClickListener, AppConstants
{
    private FlowLayout flowLayout;

    public PImageTagPicker(Activity activity, FlowLayout contentView)
    {
        super(activity, contentView);
    }

    /**
     * Empty or null tags are never added. With checkContains true, a tag whose text matches an
     * existing chip is skipped as well.
     */
    private void addTagIfAbsent(String tag, boolean checkContains)
    {
        if (!StringUtils.isEmpty(tag) && (!checkContains || !containsTag(tag)))
        {
            flowLayout.addView(createTagView(tag), createLayoutParams());
        }
    }

    /**
     * Each chip gets this picker as its click listener, so onClick can remove it. The later
     * setEllipsize(MIDDLE) call replaces END.
     */
    private TextView createTagView(String tag)
    {
        TextView textView = new BantangFontText(getActivity());
        textView.setPadding(DensityUtils.dip2px(14), DensityUtils.dip2px(6), DensityUtils.dip2px(14), DensityUtils.dip2px(6));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setTextColor(0xffffffff);
        textView.setText(tag);
        EditTextUtils.setBackground(textView, DrawableFactory.createPinkRounded());
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView.setOnClickListener(this);
        return textView;
    }

    /**
     * 7dp margin on every side; a new object is made for each chip.
     */
    private ViewGroup.LayoutParams createLayoutParams()
    {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginsValue = DensityUtils.dip2px(7);
        params.leftMargin = marginsValue;
        params.rightMargin = marginsValue;
        params.bottomMargin = marginsValue;
        params.topMargin = marginsValue;
        return params;
    }


    @Override
    protected void onInitContentView(View contentView, Object... arrayOfObject)
    {
        flowLayout = (FlowLayout) contentView;
    }

    public void addTag(String tag)
    {
        // Duplicate-checked, so adding the same text twice yields one chip.
        addTagIfAbsent(tag, /*checkContains*/true);
    }

    /**
     * Replaces all chips in list order with no duplicate check, so a repeated entry gets a chip
     * each time; empty entries are skipped.
     */
    public void setTags(List<String> tags)
    {
        if (flowLayout.getChildCount() > 0)
        {
            flowLayout.removeAllViews();
        }

        if (!CollectionUtils.isEmpty(tags))
        {
            for (int i = 0; i < tags.size(); i++)
            {
                addTagIfAbsent(tags.get(i), /*checkContains*/false);
            }
        }
    }

    /**
     * Compares the tag with each chip's text using equals; every child must be a TextView. An
     * empty or null tag returns false.
     */
    public boolean containsTag(String tag)
    {
        if (!StringUtils.isEmpty(tag) && flowLayout.getChildCount() > 0)
        {
            for (int i = 0; i < flowLayout.getChildCount(); i++)
            {
                TextView textView = (TextView) flowLayout.getChildAt(i);
                if (tag.equals(textView.getText()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes only the first chip whose text matches, then returns at once, so the index shift
     * caused by removeViewAt never affects the loop.
     */
    public void removeTag(String tag)
    {
        if (!StringUtils.isEmpty(tag))
        {
            for (int i = 0; i < flowLayout.getChildCount(); i++)
            {
                TextView textView = (TextView) flowLayout.getChildAt(i);
                if (tag.equals(textView.getText()))
                {
                    flowLayout.removeViewAt(i);
                    return;
                }
            }
        }
    }

    /**
     * Tapping a chip removes a chip by its text; when texts repeat, the first chip with that text
     * is the one removed.
     */
    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        removeTag(((TextView) v).getText().toString());
    }

    /**
     * Every child of flowLayout is a chip, so this is the chip count.
     */
    public int getTagCount()
    {
        return flowLayout.getChildCount();
    }

    /**
     * Joins chip texts with commas and drops the trailing comma, for example chips a and b give
     * "a,b"; with no chips the result is an empty string.
     */
    public String getTagsText()
    {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < flowLayout.getChildCount(); i++)
        {
            TextView textView = (TextView) flowLayout.getChildAt(i);
            stringBuilder.append(textView.getText().toString()).append(',');
        }
        if (stringBuilder.length() != 0)
        {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }
}
