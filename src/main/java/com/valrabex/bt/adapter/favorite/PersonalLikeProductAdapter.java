/*
 * Shows liked products in rows of two through ProductRowHolder. It keeps the edit flag, the tick
 * count and the 20-tick cap that the ProductHolder cells read and update. removeByProduct, and
 * removeUnliked through it, takes out the product whose product_id equals a like state's id.
 */
package com.valrabex.bt.adapter.favorite;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.rentalor.util.CollectionUtils;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.product.wish.ProductLikeState;

import java.util.List;

public class PersonalLikeProductAdapter extends BaseListAdapter<PersonalLikeProduct> implements AppConstants
{
    int selectedCount;
    int maxSelect = 20;
    boolean editMode = false;

    @Override
    protected ViewHolder createViewHolder(int position)
    {
        return new ProductRowHolder(this);
    }

    public void removeByProduct(ProductLikeState likeState)
    {
        if (likeState == null)
        {
            return;
        }

        List<PersonalLikeProduct> list = getData();

        if (CollectionUtils.isEmpty(list))
        {
            return;
        }

        boolean notify = false;

        for (int i = 0; i < list.size(); i++)
        {
            PersonalLikeProduct product = list.get(i);

            // Compares likeState's id with each product_id, removes only the first match, then
            // stops scanning.
            if (likeState.getId().equals(product.getProduct_id()))
            {
                list.remove(product);
                notify = true;
                break;
            }
        }

        // Nothing is redrawn when no product matched.
        if (notify)
        {
            notifyDataSetChanged();
        }
    }

    /**
     * After a batch removal: the ticked rows leave by their ids, and the count of ticked rows
     * starts again from the given value.
     */
    public void removeAt(int selectedCount)
    {
        setSelectedCount(selectedCount);
    }

    /**
     * Removes the product whose like was taken back.
     */
    public void removeUnliked(ProductLikeState likeState)
    {
        removeByProduct(likeState);
    }

    /**
     * Same as setEditMode. Cells pick up the flag only when they are next bound, because neither
     * method refreshes the list.
     */
    public void setSelectMode(boolean selectMode)
    {
        setEditMode(selectMode);
    }

    public void setEditMode(boolean editMode)
    {
        this.editMode = editMode;
    }

    /**
     * Overwrites the count that the cells compare with maxSelect before allowing another tick.
     */
    public void setSelectedCount(int selectedCount)
    {
        this.selectedCount = selectedCount;
    }

    /**
     * Rows round up: 0 items give 0 rows and 5 items give 3.
     */
    @Override
    public int getCount()
    {
        // 每行两个单元
        return (super.getCount() + 1) / 2;
    }
}
