/*
 * Reads two theme attributes and puts them on the ExDecorView's title view. The background
 * attribute's resource id becomes the title view's background. The text colour attribute, when it
 * holds a literal colour, goes to every TextView found by walking the title view's children and to
 * the back arrow. Nothing happens when there is no decor view or it has no title view.
 */
package com.valrabex.bt.theme.view;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.view.ExDecorView;
import com.valrabex.bt.ThemeAttrs;

/**
 * Lets a GuideBuilder repaint a screen's title bar: its background and the colour of its texts and back arrow.
 */
public class ExDecorViewWrapper {

    private final ExDecorView decorView;

    public ExDecorViewWrapper(ExDecorView decorView) {
        this.decorView = decorView;
    }

    public void applyTheme(Resources.Theme theme) {
        View titleView = decorView == null ? null : decorView.getTitleView();
        if (titleView == null) {
            return;
        }
        // One TypedValue is reused, and the second resolveAttribute overwrites the first result,
        // so the background id has to be used before it.
        TypedValue value = new TypedValue();
        if (theme.resolveAttribute(ThemeAttrs.titleBarBackground, value, true) && value.resourceId != 0) {
            titleView.setBackgroundResource(value.resourceId);
        }
        if (theme.resolveAttribute(ThemeAttrs.titleTextColor, value, true)) {
            paintTexts(titleView, value);
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                decorView.setTitleBackColor(value.data);
            }
        }
    }

    private void paintTexts(View view, TypedValue value) {
        if (view instanceof TextView) {
            // Only an inline colour int is applied; any other value type, such as a colour state
            // list, leaves the texts unchanged.
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                ((TextView) view).setTextColor(value.data);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                paintTexts(group.getChildAt(i), value);
            }
        }
    }
}
