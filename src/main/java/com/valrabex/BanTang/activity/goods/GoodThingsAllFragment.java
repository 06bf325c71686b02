/*
 * Loads the category list, caches it when it is non-empty, and shows one
 * GoodThingsAllPagerFragment page per category behind a tab strip. The first page reports its item
 * count through onDataInitSuccess, which drives the slide-in update banner. Every page reports
 * likes, which show a tip, and taps on a like, which open a folder dialog. From the dialog a liked
 * item can be moved into a folder, unliked, or held while a new folder is made in WishEditAct. In
 * that last case the item waits in mClickGoodThing until onActivityResult returns the new folder
 * and moveLikes runs for it.
 */
package com.valrabex.BanTang.activity.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentalor.adapter.ExFragmentPagerAdapter;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.LogUtil;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.valrabex.BanTang.GlobalFlags;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.BanTang.activity.goods.GoodThingsAllPagerFragment.OnDataInitListener;
import com.valrabex.BanTang.activity.goods.GoodThingsAllPagerFragment.OnProductLikeClickListener;
import com.valrabex.BanTang.activity.wish.WishEditAct;
import com.valrabex.BanTang.api.CategoryApi;
import com.valrabex.BanTang.api.FolderApi;
import com.valrabex.BanTang.bean.EditBoxId;
import com.valrabex.BanTang.bean.common.Category;
import com.valrabex.BanTang.bean.common.Result;
import com.valrabex.BanTang.bean.goods.GoodThing;
import com.valrabex.BanTang.bean.pesonal.Folder;
import com.valrabex.BanTang.constant.DimensConstants;
import com.valrabex.BanTang.dialog.FolderDialogListener;
import com.valrabex.BanTang.dialog.FolderListDialog;
import com.valrabex.BanTang.manager.LikeManager;
import com.valrabex.BanTang.util.CategoryCacheUtil;
import com.valrabex.BanTang.util.ViewStyles;
import com.valrabex.BanTang.widget.ProductLikeTipWidget;
import com.valrabex.lib.http.HttpParams;
import com.valrabex.lib.http.HttpTaskListener;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 精选好物
 */
public class GoodThingsAllFragment extends BtHttpFrameVFragment<List<Category>> implements OnPageChangeListener,
                OnDataInitListener, OnProductLikeClickListener {
    /**
     * Request code for WishEditAct; onActivityResult acts only on results with this code and
     * RESULT_OK.
     */
    final private int REQ_CODE_FOLDER = 1000;
    private TabStripIndicator mTsiTab;
    private GoodsAllAdapter mAdapter;
    private GoodThingsAllFragmentUpdateWidget mUpdateWidget;
    ProductLikeTipWidget mProductLikeTipwidget;
    /**
     * Item waiting for a newly created folder; set by onClickCreate and cleared in
     * onFolderActivityResult.
     */
    GoodThing mClickGoodThing;

    final void dismissFolderDialog() {
        if (mListDialog != null) {
            mListDialog.dismiss();
        }
    }

    /**
     * Sends a request that moves one item into selashFolder's box. The task code is the hash of
     * the item id, so a second move for the same item aborts the one still running before it
     * starts. On success the moved tip shows the item picture and the folder title; on failure
     * nothing is shown. A null goodThing does nothing.
     */
    final void moveLikes(final Folder selashFolder, final GoodThing goodThing) {
        if (goodThing != null) {
            int taskCode = goodThing.getId().hashCode();
            if (isHttpTaskRunning(taskCode)) {
                abortHttpTask(taskCode);
            }
            executeHttpTask(taskCode, FolderApi.getMoveLikesParams(selashFolder.getBox_id(), "", goodThing.getId()),
                            new HttpTaskListener<Result>(Result.class) {

                                @Override
                                public void onTaskResult(Result result) {
                                    mProductLikeTipwidget.showMovedTip(goodThing.getPic(), selashFolder.getTitle(), 2);
                                }

                                @Override
                                public void onTaskFailed(int statusCode, String rawData) {

                                }

                            });

        }
    }

    private void handleUmengEvent(int positon) {
        Category category = mAdapter.getDataItem(positon);
        if (category == null) {
            return;
        }
        onUmengEvent("click_good_things_category", category.getName());
    }

    /**
     * With no data or no pending item this returns early and leaves mClickGoodThing as is.
     * Otherwise the "result" extra is read as an EditBoxId and copied into a Folder with its box
     * id and title. The pending item is then moved there, the shared folder-changed flag is
     * raised, and the dialog left open by onClickCreate is closed. The pending item is cleared
     * even when no EditBoxId came back.
     */
    private void onFolderActivityResult(Intent data) {
        if (data == null || mClickGoodThing == null) {
            return;
        }
        Serializable serializable = data.getSerializableExtra("result");
        EditBoxId editBoxId = (EditBoxId) serializable;
        if (editBoxId != null) {
            Folder folder = new Folder();
            folder.setBox_id(editBoxId.getBox_id());
            folder.setTitle(editBoxId.getTitle());
            moveLikes(folder, mClickGoodThing);
            GlobalFlags.folderChanged = true;
            dismissFolderDialog();
        }
        mClickGoodThing = null;
    }

    /**
     * Kept so that dismissFolderDialog can close it from the dialog callbacks and from
     * onFolderActivityResult; closing is skipped while it is null.
     */
    private FolderListDialog mListDialog;

    /**
     * Each call replaces mListDialog with a new dialog for this item. Cancel unlikes the item
     * through LikeManager, and choosing a default, referenced or listed folder moves the item
     * there; each of these closes the dialog.
     */
    private void showFolderDialog(final GoodThing goodThing) {
        Folder folder = new Folder();
        folder.setBox_id("");
        mListDialog = new FolderListDialog(getActivity(), "2", folder, goodThing.getId());
        mListDialog.setOnFolderDialogListener(new FolderDialogListener() {

            @Override
            public void onClickCancle() {
                LikeManager.getInstance().cancelLike(goodThing, getHttpTaskExecuter());
                onUmengEvent("clickCancelCollection");
                dismissFolderDialog();
            }

            @Override
            public void onClickDefault(Folder selashFolder, int position) {
                moveLikes(selashFolder, goodThing);
                dismissFolderDialog();
            }

            // Create leaves the dialog open and only remembers the item; the move happens after
            // WishEditAct returns through onActivityResult.
            @Override
            public void onClickCreate() {
                Folder folder = new Folder();
                WishEditAct.startForResult(getActivity(), folder, REQ_CODE_FOLDER);
                mClickGoodThing = goodThing;
            }

            public void onClickReference(Folder selashFolder, int position) {
                moveLikes(selashFolder, goodThing);
                dismissFolderDialog();
            }

            @Override
            public void onClickFolder(Folder selashFolder, int position) {
                moveLikes(selashFolder, goodThing);
                dismissFolderDialog();
            }

        });
        mListDialog.show();
    }

    /**
     * Only a non-empty list is cached, but the adapter and tab strip are refreshed in every case,
     * so an empty or null result clears the pages. Returns false when the adapter ends up with no
     * categories.
     */
    @Override
    protected boolean invalidateContent(List<Category> category) {
        if (!CollectionUtil.isEmpty(category)) {
            CategoryCacheUtil.saveCategories(category);
        }
        mAdapter.setData(category);
        mAdapter.notifyDataSetChanged();
        mTsiTab.notifyDataSetChanged();
        return !mAdapter.isEmpty();
    }

    @Override
    protected HttpParams getHttpParamsOnFrameExecute(Object... extras) {
        return new HttpParams(CategoryApi.getCategoryList(), Category.class);
    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initContentView() {
        mUpdateWidget = new GoodThingsAllFragmentUpdateWidget(getActivity(), findViewById(R.id.tvUpdate));
        // The like tip is laid over the content area at full width and 48dp high.
        mProductLikeTipwidget = new ProductLikeTipWidget(getActivity());
        ((FrameLayout) findViewById(R.id.flContentDiv)).addView(mProductLikeTipwidget.getContentView(),
                        LayoutParamsUtil.create(LayoutParamsUtil.MATCH_PARENT, DimensConstants.DP * 48));
        mAdapter = new GoodsAllAdapter(getActivity(), getChildFragmentManager());
        // Page fragments come from GoodsAllAdapter.getItem; both adapter flags are set before the
        // adapter is attached to the pager.
        mAdapter.setFragmentItemDestoryEnable(false);
        mAdapter.setFragmentItemDataSetChangedEnable(true);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vpContent);
        viewPager.setAdapter(mAdapter);
        mTsiTab = (TabStripIndicator) findViewById(R.id.tsiTab);
        mTsiTab.setTypeface(ViewStyles.getTypeface());
        mTsiTab.setViewPager(viewPager);
        // Page changes arrive through the tab strip's listener, which calls onPageSelected here.
        mTsiTab.setOnPageChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the layout, then requests the category list described by
        // getHttpParamsOnFrameExecute.
        setContentView(R.layout.act_goods_good_things_all);
        executeFrameRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner animation, its pending hide and the like tip are released only when the
        // activity is finishing, not on every pause.
        if (isActivityFinishing()) {
            mUpdateWidget.clearAnim();
            mProductLikeTipwidget.release();
        }
    }

    final class GoodsAllAdapter extends ExFragmentPagerAdapter<Category> {

        public GoodsAllAdapter(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getDataItem(position).getName();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GoodThingsAllPagerFragment fragment = (GoodThingsAllPagerFragment) super.instantiateItem(container,
                            position);
            // Each instantiate and each destroy by the pager is passed on to the page fragment.
            fragment.onViewPagerInstantiateItem();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            ((GoodThingsAllPagerFragment) object).onViewPagerDestoryItem();
        }

        @Override
        public Fragment getItem(int position) {
            // Only page 0 is flagged as the first page and gets the data-init listener, so only
            // its count can show the update banner. Every page gets the like listener, and the
            // category id is passed as a string.
            boolean firstPage = position == 0;
            Category category = getDataItem(position);
            GoodThingsAllPagerFragment fragment = GoodThingsAllPagerFragment.newInstance(getContext(),
                            String.valueOf(category.getId()), firstPage);
            fragment.setOnProductLikeListener(GoodThingsAllFragment.this);
            if (firstPage) {
                fragment.setOnDataInitListener(GoodThingsAllFragment.this);
            }
            return fragment;
        }

    }

    @Override
    public void onDataInitSuccess(int totalCount) {
        // A count of zero or less shows nothing.
        if (totalCount > 0) {
            mUpdateWidget.animShow(totalCount);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        if (LogUtil.isDebug()) {
            LogUtil.d(simpleTag(), "onPageSelected = " + position);
        }
        // Pending image loads are cancelled on every page switch. Then the selected category's
        // name is sent as a click event; a position with no category sends nothing.
        AsyncImageView.cancelPendingLoads();
        handleUmengEvent(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_FOLDER && resultCode == Activity.RESULT_OK) {
            onFolderActivityResult(data);
        }
    }

    @Override
    public void onProductLiked(GoodThing goodThing) {
        mProductLikeTipwidget.showLikedTip(goodThing.getPic(), 2);
    }

    @Override
    public void onProductLikedClick(GoodThing goodThing) {
        showFolderDialog(goodThing);
    }

}
