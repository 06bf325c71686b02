/*
 * Gathers colour-related resource ids of two kinds. Most fields hold R.attr ids, which must be
 * resolved against a Theme before they yield a value. A few hold R.color ids, which
 * Resources.getColor reads directly. The right-hand side is the only way to tell the kinds apart,
 * so a caller has to check which one a field copies before choosing how to read it.
 */
package com.valrabex.bt;

/**
 * Theme attributes (R.attr) and, for the colours read straight from resources, colours (R.color).
 */
public final class ColorRes {

    /**
     * The constructor is private, so the class only holds constants and is never instantiated.
     */
    private ColorRes() {
    }

    public static final int A = R.attr.A;
    public static final int B = R.attr.B;
    public static final int C = R.attr.C;
    public static final int D = R.attr.D;
    public static final int E = R.attr.E;
    public static final int K = R.attr.K;
    public static final int M = R.attr.M;
    public static final int a = R.attr.a;
    public static final int b = R.attr.b;
    public static final int bg_main = R.attr.bg_main;
    public static final int bg_page = R.attr.bg_page;
    /**
     * buttonEnabled and button_highlight are R.color ids and can go straight to BtApp.getResColor.
     * An R.attr field passed there throws Resources.NotFoundException instead.
     */
    public static final int buttonEnabled = R.color.buttonEnabled;
    public static final int button_highlight = R.color.button_highlight;
    public static final int contentTextColor = R.attr.contentTextColor;
    public static final int g = R.attr.g;
    public static final int h = R.attr.h;
    public static final int homeBackground = R.attr.homeBackground;
    public static final int ic_like_anim = R.attr.ic_like_anim;
    /**
     * This is a colour id, unlike ThemeAttrs.imagePlaceholder, which is an attribute with the same
     * name and a different int.
     */
    public static final int imagePlaceholder = R.color.imagePlaceholder;
    public static final int itemBackground = R.attr.itemBackground;
    public static final int item_bg = R.attr.item_bg;
    public static final int item_line = R.attr.item_line;
    public static final int likeTip = R.attr.likeTip;
    public static final int linkColor = R.attr.linkColor;
    public static final int list_divider = R.attr.list_divider;
    public static final int m = R.color.m;
    public static final int n = R.attr.n;
    /**
     * night_background, placeholder, placeholder_alt, previewTextDay, previewTextNight,
     * publishText and roundedBackground are also colour ids. They are read through Resources, not
     * resolved against a theme.
     */
    public static final int night_background = R.color.night_background;
    public static final int pageBackground = R.attr.pageBackground;
    public static final int page_bg = R.attr.page_bg;
    public static final int placeholder = R.color.placeholder;
    public static final int placeholder_alt = R.color.placeholder_alt;
    public static final int previewTextDay = R.color.preview_text_day;
    public static final int previewTextNight = R.color.preview_text_night;
    public static final int publishText = R.color.publish_text;
    public static final int q = R.attr.q;
    public static final int r = R.attr.r;
    public static final int roundedBackground = R.color.roundedBackground;
    public static final int s = R.attr.s;
    public static final int tabIndicatorColor = R.attr.tabIndicatorColor;
    public static final int tabTextColor = R.attr.tabTextColor;
    public static final int text_primary = R.attr.text_primary;
    public static final int text_secondary = R.attr.text_secondary;
    public static final int timeTextColor = R.attr.timeTextColor;
    public static final int titleBackground = R.attr.titleBackground;
    public static final int titleDividerColor = R.attr.titleDividerColor;
    public static final int titleLeftIcon = R.attr.titleLeftIcon;
    public static final int titleRightIcon = R.attr.titleRightIcon;
    public static final int titleTextColor = R.attr.titleTextColor;
    public static final int topicItemBackground = R.attr.topicItemBackground;
    public static final int u = R.attr.u;
    public static final int v = R.attr.v;
    public static final int w = R.attr.w;
    public static final int z = R.attr.z;
}
