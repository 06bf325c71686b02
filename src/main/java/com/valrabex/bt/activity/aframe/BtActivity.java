package com.valrabex.bt.activity.aframe;

import android.os.Bundle;

import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.lib.activity.BanTangHttpActivity;

/**
 * Base screen of the app: the title bar, the init hooks and the id-keyed HTTP tasks of
 * BanTangHttpActivity, and a theme hook that runs before anything is inflated.
 */
public abstract class BtActivity extends BanTangHttpActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every screen opens in the current day/night theme.
        ThemeManager.getInstance().applyTheme(this);
        onCreateInitNmTheme();
        super.onCreate(savedInstanceState);
    }

    /**
     * Takes the day or night theme; runs before super.onCreate.
     */
    protected void onCreateInitNmTheme() {
    }
}
