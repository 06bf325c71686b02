/*
 * An ExViewWidget whose view is a HorizontalScrollView holding one horizontal LinearLayout.
 * setProducts rebuilds that row, one cell per product, with a 110 dp picture above a single-line
 * title. Each cell carries its list index as its tag and this widget as its click listener, so
 * onClick turns a tapped cell back into an index for the ItemClickListener, and getProduct looks
 * the product up by that same index. setProducts needs onCreateView to have run first, since row
 * is set there.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.rentalor.adapter.ItemClickListener;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.widget.ExViewWidget;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.view.BantangFontText;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of related products that scrolls sideways: picture and title of each; a tap reports the
 * product's index to the item click listener.
 */
public class ProductHorizontalList extends ExViewWidget implements View.OnClickListener {

    private LinearLayout row;
    /**
     * Never null: it starts empty, and setProducts replaces a null list with an empty one.
     */
    private List<Product> products = new ArrayList<Product>();
    private ItemClickListener itemClickListener;

    public ProductHorizontalList(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        HorizontalScrollView scroll = new HorizontalScrollView(activity);
        scroll.setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(row);
        return scroll;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public Product getProduct(int index) {
        return CollectionUtils.getItem(products, index);
    }

    public void setProducts(List<Product> list) {
        // The given list itself is kept rather than copied, so later changes to it alter what
        // getProduct returns without rebuilding the cells.
        products = list == null ? new ArrayList<Product>() : list;
        // Old cells are dropped first, so each call replaces the row instead of adding to it.
        row.removeAllViews();
        // Pixel sizes: 110 dp for the square picture and the title width, and 5 dp of padding
        // around each cell. For example, at density 2 these are 220 px and 10 px.
        int size = DensityUtils.dp2px(110.0F);
        int pad = DensityUtils.dp2px(5.0F);
        for (int i = 0; i < products.size(); i++) {
            Product product = products.get(i);
            LinearLayout cell = new LinearLayout(row.getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setPadding(pad, pad, pad, pad);
            // The index is boxed into the tag, and onClick casts it back to Integer, so the tag
            // must stay an Integer.
            cell.setTag(i);
            cell.setOnClickListener(this);

            AsyncImageView image = new AsyncImageView(row.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.loadImage(product.getPic());
            cell.addView(image, new LinearLayout.LayoutParams(size, size));

            TextView title = new BantangFontText(row.getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // The title colour is read from the theme's titleTextColor attribute at the time
            // setProducts runs.
            title.setTextColor(ThemeColors.getColor(row.getContext().getTheme(), ThemeAttrs.titleTextColor));
            title.setSingleLine(true);
            title.setText(product.getTitle());
            cell.addView(title, new LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.WRAP_CONTENT));

            row.addView(cell);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (itemClickListener != null) {
            // With no listener set, a tap only reaches the analytics agent.
            itemClickListener.onItemClick((Integer) v.getTag(), v);
        }
    }
}
