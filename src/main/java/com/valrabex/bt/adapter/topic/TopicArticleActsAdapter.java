/*
 * List adapter for a screen whose items are plain Objects of several bean classes. getItemViewType
 * maps each item's class to one of ten int types. createViewHolder builds the holder for that type
 * and passes it this adapter for item lookup. getViewTypeCount reports how many types exist. Items
 * of any unlisted class, null included, fall back to the split type and its BlankHolder.
 */
package com.valrabex.bt.adapter.topic;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.BaseHolder;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.actsdetail.TopicArticleActsDescItem;
import com.valrabex.bt.bean.topic.actsdetail.TopicArticleActsGiftEndItem;
import com.valrabex.bt.bean.topic.actsdetail.TopicArticleActsGiftProductItem;
import com.valrabex.bt.bean.topic.actsdetail.TopicArticleActsGiftTitleItem;
import com.valrabex.bt.bean.topic.actsdetail.TopicArticleActsJoinMoreItem;
import com.valrabex.bt.bean.topic.actsdetail.TopicArticleActsJoinTitleItem;
import com.valrabex.bt.bean.topic.actsdetail.TopicArticleActsSplitItem;
import com.valrabex.bt.bean.topic.actsdetail.TopicArticleActsTextSectionItem;
import com.valrabex.bt.bean.topic.actsdetail.TopicArticleActsTimeItem;

public class TopicArticleActsAdapter extends BaseListAdapter<Object> {

    /**
     * Type ids run 0 to 9 without gaps; as private final ints with constant initializers they are
     * compile-time constants, which the case labels in createViewHolder require.
     */
    private final int typeDesc = 0;
    private final int typeJoinTitle = 1;
    private final int typeTopic = 2;
    private final int typeJoinMore = 3;

    private final int typeTime = 4;
    private final int typeGiftTitle = 5;
    private final int typeGiftProduct = 6;
    private final int typeGiftEnd = 7;

    private final int typeTextSection = 8;
    private final int typeSplit = 9;

    @Override
    protected ViewHolder createViewHolder(int position) {
        BaseHolder holder;
        // The holder is chosen through getItemViewType, so it always matches the class checks made
        // there.
        switch (getItemViewType(position)) {
            case typeDesc:
                holder = new DescHolder(this);
                break;
            case typeJoinTitle:
                holder = new PlaceholderHolder(this);
                break;
            case typeTopic:
                holder = new TopicHolder(this);
                break;
            case typeJoinMore:
                holder = new ClickableHolder(this);
                break;
            case typeTime:
                holder = new TimeHolder(this);
                break;
            case typeGiftTitle:
                holder = new EmptyHolder(this);
                break;
            case typeGiftProduct:
                holder = new TopicGiftPairHolder(this);
                break;
            case typeGiftEnd:
                holder = new TopicNoopHolder(this);
                break;
            case typeTextSection:
                holder = new TextSectionHolder(this);
                break;
            case typeSplit:
            // Split items and any unknown type share BlankHolder.
            default:
                holder = new BlankHolder(this);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Starts at typeSplit, so an unmatched object, or null, for which every instanceof is
        // false, gets the blank row; the checks run in order and the first match wins.
        int type = typeSplit;
        Object object = getItem(position);
        if (object instanceof TopicArticleActsDescItem) {
            type = typeDesc;
        } else if (object instanceof TopicArticleActsJoinTitleItem) {
            type = typeJoinTitle;
        } else if (object instanceof Topic) {
            type = typeTopic;
        } else if (object instanceof TopicArticleActsJoinMoreItem) {
            type = typeJoinMore;
        } else if (object instanceof TopicArticleActsTimeItem) {
            type = typeTime;
        } else if (object instanceof TopicArticleActsGiftTitleItem) {
            type = typeGiftTitle;
        } else if (object instanceof TopicArticleActsGiftProductItem) {
            type = typeGiftProduct;
        } else if (object instanceof TopicArticleActsGiftEndItem) {
            type = typeGiftEnd;
        } else if (object instanceof TopicArticleActsTextSectionItem) {
            type = typeTextSection;
        } else if (object instanceof TopicArticleActsSplitItem) {
            type = typeSplit;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Derived from the largest id: 9 + 1 = 10. Any new type above typeSplit needs this changed
        // too, since every type must stay below this count.
        return typeSplit + 1;
    }
}
