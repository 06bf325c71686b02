/*
 * Binds one liked-product cell, with an image, a date caption and a check box, inside a two-cell
 * row of PersonalLikeAdapter. Ticking works against state held by the adapter: checkedCount is
 * shared by all cells and capped at maxSelect, and editMode decides whether the check box shows.
 * Every handled click, on the cell or on the check box, ends in the adapter's dispatchItemClick
 * with the last bound position.
 */
package com.valrabex.bt.adapter.favorite;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.core.AppConstants;

class LikeProductItemHolder implements View.OnClickListener
{
    private View itemView;
    private AsyncImageView image;
    private TextView titleView;
    private ImageView checkBox;
    private int position;
    final PersonalLikeAdapter owner;

    protected LikeProductItemHolder(PersonalLikeAdapter owner, View itemView)
    {
        this.owner = owner;
        this.itemView = itemView;

        // imageSize is computed here, before the params check below relies on it.
        initSize();

        image = (AsyncImageView) itemView.findViewById(ViewIds.aivImage);
        titleView = (TextView) itemView.findViewById(ViewIds.tvWantDate);
        checkBox = (ImageView) itemView.findViewById(ViewIds.ivWantCheck);
        checkBox.setOnClickListener(this);

        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();

        // The check box gets the same square as the image, and only when the image params differ
        // from it.
        if (layoutParams.height != imageSize || layoutParams.width != imageSize)
        {
            layoutParams.width = imageSize;
            layoutParams.height = imageSize;
            checkBox.getLayoutParams().width = imageSize;
            checkBox.getLayoutParams().height = imageSize;
        }

        itemView.setOnClickListener(this);
    }

    protected void bindData(int index)
    {
        position = index;

        PersonalLikeProduct item = owner.getItem(index);

        // Past the end of the data the cell is hidden and its image cleared, so a reused view
        // shows no stale picture.
        if (item == null)
        {
            EditTextUtils.hideView(itemView);
            image.clearImage(true);
        }
        else
        {
            // editMode is read at bind time, so a mode change shows on a cell only when that cell
            // is bound again.
            if (owner.editMode)
            {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setClickable(true);
            }
            else
            {
                checkBox.setVisibility(View.GONE);
            }

            // The tick is restored from the item, because the view may have shown another item
            // before.
            checkBox.setSelected(item.isChecked());
            image.loadImage(item.getPic());
            titleView.setText(item.getDatestr() + " 想要");
            EditTextUtils.showView(itemView);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);

        // Only a check-box click with an item toggles. Any other click, or a check-box click with
        // no item, falls through to a plain dispatch.
        if (v == checkBox)
        {
            PersonalLikeProduct item = owner.getItem(position);

            if (item != null)
            {
                boolean selected = v.isSelected();

                // Unticking is always allowed. Ticking is refused once checkedCount reaches
                // maxSelect: at 20 of 20 a toast shows and nothing changes or is dispatched.
                if (selected)
                {
                    owner.checkedCount -= 1;
                }
                else
                {
                    if (owner.checkedCount >= owner.maxSelect)
                    {
                        ToastUtils.showMessage("选中的太多了");
                        return;
                    }
                    else
                    {
                        owner.checkedCount += 1;
                    }
                }

                // The view and the item are flipped together, so the tick survives rebinding.
                v.setSelected(!selected);
                item.setIsChecked(!selected);

                owner.dispatchItemClick(position, v);
                return;
            }
        }

        owner.dispatchItemClick(position, v);
    }

    // 单元尺寸
    private int imageSize;

    private void initSize()
    {
        if (imageSize == 0)
        {
            // Truncated half of firstResolvedInt less 24dp in px. For example, with 1000 and 72px,
            // (1000 - 72) / 2 = 464.
            imageSize = (int) ((AppConstants.firstResolvedInt - DensityUtils.dipToPx(24.0F)) / 2.0F);
        }
    }
}
