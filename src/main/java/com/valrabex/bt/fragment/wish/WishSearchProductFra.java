package com.valrabex.bt.fragment.wish;

import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.animation.KeyboardHelper;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.product.BrandProductDetailAct;
import com.valrabex.bt.activity.product.ProductDetailAct;
import com.valrabex.bt.adapter.favorite.PersonalLikeProductAdapter;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.user.UserApi;
import com.valrabex.lib.http.HttpRequestTask;

import java.util.List;

/**
 * Searches the liked products in one wish box by keyword and shows them with the same product
 * adapter as the folder detail page. The box id comes from the "boxId" argument. The search bar in
 * the title calls onSearch and onClear through SearchActionListener, and onSearch stores the
 * keyword that createRequest sends. Before any search the loading view shows a search tip, and
 * pull-to-refresh is off.
 */
public class WishSearchProductFra extends BtHttpFrameXlvFragment<List<PersonalLikeProduct>> implements ItemClickListener, SearchActionListener {

    private PersonalLikeProductAdapter adapter;
    private SearchBarView suggestHelper;
    private KeyboardHelper scrollHelper;
    private String keyword;
    private String boxId;

    @Override
    public void onClear() {
        // Clears the results right away without sending a request, so an empty query leaves an
        // empty list.
        this.adapter.clearData();
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, View view) {
        PersonalLikeProduct item = this.adapter.getItem(position);
        if (item != null) {
            // Brand products and ordinary products open different detail screens, and only the
            // ordinary one passes the trace id.
            if (item.isBrandProduct()) {
                BrandProductDetailAct.startByProductId(getActivity(), item.getProduct_id());
            } else {
                ProductDetailAct.startProductWithTrace(getActivity(), item.getProduct_id(),item.getTrace_id());
            }
        }
    }

    @Override
    protected void initData() {
        this.boxId = getArgumentString("boxId");
        this.scrollHelper = new KeyboardHelper(getActivity());
        this.adapter = new PersonalLikeProductAdapter();
        this.adapter.setOnItemClickListener(this);
    }

    @Override
    protected HttpRequestTask createRequest(int start, int count) {
        // Sends the stored keyword, so the keyword field must be set before executeRequest is
        // called.
        return new HttpRequestTask(UserApi.searchUserCenter(this.keyword, this.boxId, start, count), PersonalLikeProduct.class);
    }

    @Override
    protected void initTitleView() {
        resetTitleBar();
        this.suggestHelper = new SearchBarView(getActivity());
        this.suggestHelper.setListener(this);
        setTitleMiddleView(this.suggestHelper.getContentView());
    }

    @Override
    protected void initContentView() {
        // The loading icon and text are swapped for a search tip, which is what the screen shows
        // before the first search.
        setLoadingIconRes(DrawableIds.ic_wish_search_tip);
        setLoadingTextRes(StringRes.wish_search_tip);
        setRefreshEnabled(false);
        getListView().setAdapter(this.adapter);
        getListView().addFooterView(EditTextUtils.createSpaceView(getActivity(), DensityUtils.dp2px(10)));
    }

    @Override
    public void onSearch(String keyword) {
        // The keyword is stored before executeRequest because createRequest reads it from this
        // field. The soft keyboard is then hidden over the list.
        this.keyword = keyword;
        executeRequest(new Object[0]);
        this.scrollHelper.hideSoftInput(getListView());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListView();
    }
}
