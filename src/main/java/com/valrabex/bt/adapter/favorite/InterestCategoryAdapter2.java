/*
 * Adapter that lays out InterestCategory items two per list row. getCount reports rows rather than
 * items, and each InterestPairRowHolder binds the items at indexes 2×row and 2×row+1. The cell
 * holders read halfWidth and padding from this adapter to size their icons and pad each row.
 */
package com.valrabex.bt.adapter.favorite;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.rentalor.util.CollectionUtils;
import com.valrabex.bt.bean.pesonal.InterestCategory;
import com.valrabex.bt.core.AppConstants;

import java.util.List;

/**
 * 兴趣分类小菜单
 *
 */
public class InterestCategoryAdapter2 extends BaseListAdapter<InterestCategory> implements AppConstants
{
    /**
     * Half of AppConstants.firstResolvedInt. InterestPairCellHolder halves it again, so each icon
     * is a square a quarter of that value wide.
     */
    int halfWidth = firstResolvedInt / 2;
    int padding;

    public InterestCategoryAdapter2(int padding)
    {
        super();
        this.padding = padding;
    }

    @Override
    protected ViewHolder createViewHolder(int position)
    {
        return new InterestPairRowHolder(this);
    }

    public boolean hasCheckedItem()
    {
        boolean hasChecked = false;
        List<InterestCategory> list = getData();
        if (!CollectionUtils.isEmpty(list))
        {
            for (int i = 0; i < list.size(); i++)
            {
                if (list.get(i).isLocalChecked())
                {
                    return true;
                }
            }
        }
        return hasChecked;
    }

    @Override
    public int getCount()
    {
        int count = super.getCount();
        if (count > 0)
        {
            // Rounds up. For example, 5 items give (5+1)/2 = 3 rows, and the last row has one real
            // item. A count of zero or less is returned unchanged.
            count = ((count + 2) - 1) / 2;
        }
        return count;
    }

}
