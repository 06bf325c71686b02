/*
 * Lists pushed notices with date section rows mixed in. Whenever data is set or appended,
 * insertDateHeaders places a synthetic NoticePushMsg, built with local type 1 and the item's
 * dateline, before the first item of each new day. getItemViewType maps type 1 to the date holder
 * and everything else to the push holder. Appends continue from the day of the last section
 * already in the list, so a new page that starts on that same day gets no second header.
 */
package com.valrabex.bt.adapter.message;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.rentalor.util.CollectionUtils;
import com.valrabex.bt.bean.message.NoticePushMsg;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class NoticePushAdapter extends BaseListAdapter<NoticePushMsg>{

    private final int TYPE_SECTION = 0;
    private final int TYPE_ITEM = 1;
    /**
     * Datelines are divided by this, so they are treated as seconds; two items share a day when
     * their integer quotients match, e.g. 86399 gives day 0 and 86400 gives day 1.
     */
    private final int SECONDS_PER_DAY = 24 * 60 * 60;

    /**
     * Written only by setLastDayFromMillis and read by getLastDay; the header logic keeps its own
     * local day values instead.
     */
    long lastDay;
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int itemType;
        switch (getItem(position).getLocalItemType()){
            case 1:
                itemType = TYPE_SECTION;
                break;
            default:
                itemType = TYPE_ITEM;
                break;
        }
        return itemType;
    }

    @Override
    protected ViewHolder createViewHolder(int position) {

        ViewHolder holder;
        switch (getItemViewType(position)){
            case TYPE_SECTION:
                holder = new NoticeDateHolder(this);
                break;
            default:
                holder = new NoticePushViewHolder(this);
                break;
        }
        return holder;
    }

    public void setLastDayFromMillis(long millis) {
        // Converts milliseconds into a day number in the same units as item datelines: 172800000
        // ms becomes 172800 s, which is day 2.
        this.lastDay = millis / 1000 / SECONDS_PER_DAY;
    }

    @Override
    public void setData(List<NoticePushMsg> data) {
        // Clearing first means a null or empty list leaves the adapter empty; otherwise the list
        // is rebuilt starting from -1, so the first item always gets a header.
        super.setData(null);
        if(!CollectionUtils.isEmpty(data)){
            List<NoticePushMsg> source = new ArrayList<>();
            insertDateHeaders(source, data, -1);
            super.setData(source);
        }
    }

    @Override
    public void appendData(List<? extends NoticePushMsg> data) {
        //非空
        if(!CollectionUtils.isEmpty(data)){
            //当前空
            if(CollectionUtils.isEmpty(getData())){
                // findLastDay returns -1 when nothing is loaded, so the first appended item gets a
                // header.
                List<NoticePushMsg> source = new ArrayList<>();
                insertDateHeaders(source, data, findLastDay());
                super.appendData(source);
            }else{
                // The new headers and items are added directly into the list returned by
                // getData(), continuing from the last section's day.
                insertDateHeaders(getData(), data, findLastDay());
            }
        }
    }

    public long getLastDay() {
        return lastDay;
    }

    /**
     * Scans backward for the nearest section row and returns its day. A result of -1 means no
     * section exists, which insertDateHeaders treats as a cue to start a new header.
     */
    private long findLastDay(){
        long lastDay;
        NoticePushMsg item;
        if(!isEmpty()){
            for(int position = getCount() -1 ; position >=0 ; position --){
                item = getItem(position);
                if(null != item && item.isLocalItemSectionType()){
                    lastDay = item.getDateline() / SECONDS_PER_DAY;
                    return lastDay;
                }
            }

            lastDay = -1;
        }else{
            lastDay = -1;
        }

        return lastDay;
    }

    /**
     * Example: datelines 100, 200 and 90000 with localLastDay -1 produce a header for day 0, then
     * 100 and 200, then a header for day 1, then 90000.
     */
    private void insertDateHeaders(List<NoticePushMsg> source, List<? extends NoticePushMsg> data, long localLastDay){
        if(null == source || CollectionUtils.isEmpty(data)){
            return;
        }

        long lastDay = localLastDay;
        NoticePushMsg item;
        long itemDay;
        for (int position = 0; position < data.size(); position++) {
            item = data.get(position);
            itemDay = item.getDateline() / SECONDS_PER_DAY;
            // The check compares each item only with the previous one, so unsorted input gets a
            // new header every time the day changes.
            if (lastDay == -1 || (lastDay != itemDay)) {
                lastDay = itemDay;
                // The section row copies the item's dateline, which findLastDay later reads back
                // to find the day.
                source.add(new NoticePushMsg(1, item.getDateline()));
            }
            source.add(item);
        }
    }
}
