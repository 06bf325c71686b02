package com.valrabex.bt.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.ThemeAttrs;

/**
 * The "me" tab icon: the logged-in user's round avatar, or the theme's default icon. In tab mode
 * an avatar is dimmed while its tab is not selected.
 */
public class MainTabAvatarView extends AsyncImageView {

    private boolean tabMode;

    private boolean avatarSet;

    private int defaultIconRes;

    public MainTabAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabMode(boolean tabMode) {
        this.tabMode = tabMode;
        updateAlpha();
    }

    /**
     * Takes the default icon from the theme; a shown avatar stays.
     */
    public void applyTheme(Resources.Theme theme) {
        TypedValue value = new TypedValue();
        if (theme.resolveAttribute(ThemeAttrs.defaultAvatar, value, true) && value.resourceId != 0) {
            defaultIconRes = value.resourceId;
        }
        if (!avatarSet && defaultIconRes != 0) {
            setImageResource(defaultIconRes);
        }
    }

    /**
     * A null or logged-out user shows the default icon.
     */
    public void setUser(User user, Resources.Theme theme) {
        applyTheme(theme);
        if (user != null && user.isLogin() && user.getAvatar() != null && user.getAvatar().length() > 0) {
            setCircle(true);
            loadImage(user.getAvatar());
            avatarSet = true;
        } else {
            avatarSet = false;
            if (defaultIconRes != 0) {
                setImageResource(defaultIconRes);
            }
        }
        updateAlpha();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateAlpha();
    }

    private void updateAlpha() {
        setAlpha(tabMode && avatarSet && !isSelected() ? 0.5f : 1f);
    }
}
