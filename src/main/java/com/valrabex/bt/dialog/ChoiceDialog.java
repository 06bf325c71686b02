/*
 * Shows a centred dialog listing the given strings as tappable rows. onCreate inflates the layout,
 * then populateOptions builds one text row and one divider per item inside the options container.
 * The row at selectedIndex gets a fixed red colour and the others get the theme item colour. Each
 * row's click listener carries its own index, and dispatchItemClick forwards clicks to the
 * ActionSheetItemListener when one is set. setSelectedIndex only has an effect if it is called
 * before the dialog is created, because the rows are built once in onCreate.
 */
package com.valrabex.bt.dialog;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rentalor.util.DensityUtils;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.view.BantangFontText;

public class ChoiceDialog extends BaseDialog{
    String[] items;
    /**
     * -1 means no row is highlighted; any value outside 0..items.length-1 has the same effect
     * because the loop never matches it.
     */
    private int selectedIndex = -1;

    /**
     * The owner activity is stored because populateOptions reads its theme colours from that
     * activity.
     */
    public ChoiceDialog(Activity owner,String[] items) {
        super(owner);
        setOwnerActivity(owner);
        this.items = items;
    }

    /**
     * Reads the three theme attributes once, then appends a row and a divider for every item.
     * Three items therefore give six children, with a divider after the last row too.
     */
    private void populateOptions(){
        Resources.Theme currentTheme = getOwnerActivity().getTheme();
        int themeTextColor = ThemeColors.getThemeColor(currentTheme, ThemeAttrs.itemTextColor);
        int themeDividerColor = ThemeColors.getThemeColor(currentTheme, ThemeAttrs.dividerColor);
        int drawableResId = ThemeColors.getThemeResId(currentTheme, ThemeAttrs.itemBackground);

        LinearLayout container = (LinearLayout) findViewById(ViewIds.llOptions);
        for(int i = 0; i < items.length; i++){
            BantangFontText tv = new BantangFontText(getContext());
            if (i == selectedIndex) {
                // The highlight colour is a fixed opaque red, not a theme attribute.
                tv.setTextColor(0xffec5252);
            } else {
                tv.setTextColor(themeTextColor);
            }
            tv.setText(items[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            LinearLayout.LayoutParams lldp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // 16 dp is converted to pixels for all four sides, while the text size is given in dip
            // directly.
            int padding = DensityUtils.dpToPx(16);
            tv.setPadding(padding, padding, padding, padding);
            View dividerView = new View(getContext());
            // A height of 1 is one raw pixel, not one dp.
            ViewGroup.LayoutParams dividerLlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            dividerView.setLayoutParams(dividerLlp);
            dividerView.setBackgroundColor(themeDividerColor);
            container.addView(tv, lldp);
            container.addView(dividerView);
            tv.setBackgroundResource(drawableResId);
            // Each row's listener is built with its own loop index i.
            tv.setOnClickListener(new IndexClickListener(this, i));
        }
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void dispatchItemClick(int which, String name, View view){
        if(itemListener != null){
            itemListener.onItemClick(which, name, view);
        }
    }

    public void setItemListener(ActionSheetItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public String[] getItems(){
        return items;
    }

    private ActionSheetItemListener itemListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.dialog_choice);

        getWindow().setGravity(Gravity.CENTER);

        // Runs after setContentView so that llOptions can be found.
        populateOptions();
    }
}
