/*
 * Topic list adapter that mixes topic cards or compact rows with banner items. getItemViewType
 * puts each item into one of four types and createViewHolder builds the matching holder. The
 * holders read the flags set here when they bind: markRead and timeBase drive TopicCardHolder's
 * state icon, and bannerListener receives banner clicks from both banner holders. Set the compact
 * flag before rows are built, since both the type and the holder choice read it.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicBanner;
import com.valrabex.bt.core.AppConstants;

/**
 * 混合帖子聚合 支持 BannerList Adapter
 */
public class MixedTopicAdapter extends BaseTopicAdapter<Topic> implements AppConstants {

    /**
     * The four type values must stay within 0 to 3 to match getViewTypeCount, because ListView
     * requires view types in that range.
     */
    private final int typeNormal        = 0;
    private final int typeCompact       = 1;
    private final int typeSingleBanner  = 2;
    private final int typeBannerList    = 3;

    boolean showLikes;
    protected boolean markRead;
    protected long timeBase;
    private boolean compact;

    BannerClickListener bannerListener;

    public MixedTopicAdapter() {
        timeBase = BtApp.getInstance().getTimeMillis();
        if (timeBase <= 0l) {
            timeBase = System.currentTimeMillis();
        }
        // Stored in seconds, so a clock of 5,000 ms gives 5. The system clock is used when the app
        // clock reports zero or less.
        timeBase = timeBase / 1000;
    }

    @Override
    protected ViewHolder createViewHolder(int position) {
        BaseViewHolder holder;
        switch (getItemViewType(position)) {
            case typeSingleBanner:
                holder = new SingleBannerHolder(this);
                break;
            case typeBannerList:
                holder = new BannerListHolder(this);
                break;
            default:
                // Both the compact and the normal type land here, so the compact flag alone
                // chooses between the compact row and the card holder.
                holder = compact ? new TopicItemHolder2(this) : new TopicCardHolder(this);
                break;
        }
        return holder;
    }

    public void setBannerListener(BannerClickListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public void setShowLikes(boolean showLikes) {
        this.showLikes = showLikes;
    }

    public void setMarkRead(boolean markRead) {
        this.markRead = markRead;
    }

    /* The names the home tabs use: the home list marks new and read topics, the test build shows
       recommended articles, and sub-categories show compact rows. */

    public void setHomeMode(boolean homeMode) {
        setMarkRead(homeMode);
    }

    public void setTestMode(boolean testMode) {
        setShowLikes(testMode);
    }

    public void setSubCategoryMode(boolean subCategoryMode) {
        setCompact(subCategoryMode);
    }

    @Override
    public int getItemViewType(int position) {
        Topic topic = getItem(position);
        if (topic instanceof TopicBanner) {
            return ((TopicBanner)topic).onlyOneBanner() ? typeSingleBanner : typeBannerList;
        }
        return compact ? typeCompact : typeNormal;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        dispatchItemChildClick(position, view);
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }
}
