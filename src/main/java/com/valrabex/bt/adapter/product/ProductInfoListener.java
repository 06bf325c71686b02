package com.valrabex.bt.adapter.product;

import android.view.View;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ItemClickListener;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.adapter.product.info.CommentItem;
import com.valrabex.bt.adapter.product.info.CommodityImageItem;
import com.valrabex.bt.adapter.product.info.EmptyItem;
import com.valrabex.bt.adapter.product.info.ItemTitleItem;
import com.valrabex.bt.adapter.product.info.MoreCommentItem;
import com.valrabex.bt.adapter.product.info.ProductPairItem;
import com.valrabex.bt.adapter.product.info.TopicListItem;
import com.valrabex.bt.bean.comment.ProductComment;
import com.valrabex.bt.bean.product.Info.BaseProductType;
import com.valrabex.bt.bean.product.Info.Commodity;
import com.valrabex.bt.bean.product.Info.MoreComment;
import com.valrabex.bt.bean.product.Info.Product;
import com.valrabex.bt.bean.product.Info.Products;
import com.valrabex.bt.product.wish.ProductLikeState;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the product detail list: comments (hot ones first, then a split row), the "more
 * comments" row, the commodity pictures and the related topics and products. Each row holder
 * reads its item through getItemData and reports its clicks through onItemViewClick.
 */
public class ProductInfoListener extends BaseListAdapter<BaseProductType> {

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void onItemViewClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, v);
        }
    }

    public Object getItemData(int position) {
        return getItem(position);
    }

    public BaseProductType getTypedItem(int position) {
        return getItem(position);
    }

    @Override
    public int getViewTypeCount() {
        return BaseProductType.HOT_COMMENT_SPLIT_TYPE + 1;
    }

    @Override
    public int getItemViewType(int position) {
        BaseProductType item = getItem(position);
        return item == null ? 0 : item.getType();
    }

    @Override
    protected ViewHolder createViewHolder(int position) {
        switch (getItemViewType(position)) {
            case BaseProductType.TITLE_TYPE:
                return new ItemTitleItem(this);
            case BaseProductType.RELATIVE_PRODUCT_TYPE:
                return new ProductPairItem(this);
            case BaseProductType.RELATIVE_TOPIC_TYPE:
                return new TopicListItem(this);
            case BaseProductType.MORE_OR_ADD_COMMENT_TYPE:
                return new MoreCommentItem(this);
            case BaseProductType.COMMODITY_TYPE:
                return new CommodityImageItem(this);
            case BaseProductType.COMMENT_LIST_TYPE:
                return new CommentItem(this);
            default:
                return new EmptyItem(this);
        }
    }

    /**
     * The first page of comments replaces whatever the list held. The list itself becomes the
     * rows, so the rows the page adds after it stay when the page hands that list back as the
     * list's contents.
     */
    @SuppressWarnings("unchecked")
    public void setComments(List<ProductComment> comments) {
        setData(comments == null ? new ArrayList<BaseProductType>() : (List<BaseProductType>) (List<?>) comments);
    }

    /**
     * A further page of comments goes after the comments already shown, before the "more" row.
     */
    public void addComments(List<ProductComment> comments) {
        if (comments == null || comments.isEmpty()) {
            return;
        }
        int index = indexOfType(BaseProductType.MORE_OR_ADD_COMMENT_TYPE);
        addAll(index < 0 ? getCount() : index, comments);
    }

    public void addCommodities(List<Commodity> commodities) {
        addAll(commodities);
    }

    public void addProductRows(List<Products> rows) {
        addAll(rows);
    }

    public void insertItem(BaseProductType item, int position) {
        insertItem(position, item);
    }

    /**
     * Number of hot comments at the head of the list.
     */
    public int getHotCommentCount() {
        int count = 0;
        for (int i = 0; i < getCount(); i++) {
            BaseProductType item = getItem(i);
            if (item instanceof ProductComment && ((ProductComment) item).is_hot()) {
                count++;
            }
        }
        return count;
    }

    /**
     * The "more comments" row; a detached one when the list has none, so callers can always set
     * its flag.
     */
    public MoreComment getMoreComment() {
        int index = indexOfType(BaseProductType.MORE_OR_ADD_COMMENT_TYPE);
        return index < 0 ? new MoreComment() : (MoreComment) getItem(index);
    }

    /**
     * Copies a like change onto the related products that show the same product.
     */
    public void onLikeStateChanged(ProductLikeState likeState) {
        if (likeState == null || likeState.getId() == null) {
            return;
        }
        boolean changed = false;
        for (int i = 0; i < getCount(); i++) {
            BaseProductType item = getItem(i);
            if (item instanceof Products) {
                changed |= applyLike(((Products) item).getlProduct(), likeState);
                changed |= applyLike(((Products) item).getrProduct(), likeState);
            }
        }
        if (changed) {
            notifyDataSetChanged();
        }
    }

    private static boolean applyLike(Product product, ProductLikeState likeState) {
        if (product == null || !likeState.getId().equals(product.getId())) {
            return false;
        }
        product.setIslike(likeState.islike());
        product.setLikes(likeState.getLikes());
        return true;
    }

    private int indexOfType(int type) {
        for (int i = 0; i < getCount(); i++) {
            BaseProductType item = getItem(i);
            if (item != null && item.getType() == type) {
                return i;
            }
        }
        return -1;
    }
}
