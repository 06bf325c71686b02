/*
 * Lists a topic's products in an ExListView. The products come straight from the TopicInfo
 * argument, and load-more is turned off. Clicks on parts of a row go to like or unlike, comments,
 * product detail, the list of users who liked it, or the item's detail page. The fragment
 * registers with CollectionNotifier and FavoriteManager in onActivityCreated and unregisters in
 * onDestroy. toggleCollection stores the chosen product and folder in fields that the onCollect
 * and onMove handlers read later; on success those handlers ask the ShareListener callback to
 * share the product's first image with the folder title. A footer with a pull-up hint is added
 * below the list.
 */
package com.valrabex.bt.activity.topic.detail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewInflateUtil;
import com.rentalor.view.Listview.FooterConfig;
import com.rentalor.view.Listview.XListViewFooter;
import com.rentalor.view.exlistview.ExListView;
import com.rentalor.view.scrolllayout.ScrollableContainer;
import com.valrabex.bt.AnimIds;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.activity.product.ProductCommentPublishAct;
import com.valrabex.bt.activity.product.ProductDetailAct;
import com.valrabex.bt.activity.product.ProductWishDialogAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.activity.topic.TopicInfoPeasonalLikeAct;
import com.valrabex.bt.adapter.TopicProductAdapter;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.topic.TopicComment;
import com.valrabex.bt.bean.topic.TopicInfo;
import com.valrabex.bt.bean.topic.TopicInfoPic;
import com.valrabex.bt.bean.topic.TopicInfoProduct;
import com.valrabex.bt.manager.collection.CollectionNotifier;
import com.valrabex.bt.observer.collection.CollectionObserver;
import com.valrabex.bt.observer.favorite.CollectEvent;
import com.valrabex.bt.observer.favorite.EditEvent;
import com.valrabex.bt.observer.favorite.FavoriteListener;
import com.valrabex.bt.observer.favorite.FavoriteManager;
import com.valrabex.bt.observer.favorite.MoveEvent;
import com.valrabex.bt.theme.ThemeUtils;
import com.valrabex.bt.util.FooterStyle;
import com.valrabex.bt.util.LoginChecker;
import com.valrabex.bt.util.Navigator;
import com.valrabex.lib.activity.JzydFragment;

public class TopicListFra extends JzydFragment
        implements OnItemViewClickListener, ScrollableContainer,
                   FavoriteListener,
                   CollectionObserver
{
    private TopicProductAdapter listAdapter;
    private TopicInfo topicInfo;
    /**
     * Set on each like or unlike click by a logged-in user, and read by showWishDialog, onCollect
     * and onMove.
     */
    private TopicInfoProduct selectedProduct;
    /**
     * Set only when liking, so unliking leaves the folder from the last like in place.
     */
    private Folder selectedFolder;
    ExListView listView;

    PublishListener listener;

    XListViewFooter footer;

    private ShareListener callback;


    /**
     * Arguments are the host activity's intent extras plus "TopicItem" and "position".
     */
    public static TopicListFra newInstance(Activity activity, TopicInfo topicInfo, int index)
    {
        Bundle data = new Bundle(activity.getIntent().getExtras());
        data.putSerializable("TopicItem", topicInfo);
        data.putSerializable("position", index);
        return (TopicListFra) Fragment.instantiate(activity, TopicListFra.class.getName(), data);
    }

    private void toggleCollection(View v, TopicInfoProduct product)
    {
        // A user who is not logged in is sent to Login, and neither the product nor the folder is
        // stored.
        if (BtApp.getInstance().getAccountManager().isLogin())
        {
            selectedProduct = product;
            if (product.islike())
            {
                // Unliking opens the wish dialog with a folder whose box id is empty.
                Folder cancelFolder = new Folder();
                cancelFolder.setBox_id("");
                showWishDialog(cancelFolder);
                trackEvent("clickCancelCollection");
            }
            else
            {
                // Liking targets a folder with box id "0" and a fixed title. onCollect later uses
                // that title when it shares.
                selectedFolder = new Folder();
                selectedFolder.setBox_id("0");
                selectedFolder.setTitle("我的喜欢");
                // The heart image is looked up among the clicked view's siblings through its
                // parent, so like_image must share that parent.
                ImageView heartImgView = (ImageView) (((View) v.getParent()).findViewById(IdRes.like_image));
                // The heart switches to the liked icon and plays the scale animation before
                // FavoriteManager is asked to collect.
                heartImgView.setImageResource(DrawableIds.ic_liked);

                Animation animation = AnimationUtils.loadAnimation(getActivity(), AnimIds.like_scale);
                animation.setAnimationListener(new CollectionAnimationListener(this, heartImgView));
                heartImgView.startAnimation(animation);

                FavoriteManager.getInstance().collect(product);
                trackEvent("clickAddToCollection");
            }
        }
        else
        {
            Login.start(getActivity());
        }
    }

    private void showWishDialog(Folder selectFolder)
    {
        // Uses selectedProduct, so toggleCollection must set it before this call.
        ProductWishDialogAct.start(getActivity(), "2", selectFolder, selectedProduct);
    }

    private void handleItemClick(int position, View v)
    {
        TopicInfoProduct topicInfoProduct = listAdapter.getItem(position);

        // Dispatches on the id of the clicked child view. Any id not matched below opens the
        // item's detail page.
        if ( v.getId() == IdRes.like_layout )
        {
            toggleCollection(v, topicInfoProduct);
        }
        else if ( v.getId() == IdRes.comment_layout )
        {
            trackEvent("click_Comments");

            int comments = 0;
            try
            {
                // A null or non-numeric count fails to parse and leaves comments at 0. For
                // example, "3" opens the product detail and "abc" goes to login or the comment
                // editor.
                comments = Integer.parseInt(topicInfoProduct.getComments());
            }
            catch (Exception e1)
            {

            }
            if (comments > 0) // 跳转产品详情页查看评论。
            {
                ProductDetailAct.start(getActivity(), topicInfoProduct.getId());
            }
            else // 未评论。
            {
                if  (!LoginChecker.isLogin()) // 未登录
                {
                    Login.start(getActivity());
                }
                else // 已登录
                {
                    ProductCommentPublishAct.start(getActivity(), topicInfoProduct.getId(), 1);
                }
            }
        }
        else if ( v.getId() == IdRes.product_info_layout )
        {
            ProductDetailAct.start(getActivity(), topicInfoProduct.getId());
        }
        else if ( v.getId() == IdRes.like_users_layout )
        {
            TopicInfoPeasonalLikeAct.start(getActivity(), topicInfoProduct.getId());
        }
        else
        {
            Navigator.openItemDetail(getActivity(), topicInfoProduct.getTitle(), topicInfoProduct.getItem_id(), topicInfoProduct.getId(), topicInfoProduct.getUrl(), topicInfoProduct.getPlatform());
            trackEvent("clickSeeDetails");
        }
    }

    @Override
    public View getScrollableView()
    {
        // This stays null until onActivityCreated inflates the list.
        return listView;
    }

    @Override
    public void onItemViewClick(int position, View v)
    {
        handleItemClick(position, v);
    }

    public void setListener(PublishListener listener)
    {
        this.listener = listener;
    }

    public void setCallback(ShareListener callback)
    {
        this.callback = callback;
    }

    @Override
    public void onCommentAdd(TopicComment commentEvent)
    {
    }

    @Override
    public void onTopicUpdated(TopicInfo topicInfo)
    {
    }

    @Override
    public void onEdit(EditEvent eidtCommentEvent)
    {
    }

    @Override
    public void onMove(MoveEvent moveToWebEvent)
    {
        if ( !isFinishing() )
        {
            // The product and topic must still be set, and the share uses the product's first
            // picture, so the product needs at least one.
            if (moveToWebEvent != null && topicInfo != null && selectedProduct != null)
            {
                if (!moveToWebEvent.isFailed())
                {
                    if (callback != null)
                    {
                        // The image URL is the topic's picture host followed by the first
                        // picture's path, and the destination folder's title is shared with it.
                        callback.onShare(topicInfo.getProduct_pic_host() + ((TopicInfoPic) selectedProduct.getPicObj().get(0)).getP(), moveToWebEvent.getFolder().getTitle());
                    }
                }
                else
                {
                    ToastUtil.show("移动失败");
                }
            }
        }
    }

    @Override
    public void onCollect(CollectEvent collectionEvent)
    {
        // The adapter refreshes its collect state on every event that passes this check. A share
        // happens only for a like event when both a product and a folder were chosen here.
        if ( !isFinishing() && listAdapter != null && topicInfo != null)
        {
            if (selectedProduct != null && selectedFolder != null)
            {
                if (collectionEvent.islike() && callback != null)
                {
                    callback.onShare(topicInfo.getProduct_pic_host() + ((TopicInfoPic) selectedProduct.getPicObj().get(0)).getP(), selectedFolder.getTitle());
                }
            }
            listAdapter.updateCollectState(collectionEvent);
        }
    }

    @Override
    protected void initData()
    {
        // The adapter is built here from the topic's products, so the topic argument must not be
        // null. The list view gets the adapter later, in onActivityCreated.
        this.topicInfo = (TopicInfo) getArguments().getSerializable("TopicItem");

        listAdapter = new TopicProductAdapter();
        listAdapter.setTopicInfo(topicInfo);
        listAdapter.setData(topicInfo.getProduct());
        listAdapter.setOnItemViewClickListener(this);
    }

    @Override
    public void onCommentRemove(TopicComment commentEvent)
    {
    }

    @Override
    public void onTopicLikeChanged(TopicInfo topicInfo)
    {
        if ( !isFinishing() && this.topicInfo != null && topicInfo != null)
        {
            // Only an event for this same topic id is applied. It copies the like flag and then
            // passes the event's topic to the host, which must be a TopicDetailAct.
            if (this.topicInfo.getId().equals(topicInfo.getId()))
            {
                this.topicInfo.setIslike(topicInfo.islike());
                ((TopicDetailAct) getActivity()).setTopicInfo(topicInfo);
            }
        }
    }

    @Override
    protected void initTitleView()
    {

    }

    @Override
    protected void initContentView()
    {
        // The fragment's background and the footer share the theme's bg_main colour.
        int themeColor = ThemeUtils.getThemeColor(getActivity().getTheme(), ColorRes.bg_main);
        getDecorLayout().setBackgroundColor(themeColor);

        footer = new XListViewFooter(getActivity());
        footer.setState(0);
        FooterConfig lFooterConfig = footer.getConfig();
        footer.setBackgroundColor(themeColor);

        // The footer's existing config is edited in place and then set back on the footer.
        lFooterConfig.normalText = "上拉查看用户推荐";
        lFooterConfig.readyText = "松开查看用户推荐";
        lFooterConfig.loadingText = "";
        // Opaque ARGB colour for the footer text.
        lFooterConfig.textColor = 0xffed6f72;
        lFooterConfig.textSize = 12;
        lFooterConfig.iconRes = DrawableIds.footer_arrow;
        lFooterConfig.showIcon = true;
        footer.setConfig(lFooterConfig);
        footer.setStyle(FooterStyle.getDefault());

        // Needs listView to be inflated already, which happens in onActivityCreated.
        listView.addFooterView(footer);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unregisters from both sources that onActivityCreated registered with, so no more events
        // reach this fragment.
        CollectionNotifier.getInstance().unregisterObserver(this);
        FavoriteManager.getInstance().unregisterListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Registration happens before the list exists, so an event can arrive while listView is
        // still null. The handlers use only the adapter and the stored fields.
        CollectionNotifier.getInstance().registerObserver(this);
        FavoriteManager.getInstance().registerListener(this);

        // The list is inflated, made the content view and given the adapter built in initData.
        listView = ViewInflateUtil.inflate(getActivity(), IdRes.list_view);
        setContentView(listView);
        listView.setAdapter(listAdapter);
        // Load-more is off because every product is already in the topic argument.
        listView.setLoadMoreEnabled(false);
        listView.setListScrollListener(new ListScrollListener(this));
    }
}
