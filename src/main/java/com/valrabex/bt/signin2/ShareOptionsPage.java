/*
 * Shows the share-options screen: an inflated layout with a background image of the given width
 * and height, loaded from a local path or a remote URL, plus three share buttons. Each button
 * click goes to VdsAgent and then to dispatchWidgetClick. SignInSharePage sets a
 * ShareClickListener as this widget's click listener, and that listener turns the click into
 * shareImage.
 */
package com.valrabex.bt.signin2;

import android.app.Activity;
import android.view.View;

import com.rentalor.animation.ViewWidget;
import com.rentalor.asyncimage.AsyncImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

/**
 * 签到分享页
 */
public class ShareOptionsPage extends ViewWidget implements View.OnClickListener {
    public ShareOptionsPage(Activity activity, String pageImageUrl, int width, int height) {
        super(activity, pageImageUrl, width, height);
    }

    private void bindBackground(AsyncImageView imageView, String url, int width, int height) {
        // The image gets exactly the width and height passed to the constructor, through the
        // layout params it received from the inflated layout.
        imageView.getLayoutParams().width = width;
        imageView.getLayoutParams().height = height;
        imageView.setMenuEnabled(false);// 关闭菜单动作
        if (AsyncImageView.isLocalPath(url)) {
            imageView.loadLocalImage(url);
        } else {
            imageView.loadImage(url);
        }
    }

    @Override
    protected View createView(Activity activity, Object... params) {
        View content = activity.getLayoutInflater().inflate(LayoutIds.signInSharePage, null);
        // params holds url, width and height in the order the constructor hands them to super.
        bindBackground((AsyncImageView) content.findViewById(ViewIds.shareBackgroundImage), (String) params[0], (Integer) params[1], (Integer) params[2]);
        content.findViewById(ViewIds.shareWeixinButton).setOnClickListener(this);
        content.findViewById(ViewIds.shareWeiboButton).setOnClickListener(this);
        content.findViewById(ViewIds.shareQqSpaceButton).setOnClickListener(this);
        return content;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dispatchWidgetClick(v);
    }
}
