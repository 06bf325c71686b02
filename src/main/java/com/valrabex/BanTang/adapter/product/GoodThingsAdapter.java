/*
 * Turns the flat product list of the base adapter into list rows. notifyDataSetChanged rebuilds
 * the rows before the base class refreshes, and getCount, getItemViewType and both holders read
 * only those rows. A date row is drawn by TimeHolder and a product pair by RowHolder with two
 * Cells. Each Cell is sized from the screen width and the spacing given to the constructor, and
 * passes taps on to the ProductItemListener.
 */
package com.valrabex.BanTang.adapter.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.adapter.ViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DateFormatUtils;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.constant.ActionListener;
import com.valrabex.bt.adapter.product.like.ProductLikeAdapter;
import com.valrabex.bt.bean.product.GoodThingDoubleColumn;
import com.valrabex.bt.bean.product.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods two to a row. In the timeline style a date row opens each day (by the goods' dateline) and
 * a row never holds goods of two days. A tap on a card or on its like count goes to the
 * ProductItemListener with the tapped view and its product.
 */
public class GoodThingsAdapter extends ProductLikeAdapter<Product> implements ActionListener {
    final int spacing;
    final int itemWidth;
    final boolean timeLineStyle;
    private final List<GoodThingDoubleColumn> rows = new ArrayList<GoodThingDoubleColumn>();
    /**
     * Package-visible so the Cells can read it on a tap; it is null until setProductItemListener
     * is called.
     */
    ProductItemListener productItemListener;

    public GoodThingsAdapter(int spacing, boolean timeLineStyle) {
        this.spacing = spacing;
        this.timeLineStyle = timeLineStyle;
        // Three gaps share the width with two cards: a screen 1080 wide with spacing 30 gives
        // (1080 - 90) / 2 = 495 per card, and the integer division drops any odd pixel.
        itemWidth = (SCREEN_WIDTH - spacing * 3) / 2;
    }

    public void setProductItemListener(ProductItemListener productItemListener) {
        this.productItemListener = productItemListener;
    }

    @Override
    public void notifyDataSetChanged() {
        // The rows must be rebuilt first, since the list asks for getCount and view types once the
        // base class notifies it.
        buildRows();
        super.notifyDataSetChanged();
    }

    private void buildRows() {
        rows.clear();
        List<Product> products = getData();
        // A null list leaves the rows empty, so the list shows nothing.
        if (products == null) {
            return;
        }
        // Holds the formatted date of the latest date row; starting at null makes the first
        // product always open a date row in the timeline style.
        String day = null;
        int i = 0;
        while (i < products.size()) {
            Product left = products.get(i);
            // A date row is added only when the left product's day differs from the current one;
            // its hour text is what follows index 11 of formatTime's result.
            if (timeLineStyle && !DateFormatUtils.formatDate(left.getDateline()).equals(day)) {
                day = DateFormatUtils.formatDate(left.getDateline());
                GoodThingDoubleColumn time = new GoodThingDoubleColumn();
                time.setType(GoodThingDoubleColumn.TYPE_TIME);
                time.setDate(DateFormatUtils.formatMonthDay(left.getDateline()));
                time.setHour(DateFormatUtils.formatTime(left.getDateline()).substring(11));
                rows.add(time);
            }
            GoodThingDoubleColumn row = new GoodThingDoubleColumn();
            row.setType(GoodThingDoubleColumn.TYPE_PRODUCT);
            row.setGt1(left);
            i++;
            // The next product joins the row unless the timeline style is on and it falls on
            // another day. For example, days A, A, A, B give: date A, [A1 A2], [A3 alone], date B,
            // [B1 alone].
            if (i < products.size() && (!timeLineStyle
                    || DateFormatUtils.formatDate(products.get(i).getDateline()).equals(day))) {
                row.setGt2(products.get(i));
                i++;
            }
            rows.add(row);
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type doubles as the view type, so TYPE_TIME and TYPE_PRODUCT must lie in 0..1 to
        // match getViewTypeCount.
        return rows.get(position).getType();
    }

    @Override
    protected ViewHolder createViewHolder(int position) {
        // The kind of holder follows the type of the row at the given position.
        return getItemViewType(position) == GoodThingDoubleColumn.TYPE_TIME ? new TimeHolder(this) : new RowHolder(this);
    }

    static final class TimeHolder extends BaseViewHolder {
        final GoodThingsAdapter owner;
        private TextView dateText;
        private TextView hourText;

        TimeHolder(GoodThingsAdapter owner) {
            this.owner = owner;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_good_things_time;
        }

        @Override
        public void initViews(View rootView) {
            dateText = (TextView) rootView.findViewById(R.id.tvDate);
            hourText = (TextView) rootView.findViewById(R.id.tvHour);
        }

        @Override
        public void bindData() {
            // Reads the adapter's current rows, so the text reflects the latest buildRows.
            GoodThingDoubleColumn row = owner.rows.get(position);
            dateText.setText(row.getDate());
            hourText.setText(row.getHour());
        }
    }

    static final class RowHolder extends BaseViewHolder {
        final GoodThingsAdapter owner;
        private Cell left;
        private Cell right;

        RowHolder(GoodThingsAdapter owner) {
            this.owner = owner;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_good_things_row;
        }

        @Override
        public void initViews(View rootView) {
            left = new Cell(owner, rootView.findViewById(R.id.llLeftItem));
            right = new Cell(owner, rootView.findViewById(R.id.llRightItem));
        }

        @Override
        public void bindData() {
            GoodThingDoubleColumn row = owner.rows.get(position);
            left.bind(row.getGt1());
            right.bind(row.getGt2());
        }
    }

    static final class Cell implements View.OnClickListener {
        final GoodThingsAdapter owner;
        final View itemView;
        final AsyncImageView image;
        final TextView titleText;
        final TextView priceText;
        final TextView likeCountText;
        Product product;

        Cell(GoodThingsAdapter owner, View view) {
            this.owner = owner;
            this.itemView = view;
            // The cast requires the card's parent to be a LinearLayout; half the spacing on each
            // side of each card puts a full spacing between the two cards.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width = owner.itemWidth;
            params.leftMargin = owner.spacing / 2;
            params.rightMargin = owner.spacing / 2;
            image = (AsyncImageView) view.findViewById(R.id.ivProductPic);
            // A height equal to the card width keeps each picture square.
            image.getLayoutParams().height = owner.itemWidth;
            titleText = (TextView) view.findViewById(R.id.tvName);
            priceText = (TextView) view.findViewById(R.id.tvPrice);
            likeCountText = (TextView) view.findViewById(R.id.dcllvLikeCount);
            view.setOnClickListener(this);
            likeCountText.setOnClickListener(this);
        }

        /** No product (the right card of a row with one good) hides the card. */
        void bind(Product product) {
            this.product = product;
            if (product == null) {
                // INVISIBLE, unlike GONE, keeps the empty slot's space in the row layout.
                itemView.setVisibility(View.INVISIBLE);
                return;
            }
            image.loadImage(product.getPic());
            titleText.setText(product.getTitle());
            priceText.setText(product.getRmbPrice());
            likeCountText.setSelected(product.islike());
            likeCountText.setText(product.getLikes());
            // The card is made visible again because a reused row may have hidden it for an
            // earlier single-product row.
            itemView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(View view) {
            // A tap before a listener is set, or on a hidden empty card, does nothing.
            if (owner.productItemListener != null && product != null) {
                owner.productItemListener.onProductItemClick(view, product);
            }
        }
    }
}
