/*
 * Search page for products, which shows SearchProduct rows in a grid with the same bottom sort
 * bar, scroll sliding and keyboard handling as the post page. It listens to ProductWishManager
 * from onActivityCreated until onDestroy and pushes like-state changes into the adapter. Tapping a
 * like button toggles the like, which needs login and a network connection. Other taps open a
 * brand or regular detail screen and send a search pingback. Requests use the encoded key, the
 * bar's sort type and the base page settings.
 */
package com.valrabex.bt.activity.search.result;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.NetworkUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.product.BrandProductDetailAct;
import com.valrabex.bt.activity.product.ProductDetailAct;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.adapter.product.ProductGridAdapter;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.bean.search.SearchProduct;
import com.valrabex.bt.product.wish.ProductBatchMove;
import com.valrabex.bt.product.wish.ProductLikeState;
import com.valrabex.bt.product.wish.ProductListener;
import com.valrabex.bt.product.wish.ProductMoveToWish;
import com.valrabex.bt.product.wish.ProductWishManager;
import com.valrabex.bt.user.ProductApi;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.bt.widget.TabBarView;
import com.valrabex.bt.widget.TabListener;
import com.valrabex.lib.http.BeanRequest;

import java.util.List;

public class ProductResultPageFra extends BaseResultPageFra<List<SearchProduct>>
    implements ProductListener, TabListener, ViewTreeObserver.OnGlobalLayoutListener {
    private ProductGridAdapter<SearchProduct> productAdapter;
    private TabBarView bottomBar;
    /**
     * True from showContent until the next showLoading or failed request; it gates whether the bar
     * returns after the keyboard closes.
     */
    private boolean barActive;
    private boolean keyboardWasOpen;

    public static ProductResultPageFra newInstance(Context context, String searchKey, int position) {
        Bundle args = new Bundle();
        args.putString("searchKey", searchKey);
        args.putInt("position", position);

        return (ProductResultPageFra) Fragment.instantiate(context, ProductResultPageFra.class.getName(), args);
    }

    /* Event Listener */
    @Override
    public void onProductMoveToWish(ProductMoveToWish productMoveToWish) {
    }

    @Override
    public void onProductLikeStateUpdate(ProductLikeState result) {
        // Updates that arrive once the page is finishing, or that carry a null result, are
        // dropped.
        if (isFinishing()) {
            return;
        }

        if (result == null) {
            return;
        }

        productAdapter.updateLikeState(result);
    }

    @Override
    public void onProductBatchMoveToWish(ProductBatchMove productBatchMove) {
    }

    /* Data Handling */
    @Override
    protected void showContent() {
        super.showContent();
        showBottomBar();
    }

    private void showBottomBar() {
        bottomBar.show();
        barActive = true;
    }

    @Override
    protected void showLoading() {
        super.showLoading();
        hideBottomBar();
    }

    private void hideBottomBar() {
        bottomBar.hide();
        barActive = false;
    }

    /**
     * Modes 3 and 4 log the same price event, and unlisted modes log nothing.
     */
    private void trackSortClick(int sortMode) {
        switch (sortMode) {
            case 0:
                trackClick("CLICK_SERACHRESULT_SUBJECT_SEQUENCE_DEFAULT");
                break;
            case 1:
                trackClick("CLICK_SERACHRESULT_SUBJECT_SEQUENCE_LIKE");
                break;
            case 2:
                trackClick("CLICK_SERACHRESULT_SUBJECT_SEQUENCE_NEW");
                break;
            case 3:
            case 4:
                trackClick("CLICK_SERACHRESULT_SUBJECT_SEQUENCE_PRICE");
                break;
        }
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // 10dp spacing is split into half-size spacers above and below the grid; for example, 30px
        // at 3x density gives 15px each. This runs from readArguments, before initViews.
        int spacing = DensityUtils.dipToPx(10f);

        addHeader(EditTextUtils.newSpaceView(getActivity(), spacing / 2));
        addFooter(EditTextUtils.newSpaceView(getActivity(), spacing / 2));

        productAdapter = new ProductGridAdapter<>(spacing);
        productAdapter.setOnItemClickListener(this);

        return productAdapter;
    }

    @Override
    public void onScrollUp() {
        // The base implementation is empty, so only the slide-in has an effect.
        super.onScrollUp();
        bottomBar.slideIn();
    }

    @Override
    public void onScrollDown() {
        bottomBar.slideOut();
    }

    @Override
    public int getSortMode() {
        return bottomBar.getSortType();
    }

    @Override
    public boolean isSortEnabled() {
        return bottomBar.isShowing();
    }

    @Override
    public void dispatchItemClick(int position, View view) {
        SearchProduct product = productAdapter.getItem(position);
        if (product != null) {
            // The tapped view's id decides between liking and opening the product, so the view
            // must not be null.
            if (view.getId() == ViewIds.likeButton) {
                handleLikeClick(product);
            } else {
                if (product.isBrandProduct()) {
                    BrandProductDetailAct.start(getActivity(), product.getId(), product.getTrace_id());
                } else {
                    ProductDetailAct.start(getActivity(), product.getId(), product.getTrace_id());
                }

                requestSearchPage("2", product.getId(), "2");
            }
        }
    }

    private void handleLikeClick(Product product) {
        trackClick("CLICK_SERACHRESULT_SUBJECT_LILE");
        // Checks run in order: a logged-out user goes to login, a missing network shows a toast,
        // and only then is the like toggled.
        if (!BtApp.getInstance().getAccountManager().isLogin()) {
            LoginAct.start(getActivity());
        } else if (NetworkUtils.isNetworkUnavailable()) {
            showToast(StringRes.networkUnavailable);
        } else {
            // The notice dialog appears only when toggleLike returns true, islike is false after
            // the call, and the app's like tip is enabled.
            if (ProductWishManager.getInstance().toggleLike(product, product.getTrace_id())
                        && !product.islike()
                        && BtApp.getInstance().isLikeTipEnabled()) {
                DialogFactory.showNoticeDialog(getActivity());
            }
        }
    }

    @Override
    protected void onHttpTaskFailed(int failedCode, String msg) {
        super.onHttpTaskFailed(failedCode, msg);
        hideBottomBar();
    }

    @Override
    public void onLoadStateChanged(int sortMode, boolean sortEnabled) {
        if (!sortEnabled) {
            bottomBar.hide();
        }
        bottomBar.setSortType(sortMode);
    }

    @Override
    protected BeanRequest createRequest(int pageNo, int pageSize) {
        return new BeanRequest(ProductApi.searchProductsByKeyword(getSearchKey(), bottomBar.getSortType(), pageNo, pageSize),
                SearchProduct.class);
    }

    /**
     * Parameter-based requests always fetch the page at the current start position and page size.
     */
    @Override
    protected BeanRequest createRequest(Object... params) {
        return createRequest(getPageStart(), getPageSize());
    }

    @Override
    protected void initViews() {
        super.initViews();
        getRootView2().getViewTreeObserver().addOnGlobalLayoutListener(this);
        getListView().setAdapter(productAdapter);

        // Built with the one-argument constructor, unlike the post page.
        bottomBar = new TabBarView(getActivity());
        bottomBar.setListener(this);
        getRootView2().addView(
                bottomBar.getContentView(),
                LayoutParamsUtils.newFrameGravityParams(
                        LayoutParamsUtils.MATCH_PARENT, LayoutParamsUtils.WRAP_CONTENT, Gravity.BOTTOM));
        // Starts hidden, and showContent reveals it.
        bottomBar.hide();
    }

    @Override
    public void onSortChanged(int sortMode) {
        loadData();
        getListView().setSelection(0);
        trackSortClick(sortMode);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration follows super, so the listener is added after the first load has started.
        ProductWishManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroyView() {
        ViewTreeObserver observer = getRootView2().getViewTreeObserver();
        // A ViewTreeObserver that is no longer alive throws on removal, so removal happens only
        // while it is alive.
        if (observer.isAlive()) {
            observer.removeGlobalOnLayoutListener(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onActivityCreated so the manager stops calling this page.
        ProductWishManager.getInstance().removeListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // Same keyboard test as the post page: a root height more than 120dp greater than the
        // fragment's means the keyboard is treated as open.
        int diff = getRootView2().getRootView().getHeight() - getRootView2().getHeight();

        // Hide the bar while the soft keyboard is open
        if (diff > DensityUtils.dipToPx(120f)) {
            if (bottomBar.isShowing()) {
                keyboardWasOpen = true;
            }

            bottomBar.hide();
        } else {
            // The bar comes back only if it was hidden by the keyboard and content is active, and
            // the flag is reset on every layout without the keyboard.
            if (keyboardWasOpen && barActive) {
                bottomBar.show();
            }

            keyboardWasOpen = false;
        }
    }
}
