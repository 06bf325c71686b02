/*
 * Gathers theme attribute ids as int constants. An attribute id is not itself a value: code
 * resolves it against a Theme, for example theme.resolveAttribute(ThemeAttrs.pageBackground,
 * typedValue, true). That call fills a TypedValue from the active theme and returns false when the
 * theme sets no value for the attribute.
 */
package com.valrabex.bt;

/**
 * Theme attributes (R.attr); the day and night themes give each a value.
 */
public final class ThemeAttrs {

    /**
     * The constructor is private, so the class only holds constants.
     */
    private ThemeAttrs() {
    }

    /**
     * C and D hold the same R.attr values as ColorRes.C and ColorRes.D, so the constants of the
     * two classes are interchangeable. Removing either attribute from the resources breaks both
     * classes at compile time.
     */
    public static final int C = R.attr.C;
    public static final int D = R.attr.D;
    public static final int articleList_divider = R.attr.articleList_divider;
    public static final int article_Txt = R.attr.article_Txt;
    public static final int article_see_unselected = R.attr.article_see_unselected;
    public static final int avatarBackground = R.attr.avatarBackground;
    public static final int avatarDefaultColor = R.attr.avatarDefaultColor;
    public static final int avatarPlaceholder = R.attr.avatarPlaceholder;
    public static final int bgDivider = R.attr.bgDivider;
    public static final int bgPlaceholder = R.attr.bgPlaceholder;
    public static final int bottomCheckInIcon = R.attr.bottomCheckInIcon;
    public static final int bottomSearchIcon = R.attr.bottomSearchIcon;
    public static final int buttonDisabledBackground = R.attr.buttonDisabledBackground;
    public static final int button_bg = R.attr.button_bg;
    public static final int button_normal_bg = R.attr.button_normal_bg;
    public static final int cardBackground = R.attr.cardBackground;
    public static final int categoryIconBackground = R.attr.categoryIconBackground;
    public static final int categoryTitleIcon = R.attr.categoryTitleIcon;
    public static final int closeIcon = R.attr.closeIcon;
    public static final int colorTheme = R.attr.colorTheme;
    public static final int contentBackground = R.attr.contentBackground;
    /**
     * This is the same int as ColorRes.contentTextColor. The same holds for itemBackground,
     * pageBackground, page_bg and titleTextColor below.
     */
    public static final int contentTextColor = R.attr.contentTextColor;
    public static final int coverPlaceholder = R.attr.coverPlaceholder;
    public static final int defaultAvatar = R.attr.defaultAvatar;
    public static final int defaultCoverColor = R.attr.defaultCoverColor;
    public static final int defaultImageColor = R.attr.defaultImageColor;
    public static final int dialogStyle = R.attr.dialogStyle;
    public static final int dividerColor = R.attr.dividerColor;
    /**
     * dividerColor and divider_color are two attributes with distinct ids, and so are
     * headerTextColor and header_text_color. A theme that sets only one of a pair leaves the other
     * unresolved, so resolveAttribute returns false for it.
     */
    public static final int divider_color = R.attr.divider_color;
    public static final int emptyTextColor = R.attr.emptyTextColor;
    public static final int favoriteSelectedBg = R.attr.favoriteSelectedBg;
    public static final int favoriteSelectedText = R.attr.favoriteSelectedText;
    public static final int footerBackground = R.attr.footerBackground;
    public static final int groupBackground = R.attr.groupBackground;
    public static final int headerBackground = R.attr.headerBackground;
    public static final int headerTextColor = R.attr.headerTextColor;
    public static final int header_text_color = R.attr.header_text_color;
    public static final int home_banner_guide = R.attr.home_banner_guide;
    public static final int home_tab_bg_shape = R.attr.home_tab_bg_shape;
    /**
     * This is an attribute id, while ColorRes.imagePlaceholder is a colour id with a different
     * int. Passing this one to Resources.getColor or BtApp.getResColor throws
     * Resources.NotFoundException. image_placeholder below is a third, separate attribute.
     */
    public static final int imagePlaceholder = R.attr.imagePlaceholder;
    public static final int image_placeholder = R.attr.image_placeholder;
    public static final int indicatorDrawable = R.attr.indicatorDrawable;
    public static final int itemBackground = R.attr.itemBackground;
    public static final int itemBackgroundColor = R.attr.itemBackgroundColor;
    public static final int itemDividerColor = R.attr.itemDividerColor;
    public static final int itemSelector = R.attr.itemSelector;
    public static final int itemTextColor = R.attr.itemTextColor;
    public static final int item_desc = R.attr.item_desc;
    /**
     * A resolved attribute may hold an inline value in TypedValue.data or, with resolveRefs true,
     * a referenced resource in TypedValue.resourceId. The caller reads whichever field matches
     * TypedValue.type.
     */
    public static final int likedDrawable = R.attr.likedDrawable;
    public static final int lineColor = R.attr.lineColor;
    public static final int list_image_txt = R.attr.list_image_txt;
    public static final int list_title_txt = R.attr.list_title_txt;
    public static final int loadingTextColor = R.attr.loadingTextColor;
    public static final int logoutBackground = R.attr.logoutBackground;
    public static final int pageBackground = R.attr.pageBackground;
    public static final int page_bg = R.attr.page_bg;
    public static final int photoPlaceholder = R.attr.photoPlaceholder;
    public static final int priceTextColor = R.attr.priceTextColor;
    public static final int primaryTextColor = R.attr.primaryTextColor;
    public static final int productPicDefaultColor = R.attr.productPicDefaultColor;
    public static final int productTagColor = R.attr.productTagColor;
    public static final int product_like_unselected = R.attr.product_like_unselected;
    public static final int progressColor = R.attr.progressColor;
    public static final int rec_app_placeholder = R.attr.rec_app_placeholder;
    public static final int rec_app_text_color = R.attr.rec_app_text_color;
    public static final int searchBoxColor = R.attr.searchBoxColor;
    public static final int searchIcon = R.attr.searchIcon;
    public static final int searchTextColor = R.attr.searchTextColor;
    public static final int secondaryTextColor = R.attr.secondaryTextColor;
    public static final int subTextColor = R.attr.subTextColor;
    public static final int subjectTextColor = R.attr.subjectTextColor;
    public static final int subtitleTextColor = R.attr.subtitleTextColor;
    public static final int tab_txt_selected = R.attr.tab_txt_selected;
    public static final int textColorTip = R.attr.textColorTip;
    public static final int textSectionIcon = R.attr.textSectionIcon;
    public static final int textSectionTextColor = R.attr.textSectionTextColor;
    public static final int text_new_tag_bg = R.attr.text_new_tag_bg;
    public static final int tipDialogImage = R.attr.tipDialogImage;
    public static final int titleBarBackground = R.attr.titleBarBackground;
    public static final int titleColor = R.attr.titleColor;
    public static final int titleTextColor = R.attr.titleTextColor;
    public static final int toggleSelector = R.attr.toggleSelector;
    public static final int topBarBackground = R.attr.topBarBackground;
    public static final int unlikedDrawable = R.attr.unlikedDrawable;
    /**
     * A new constant here needs the attribute declared in the resources, or R.attr has no such
     * field and this class fails to compile. It also needs a value in each theme it is resolved
     * under.
     */
    public static final int viewBackground = R.attr.viewBackground;
}
