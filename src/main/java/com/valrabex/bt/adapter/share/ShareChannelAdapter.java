/*
 * Groups share channels four to a row: getCount returns rows, while isPositionValid checks channel
 * indices against the real channel count for ShareChannelViewHolder.
 */
package com.valrabex.bt.adapter.share;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.share.ShareChannelInfo;

import java.util.List;

/**
 * 文 件 名:  ShareChannelAdapter.java
 * 功能说明:  分享渠道Adapter
 */
public class ShareChannelAdapter extends BaseListAdapter<ShareChannelInfo> {

    public ShareChannelAdapter(List<ShareChannelInfo> channels) {
        setData(channels);
    }

    // 每行显示4个渠道
    @Override
    public int getCount() {
        int count = super.getCount();
        // Rows round up: 9 channels give (9 + 3) / 4 = 3 rows, and no channels give 0.
        count = count > 0 ? (count + 4 - 1)/4 : 0;
        return count;
    }

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new ShareChannelViewHolder(this);
    }

    @Override
    public boolean isPositionValid(int position) {
        return position >= 0 && position < super.getCount();
    }
}
