package com.valrabex.bt.style;

import com.valrabex.bt.R;

/** Icons that differ between the day and the night theme. */
public class ThemeIcons {

    /** The calendar mark beside a birthday field. */
    public static int birthdayIcon(boolean night) {
        return night ? R.drawable.ic_birthday_night : R.drawable.ic_birthday;
    }
}
