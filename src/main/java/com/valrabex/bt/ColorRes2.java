package com.valrabex.bt;

/**
 * Drawables (R.drawable): pull arrows, like icons, title bar and entry buttons.
 */
public final class ColorRes2 {

    private ColorRes2() {
    }

    public static final int b = R.drawable.b;
    public static final int cR = R.drawable.c_r;
    public static final int emptyMessageImage = R.drawable.empty_message_image;
    public static final int empty_image = R.drawable.empty_image;
    public static final int entryButtonDay = R.drawable.entry_button_day;
    public static final int entryButtonNight = R.drawable.entry_button_night;
    public static final int footer_arrow = R.drawable.footer_arrow;
    public static final int header_arrow = R.drawable.header_arrow;
    public static final int ic_footer_arrow = R.drawable.ic_footer_arrow;
    public static final int ic_like = R.drawable.ic_like;
    public static final int ic_liked = R.drawable.ic_liked;
    public static final int like_normal = R.drawable.like_normal;
    public static final int like_selected = R.drawable.like_selected;
    public static final int pageBackground = R.drawable.page_background;
    public static final int pullArrow = R.drawable.pull_arrow;
    public static final int titleBack = R.drawable.title_back;
    public static final int title_bg = R.drawable.title_bg;
    public static final int title_icon_bg = R.drawable.title_icon_bg;
    public static final int title_left_icon = R.drawable.title_left_icon;
    public static final int title_right_icon = R.drawable.title_right_icon;
    public static final int transparent_bg = R.drawable.transparent_bg;
    public static final int typeOneChecked = R.drawable.type_one_checked;
    public static final int typeOneUnchecked = R.drawable.type_one_unchecked;
    public static final int typeTwoChecked = R.drawable.type_two_checked;
    public static final int typeTwoUnchecked = R.drawable.type_two_unchecked;
    public static final int unlikeTip = R.drawable.unlike_tip;
}
