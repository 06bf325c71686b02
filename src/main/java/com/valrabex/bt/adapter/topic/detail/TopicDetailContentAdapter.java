/*
 * Extends the base topic-detail adapter to show an article's body: an author row (CUser), plus
 * text, picture, product, link and split blocks, each mapped to its own holder. These sit
 * alongside the base comment and recommendation rows. getItemViewType checks the article classes
 * first and falls back to the base mapping, and createViewHolder does the same for holders. The
 * signed-in user's id is captured at construction so UserViewHolder can hide the follow button on
 * the reader's own author row.
 */
package com.valrabex.bt.adapter.topic.detail;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ViewHolder;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.bean.publish.article.ArticleContentLink;
import com.valrabex.bt.bean.publish.article.ArticleContentPicture;
import com.valrabex.bt.bean.publish.article.ArticleContentProduct;
import com.valrabex.bt.bean.publish.article.ArticleContentSplit;
import com.valrabex.bt.bean.publish.article.ArticleContentText;
import com.valrabex.bt.product.wish.ProductLikeState;

import java.util.List;

public class TopicDetailContentAdapter extends TopicDetailBaseAdapter {


    /**
     * Ids 8–13 follow the base ids 0–7, and getViewTypeCount returns 14 to cover both ranges.
     */
    private final int userType = 8;
    private final int textType = 9;
    private final int pictureType = 10;
    private final int productType = 11;
    private final int linkType = 12;
    private final int splitType = 13;

    /**
     * Assigned only in the constructor here, from BtApp's current user; UserViewHolder compares
     * author ids against it.
     */
    String userId;

    public TopicDetailContentAdapter(String topicId, boolean adminFlag) {
        // adminFlag becomes the base adapter's enabled flag.
        super(topicId, adminFlag);
        userId = BtApp.getInstance().getUser().getUser_id();
    }

    @Override
    protected ViewHolder createViewHolder(int position) {
        ViewHolder holder;
        switch (getItemViewType(position)) {
            case textType:
                holder = new TextViewHolder(this);
                break;
            case pictureType:
                holder = new PictureViewHolder(this);
                break;
            case productType:
                holder = new ArticleProductViewHolder(this);
                break;
            case linkType:
                holder = new LinkViewHolder(this);
                break;
            case splitType:
                holder = new SplitViewHolder(this);
                break;
            case userType:
                holder = new UserViewHolder(this);
                break;
            case endItemType:
                // The end row in the article view gets a 22dp spacer converted to pixels, unlike
                // the base adapter's 0.
                holder = new EndItemViewHolder(this, DensityUtils.dip2px(22.0F));
                break;
            default:
                // Everything else, including comments and recommendation rows, is built by the
                // base adapter.
                holder = super.createViewHolder(position);
                break;
        }
        return holder;
    }

    /**
     * Applies a like change to each ArticleContentProduct whose product id equals state.getId(),
     * copying the liked flag and the like count. The list is redrawn once afterwards, and only
     * when at least one block matched. A null state or an empty list returns at once.
     */
    public void updateProduct(ProductLikeState state) {
        if (state == null || CollectionUtils.isEmpty(getData())) {
            return;
        }

        boolean useful = false;
        List<Object> data = getData();
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);

            if (item instanceof ArticleContentProduct) {
                ArticleContentProduct topicDetailProduct = (ArticleContentProduct) item;
                // The loop does not stop at the first match, so if the same product appears twice
                // in the article, both entries are updated.
                if (topicDetailProduct.getProduct_id().equals(state.getId())) {
                    topicDetailProduct.setIslike(state.islike());
                    topicDetailProduct.setLikes(state.getLikes());
                    useful = true;
                }
            }
        }

        if (useful) {
            notifyDataSetChanged();
        }
    }

    /**
     * Index of the first author (CUser) row, or -1 for an empty list or a list with no author row.
     */
    public int findUserPosition() {
        if (CollectionUtils.isEmpty(getData())) {
            return -1;
        }

        for (int i = 0; i < getData().size(); i++) {
            int viewType = getItemViewType(i);
            if (viewType == userType) {
                return i;
            }
        }

        return -1;
    }


    @Override
    public int getViewTypeCount() {
        return 14;
    }

    /**
     * Article classes are checked before the base classes. An item of none of them is handed to
     * the base mapping, which ends in defaultType.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        return item instanceof CUser ? userType :
                item instanceof ArticleContentText ? textType :
                        item instanceof ArticleContentPicture ? pictureType :
                                item instanceof ArticleContentProduct ? productType :
                                        item instanceof ArticleContentLink ? linkType :
                                                item instanceof ArticleContentSplit ? splitType :
                                                        super.getItemViewType(position);
    }

    /**
     * Each time the base getView produces a row, the row and its position are also passed to
     * dispatchItemChildClick.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        dispatchItemChildClick(position, view);
        return view;
    }

    /**
     * Delegates to the base addAll(index, items). Unlike the comment helpers, this method makes no
     * notifyDataSetChanged call of its own.
     */
    public void insertAll(int index, List<Object> items) {
        addAll(index, items);
    }

}
