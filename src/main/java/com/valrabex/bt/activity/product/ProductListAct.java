/*
 * The activity holds the fragment class it will add, fixed by its constructor: the public no-arg
 * one picks IdsProductListFra, and subclasses pass their own through the protected one. The static
 * start helpers put "ids" and "title" into an intent for a given activity type. initTitleView
 * shows that title with a back button, and onCreate adds the fragment by class name.
 * IdsProductListFra reads "ids" from its arguments, requests product/list once with refresh and
 * load-more off, and opens the brand or the plain detail screen for a tapped product.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.product.ProductGridAdapter;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.user.ProductApi;
import com.valrabex.lib.http.HttpFrameParams;

import java.util.List;

/**
 * 商品列表: the products of "ids" (comma separated) under a title, e.g. from a banner link; a subclass
 * lists other items of the ids in its own fragment.
 */
public class ProductListAct extends BtFragmentActivity {

    private final Class<?> fragment;

    /**
     * Android creates activities through the public no-arg constructor, so the default list
     * fragment is chosen here.
     */
    public ProductListAct() {
        this(IdsProductListFra.class);
    }

    /**
     * Subclasses supply their fragment here, but each still needs a public no-arg constructor for
     * Android to create it.
     */
    protected ProductListAct(Class<?> fragment) {
        this.fragment = fragment;
    }

    public static void start(Activity activity, String ids, String title) {
        start(activity, ProductListAct.class, ids, title);
    }

    /**
     * The link gives the ids as its "id" parameter and the title as "title".
     */
    public static void startWithUri(Activity activity, String uriString) {
        startWithUri(activity, ProductListAct.class, uriString);
    }

    /** Opens the list screen of the given type (this one or a subclass). */
    protected static void start(Activity activity, Class<? extends ProductListAct> type, String ids, String title) {
        // The intent names the given type, so a subclass's start opens the subclass rather than
        // this class.
        Intent intent = new Intent(activity, type);
        intent.putExtra("ids", ids);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    protected static void startWithUri(Activity activity, Class<? extends ProductListAct> type, String uriString) {
        Uri uri = Uri.parse(uriString);
        // Both values fall back to empty when missing. For example, "...?id=1,2&title=X" gives ids
        // "1,2" and title "X", while a link with neither gives two empty strings.
        start(activity, type, StringUtils.nullToEmpty(uri.getQueryParameter("id")), StringUtils.nullToEmpty(uri.getQueryParameter("title")));
    }

    @Override
    protected void initTitleView() {
        // A missing title extra shows as an empty title.
        addTitleMiddleTextViewWithBack(StringUtils.nullToEmpty(getIntent().getStringExtra("title")));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(fragment.getName());
    }

    /**
     * The products of product/list, two to a row, all on one page (the request has no paging).
     */
    public static class IdsProductListFra extends BtHttpFrameXlvFragment<List<Product>> implements ItemClickListener {
        private ProductGridAdapter<Product> productAdapter;

        @Override
        protected void initContentView() {
            super.initContentView();
            // Both are turned off because the whole list arrives in one request.
            setRefreshEnabled(false);
            setLoadMoreEnabled(false);
        }

        @Override
        protected HttpFrameParams createRequest(int page, int pageSize) {
            // page and pageSize are ignored; the request depends only on the ids.
            return new HttpFrameParams(ProductApi.productList(getArguments().getString("ids")), Product.class);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            bindListView();
            // 10 dp in pixels: half of it goes to a spacer header and footer above and below the
            // grid, and the full value goes to the adapter.
            int spacing = DensityUtils.dipToPx(10f);
            addHeader(EditTextUtils.newSpaceView(getActivity(), spacing / 2));
            addFooter(EditTextUtils.newSpaceView(getActivity(), spacing / 2));
            productAdapter = new ProductGridAdapter<>(spacing);
            productAdapter.setOnItemClickListener(this);
            applyAdapter(productAdapter);
            // Loading starts only after the adapter is applied, so results have a place to go.
            loadData(new Object[0]);
        }

        @Override
        public void onItemClick(int position, View view) {
            Product product = productAdapter.getItem(position);
            // A null item ends the tap without opening any screen.
            if (product == null) {
                return;
            }
            // Brand products open BrandProductDetailAct and all others open ProductDetailAct; both
            // get the product id and the trace id.
            if (product.isBrandProduct()) {
                BrandProductDetailAct.start(getActivity(), product.getId(), product.getTrace_id());
            } else {
                ProductDetailAct.start(getActivity(), product.getId(), product.getTrace_id());
            }
        }
    }
}
