/*
 * Base list adapter for a topic detail screen whose data list mixes plain Objects. Each item's
 * class decides its view type, and createViewHolder builds the matching holder, which reads its
 * item back through getItem and reports taps through dispatchItemClick. Type ids 0–7 are shared
 * with subclasses, which add their own ids from 8 upward and fall back to these methods for the
 * rest. Mutators such as addComment, removeComment and updateCollectCount change the data list in
 * place, then call notifyDataSetChanged so the list redraws.
 */
package com.valrabex.bt.adapter.topic.detail;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ViewHolder;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.adapter.common.holder.BlankHolder;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.detail.TopicDetailAdapterCommentTitle;
import com.valrabex.bt.bean.topic.detail.TopicDetailAdapterContentEndItem;
import com.valrabex.bt.bean.topic.detail.TopicDetailAdapterRecSplit;
import com.valrabex.bt.bean.topic.detail.TopicDetailAdapterRecTitle;
import com.valrabex.bt.bean.topic.detail.TopicDetailAdapterSplitItem;

/**
 * 基础Topic详情Adapter，包含Topic及其他样式View定义
 */
public class TopicDetailBaseAdapter extends BaseListAdapter<Object> {

    /**
     * View type ids 0 to 7, which getViewTypeCount matches by returning 8. Subclasses continue
     * numbering at 8 so their ids do not collide with these.
     */
    protected final int endItemType = 0;
    protected final int splitItemType = 1;
    protected final int recTitleType = 2;
    protected final int topicType = 3;
    protected final int recSplitType = 4;
    protected final int commentType = 5;
    protected final int commentTitleType = 6;
    protected final int defaultType = 7;


    /**
     * Package-visible so CommentViewHolder can pass it into each comment bind. The constructor
     * stores the argument after running it through StringUtils.filterNull.
     */
    String topicId = "";
    /**
     * Read through isEnabled; TopicProductViewHolder passes it into each product card bind.
     */
    private boolean enabled;

    public TopicDetailBaseAdapter(String topicId) {
        this(topicId, false);
    }

    public TopicDetailBaseAdapter(String topicId, boolean enabled) {
        this.enabled = enabled;
        this.topicId = StringUtils.filterNull(topicId);
    }

    /**
     * Picks the holder from the view type of the item at this position. Subclasses override this
     * for their extra types and call super for the rest.
     */
    @Override
    protected ViewHolder createViewHolder(int position) {
        ExViewHolder holder;
        switch (getItemViewType(position)) {
            case splitItemType:
                holder = new SplitItemViewHolder(this);
                break;
            case recTitleType:
                holder = new RecTitleViewHolder(this);
                break;
            case topicType:
                holder = new TopicViewHolder(this);
                break;
            case commentType:
                holder = new CommentViewHolder(this);
                break;
            case recSplitType:
                holder = new RecSplitViewHolder(this);
                break;
            case commentTitleType:
                holder = new PlaceholderViewHolder(this);
                break;
            case endItemType:
                // The base adapter's end row gets no extra spacer height; the content adapter
                // passes 22dp instead.
                holder = new EndItemViewHolder(this, 0);
                break;
            default:
                // defaultType, and any id not listed above, gets a BlankHolder.
                holder = new BlankHolder();
                break;
        }
        return holder;
    }

    /**
     * Puts a new comment in front of the first existing comment, so the newest shows first. With
     * no comments yet it is appended at the end, and a null comment is ignored.
     */
    public void addComment(Comment comment) {

        if (comment == null) {
            return;
        }

        int itemCount = getData().size();
        // Example: for data [topic, commentTitle, c1, c2], the loop stops at index 2, so the new
        // comment lands at index 2, before c1.
        for (int i = 0; i < itemCount; i++) {
            int viewType = getItemViewType(i);
            if (viewType == commentType) {
                // Returns right after the insert, because the list has grown and the loop bound
                // itemCount no longer matches it.
                insertItem(i, comment);
                notifyDataSetChanged();
                return;
            }
        }

        addItem(comment);
        notifyDataSetChanged();
    }

    /**
     * Writes the new count into the first end item only, then redraws. An empty count leaves the
     * data untouched, and a list with no end item is not redrawn.
     */
    public void updateCollectCount(String collectCount) {
        if (StringUtils.isEmpty(collectCount)) {
            return;
        }

        int size = CollectionUtils.size(getData());
        for (int i = 0; i < size; i++) {
            Object item = getData().get(i);
            if (item instanceof TopicDetailAdapterContentEndItem) {
                TopicDetailAdapterContentEndItem endItem = (TopicDetailAdapterContentEndItem) item;
                endItem.setCollectCount(collectCount);
                notifyDataSetChanged();
                break;
            }
        }

    }

    /**
     * Removes the first Comment whose id equals the given comment's id. Matching is by id, not by
     * identity, so a different object carrying the same id removes the list entry. A null argument
     * is ignored.
     */
    public void removeComment(Comment comment) {

        if (comment == null) {
            return;
        }

        int size = CollectionUtils.size(getData());
        for (int i = 0; i < size; i++) {
            Object item = getData().get(i);
            if (item instanceof Comment) {
                Comment commentItem = (Comment) item;
                if (commentItem.getId().equals(comment.getId())) {
                    removeItem(i);
                    notifyDataSetChanged();
                    // break stops after one removal, which also keeps i from reading past the
                    // shrunken list.
                    break;
                }
            }
        }
    }
    
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Index of the first TopicDetailAdapterSplitItem row, or -1 when the list is empty or has no
     * such row.
     */
    public int findSplitItemPosition() {
        if (CollectionUtils.isEmpty(getData())) {
            return -1;
        }

        for (int i = 0; i < getData().size(); i++) {
            int viewType = getItemViewType(i);
            if (viewType == splitItemType) {
                return i;
            }
        }

        return -1;
    }

    /**
     * True only when the last item is a Comment; an empty list gives false.
     */
    public boolean endsWithComment() {
        if (CollectionUtils.isEmpty(getData())) {
            return false;
        }

        return CollectionUtils.getItem(getData(), getData().size() - 1) instanceof Comment;
    }

    /**
     * Must stay equal to the count of type ids above (0–7); subclasses raise it as they add types.
     */
    @Override
    public int getViewTypeCount() {
        return 8;
    }

    /**
     * Maps the item's class to a type id. The checks run in order and the first match wins, and
     * anything unmatched, null included, gets defaultType.
     */
    @Override
    public int getItemViewType(int position) {

        Object item = getItem(position);
        return item instanceof TopicDetailAdapterContentEndItem ? endItemType :
                item instanceof TopicDetailAdapterSplitItem ? splitItemType :
                        item instanceof TopicDetailAdapterRecTitle ? recTitleType :
                                item instanceof Topic ? topicType :
                                        item instanceof TopicDetailAdapterRecSplit ? recSplitType :
                                                item instanceof TopicDetailAdapterCommentTitle ? commentTitleType :
                                                        item instanceof Comment ? commentType :
                                                                defaultType;
    }


}
