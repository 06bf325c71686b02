/*
 * Binds one liked-product cell for PersonalLikeProductAdapter, showing an image, price, title,
 * like date and a check box. In edit mode the check box ticks the item; ticks are counted in the
 * adapter's shared selectedCount and capped by maxSelect. A tap on the cell itself is handed to
 * the adapter's dispatchItemClick. Both kinds of tap use the position stored by the last bindData.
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
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.core.AppConstants;

public final class ProductHolder implements View.OnClickListener
{
    private AsyncImageView image;
    private TextView priceView;
    private TextView titleView;
    private TextView statsView;
    private ImageView checkBox;
    private int position;
    final PersonalLikeProductAdapter owner;
    private View itemView;

    public ProductHolder(PersonalLikeProductAdapter owner, View itemView)
    {
        this.owner = owner;
        this.itemView = itemView;

        image = (AsyncImageView) this.itemView.findViewById(ViewIds.aivImage);
        priceView = (TextView) this.itemView.findViewById(ViewIds.tvPrice);
        titleView = (TextView) this.itemView.findViewById(ViewIds.tvTitle);
        statsView = (TextView) this.itemView.findViewById(ViewIds.tvLikeDate);
        checkBox = (ImageView) this.itemView.findViewById(ViewIds.ivLikeCheck);
        // The check box has its own listener, so a tap on it arrives with the check box as the
        // view and takes the ticking path.
        checkBox.setOnClickListener(this);

        // imageSize must be set before the params are compared below.
        initSize();

        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();

        // The image and check box are set to the same square, but only when the image params
        // differ from it.
        if (layoutParams.height != imageSize || layoutParams.width != imageSize)
        {
            layoutParams.width = imageSize;
            layoutParams.height = imageSize;
            checkBox.getLayoutParams().width = imageSize;
            checkBox.getLayoutParams().height = imageSize;
        }

        this.itemView.setOnClickListener(this);
    }

    public void bindData(int index)
    {
        PersonalLikeProduct item = owner.getItem(index);

        position = index;

        // A missing item hides the cell, and none of the views below are touched.
        if (item == null)
        {
            EditTextUtils.hideView(itemView);
        }
        else
        {
            EditTextUtils.showView(itemView);

            // editMode is read at bind time, so toggling edit mode affects a cell only after it is
            // rebound.
            if (owner.editMode)
            {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setClickable(true);
            }
            else
            {
                checkBox.setVisibility(View.GONE);
            }

            // The tick is restored from the item, because the view may be reused from another
            // index.
            checkBox.setSelected(item.isChecked());

            // The 元 mark is stripped before formatting: a price of 99元 is passed to rmbPriceFormat
            // as 99.
            String price = itemView.getContext().getString(StringRes.rmbPriceFormat, item.getRmbPrice().replace("元", ""));
            priceView.setText(price);
            image.loadImage(item.getPic());
            titleView.setText(item.getTitle());
            statsView.setText(item.getDatestr() + " 喜欢");
        }
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);

        // Cell taps are dispatched only when an item exists at the stored position.
        if (v == itemView)
        {
            PersonalLikeProduct item = owner.getItem(position);

            if (item != null)
            {
                owner.dispatchItemClick(position, v);
            }
        }
        else
        {
            if (v == checkBox)
            {
                PersonalLikeProduct item = owner.getItem(position);

                if (item != null)
                {
                    boolean selected = v.isSelected();

                    // Unticking lowers the count with no check. Ticking is refused at the cap:
                    // with selectedCount 20 and maxSelect 20, a toast shows and the item, view and
                    // count stay unchanged.
                    if (selected)
                    {
                        owner.selectedCount -= 1;
                    }
                    else
                    {
                        if (owner.selectedCount >= owner.maxSelect)
                        {
                            ToastUtils.showMessage("选中的太多了");
                            return;
                        }
                        else
                        {
                            owner.selectedCount += 1;
                        }
                    }

                    // The view and the item change together so the tick survives rebinding, and
                    // the click is dispatched with the check box as the view.
                    v.setSelected(!selected);
                    item.setIsChecked(!selected);

                    owner.dispatchItemClick(position, v);
                }
            }
        }
    }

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
