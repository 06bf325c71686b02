package com.valrabex.bt.util;

import android.view.View;
import android.widget.ImageView;

/**
 * The follow icon of a profile's title bar for a follow type: "1" (following) and "3" (following
 * each other) show it selected, "2" (one's own profile) hides it, any other type shows it
 * unselected.
 */
public class FollowIconUtil {

    public static void setFollowIcon(String followType, ImageView icon) {
        if ("2".equals(followType)) {
            icon.setVisibility(View.GONE);
            return;
        }
        icon.setVisibility(View.VISIBLE);
        icon.setSelected("1".equals(followType) || "3".equals(followType));
    }
}
