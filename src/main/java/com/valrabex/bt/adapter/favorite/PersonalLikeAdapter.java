/*
 * Shows liked products in rows of two and holds the state its cells share: whether edit mode is
 * on, how many items are ticked and the limit of 20 ticks. removeByPic drops a product by the id
 * of its picture and refreshes the list.
 */
package com.valrabex.bt.adapter.favorite;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.rentalor.util.CollectionUtils;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.bean.topic.TopicNewsPic;
import com.valrabex.bt.core.AppConstants;

import java.util.List;

public class PersonalLikeAdapter extends BaseListAdapter<PersonalLikeProduct> implements AppConstants
{
    /**
     * Cells check this cap before adding a tick; checkedCount changes only through the cells'
     * check-box clicks.
     */
    int maxSelect = 20;
    int checkedCount;
    boolean editMode = false;

    @Override
    protected ViewHolder createViewHolder(int position)
    {
        return new LikeProductRowHolder(this);
    }

    public void removeByPic(TopicNewsPic pic)
    {
        if (pic == null)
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

            // The picture's id is matched against each product's pic_id. Only the first match is
            // removed, and the loop stops at once, so the index is never used after the list
            // shrinks.
            if (pic.getId().equals(product.getPic_id()))
            {
                list.remove(product);
                notify = true;
                break;
            }
        }

        // The list is refreshed only when a product was removed.
        if (notify)
        {
            notifyDataSetChanged();
        }
    }

    public void setEditMode(boolean editMode)
    {
        this.editMode = editMode;
    }

    @Override
    public int getCount()
    {
        int count = super.getCount();

        // 每行两个单元
        if (count > 0)
        {
            // Rows round up: 3 items give (3 - 1 + 2) / 2 = 2 rows.
            return (count - 1 + 2) / 2;
        }

        return 0;
    }
}
