/*
 * Displays the sign-in image page: a FrameLayout holding one image view of the given width and
 * height. The image is centered and stretched with FIT_XY to fill those bounds regardless of
 * aspect ratio.
 */
package com.valrabex.bt.signin2;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.animation.ViewWidget;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.LayoutParamsUtils;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.theme.ThemeColors;

/**
 * 签到页
 */
public class SignInBackgroundPage extends ViewWidget {

    public SignInBackgroundPage(Activity activity, String pageImageUrl, int width, int height) {
        super(activity, pageImageUrl, width, height);
    }

    @Override
    protected View createView(Activity activity, Object... params) {
        FrameLayout content = new FrameLayout(activity);
        AsyncImageView imageView = new AsyncImageView(activity);
        imageView.setMenuEnabled(false);// 关闭菜单动作
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // params[1] and params[2] are the width and height passed to the constructor, and
        // params[0] is the image URL.
        FrameLayout.LayoutParams clp = LayoutParamsUtils.newFrameParams((Integer) params[1], (Integer) params[2]);
        clp.gravity = Gravity.CENTER;
        content.addView(imageView, clp);

        String pageImageUrl = (String) params[0];
        if (AsyncImageView.isLocalPath(pageImageUrl)) {
            imageView.loadLocalImage(pageImageUrl);
        } else {
            // Remote images get a placeholder resolved from the current theme's imagePlaceholder
            // attribute, while local files load without one.
            imageView.loadImageWithPlaceholder(pageImageUrl, ThemeColors.resolveAttribute(activity.getTheme(), ThemeAttrs.imagePlaceholder));
        }
        return content;
    }
}
