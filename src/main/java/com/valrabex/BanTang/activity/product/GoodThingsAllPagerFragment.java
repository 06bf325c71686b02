/*
 * Shows one category's products as a paged list, 20 items per page, with 5 dp spacing. It is built
 * by newInstance from a category id and a time-line flag. A refresh first tries the parent's cache
 * for this category and, on a hit, refills the list and restores the page number with no request.
 * onDestroy does two things: it writes the adapter data and current page back to the parent, and
 * in time-line mode it stores lastGoodId on the app object for the next instance. The parent,
 * count listener and product listener are set from outside, and each related step is skipped while
 * its reference is null. Like-state changes arrive through ProductWishManager between
 * onActivityCreated and onDestroy.
 */
package com.valrabex.BanTang.activity.product;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.http.request.HttpRequest;
import com.rentalor.util.StringUtil;
import com.rentalor.util.ViewUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.constant.ActionListener;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.BanTang.adapter.product.GoodThingsAdapter;
import com.valrabex.BanTang.adapter.product.ProductItemListener;
import com.valrabex.BanTang.bean.product.GoodThingsResult;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.BanTang.api.GoodThingsApi;
import com.valrabex.bt.product.wish.ProductBatchMove;
import com.valrabex.bt.product.wish.ProductLikeState;
import com.valrabex.bt.product.wish.ProductListener;
import com.valrabex.bt.product.wish.ProductMoveToWish;
import com.valrabex.bt.product.wish.ProductWishManager;
import com.valrabex.lib.http.RequestParams;

import java.util.List;

/**
 * 单个分类的好物列表
 */
public class GoodThingsAllPagerFragment extends BtHttpFrameXlvFragment implements ActionListener,
        ProductItemListener, ProductListener
{
    private GoodThingsAdapter adapter = null;
    private boolean timeLineStyle;// 是否为新品时间线样式
    private String categoryId;//栏目子分类 ID
    private String lastGoodId;//相关分类时间线时使用的辅助属性
    private ProductClickListener productListener;
    private UpdateCountListener countListener;
    private GoodThingsAllFragment parentFragment;

    @Override
    protected boolean invalidateContent(Object resultObject)
    {
        return handleResult((GoodThingsResult) resultObject);
    }

    @Override
    protected void initData()
    {
        // A missing "categoryId" argument defaults to an empty string before filterNull is
        // applied.
        categoryId = StringUtil.filterNull(getArguments().getString("categoryId", ""));
        timeLineStyle = getArguments().getBoolean("timeLineStyle", false);
        // 时间线样式需读取起始 ID
        if (timeLineStyle) lastGoodId = BtApp.getInstance().getLastGoodId();
    }

    @Override
    protected void initTitleView()
    {

    }
    @Override
    protected void initContentView()
    {
        // 每页数量
        setPageSize(20);
        // 设置适配器
        int spacing = 5 * ActionListener.ONE_DP;
        // The same 5 dp value is used for the item spacing in the adapter and for the empty header
        // and footer, so the list's edges match the gaps between items.
        adapter = new GoodThingsAdapter(spacing,  timeLineStyle);
        adapter.setProductItemListener(this);
        addHeader(ViewUtils.createSpaceView(getActivity(), spacing));
        addFooter(ViewUtils.createSpaceView(getActivity(), spacing));
        applyAdapter(adapter);
    }

    /*********************************************** 常用方法 *******************************************/

    @Override
    protected RequestParams createRequest(int nStartPage, int nPageSize)
    {
        String gid;
        // 时间线样式仅在请求起始页时带上 lastGoodId
        if (timeLineStyle && getPageStart() == nStartPage) gid = lastGoodId;
        else gid = "";

        // Only the first page carries lastGoodId. For example, if the page start is 1, a request
        // for page 1 sends lastGoodId and a request for page 2 sends "".
        HttpRequest request = GoodThingsApi.getGoodThings(categoryId, nStartPage, nPageSize, gid);
        return new RequestParams(request, GoodThingsResult.class);
    }

    @Override
    protected RequestParams getHttpParams(Object... objects)
    {
        // A frame refresh always requests the first page with the configured page size.
        return createRequest(getPageStart(), getPageSize());
    }

    @Override
    protected List getListFromResult(Object object)
    {
        return extractProducts((GoodThingsResult) object);
    }


    @Override
    public boolean executeFrameRefresh(Object... objects)
    {
        // A cache entry counts only when its product list is non-null. Otherwise the normal HTTP
        // refresh runs.
        boolean success = false;

        // 重建 Fragment, 尝试重新加入暂存数据
        CachedResult result = loadCache();

        // 如果此前有暂存过
        if (result != null && result.products != null)
        {
            hideLoading();
            GoodThingsResult homeResult = new GoodThingsResult();
            homeResult.setProduct(result.products);

            // 灌满
            onRequestSuccess(homeResult);
            // 恢复页码
            setCurrentPage(result.page);

            success = true;
        }
        // 没有暂存过
        else
        {
            success = super.executeFrameRefresh(objects);
        }
        return success;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The list view is bound before the refresh, so either a cache hit or a request has a list
        // to fill.
        bindListView();
        executeFrameRefresh();
        // This registration is undone in onDestroy, so the manager holds this fragment only while
        // its view exists.
        ProductWishManager.getInstance().registerListener(this);
    }

    @Override
    public void onProductItemClick(View clickView, Product product)
    {
        if (productListener != null)
        {
            // The like flag is true only when the clicked view is the like-count view; any other
            // view opens product details.
            productListener.onProductClick(product, clickView.getId() == R.id.dcllvLikeCount);
        }
    }

    private void saveCache()
    {
        // Without a parent nothing is saved. Otherwise the adapter's current data and page number
        // are stored under this categoryId.
        if (parentFragment == null) return;
        CachedResult result = new CachedResult();
        result.products = adapter.getData();
        result.page = getCurrentPage();
        parentFragment.cacheResult(categoryId, result);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Persists lastGoodId so the next time-line instance reads it in initData.
        if (timeLineStyle) BtApp.getInstance().setLastGoodId(lastGoodId);
        ProductWishManager.getInstance().unregisterListener(this);
        saveCache();
    }

    @Override
    public void onProductLikeStateUpdate(ProductLikeState like)
    {
        // Like-state changes from the wish manager go straight to the adapter so visible items
        // update.
        adapter.updateLike(like);
    }

    @Override
    public void onProductMoveToWish(ProductMoveToWish state)
    {}

    @Override
    public void onProductBatchMoveToWish(ProductBatchMove state)
    {}

    private CachedResult loadCache()
    {
        return parentFragment == null ? null : parentFragment.getCachedResult(categoryId);
    }

    public void setParentFragment(GoodThingsAllFragment parentFragment)
    {
        this.parentFragment = parentFragment;
    }

    public void setCountListener(UpdateCountListener countListener)
    {
        this.countListener = countListener;
    }

    public void setProductListener(ProductClickListener productListener)
    {
        this.productListener = productListener;
    }

    // 处理列表返回
    protected boolean handleResult(GoodThingsResult result)
    {
        // Count and time-line updates run only when the base class accepts the result. In
        // time-line mode an accepted result must hold at least one product, since get(0) is read
        // to take the first good id.
        if (super.invalidateContent(result))
        {
            if (countListener != null) countListener.retryOnError(result.getUpdate_count());
            // 设置时间线起始 ID
            if (timeLineStyle) lastGoodId = ((Product) result.getProduct().get(0)).getGood_id();
            return true;
        }
        return false;
    }

    // 读取商品列表
    protected List<?> extractProducts(GoodThingsResult result)
    {
        return result.getProduct();
    }

    public static GoodThingsAllPagerFragment newInstance(Context context, String categoryId, boolean timeLineStyle)
    {
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putBoolean("timeLineStyle", timeLineStyle);

        // Fragment.instantiate attaches the bundle as arguments, so initData can read them again
        // after the system recreates the fragment.
        return (GoodThingsAllPagerFragment)
                Fragment.instantiate(context, GoodThingsAllPagerFragment.class.getName(), args);
    }

}
