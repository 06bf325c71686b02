/*
 * Loads the featured-goods categories over HTTP and shows one pager page per category, with a tab
 * strip kept in step with the pager. Each page fragment reports back to this container in three
 * ways. It stores its products and page number in a map keyed by category id. It passes update
 * counts to retryOnError. It forwards product clicks to onProductClick. A like click checks login
 * and then network. It then either adds the product to the wish list with an animation or, for an
 * already-liked product, opens a folder picker. A folder chosen on another screen returns under
 * request code 1000 and is added through a per-product HTTP task.
 */
package com.valrabex.BanTang.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.FrameLayout;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DebugUtils;
import com.rentalor.util.DisplayInfo;
import com.rentalor.util.StringUtil;
import com.rentalor.util.ViewParams;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.valrabex.BanTang.AppFlags;
import com.valrabex.bt.BtApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.constant.ActionListener;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.bean.EditBoxId;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.product.GoodThingCategory;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.activity.product.ProductDetailAct;
import com.valrabex.BanTang.dialog.FolderSelectDialog;
import com.valrabex.BanTang.api.ApiUrls;
import com.valrabex.BanTang.api.GoodThingsApi;
import com.valrabex.bt.product.wish.ProductWishManager;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.BanTang.util.GoodThingsUtil;
import com.valrabex.BanTang.widget.GoodThingsActionBar;
import com.valrabex.lib.request.RequestParams;

import java.util.HashMap;
import java.util.List;

/**
 * 精选好物分类容器
 */
public class GoodThingsAllFragment extends BtHttpFrameVFragment implements OnPageChangeListener,
        UpdateCountListener, ProductClickListener
{
    private TabStripIndicator tabIndicator;// 标签指示器
    private GoodThingsPagerAdapter pagerAdapter;// 分页适配器

    private UpdateTipView updateTip;// 更新提示条
    GoodThingsActionBar actionBar;// 动作条

    // 已加载的缓存内容
    private HashMap<String, CachedResult> cacheMap;

    private FolderSelectDialog folderDialog;// 文件夹选择弹窗
    private final int requestCode = 1000;// 待后续处理的请求码

    // 暂存待放入文件夹的商品信息
    Product pendingProduct;

    /**
     * The response is cast to a raw List of categories. The boolean result is true only when the
     * pager ends up with at least one page.
     */
    @Override
    protected boolean invalidateContent(Object resultObject)
    {
        return applyCategories((List) resultObject);
    }
    @Override
    protected void initData()
    {
        // The cache lives for the life of this fragment, so page fragments that the pager destroys
        // and rebuilds can restore their lists from it.
        cacheMap = new HashMap<String, CachedResult>();
    }
    @Override
    protected void initTitleView()
    {

    }
    @Override
    protected void initContentView()
    {
        // 提示条
        updateTip = new UpdateTipView(getActivity(), findViewById(R.id.tvUpdate));
        // 动作条
        actionBar = new GoodThingsActionBar(getActivity());
        ((FrameLayout) findViewById(R.id.flContentDiv)).addView(actionBar.getContentView(),
                ViewParams.frameParams(ViewParams.MATCH_PARENT, 48 * ActionListener.ONE_DP));

        // 分页适配器
        pagerAdapter = new GoodThingsPagerAdapter(this, getActivity(), getChildFragmentManager());
        pagerAdapter.setTimeLineStyle(true);

        ViewPager viewPager = (ViewPager) findViewById(R.id.vpContent);
        viewPager.setAdapter(pagerAdapter);

        // 标签指示器
        tabIndicator = (TabStripIndicator) findViewById(R.id.tsiTab);
        tabIndicator.setTypeface(TypefaceManager.getTypeface());
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(this);
    }

    /**
     * Called by page fragments with the server's update count. Only a positive count shows the
     * tip; zero or negative counts are ignored.
     */
    @Override
    public void retryOnError(int updateCount)
    {
        if (updateCount > 0)
        {
            updateTip.show(updateCount);
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.act_product_good_things_all);
        // The layout is set here, before the first category request, which executeFrameRefresh
        // starts.
        executeFrameRefresh();
    }

    /**
     * The parameter shadows the field of the same name, so the check compares against
     * this.requestCode (1000).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 加入文件夹
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) handleFolderResult(data);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {}
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {}

    // 进入对应分类
    @Override
    public void onPageSelected(int position)
    {
        if (DebugUtils.isDebug())
            DebugUtils.log(getLogTag(), "onPageSelected = " + position);
        // Outstanding image loads are cancelled on every page switch before the new category is
        // reported.
        AsyncImageView.cancelAllTasks();
        // 分类选中回调
        onCategorySelected(position);
    }
    // 分类选中时进行动作
    private void onCategorySelected(int position)
    {
        GoodThingCategory category = pagerAdapter.getCategory(position);
        // An analytics event is sent with the category name; a position with no category sends
        // nothing.
        if (category != null) onEvent("click_good_things_category", category.getName());
    }
    @Override
    public void onPause()
    {
        super.onPause();
        // The tip and the like animation are stopped only when the activity is finishing; an
        // ordinary pause leaves them running.
        if (isActivityFinishing())
        {
            updateTip.hide();
            actionBar.stopAnim();
        }
    }

    @Override
    protected RequestParams getHttpParams(Object... objects)
    {
        return new RequestParams(GoodThingsApi.getCategories(), GoodThingCategory.class);
    }

    @Override
    public void onProductClick(Product product, boolean clickLikeButton)
    {
        // Null products are ignored. The page fragment decides the like flag from the id of the
        // clicked view.
        if (product != null)
        {
            // 喜欢/取消喜欢
            if (clickLikeButton) onLikeClick(product);
            // 进入商品详情
            else ProductDetailAct.start(getActivity(), product.getId());
        }
    }

    // 喜欢按钮的点击事件
    private void onLikeClick(Product product)
    {
        // Login is checked before network. A logged-out user is always sent to login, even when
        // offline.
        if (!BtApp.getInstance().getUserManager().isLogin())
        {
            LoginAct.start(getActivity());
            return;
        }
        // The like animation plays only when addWish returns true.
        if (DisplayInfo.isNetworkDisable())
        {
            showToast(R.string.toast_network_none);
            return;
        }
        // 已喜欢, 选择文件夹
        if (product.islike()) showFolderDialog(product);
        // 喜欢
        else if (ProductWishManager.getInstance().addWish(product, "")) actionBar.showLikeAnim(product.getPic(), 2);
    }

    // 实例化文件夹框
    private void showFolderDialog(Product product)
    {
        // The dialog is given a fresh Folder with an empty box id, plus the product id. Its
        // listener holds both this fragment and the product.
        Folder folder = new Folder();
        folder.setBox_id("");

        folderDialog = new FolderSelectDialog(getActivity(), "2", folder, product.getId());
        folderDialog.setFolderSelectListener(new FolderSelectListener(this, product));
        folderDialog.show();
    }

    // 处理文件夹选择结果
    private void handleFolderResult(Intent data)
    {
        // Needs both a result intent and a pendingProduct. If either is missing it returns early
        // and pendingProduct is left as it is. Otherwise pendingProduct is cleared at the end,
        // even when no EditBoxId was found.
        if (data == null || pendingProduct == null) return;
        // 读取文件夹
        EditBoxId editBoxId = (EditBoxId) data.getSerializableExtra("result");

        if (editBoxId != null)
        {
            Folder folder = new Folder();
            folder.setBox_id(editBoxId.getBox_id());
            folder.setTitle(editBoxId.getTitle());

            // 加入文件夹
            addToFolder(folder, pendingProduct);
            AppFlags.folderChanged = true;

            dismissFolderDialog();
        }
        // 清空暂存商品
        pendingProduct = null;
    }

    // 关闭文件夹框
    final void dismissFolderDialog()
    {
        if (folderDialog != null)
        {
            folderDialog.dismiss();
        }
    }

    // 放入文件夹
    void addToFolder(Folder folder, Product product)
    {
        if (product != null)
        {
            // 如果单个商品已有过请求, 则取消
            int reqKey = product.getId().hashCode();
            if (isHttpTaskRunning(reqKey)) abortHttpTask(reqKey);

            executeHttpTask(reqKey, ApiUrls.addProductToFolder(folder.getBox_id(), "", product.getId()),
                    new FavoriteResultCallback(this, Result.class, product, folder));
        }
    }

    // 获取缓存的内容
    public CachedResult getCachedResult(String key)
    {
        // An empty key returns null without touching the map.
        if (StringUtil.isEmpty(key)) return null;
        return cacheMap.get(key);
    }

    // 缓存当前分类中得产品列表
    public boolean cacheResult(String cacheId, CachedResult result)
    {
        // Returns false and stores nothing for an empty id or a null result. A repeated id
        // replaces the earlier entry.
        boolean success = false;
        if (!StringUtil.isEmpty(cacheId) && result != null)
        {
            cacheMap.put(cacheId, result);
            success = true;
        }
        return success;
    }

    // 处理返回的栏目分类
    protected boolean applyCategories(List<GoodThingCategory> categories)
    {
        // Only a non-empty list is saved through GoodThingsUtil. An empty or null list still
        // reaches the adapter, which clears the pages.
        if (!CollectionUtils.isEmpty(categories))
        {
            GoodThingsUtil.saveCategories(categories);
        }
        // 设置分页适配器, 刷新指示标签
        pagerAdapter.setData(categories);
        pagerAdapter.notifyDataSetChanged();
        tabIndicator.notifyDataSetChanged();

        return !pagerAdapter.isEmpty();
    }
}
