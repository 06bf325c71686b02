/*
 * Holder for a TopicBanner that carries only one banner: it binds that banner through
 * BannerViewHolder and keeps it so a later click can report it.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.adapter.topic.holder.BannerViewHolder;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.topic.TopicBanner;

final class SingleBannerHolder extends BannerViewHolder {

    final MixedTopicAdapter owner;

    private Banner banner;

    SingleBannerHolder(MixedTopicAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void bindData() {
        // Kept in a field because onClick reports the banner bound last, and it passes
        // inBannerList as false, unlike the list holder.
        banner = ((TopicBanner)owner.getItem(position)).getOnlyOneBanner();
        bindBanner(banner);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (owner.bannerListener != null) {
            owner.bannerListener.onBannerClick(banner, false);
        }
    }
}
