/*
 * Rows are built in code only when the list has no view to recycle; recycled rows are rebound by
 * finding the picture box and the two buttons through their ids. The picture, title and
 * description are reached by child index, so the order they are added in must stay the same. Each
 * tappable view gets its row position as a tag on every bind, and the single shared onClick reads
 * that tag to report the row.
 */
package com.valrabex.bt.adapter.topic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.bean.topic.TopicInfoProduct;

import java.util.List;

/**
 * The products of a single-product album topic: each row the product (picture, title,
 * description), its like button (the like count, selected when liked) and its buy button. A tap
 * on any of the three reaches the item-view listener with that view.
 */
public class ProductAdapter extends ExAdapter<TopicInfoProduct> implements View.OnClickListener {

    private final Context context;
    /**
     * Padding in pixels on all four sides of every row.
     */
    private final int margin;
    /**
     * Starts empty so that a picture path is used without a prefix until setPicHost is called.
     */
    private String picHost = "";

    public ProductAdapter(Context context, int margin) {
        this.context = context;
        this.margin = margin;
    }

    /**
     * A null host becomes empty, so picture paths are then loaded as they stand.
     */
    public void setPicHost(String picHost) {
        this.picHost = StringUtils.nullToEmpty(picHost);
    }

    public void setProducts(List<TopicInfoProduct> products) {
        setData(products);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new rows are built here; a recycled row already holds the same children under the
        // same ids.
        if (convertView == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(margin, margin, margin, margin);
            LinearLayout productView = new LinearLayout(context);
            productView.setId(IdRes.productView);
            productView.setOrientation(LinearLayout.VERTICAL);
            // The picture is a square as wide as the display, e.g. 1080 pixels wide gives 1080 by
            // 1080.
            int width = context.getResources().getDisplayMetrics().widthPixels;
            productView.addView(new AsyncImageView(context), new LinearLayout.LayoutParams(width, width));
            productView.addView(new TextView(context));
            productView.addView(new TextView(context));
            productView.setOnClickListener(this);
            row.addView(productView);
            LinearLayout buttons = new LinearLayout(context);
            TextView likeButton = new TextView(context);
            likeButton.setId(IdRes.likeButton);
            likeButton.setOnClickListener(this);
            // Width 0 with weight 1 for both buttons splits the row's width equally between them.
            buttons.addView(likeButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView buyButton = new TextView(context);
            buyButton.setId(IdRes.buyButton);
            buyButton.setOnClickListener(this);
            buttons.addView(buyButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(buttons);
            convertView = row;
        }
        TopicInfoProduct product = getItem(position);
        ViewGroup productView = (ViewGroup) convertView.findViewById(IdRes.productView);
        // With no first picture, null goes to loadImage instead of the host alone.
        String pic = product.getPicItemFirst();
        ((AsyncImageView) productView.getChildAt(0)).loadImage(pic == null ? null : picHost + pic);
        ((TextView) productView.getChildAt(1)).setText(product.getTitle());
        ((TextView) productView.getChildAt(2)).setText(product.getDesc());
        TextView likeButton = (TextView) convertView.findViewById(IdRes.likeButton);
        likeButton.setSelected(product.islike());
        // The label shows only when the product is not liked and likes is exactly "0"; not liked
        // with "0" gives the label, liked with "0" gives "0", and "12" gives "12".
        likeButton.setText(!product.islike() && "0".equals(product.getLikes()) ? "喜欢" : product.getLikes());
        ((TextView) convertView.findViewById(IdRes.buyButton)).setText("¥" + StringUtils.nullToEmpty(product.getPrice()));
        // Tags are set on every bind because a recycled row may now show a different position.
        for (int id : new int[] {IdRes.productView, IdRes.likeButton, IdRes.buyButton}) {
            convertView.findViewById(id).setTag(position);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The cast relies on the tag set during binding for every view that has this listener.
        callbackOnItemViewClickListener((Integer) v.getTag(), v);
    }
}
