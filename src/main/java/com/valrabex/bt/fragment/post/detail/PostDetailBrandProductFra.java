/*
 * Shows one post's detail as a list and keeps that list in step with app-wide events; the loader
 * fragment uses it for posts that have brand products. setPostDetails supplies the posts before
 * the fragment starts, initData wraps them in a PostDetailAdapter, and onActivityCreated builds
 * the XListView and registers with four singleton managers, which onDestroy unregisters. Each
 * event callback updates the adapter in place and is skipped once isFinishing() is true. A product
 * click remembers the product, so that a later move-to-wish event for that same product can show a
 * bottom bar with its picture and folder title.
 */
package com.valrabex.bt.fragment.post.detail;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.view.Listview.XListView;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.post.PostDetailAdapter;
import com.valrabex.bt.adapter.post.PostProductClickListener;
import com.valrabex.bt.adapter.post.action.PostDetailClickHelper;
import com.valrabex.bt.bean.comment.PostComment;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.bean.product.BrandProductDetail;
import com.valrabex.bt.observer.account.AccountListener;
import com.valrabex.bt.observer.account.AccountManager;
import com.valrabex.bt.observer.follow.AccountChangeListener;
import com.valrabex.bt.observer.follow.FollowEvent;
import com.valrabex.bt.observer.follow.FollowManager;
import com.valrabex.bt.observer.post.PostActionListener;
import com.valrabex.bt.post.action.PostActionManager;
import com.valrabex.bt.product.wish.ProductBatchMove;
import com.valrabex.bt.product.wish.ProductLikeState;
import com.valrabex.bt.product.wish.ProductListener;
import com.valrabex.bt.product.wish.ProductMoveToWish;
import com.valrabex.bt.product.wish.ProductWishManager;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.widget.IncomeToast;
import com.valrabex.lib.activity.JzydFragment;

import java.util.List;

public class PostDetailBrandProductFra extends JzydFragment implements ItemClickListener, PostProductClickListener, AccountChangeListener, AccountListener, PostActionListener, ProductListener
{
    /**
     * Owns the rows; the event callbacks below change it in place rather than reloading anything.
     */
    private PostDetailAdapter adapter;
    /**
     * Set by setPostDetails before initData runs; the adapter receives this same list reference.
     */
    private List<PostDetail> postDetails;

    private XListView listView;
    /**
     * Bar anchored at the bottom of the root layout; it is passed to the click helper on product
     * clicks and shown by onProductMoveToWish.
     */
    private IncomeToast wishBar;

    /**
     * 品牌精选.
     */
    private BrandProductDetail brandProduct;
    /**
     * 是否已停止.
     */
    private boolean stopped;
    /**
     * Resolved once in initData and reused by onAccountLogin, so the banner keeps the same tint
     * when the avatar changes.
     */
    private int themeColor;


    /**
     * Returns true from onStop until the next onStart, so it reports a stopped page, not only a
     * paused one.
     */
    protected boolean isPaused()
    {
        return stopped;
    }

    @Override
    protected void initData()
    {
        themeColor = ThemeColors.resolveColor(getActivity().getTheme(), ThemeAttrs.colorTheme);

        adapter = new PostDetailAdapter();
        adapter.setPostDetails(postDetails);
        // The banner starts from the user who was logged in when the fragment was created;
        // onAccountLogin replaces it later.
        adapter.setBannerUrl(BtApp.getApp().getLoginUser().getAvatar(), themeColor);
        adapter.setOnItemClickListener(this);
        adapter.setProductClickListener(this);
        // initViews runs before this hook, so the list takes the adapter here, once it exists.
        bindAdapter();
    }

    @Override
    protected void initTitleView()
    {

    }

    @Override
    protected void initViews()
    {
        initWishBar();
    }

    public void setPostDetails(List<PostDetail> postDetails)
    {
        this.postDetails = postDetails;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        initListView();
        // Listeners stay registered until onDestroy, so callbacks can still arrive while the page
        // is stopped; onProductMoveToWish checks isPaused for this.
        registerListeners();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with registerListeners; without it the singleton managers would keep calling back
        // into a destroyed fragment.
        unregisterListeners();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onStop()
    {
        super.onStop();
        stopped = true;
    }

    private void initListView()
    {
        listView = EditTextUtils.createXListView(getActivity(), ViewIds.xlvPostDetail);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        setContentView(listView);
    }

    private void bindAdapter()
    {
        listView.setAdapter(adapter);
    }

    private void initWishBar()
    {
        wishBar = new IncomeToast(getActivity());
        FrameLayout.LayoutParams params = LayoutParamsUtils.newFrameMatchWrapParams();
        // Match-width, wrap-height params with bottom gravity keep the bar at the foot of the
        // page, drawn over the list.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getRootLayout().addView(wishBar.getView(), params);
    }

    /**
     * 注册监听器.
     */
    private void registerListeners()
    {
        ProductWishManager.getInstance().addListener(this);
        AccountManager.getInstance().addListener(this);
        PostActionManager.getInstance().addListener(this);
        FollowManager.getInstance().addListener(this);
    }

    /**
     * 取消注册监听器.
     */
    private void unregisterListeners()
    {
        ProductWishManager.getInstance().removeListener(this);
        AccountManager.getInstance().removeListener(this);
        PostActionManager.getInstance().removeListener(this);
        FollowManager.getInstance().removeListener(this);
    }

    /*
     * (non-Javadoc)
     * @see com.rentalor.adapter.ItemClickListener#onItemClick(int,
     * android.view.View)
     */
    @Override
    public void onItemClick(int position, View view)
    {
        // The position is resolved through the adapter, so the helper gets the row's data item
        // together with the clicked view.
        PostDetailClickHelper.handleDetailClick(getActivity(), view, adapter.getItem(position));
    }

    @Override
    public void onProductClick(View view, PostDetail postDetail, BrandProductDetail brandProductDetail)
    {
        PostDetailClickHelper.handleProductClick(getActivity(), view, postDetail, brandProductDetail, wishBar);
        // Stored after the helper runs; onProductMoveToWish compares this product's id with the
        // event's product id and clears the field once the bar is shown, so one click yields at
        // most one bar.
        this.brandProduct = brandProductDetail;
    }

    @Override
    public void onCommentPublished(PostComment postComment)
    {
        // Events can arrive while the host is closing; the adapter is not touched then.
        if (isFinishing())
        {
            return;
        }
        adapter.addComment(postComment);
    }

    @Override
    public void onCommentDeleted(PostComment postComment)
    {
        if (isFinishing())
        {
            return;
        }
        adapter.removeComment(postComment);
    }

    @Override
    public void onPostLikeChanged(PostDetail postDetail)
    {
        if (isFinishing())
        {
            return;
        }
        adapter.updatePostLike(postDetail);
    }

    @Override
    public void onPostDeleted(PostDetail postDetail)
    {
    }

    @Override
    public void onAccountLogin(User user)
    {
        if (isFinishing())
        {
            return;
        }

        // Only the banner avatar changes on login; the theme color from initData is reused and the
        // whole list is redrawn.
        adapter.setBannerUrl(user.getAvatar(), themeColor);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAccountLogout()
    {
    }

    @Override
    public void onAccountInfoChange(User user)
    {
    }

    @Override
    public void onAccountAvatarChange(User user)
    {
    }

    @Override
    public void onAccountSetPhone()
    {
    }

    @Override
    public void onAccountBindPhone()
    {
    }

    @Override
    public void onProductBatchMoveToWish(ProductBatchMove event)
    {
    }

    @Override
    public void onProductLikeStateUpdate(ProductLikeState obj)
    {
        if (isFinishing())
        {
            return;
        }
        adapter.updateProductLike(obj);
    }

    @Override
    public void onProductMoveToWish(ProductMoveToWish obj)
    {
        // Without a remembered product there is nothing to match the event against, so nothing is
        // shown.
        if (isFinishing() || obj == null || brandProduct == null)
        {
            return;
        }

        // The toast appears only while the page is started, only when isFailed() is false, and only
        // for the product last clicked.
        if (isPaused() || obj.isFailed() || !brandProduct.getId().equals(obj.getProductId()))
        {
            return;
        }

        wishBar.showIncomeFor(obj.getPicUrl(), obj.getFolder().getTitle());
        // Cleared so that a repeated move event for the same product shows nothing until the
        // product is clicked again.
        brandProduct = null;
    }

    @Override
    public void onFollowChanged(FollowEvent followEvent)
    {
        if (isFinishing() || followEvent == null)
        {
            return;
        }
        // A null event is ignored; otherwise the adapter updates the follow state shown in its
        // rows.
        adapter.updateFollowState(followEvent);
    }

}
