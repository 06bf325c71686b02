/*
 * Shows pairs of related products in rows built in code. getView makes a row once per recycled
 * view, two equal-weight halves each holding a picture and a title, then binds the left and right
 * Product of the Products item. This adapter is the click listener of every half and forwards taps
 * with the row position stored in the half's tag.
 */
package com.valrabex.bt.adapter.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.bean.product.Info.BaseProductType;
import com.valrabex.bt.bean.product.Info.Product;
import com.valrabex.bt.bean.product.Info.Products;

/**
 * A topic's related products, two to a row (Products: left and right). A tap on either half
 * reaches the item-view listener with that half's view (leftProduct or rightProduct).
 */
public class RelativeProductAdapter extends ExAdapter<BaseProductType> implements View.OnClickListener {

    public BaseProductType getDataItem(int position) {
        return getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.addView(newHalf(context, IdRes.leftProduct), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(newHalf(context, IdRes.rightProduct), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            convertView = row;
        }
        BaseProductType item = getItem(position);
        // An item that is not a Products pair binds null to both halves, which hides the content
        // of the whole row.
        Products pair = item instanceof Products ? (Products) item : null;
        bindHalf(convertView.findViewById(IdRes.leftProduct), pair == null ? null : pair.getlProduct(), position);
        bindHalf(convertView.findViewById(IdRes.rightProduct), pair == null ? null : pair.getrProduct(), position);
        return convertView;
    }

    private View newHalf(Context context, int id) {
        LinearLayout half = new LinearLayout(context);
        half.setId(id);
        half.setOrientation(LinearLayout.VERTICAL);
        // The picture is square with a side of half the display width, for example 540 px on a
        // screen 1080 px wide.
        int size = context.getResources().getDisplayMetrics().widthPixels / 2;
        half.addView(new AsyncImageView(context), new LinearLayout.LayoutParams(size, size));
        half.addView(new TextView(context));
        half.setOnClickListener(this);
        return half;
    }

    private void bindHalf(View half, Product product, int position) {
        // The tag is the row position, not a product index; the listener tells left from right by
        // the half's id.
        half.setTag(position);
        // INVISIBLE rather than GONE keeps the empty half's space, so a lone left product stays
        // half the row wide.
        half.setVisibility(product == null ? View.INVISIBLE : View.VISIBLE);
        if (product != null) {
            ((AsyncImageView) ((ViewGroup) half).getChildAt(0)).loadImage(product.getPic());
            ((TextView) ((ViewGroup) half).getChildAt(1)).setText(product.getTitle());
        }
    }

    @Override
    public void onClick(View v) {
        callbackOnItemViewClickListener((Integer) v.getTag(), v);
    }
}
