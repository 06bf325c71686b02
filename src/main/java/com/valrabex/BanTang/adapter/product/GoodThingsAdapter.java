package com.valrabex.BanTang.adapter.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.adapter.ItemClickListener;
import com.rentalor.adapter.ViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.constant.ActionListener;
import com.valrabex.bt.adapter.product.like.ProductLikeAdapter;
import com.valrabex.bt.bean.product.Product;

/**
 * Goods two to a row; getCount is the number of rows. A tap on a card or on its like count goes to
 * the ProductItemListener with the tapped view and its product.
 */
public class GoodThingsAdapter extends ProductLikeAdapter<Product> implements ItemClickListener, ActionListener {
    final int spacing;
    final int itemWidth;
    final boolean timeLineStyle;
    private ProductItemListener productItemListener;

    public GoodThingsAdapter(int spacing, boolean timeLineStyle) {
        this.spacing = spacing;
        this.timeLineStyle = timeLineStyle;
        itemWidth = (SCREEN_WIDTH - spacing * 3) / 2;
        setOnItemClickListener(this);
    }

    public void setProductItemListener(ProductItemListener productItemListener) {
        this.productItemListener = productItemListener;
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        return count > 0 ? (count + 1) / 2 : 0;
    }

    @Override
    public Product getItem(int position) {
        return CollectionUtils.getItem(getData(), position);
    }

    @Override
    public void onItemClick(int position, View v) {
        Product product = getItem(position);
        if (productItemListener != null && product != null) {
            productItemListener.onProductItemClick(v, product);
        }
    }

    @Override
    protected ViewHolder createViewHolder(int viewType) {
        return new RowHolder(this);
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
            left.bind(position * 2);
            right.bind(position * 2 + 1);
        }
    }

    static final class Cell implements View.OnClickListener {
        final GoodThingsAdapter owner;
        final View itemView;
        final AsyncImageView image;
        final TextView titleText;
        final TextView priceText;
        final TextView likeCountText;
        int position;

        Cell(GoodThingsAdapter owner, View view) {
            this.owner = owner;
            this.itemView = view;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.width = owner.itemWidth;
            params.leftMargin = owner.spacing / 2;
            params.rightMargin = owner.spacing / 2;
            image = (AsyncImageView) view.findViewById(R.id.ivProductPic);
            image.getLayoutParams().height = owner.itemWidth;
            titleText = (TextView) view.findViewById(R.id.tvName);
            priceText = (TextView) view.findViewById(R.id.tvPrice);
            likeCountText = (TextView) view.findViewById(R.id.dcllvLikeCount);
            view.setOnClickListener(this);
            likeCountText.setOnClickListener(this);
        }

        /** An index past the list (the right card of an odd last row) hides the card. */
        void bind(int position) {
            this.position = position;
            Product product = owner.getItem(position);
            if (product == null) {
                itemView.setVisibility(View.INVISIBLE);
                return;
            }
            image.loadImage(product.getPic());
            titleText.setText(product.getTitle());
            priceText.setText(product.getRmbPrice());
            likeCountText.setSelected(product.islike());
            likeCountText.setText(product.getLikes());
            itemView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(View view) {
            owner.dispatchItemClick(position, view);
        }
    }
}
