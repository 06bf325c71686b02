/*
 * Turns a click on a share-options button into SignInSharePage.shareImage, passing the clicked
 * view so its id selects the channel.
 */
package com.valrabex.bt.signin2;

import android.view.View;

import com.rentalor.animation.OnWidgetViewClickListener;

class ShareClickListener implements OnWidgetViewClickListener {
    final SignInSharePage page;

    ShareClickListener(SignInSharePage page) {
        this.page = page;
    }

    @Override
    public void onWidgetViewClick(View widgetView) {
        page.shareImage(widgetView);
    }
}
