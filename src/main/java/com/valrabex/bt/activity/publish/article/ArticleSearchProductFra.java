/*
 * Lets the user link a product to an article by typing a brand and a product name. Two inputs
 * share one pull-to-refresh list. Focus on the brand input shows brand results, focus on the
 * product input shows products of the selected brand, and isBrandMode records which adapter is
 * shown. Text changes send first-page searches whose callbacks replace the list through showBrands
 * or showProducts. Pull refresh and load more call search, which appends the next page of the
 * current mode. Picking a product, or submitting the typed names through the search hint, fills an
 * ArticleContentProduct, sets it as the activity result and finishes.
 */
package com.valrabex.bt.activity.publish.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.view.Listview.XListView;
import com.rentalor.view.Listview.XListViewListener;
import com.rentalor.animation.KeyboardHelper;
import com.rentalor.widget.OnWidgetViewClickListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.article.editor.BrandListAdapter;
import com.valrabex.bt.adapter.article.editor.ProductListAdapter;
import com.valrabex.bt.bean.publish.article.ArticleBrand;
import com.valrabex.bt.bean.publish.article.ArticleBrandProductList;
import com.valrabex.bt.bean.publish.article.ArticleContentProduct;
import com.valrabex.bt.bean.publish.article.ArticleProduct;
import com.valrabex.bt.article.upload.ArticleApi;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.bt.widget.FadeHintView;
import com.valrabex.lib.activity.JzydFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章编辑搜索商品.
 */
public class ArticleSearchProductFra extends JzydFragment
        implements TextWatcher,
        View.OnClickListener,
        View.OnFocusChangeListener, View.OnTouchListener,
        com.rentalor.adapter.OnItemViewClickListener,
        OnWidgetViewClickListener,
        XListViewListener {

    /**
     * 分页属性
     */
    private int pageSize = 30;
    /**
     * First-page searches use this as their offset, and nothing in this class changes it, so they
     * always start at 0. Later pages use the adapter's page counter instead.
     */
    private int pageOffset = 0;

    /**
     * 手势位置.
     */
    private int touchDownX, touchDownY;

    /**
     * 键盘.
     */
    private KeyboardHelper keyboardHelper;

    /**
     * ListView：品牌列表.
     */
    private XListView listView;

    /**
     * Adapter：品牌列表.
     */
    private BrandListAdapter brandAdapter;

    /**
     * Adapter：商品列表.
     */
    private ProductListAdapter productAdapter;

    /**
     * 品牌.
     */
    private ArticleBrand selectedBrand;

    /**
     * 当前模式.
     */
    private boolean isBrandMode;

    /**
     * 输入框：品牌.
     */
    private EditText brandInput;

    /**
     * 输入框：商品.
     */
    private EditText productInput;

    /**
     * UI：搜索建议.
     */
    private SearchHintWidget searchHint;

    /**
     * 待关联的商品项.
     */
    private ArticleProduct selectedProduct;

    /**
     * 返回数据：被自定义的商品.
     */
    private ArticleContentProduct contentProduct;

    //*********************************************** init start *******************************************************//

    @Override
    protected void initData() {
        keyboardHelper = new KeyboardHelper(getActivity());
        /*
         * 品牌
         */
        brandAdapter = new BrandListAdapter();
        brandAdapter.setOnItemViewClickListener(this);
        /*
         * 商品
         */
        productAdapter = new ProductListAdapter();
        productAdapter.setOnItemViewClickListener(this);

        /*
         * 数据
         */
        contentProduct = new ArticleContentProduct();
    }

    @Override
    protected void initTitleView() {
        /*
         * 标题
         */
        TypefaceManager.applyRegular(addTitleMiddleTextView("关联商品"));
    }

    @Override
    protected void initContentView() {
        /*
         * 列表控件
         */
        listView = (XListView) findViewById(ViewIds.lvSearchResult);
        listView.setPullRefreshTextColor(-1289646);
        // Load more starts off. showBrands, showProducts and onFocusChange turn it on when the
        // adapter being shown reports more pages.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        // The touch listener only watches for drags so it can hide the keyboard. It returns false,
        // so scrolling still works.
        listView.setOnTouchListener(this);
        /*
         * 搜索提示
         */
        searchHint = new SearchHintWidget(getActivity());
        searchHint.setOnWidgetViewClickListener(this);
        // The hint header offers adding the typed brand and product as a custom product, and its
        // clicks arrive in onWidgetViewClick.
        listView.addHeaderView(searchHint.getContentView());
        /*
         * 列表控件字体.
         */
        TypefaceManager.applyRegular(listView.getHeaderHintView());
        TypefaceManager.applyRegular(listView.getHeaderTimeView());
        TypefaceManager.applyRegular(listView.getFooterHintView());
        /*
         * 输入框
         */
        brandInput = (EditText) findViewById(ViewIds.etBrand);
        // Both inputs share this fragment as their text watcher and focus listener. onTextChanged
        // tells them apart by focus, and onFocusChange by view identity.
        brandInput.addTextChangedListener(this);
        brandInput.setOnFocusChangeListener(this);
        productInput = (EditText) findViewById(ViewIds.etProduct);
        productInput.addTextChangedListener(this);
        productInput.setOnFocusChangeListener(this);
    }

    //*********************************************** init end *******************************************************//

    //*********************************************** response dispatcher start *******************************************************//

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(LayoutIds.fraArticleSearchProduct);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 蒙层.
        if (!BtApp.getApp().isSearchProductGuideShown()) {
            FadeHintView advFra = new FadeHintView(getActivity());
            getExDecorView().addView(advFra.getContentView());
            advFra.showTopLeft();

            BtApp.getApp().setSearchProductGuideShown(true);
        }
    }

    /**
     * 输入框文本变化.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The hint is rebuilt from both inputs on every change. For example, brand "ab" and
        // product "cd" give the hint "ab cd".
        String keyword = s == null ? "" : StringUtils.trim(s.toString());
        // 搜索建议
        String brandKeyWord = brandInput.getText().toString();
        String productKeyWord = productInput.getText().toString();
        if (!StringUtils.isBlank(brandKeyWord) && !StringUtils.isBlank(productKeyWord)) {
            searchHint.showContentView();
            searchHint.setHintText(brandKeyWord + " " + productKeyWord);
        } else {
            searchHint.hideContentView();
        }

        // The focused input decides which search runs, not the input that changed. When neither
        // input has focus, only the hint is updated.
        if (brandInput.isFocused()) {
            if (!StringUtils.isEmpty((CharSequence) keyword)) {
                brandAdapter.setKeyword(keyword);
                searchBrands(keyword);

            } else {
                // An emptied brand input clears the brand list locally and sends no request.
                showBrands(new ArrayList<ArticleBrand>(), false);
            }

        } else if (productInput.isFocused()) {
            // 选中商品后跳过一次文本变化.
            if (consumeSuppressFlag()) {
                return;
            }
            // A typed keyword searches inside the selected brand, sending an empty brand id when
            // none is selected. An empty keyword with a selected brand lists that brand's
            // products. An empty keyword without a brand clears the list.
            if (!StringUtils.isEmpty((CharSequence) keyword)) {
                searchProductsInBrand(keyword);
            } else if (selectedBrand != null) {
                requestBrandProducts();
            } else {
                showProducts(new ArrayList<ArticleProduct>(), false);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 输入框焦点变化.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus swaps adapters. Losing focus leaves the list alone, but the hint
        // below is refreshed either way.
        if (hasFocus) {
            if (v == brandInput) {
                listView.setAdapter(brandAdapter);
                // Load more follows the adapter's own hasMore flag, so switching back to a list
                // restores that list's paging state.
                listView.setPullLoadEnable(brandAdapter.isHasMore());
                isBrandMode = true;
            } else if (v == productInput) {
                listView.setAdapter(productAdapter);
                listView.setPullLoadEnable(productAdapter.isHasMore());
                isBrandMode = false;
            }
        }
        // 搜索建议
        String brandKeyWord = brandInput.getText().toString();
        String productKeyWord = productInput.getText().toString();
        if (!StringUtils.isBlank(brandKeyWord) && !StringUtils.isBlank(productKeyWord)) {
            searchHint.showContentView();
            searchHint.setHintText(brandKeyWord + " " + productKeyWord);
        } else {
            searchHint.hideContentView();
        }
    }

    /**
     * Listview刷新.
     */
    @Override
    public void onRefresh() {
        boolean isNetworkConnected = NetworkUtils.isNetworkAvailable();
        if (isNetworkConnected) {
            search();

        } else {
            showToastById(StringRes.networkUnavailable);
        }
        // When offline, refresh shows a toast and load more fails silently.
    }

    /**
     * Listview加载.
     */
    @Override
    public boolean onLoadMore() {
        // Load more reuses search, which asks for the page after the one shown. When offline
        // nothing is requested and false is returned.
        boolean isNetworkConnected = NetworkUtils.isNetworkAvailable();
        if (isNetworkConnected) {
            search();
        }
        return isNetworkConnected;
    }

    public void onRefreshCancel() {

    }

    public void onPullRefreshStateChanged(boolean focus) {

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }

    //----------------------------------------------- ui dispatcher start ----------------------------------------------//

    /**
     * 显示Brands列表.
     *
     * @param brands
     * @param isNewData
     */
    public void showBrands(List<ArticleBrand> brands, boolean isNewData) {
        // 列表数据处理
        if (isNewData) {
            // When isNewData is true the list is an extra page from load more: it is appended and
            // the page counter advances. When it is false the list is a fresh result: it replaces
            // the data, makes the brand adapter the shown one and resets the page to 1.
            brandAdapter.addData(brands);
            brandAdapter.nextPage();
        } else {
            brandAdapter.setData(brands);
            listView.setAdapter(brandAdapter);
            isBrandMode = true;
            brandAdapter.setPage(1);
        }
        brandAdapter.notifyDataSetChanged();

        // 加载更多控制
        if (CollectionUtils.size(brands) >= pageSize) {
            // A page of at least pageSize items is taken to have a successor. With pageSize 30, 30
            // items keep load more on, while 29 items or an empty list turn it off.
            listView.setPullLoadEnable(true);
            brandAdapter.setHasMore(true);
        } else {
            listView.setPullLoadEnable(false);
            brandAdapter.setHasMore(false);
        }
        listView.stopLoad();
    }

    /**
     * 显示Product列表.
     *
     * @param products
     * @param isNewData
     */
    public void showProducts(List<ArticleProduct> products, boolean isNewData) {
        // 列表数据处理
        if (isNewData) {
            // Follows the same paging rules as showBrands, but for the product adapter, and it
            // leaves isBrandMode false.
            productAdapter.addData(products);
            productAdapter.nextPage();
        } else {
            productAdapter.setData(products);
            listView.setAdapter(productAdapter);
            isBrandMode = false;
            productAdapter.setPage(1);
        }
        productAdapter.notifyDataSetChanged();

        // 加载更多控制
        if (CollectionUtils.size(products) >= pageSize) {
            listView.setPullLoadEnable(true);
            productAdapter.setHasMore(true);
        } else {
            listView.setPullLoadEnable(false);
            productAdapter.setHasMore(false);
        }
        listView.stopLoad();
    }

    //----------------------------------------------- ui dispatcher end ----------------------------------------------//

    //----------------------------------------------- api request dispatcher start ----------------------------------------------//

    /**
     * 品牌搜索.
     *
     * @param keyword
     */
    private void searchBrands(String keyword) {
        // Both pending product requests are aborted before the brand search, so only the brand
        // reply is meant to refill the list.
        abortHttpTask(REQCODE_BRAND_PRODUCT_LIST);
        abortHttpTask(REQCODE_PRODUCT_LIST);
        // The first page starts at pageOffset, and BrandListCallback replaces the list with the
        // reply.
        executeHttpTask(REQCODE_BRAND_LIST, ArticleApi.searchBrands(keyword, pageOffset, pageSize),
                new BrandListCallback(this, ArticleBrand.class));
    }

    /**
     * 品牌商品搜索.
     *
     * @param keyword
     */
    private void searchProductsInBrand(String keyword) {
        // Only the brand-products request is aborted, and a running brand search is left alone.
        // When no brand is selected, an empty brand id is sent.
        abortHttpTask(REQCODE_BRAND_PRODUCT_LIST);
        executeHttpTask(REQCODE_PRODUCT_LIST,
                ArticleApi
                        .searchBrandProducts(selectedBrand != null ? selectedBrand.getId() : "",
                                keyword,
                                pageOffset, pageSize),
                new ProductListCallback(this, ArticleProduct.class));
    }

    /**
     * 品牌商品列表.
     */
    private void requestBrandProducts() {
        // selectedBrand must be non-null here. onTextChanged checks it, and onItemViewClick sets
        // it just before calling this method.
        abortHttpTask(REQCODE_BRAND_LIST);
        abortHttpTask(REQCODE_PRODUCT_LIST);
        executeHttpTask(REQCODE_BRAND_PRODUCT_LIST, ArticleApi.brandProducts(selectedBrand.getId(), pageOffset, pageSize),
                new BrandProductListCallback(this, ArticleBrandProductList.class));
    }

    /**
     * 刷新品牌.
     */
    private void reloadBrands() {
        // The brand adapter's page goes in the offset slot, and BrandRefreshCallback appends the
        // reply. After a fresh result the page is 1, so this asks for page 1 after the 0 used by
        // searchBrands, and nextPage then advances the counter.
        executeHttpTask(REQCODE_BRAND_LIST,
                ArticleApi
                        .searchBrands(brandInput.getText() == null ? "" : brandInput.getText().toString(),
                                brandAdapter.getPage(),
                                pageSize),
                new BrandRefreshCallback(this, ArticleBrand.class));
    }

    /**
     * 商品搜索.
     *
     * @param keyword
     * @param brandId
     */
    private void searchProducts(String keyword, String brandId) {
        executeHttpTask(REQCODE_PRODUCT_LIST,
                ArticleApi.searchBrandProducts(brandId, keyword, productAdapter.getPage(), pageSize),
                new ProductRefreshCallback(this, ArticleProduct.class));
    }

    private void requestDefaultProducts(String keyword, String brandId) {
        // Shares the request code of requestBrandProducts, so the aborts in searchBrands and
        // searchProductsInBrand cancel this too. ProductSearchCallback appends the reply.
        executeHttpTask(REQCODE_BRAND_PRODUCT_LIST,
                ArticleApi.searchBrandProducts(brandId, keyword, productAdapter.getPage(), pageSize),
                new ProductSearchCallback(this, ArticleProduct.class));
    }

    /**
     * 调用文章编辑页面返回.
     *
     * @param brandTitle
     * @param productTitle
     */
    private void returnCustomProduct(String brandTitle, String productTitle) {
        // 请求参数.
        contentProduct.setItem_subtitle(brandTitle);
        contentProduct.setItem_name(productTitle);
        // Id, picture and price are copied only from a picked product. An entry the user typed
        // through the hint sends names only.
        if (selectedProduct != null) {
            contentProduct.setProduct_id(selectedProduct.getId());
            contentProduct.setPic(selectedProduct.getPic());
            contentProduct.setPrice(selectedProduct.getPrice());
        }
        // 分发.
        Intent it = new Intent();
        // The product goes back under "link_product" with RESULT_OK, and then the activity
        // finishes.
        it.putExtra("link_product", contentProduct);
        getActivity().setResult(Activity.RESULT_OK, it);

        finishActivity();
    }

    //----------------------------------------------- api request dispatcher end ----------------------------------------------//

    //----------------------------------------------- listener start ----------------------------------------------//

    /**
     * 点击提交用户自定义内容.
     *
     * @param v
     */
    @Override
    public void onWidgetViewClick(View v) {
        // Only the add-custom-product view is handled. Both names must be non-empty, and the brand
        // is checked first, so a missing brand shows its toast before the product is checked.
        if (v.getId() == ViewIds.tvAddCustomProduct) {
            String brandKeyWord = brandInput.getText().toString();
            String productKeyWord = productInput.getText().toString();
            if (StringUtils.isEmpty((CharSequence) brandKeyWord)) {
                showToast("请输入品牌名");
                return;
            }
            if (StringUtils.isEmpty((CharSequence) productKeyWord)) {
                showToast("请输入商品名");
                return;
            }
            returnCustomProduct(brandKeyWord, productKeyWord);
            onUmengEvent("CLICK_ARTICLE_EDIT_TOOLBAR_ADD_PRODUCT_BY_CUSTOMIZE");
        }
    }

    /**
     * Item点击事件.
     *
     * @param pos
     * @param view
     */
    @Override
    public void onItemViewClick(int pos, android.view.View view) {
        // Item views from both adapters arrive here and are told apart by the item layout id.
        if (view.getId() == ViewIds.llBrandItem) {
            // 品牌选项.
            selectedBrand = brandAdapter.getItem(pos);
            // Focus is cleared before setText because onTextChanged runs a brand search only while
            // the brand input has focus.
            brandInput.clearFocus();
            brandInput.setText(selectedBrand.getName());

            // The brand's products are requested before the product input takes focus, and
            // onFocusChange then shows the product adapter.
            requestBrandProducts();
            productInput.requestFocus();

        } else if (view.getId() == ViewIds.llProductItem) {
            // 产品选项.
            selectedProduct = productAdapter.getItem(pos);
            String brandTitle = selectedProduct.getBrand().getName();
            String productTitle = selectedProduct.getTitle();

            // 标记跳过一次文本变化.
            productInput.setTag(ViewIds.tagSuppressTextChange, false);
            keyboardHelper.hideSoftInput(view);
            // The brand and title returned come from the picked item itself, not from the inputs.
            returnCustomProduct(brandTitle, productTitle);
        }
    }

    /**
     * 手势.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                break;

            case MotionEvent.ACTION_UP:
                // A move of more than 20 pixels on either axis between down and up counts as a
                // drag. For example, a down at (100, 50) and an up at (100, 75) move 25 on y and
                // hide the keyboard, while an up at (110, 60) keeps it.
                if (Math.abs(event.getX() - touchDownX) > 20 || Math.abs(event.getY() - touchDownY) > 20) {
                    // 滑动时收起键盘.
                    keyboardHelper.hideSoftInput(v);
                }
                break;
        }
        return false;
    }
    //----------------------------------------------- listener end ----------------------------------------------//

    //----------------------------------------------- tool start ----------------------------------------------//

    public void search() {
        // Mode picks the load-more request. In brand mode it reloads brands by the brand keyword.
        // In product mode an empty keyword goes to requestDefaultProducts and a typed one to
        // searchProducts, and both send an empty brand id when no brand is selected.
        if (isBrandMode) {
            reloadBrands();
        } else {
            String productKeyword = productInput.getText() == null ? "" : productInput.getText().toString();
            String brandId = selectedBrand != null ? selectedBrand.getId() : "";
            if (StringUtils.isEmpty((CharSequence) productKeyword)) {
                requestDefaultProducts(productKeyword, brandId);
            } else {
                searchProducts(productKeyword, brandId);
            }

        }
    }

    //----------------------------------------------- tool end ----------------------------------------------//

    //----------------------------------------------- request code start ----------------------------------------------//

    /**
     * 品牌.
     */
    protected static final int REQCODE_BRAND_LIST = 12;
    /**
     * requestBrandProducts and requestDefaultProducts both use this code.
     */
    protected static final int REQCODE_BRAND_PRODUCT_LIST = 14;

    /**
     * 商品.
     */
    protected static final int REQCODE_PRODUCT_LIST = 13;

    //----------------------------------------------- request code end ----------------------------------------------//

    //----------------------------------------------- code control start ----------------------------------------------//

    // 标记为false时清除标记, 并跳过本次文本变化.
    private boolean consumeSuppressFlag()
    {
        // The tag is a Boolean: null means no flag, and false means skip once. Resetting it to
        // null makes sure only one change is skipped, while a true tag is left in place and skips
        // nothing.
        Object obj = productInput.getTag(ViewIds.tagSuppressTextChange);
        if (obj != null)
        {
            boolean isSuppressFlag = (Boolean)obj;
            if (!isSuppressFlag)
            {
                productInput.setTag(ViewIds.tagSuppressTextChange, null);
                return true;
            }
        }
        return false;
    }

    //----------------------------------------------- code control end ----------------------------------------------//

}
