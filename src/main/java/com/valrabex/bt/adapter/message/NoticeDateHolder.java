/*
 * Fills the date header of a notice list. The header names the day relative to the adapter's
 * lastDay and otherwise falls back to the adapter's dateFormat.
 */
package com.valrabex.bt.adapter.message;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.LayoutViewHolder;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.message.NoticePushMsg;

import java.util.Date;

final class NoticeDateHolder extends LayoutViewHolder
{
    private TextView dateView;

    final NoticePushAdapter owner;

    NoticeDateHolder(NoticePushAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.itemNoticeDate;
    }

    @Override
    public void initView(View itemLayout)
    {
        dateView = (TextView) itemLayout.findViewById(ViewIds.tvDate);
    }

    @Override
    public void bindView()
    {
        NoticePushMsg item = owner.getItem(position);
        // dateline 单位为秒，按天比较
        long itemDay = item.getDateline() / 86400L;

        // Days are whole 86400-second spans since the epoch, so they split at midnight UTC, and
        // lastDay must use the same unit. With lastDay 19000: item day 19000 reads 今天, 18999 reads
        // 昨天 and 18990 gets a formatted date.
        if (itemDay == owner.lastDay)
        {
            dateView.setText("今天");
        }
        else if (owner.lastDay > itemDay)
        {
            long discrete = owner.lastDay - itemDay;

            if (discrete == 1)
            {
                dateView.setText("昨天");
            }
            else
            {
                // The stored seconds are turned into milliseconds for Date.
                dateView.setText(owner.dateFormat.format(new Date(item.getDateline() * 1000L)));
            }
        }
        else
        {
            // An item day later than lastDay also gets a formatted date.
            dateView.setText(owner.dateFormat.format(new Date(item.getDateline() * 1000L)));
        }
    }
}
