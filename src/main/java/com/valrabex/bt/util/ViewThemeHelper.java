/*
 * Paints a view's background with the colour the activity's current theme gives for the
 * viewBackground attribute, resolved through ThemeColors.
 */
package com.valrabex.bt.util;

import android.app.Activity;
import android.view.View;

import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.theme.ThemeColors;

public class ViewThemeHelper
{

    public static void setThemeBackground( Activity activity, View view )
    {
        int color = ThemeColors.getColor( activity.getTheme(), ThemeAttrs.viewBackground );
        view.setBackgroundColor( color );
    }
}
