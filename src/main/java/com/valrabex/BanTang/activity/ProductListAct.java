/*
 * Opens a product list screen from either a URI or explicit ids and title extras, then hosts a
 * fragment that fetches the products for those ids in one request and opens a product's detail
 * page when a row is tapped. The activity only owns the title bar. The fragment reads its "ids"
 * argument in initData, builds the adapter, and loads the list once after its activity is created.
 */
package com.valrabex.BanTang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemClickListener;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.BanTang.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.BanTang.activity.product.ProductInfoAct;
import com.valrabex.BanTang.adapter.product.ProductAdapter;
import com.valrabex.BanTang.api.ProductApi;
import com.valrabex.BanTang.bean.pesonal.Product;
import com.valrabex.BanTang.constant.DimensConstants;
import com.valrabex.lib.activity.JzydFragmentActivity;
import com.valrabex.lib.http.HttpParams;

/**
 * 
 * 商品列表
 */
public class ProductListAct extends JzydFragmentActivity {

    /**
     * The ids string is parsed as the whole intent data URI, not stored as an extra;
     * applyUriParams later pulls its "id" and "title" query parameters into extras.
     */
    public static void startByUri(Activity activity, String ids) {
        Intent intent = new Intent();
        intent.setClass(activity, ProductListAct.class);
        intent.setData(Uri.parse(ids));
        activity.startActivity(intent);
    }

    public static void startWithIds(Context context, String ids, String title) {
        Intent intent = new Intent();
        intent.setClass(context, ProductListAct.class);
        intent.putExtra("ids", ids);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Copies query parameters into the same extras that startWithIds sets. For a URI whose query
     * has id=5 and no title, the extras become ids "5" and title TextUtil.filterNull(null). With
     * no data URI, or with an empty or missing id, the intent is left as it was.
     */
    private void applyUriParams(Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        String ids = uri.getQueryParameter("id");
        if (!TextUtil.isEmpty((CharSequence) ids)) {
            intent.putExtra("ids", ids);
            intent.putExtra("title", TextUtil.filterNull(uri.getQueryParameter("title")));
        }
    }

    @Override
    protected void initTitleView() {
        // Reads the same "title" extra that startWithIds or applyUriParams writes.
        addTitleMiddleTextViewWithBack(TextUtil.filterNull(getIntent().getStringExtra("title")));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initContentView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // URI parameters are turned into extras before setContentFragment runs, so they are
        // already on the intent at that point.
        applyUriParams(getIntent());
        setContentFragment(ProductListFra.class.getName());
    }

    /**
     * 
     * 商品列表
     */
    public static class ProductListFra extends BtHttpFrameXlvFragment<Product> implements OnItemClickListener,
                    DimensConstants {

        /**
         * Product ids for the single list request, read from the fragment arguments in initData.
         */
        private String mIds;
        private ProductAdapter mAdapter;

        @Override
        protected void initTitleView() {
            //对标题进行复用，不再进行初始化。通过ProductListAct设置。
        }

        @Override
        protected void initData() {
            mIds = getArguments().getString("ids");
            mAdapter = new ProductAdapter();
            mAdapter.setOnItemClickListener(this);
        }

        @Override
        protected void initContentView() {
            // Pull-to-refresh and load-more are both off, so the list loads only through the
            // executeFrameRefresh call in onActivityCreated.
            setPullRefreshEnable(false);
            setLoadMoreEnable(false);
            addListViewFooter(ViewUtil.createSpaceView(getActivity(), DP * 10));
            getListView().setAdapter(mAdapter);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            setContentListView();
            executeFrameRefresh();
        }

        @Override
        public void onResume() {
            super.onResume();
            // Redraws the rows from the adapter's current data each time the fragment resumes,
            // without fetching again.
            mAdapter.notifyDataSetChanged();
        }

        @Override
        protected HttpParams getHttpParamsOnFrameExecute(Object... extras) {
            // Both request paths build the same params, because getXListViewHttpParams ignores
            // start and limit and always asks for the full list of mIds.
            return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
        }


        @Override
        protected HttpParams getXListViewHttpParams(int start, int limit) {
            return new HttpParams(ProductApi.getProductList(mIds), Product.class);
        }

        @Override
        public void onItemClick(int position, View view) {
            //响应列表点击事件
            Product product = mAdapter.getItem(position);
            // A tap whose position maps to no product (null) does nothing.
            if (product != null) {
                ProductInfoAct.startActivity(getActivity(),product.getId(),1);
            }
        }
    }
}
