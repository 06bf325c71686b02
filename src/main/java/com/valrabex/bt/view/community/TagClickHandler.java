/*
 * Forwards a clicked cell's BannerTag key and banner to the owning layout's listener after
 * reporting the click to the analytics agent; nothing happens without a listener or a tag.
 */
package com.valrabex.bt.view.community;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class TagClickHandler implements View.OnClickListener {
	TagClickHandler(SquareTagBannerLayout layout) {
		this.layout = layout;
	}

	final SquareTagBannerLayout layout;

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		if (layout.listener != null) {
			BannerTag bannerTag = (BannerTag) v.getTag();
			if(bannerTag!=null){
				layout.listener.onTagClick(bannerTag.key,bannerTag.banner);
			}
		}
	}
	
}
