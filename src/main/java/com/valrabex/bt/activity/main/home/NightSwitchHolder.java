/*
 * Holds the night-mode switch, an ImageView created in code whose click listener toggles the
 * theme. refreshIcon must run after onCreateView. It shows the on icon in night mode, hides the
 * view in day mode during daytime, and otherwise shows the off icon.
 */
package com.valrabex.bt.activity.main.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.rentalor.util.EditTextUtils;
import com.rentalor.widget.ExViewWidget;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ui.ThemeManager;
import com.valrabex.bt.util.DaytimeUtil;

public class NightSwitchHolder extends ExViewWidget
{
    private ImageView nightSwitch;

    public NightSwitchHolder(Activity activity)
    {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params)
    {
        nightSwitch = createSwitchView();
        return nightSwitch;
    }

    private ImageView createSwitchView()
    {
        ImageView nightSwitch = new ImageView(getActivity());
        nightSwitch.setOnClickListener(new NightSwitchClickListener(this));
        return nightSwitch;
    }

    public void refreshIcon()
    {
        // Made visible first, so a switch hidden by an earlier daytime call reappears once night
        // falls or night mode is on.
        nightSwitch.setVisibility(View.VISIBLE);
        if (ThemeManager.getInstance().isNightMode())
        {
            EditTextUtils.setImageResource(nightSwitch, DrawableIds.ic_night_mode_on);
        }
        else
        {
            if (DaytimeUtil.isDaytime())
            {
                // Gone rather than invisible, so the switch takes no layout space during daytime
                // in day mode.
                EditTextUtils.goneView(nightSwitch);
            }
            else
            {
                EditTextUtils.setImageResource(nightSwitch, DrawableIds.ic_night_mode_off);
            }
        }
    }
}
