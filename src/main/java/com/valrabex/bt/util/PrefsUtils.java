package com.valrabex.bt.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrabex.bt.BtApp;

/**
 * Flags of the older screens, kept in the app's "setting" preferences file.
 */
public class PrefsUtils {
    private static final String KEY_ENTRY_CLICKED = "home_entry_clicked";

    private static SharedPreferences prefs() {
        return BtApp.getAppContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    /** Whether the older home's floating sign-in entry was tapped. */
    public static boolean isEntryClicked() {
        return prefs().getBoolean(KEY_ENTRY_CLICKED, false);
    }

    public static void setEntryClicked() {
        prefs().edit().putBoolean(KEY_ENTRY_CLICKED, true).commit();
    }
}
