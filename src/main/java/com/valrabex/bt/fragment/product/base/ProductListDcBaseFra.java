/*
 * Product grid base that installs a ProductDcAdapter with spacing and routes its item clicks. A
 * tap on the like button passes login and network checks before the wish manager is asked to
 * change the like. Any other tap opens the brand or regular product detail screen and passes along
 * the item's trace id. getAdapter, getDcAdapter and getListAdapter all resolve to the same
 * adapter, cast from the base class.
 */
package com.valrabex.bt.fragment.product.base;

import android.view.View;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.NetworkUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.product.BrandProductDetailAct;
import com.valrabex.bt.activity.product.ProductDetailAct;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.adapter.product.ProductDcAdapter;
import com.valrabex.bt.adapter.product.like.ProductLikeAdapter;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.product.wish.ProductWishManager;
import com.valrabex.bt.util.DialogFactory;

public abstract class ProductListDcBaseFra<T> extends ProductListBaseFra<T> implements ItemClickListener {

    @Override
    public ProductLikeAdapter getAdapter() {
        return getDcAdapter();
    }

    public ProductDcAdapter<? extends Product> getDcAdapter() {
        // Calls the base class getAdapter explicitly, which reads the frame's list adapter.
        // Calling the overridden getAdapter here would loop back into this method.
        return (ProductDcAdapter<? extends Product>) super.getAdapter();
    }

    @Override
    public BaseListAdapter<?> getListAdapter() {
        return getDcAdapter();
    }

    @Override
    public void onItemClick(int position, View view) {
        // A null item ends the click with no action.
        Product product = (Product) getDcAdapter().getItem(position);
        if (product != null) {
            if (view.getId() == ViewIds.likeButton) {
                handleLikeClick(product);
            } else {
                if (product.isBrandProduct()) {
                    BrandProductDetailAct.startWithTrace(getActivity(), product.getId(), product.getTrace_id());
                } else {
                    ProductDetailAct.startProductWithTrace(getActivity(), product.getId(), product.getTrace_id());
                }
            }
        }
    }

    private void handleLikeClick(Product product) {
        // The checks run in order. A user who is not logged in gets the login screen, no network
        // gives a toast, and only after both does the request go out. A false result from
        // requestLike stops before the tip dialog.
        if (!BtApp.getInstance().getUserInfo().isLogin()) {
            LoginAct.start(getActivity());
            return;
        }
        if (NetworkUtils.isNetworkDisable()) {
            showToast(StringRes.toast_network_none);
            return;
        }

        boolean handled = ProductWishManager.getInstance().requestLike(product, product.getTrace_id());
        if (!handled) {
            return;
        }

        // The notice dialog depends on islike as read after the request and on the app-wide
        // shouldShowLikeTip flag.
        if (!product.islike() && BtApp.getInstance().shouldShowLikeTip()) {
            DialogFactory.showNoticeDialog(getActivity());
        }
    }

    @Override
    protected void initContentView() {
        int space = DensityUtils.dip2px(10);

        // Half the spacing pads above and below the list, while the adapter gets the full value.
        // For example, a spacing of 30 gives 15-pixel header and footer spacers.
        addHeader(EditTextUtils.createSpaceView(getActivity(), space / 2));
        addFooter(EditTextUtils.createSpaceView(getActivity(), space / 2));

        ProductDcAdapter<? extends Product> adapter = new ProductDcAdapter(space);
        adapter.setOnItemClickListener(this);
        getListView().setAdapter(adapter);
    }
}
