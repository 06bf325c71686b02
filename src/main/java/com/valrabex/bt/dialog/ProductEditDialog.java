/*
 * Bottom sheet for editing a product's title and price. onCreate inflates the layout, binds the
 * image, both edit fields with their clear buttons and watchers, and the confirm button, then
 * fills the fields from the product. setProduct may come before or after creation: fillData does
 * nothing until the views exist, and onCreate calls it again once they do. The package-private
 * fields are read by the helper listeners in this package.
 */
package com.valrabex.bt.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StyleRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.product.ProductJsInfo;
import com.valrabex.bt.core.AppConstants;

public class ProductEditDialog extends BaseDialog implements AppConstants {

    private AsyncImageView picView;
    /**
     * Read by ClearTitleListener and ConfirmClickListener; null until bindViews runs.
     */
    EditText titleEdit;
    EditText priceEdit;

    private ProductJsInfo product;

    /**
     * Read at each confirm click, so it can be set or replaced at any time; when it is null,
     * confirm clicks have no effect.
     */
    ProductConfirmListener confirmListener;

    public ProductEditDialog(Context context) {
        super(context, StyleRes.bottom_dialog);
    }

    private void configureWindow() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private void bindViews() {
        picView = (AsyncImageView) findViewById(ViewIds.aiv_image);
        // Each watcher is added before fillData sets text, so the clear buttons already match the
        // loaded values.
        bindTitleEdit();
        bindPriceEdit();
        ((TextView) findViewById(ViewIds.tv_confirm)).setOnClickListener(new ConfirmClickListener(this));
    }

    private void bindTitleEdit() {
        ImageView clear = (ImageView) findViewById(ViewIds.iv_title_clear);
        clear.setOnClickListener(new ClearTitleListener(this));
        this.titleEdit = (EditText) findViewById(ViewIds.et_title);
        this.titleEdit.addTextChangedListener(new TitleTextWatcher(this, clear));
    }

    private void bindPriceEdit() {
        ImageView clear = (ImageView) findViewById(ViewIds.iv_price_clear);
        clear.setOnClickListener(new ClearPriceListener(this));
        this.priceEdit = (EditText) findViewById(ViewIds.et_price);
        this.priceEdit.addTextChangedListener(new PriceTextWatcher(this, clear));
    }

    private void fillData() {
        // picView stands in for the question of whether views are bound: before onCreate it is
        // null and the fill is left to onCreate. Title and price must be non-null, since their
        // lengths are read.
        if (product != null && picView != null) {
            picView.loadImage(product.getPic(), DrawableIds.product_pic_default);
            titleEdit.setText(product.getTitle());
            // Moves the cursor to the end of the loaded text, for example to index 5 for a
            // five-character title.
            titleEdit.setSelection(product.getTitle().length());
            priceEdit.setText(product.getPrice());
            priceEdit.setSelection(product.getPrice().length());
        }
    }

    public void setProduct(ProductJsInfo product) {
        this.product = product;
        fillData();
    }

    public void setConfirmListener(ProductConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.dialog_product_edit);
        configureWindow();
        bindViews();
        // Covers a product that was set before the dialog was created.
        fillData();
    }


}
