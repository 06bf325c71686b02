/*
 * Lists interest categories in rows of three, each row built by an InterestTripleRowHolder that is
 * given this adapter. The adapter also reports whether any category is ticked locally.
 */
package com.valrabex.bt.adapter.favorite;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.rentalor.util.CollectionUtils;
import com.valrabex.bt.bean.pesonal.InterestCategory;
import com.valrabex.bt.core.AppConstants;

import java.util.List;

public class InterestCategoryAdapter extends BaseListAdapter<InterestCategory> implements AppConstants
{
    /**
     * A third of firstResolvedInt, truncated to an int, computed once when the adapter is built.
     */
    int cellWidth = firstResolvedInt / 3;

    int spanCount;

    public InterestCategoryAdapter(int spanCount)
    {
        this.spanCount = spanCount;
    }

    @Override
    protected ViewHolder createViewHolder(int position)
    {
        return new InterestTripleRowHolder(this);
    }

    public boolean hasLocalChecked()
    {
        List<InterestCategory> dataList = getData();

        // A null or empty list gives false. Otherwise the scan stops at the first category whose
        // isLocalChecked is true.
        if (!CollectionUtils.isEmpty(dataList))
        {
            for (int i = 0; i < dataList.size(); i++)
            {
                InterestCategory interestCategory = dataList.get(i);

                if (interestCategory.isLocalChecked())
                {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public int getCount()
    {
        int count = super.getCount();

        // 每行三个单元
        if (count > 0)
        {
            // Rows round up: 7 categories give (7 - 1 + 3) / 3 = 3 rows.
            return (count - 1 + 3) / 3;
        }

        return 0;
    }
}
