package com.valrabex.bt.adapter.product.like;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.util.CollectionUtils;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.product.wish.ProductLikeState;

import java.util.List;

/**
 * Base list adapter for product lists that can apply a like change from elsewhere in the app.
 */
public abstract class ProductLikeAdapter<T extends Product> extends BaseListAdapter<T>
{

    /**
     * Copies the like flag and like count onto every item whose id matches, including duplicates.
     * It redraws only if at least one item matched; a null state or an empty list does nothing.
     */
    public void updateLike(ProductLikeState productLikeState)
    {
        if (productLikeState == null)
            return;
        List<T> list = getData();
        if (!CollectionUtils.isEmpty(list))
        {
            boolean isChange = false;
            for (int i=0; i< list.size(); i++)
            {
                T t = list.get(i);
                // equals is called on the state's id, so that id must be non-null; items with a
                // null id simply never match.
                if (productLikeState.getId().equals(t.getId()))
                {
                    isChange = true;
                    t.setIslike(productLikeState.islike());
                    t.setLikes(productLikeState.getLikes());
                }
            }

            if (isChange)
            {
                notifyDataSetChanged();
            }
        }
    }

}
