/*
 * Shows one product's detail page as a list fragment. The first request fetches the product info,
 * which fills the header, the first comments (with a divider after the hot ones), a "more
 * comments" row and the commodity rows. A second request then adds related topics and products.
 * Later pages fetch only comments. Like, comment and buy actions come from a bottom bar. Likes go
 * through the shared ProductWishManager, and their outcome returns through the listener callbacks,
 * which are matched against the item stored in pendingLikeItem. A title bar fades with how far the
 * header has scrolled.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.animation.OnFocusChangeListener;
import com.rentalor.util.ClipboardUtils;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.NumberUtils;
import com.rentalor.util.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.adapter.product.ProductInfoListener;
import com.valrabex.bt.bean.PicItem;
import com.valrabex.bt.bean.ProductItem;
import com.valrabex.bt.bean.comment.CommentResult;
import com.valrabex.bt.bean.comment.ProductComment;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.product.Info.BaseProductType;
import com.valrabex.bt.bean.product.Info.HotCommentSplit;
import com.valrabex.bt.bean.product.Info.ItemTitle;
import com.valrabex.bt.bean.product.Info.MoreComment;
import com.valrabex.bt.bean.product.Info.Products;
import com.valrabex.bt.bean.product.Info.Topics;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.bean.product.ProductInfo;
import com.valrabex.bt.bean.product.RelativeProductInfo;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.bt.dialog.ShareDialog;
import com.valrabex.bt.product.wish.ProductBatchMove;
import com.valrabex.bt.product.wish.ProductLikeState;
import com.valrabex.bt.product.wish.ProductListener;
import com.valrabex.bt.product.wish.ProductMoveToWish;
import com.valrabex.bt.product.wish.ProductWishManager;
import com.valrabex.bt.user.ProductApi;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.util.AliBaichuanUtil;
import com.valrabex.bt.util.AuthorUtils;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.bt.widget.AlphaListener;
import com.valrabex.bt.widget.BackgroundFadeView;
import com.valrabex.bt.widget.IncomeToast;
import com.valrabex.lib.http.HttpTask;
import com.valrabex.lib.http.HttpTaskListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductDetailActFra extends BtHttpFrameXlvFragment implements View.OnClickListener, AbsListView.OnScrollListener, ItemClickListener, OnFocusChangeListener, AppConstants, ProductListener, AlphaListener {

    /**
     * Passed to the comment publish screen so it knows which kind of page opened it.
     */
    public final int pageType = 1;
    private String productId = "";
    /**
     * Comment being replied to. onCommentPublished reads it to set the new comment's @-user and
     * then clears it, so it applies to one publish only.
     */
    ProductComment replyTarget;
    boolean pointComment;
    ProductInfoListener adapter;

    private String relateProductId = "";
    private String traceId = "";
    /**
     * Whole response of the first request. It is set in parseProductInfo and also edited locally
     * when likes or comments change.
     */
    ProductInfo productInfo;
    /**
     * Product carried inside productInfo. parseProductInfo copies the like flag and like count
     * onto it from the outer info object.
     */
    ProductItem productItem;

    private ImageView backIcon;
    private ImageView shareIcon;
    private ProductHeaderView headerView;
    private FavoriteView bottomBar;
    private ShareDialog shareDialog;

    private IncomeToast collectTip;
    /**
     * Item whose like was just requested, either this product or a related one. The listener
     * callbacks use it to recognise their own request and clear it once handled.
     */
    private ProductLikeState pendingLikeItem;
    /**
     * Set when the wish dialog is opened and reset on every resume. A folder-move confirmation
     * toast appears only while it is true.
     */
    private boolean wishDialogShown;

    private BackgroundFadeView titleBar;

    private void refreshLikeBar() {
        if (productItem != null) {
            bottomBar.setFavorite(productItem.islike());
        }
    }

    /**
     * Logged-in users go to the publish screen, which returns its result to onActivityResult
     * (request code 1). Other users are sent to login.
     */
    private void openCommentPublish() {
        if (AuthorUtils.isLogin2()) {
            String product_item_id = productInfo == null ? "" : productInfo.getProductItemId();
            ProductCommentPublishAct.start(getActivity(), product_item_id, pageType);
            trackEvent("click_SingleComment");
        } else {
            LoginAct.start(getActivity());
        }
    }

    final void openSubjectBuy() {
        if (productItem != null) {
            AliBaichuanUtil.showProductInfo(getActivity(), productItem);
            trackEvent("click_GoodThingsResult_SubjectBuy");
        }
    }

    /**
     * An already liked product opens the wish dialog with an empty Folder instead of unliking. An
     * unliked one is toggled through the manager with this page's traceId, and the result arrives
     * later in onProductLikeStateUpdate.
     */
    private void onCollectClick() {
        if (productItem != null) {
            if (!AuthorUtils.isLogin2()) {
                LoginAct.start(getActivity());
            } else {
                if (!NetworkUtils.isNetworkConnected()) {
                    showToast(StringRes.collect_unavailable);
                } else {
                    // Stored before the request so the asynchronous callbacks can tell this like
                    // apart from likes made elsewhere.
                    pendingLikeItem = productItem;
                    if (productItem.islike()) {
                        openWishDialog(new Folder(), productItem);
                    } else {
                        ProductWishManager.getInstance().toggleLike(productItem, traceId);
                        if (BtApp.getAccountManager().isLogin()) {
                            DialogFactory.showNoticeDialog(getActivity());
                        } else {
                            // The tip needs a picture, so it is skipped when the product has no
                            // images.
                            if (!CollectionUtils.isEmpty(productItem.getPicObj())) {
                                collectTip.showIncomeFor(productItem.getPicObj().get(0).getPic(),
                                        "我的喜欢");
                            }
                        }
                        trackEvent("clickAddToCollection");
                    }
                }
            }
        }
    }

    /**
     * Mirrors the server's like result into the local likes list and count, so the header updates
     * without a reload.
     */
    private void updateLikeState() {
        if (productItem != null) {
            bottomBar.setFavorite(productItem.islike());
            if (productItem.islike()) {
                User localUser = BtApp.getAccountManager().getUser();
                // With an entry for the local user already listed, neither the list nor the count
                // changes.
                for (int i = 0; i < productInfo.getLikes_list().size(); i++) {
                    Author a = productInfo.getLikes_list().get(i);
                    if (localUser.getUser_id().equals(a.getUser_id())) {
                        refreshHeader();
                        return;
                    }
                }
                Author a = new Author();
                a.setAvatar(localUser.getAvatar());
                a.setUsername(localUser.getNickname());
                a.setNickname(localUser.getNickname());
                a.setUser_id(localUser.getUser_id());
                a.setDatestr("刚刚");
                // The local user goes to the front of the list. If the count is "10" it becomes
                // "11"; if it is not numeric the count stays as it was and only the trace is
                // printed.
                productInfo.getLikes_list().add(0, a);
                try {
                    int likes = Integer.parseInt(productInfo.getLikes());
                    likes++;
                    productInfo.setLikes("" + likes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                User localUser = BtApp.getAccountManager().getUser();
                // Every entry for the local user is removed, duplicates included, and then the
                // count is decreased once, for example from "11" to "10".
                Iterator<Author> it = productInfo.getLikes_list().iterator();
                while (it.hasNext()) {
                    Author a = it.next();
                    if (localUser.getUser_id().equals(a.getUser_id())) {
                        it.remove();
                    }
                }
                try {
                    int likes = Integer.parseInt(productInfo.getLikes());
                    likes--;
                    productInfo.setLikes("" + likes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            refreshHeader();
        }
    }

    private void refreshHeader() {
        if (productInfo != null) {
            headerView.bind(productInfo);
        }
    }

    /**
     * Clicks are told apart by the id of the child view that was clicked. Praise needs login;
     * avatar and nickname open the author's profile; any other area opens the comment menu.
     */
    private void onCommentItemClick(int position, View v, ProductComment comment) {
        if (v.getId() == ViewIds.comment_praise) {
            if (!AuthorUtils.isLogin2()) {
                LoginAct.start(getActivity());
            } else {
                trackEvent("click_Praise");
                praiseComment(comment, v);
            }
        } else if (v.getId() == ViewIds.commentAvatar || v.getId() == ViewIds.commentNickname) {
            PersonalAct.start(getActivity(), comment.getUser_id());
        } else if (v.getId() == ViewIds.comment_content) {
            // The content view is tagged when the tap landed on the @-mention. In that case the
            // mentioned user's profile opens instead of the menu.
            Object arObj = v.getTag(ViewIds.tag_at_user);
            if (arObj != null && (Boolean) arObj == true) {
                PersonalAct.start(getActivity(), comment.getAt_user().getUser_id());
            } else {
                showCommentMenu(position, comment);
            }
        } else {
            showCommentMenu(position, comment);
        }
    }

    private void showCommentMenu(int position, ProductComment comment) {
        if (!AuthorUtils.isLogin2()) {
            LoginAct.start(getActivity());
        } else {
            String[] menu;
            // The user's own comment gets copy/delete/cancel, while other people's comments get
            // reply/copy/report/cancel. The listener receives the position so it can act on the
            // right list row.
            if (BtApp.getAccountManager().getUser().getUser_id().equals(comment.getUser_id())) {
                menu = new String[]{"复制", "删除", "取消"};
                trackEvent("click_EditComment");
            } else {
                menu = new String[]{"回复", "复制", "举报", "取消"};
            }
            ChoiceDialog cDialog = DialogFactory.showChoiceDialog(getActivity(), menu);
            cDialog.setItemListener(new CommentMenuListener(this, comment, cDialog, position));
        }
    }

    /**
     * The "more comments" row holds both the input shortcut and the load-more text, so the clicked
     * child decides which action runs.
     */
    private void onMoreCommentClick(View v, MoreComment more) {
        if (v.getId() == ViewIds.commentInputLayout) {
            openCommentPublish();
        } else if (v.getId() == ViewIds.moreCommentText) {
            loadMore();
        }
    }

    /**
     * Each Products row holds two products. The clicked view picks the left or right one and
     * chooses between opening it and liking it.
     */
    private void onProductsClick(View v, Products products) {
        if (products != null) {
            if (v.getId() == ViewIds.left_product) {
                openProductDetail(products.getlProduct(), productId);
            } else if (v.getId() == ViewIds.right_product) {
                openProductDetail(products.getrProduct(), productId);
            } else if (v.getId() == ViewIds.left_product_like) {
                collectProduct(products.getlProduct());
            } else if (v.getId() == ViewIds.right_product_like) {
                collectProduct(products.getrProduct());
            }
        }
    }

    private void onTopicClick(View v, Topics topics, String relateTopic) {
        // The view's tag holds the index into the topic list. A missing tag or an index out of
        // range is swallowed, so the click does nothing.
        try {
            int position = (Integer) v.getTag();
            Topic t = topics.getInfoTopics().get(position);
            TopicDetailAct.launch(getActivity(), t.getId(), t.getTrace_id(), relateTopic);
        } catch (Exception e) {
        }
    }

    private void openWishDialog(Folder folder, ProductLikeState item) {
        // Setting the flag lets the later onProductMoveToWish callback show the folder
        // confirmation tip.
        ProductWishDialogAct.startWithProduct(getActivity(), "2", folder, (Product) item);
        wishDialogShown = true;
    }

    /**
     * Same flow as onCollectClick, but for a related product, using that product's own trace id
     * and single picture.
     */
    private void collectProduct(Product product) {
        if (product != null) {
            if (!AuthorUtils.isLogin2()) {
                LoginAct.start(getActivity());
            } else {
                if (!NetworkUtils.isNetworkConnected()) {
                    showToast(StringRes.collect_unavailable);
                } else {
                    pendingLikeItem = product;
                    if (product.islike()) {
                        openWishDialog(new Folder(), product);
                    } else {
                        ProductWishManager.getInstance().toggleLike(product, product.getTrace_id());
                        if (BtApp.getAccountManager().isLogin()) {
                            DialogFactory.showNoticeDialog(getActivity());
                        } else {
                            collectTip.showIncomeFor(product.getPic(), "我的喜欢");
                        }
                        if (LogUtils.isDebug()) {
                            LogUtils.debug("product", "product click=" + product.islike());
                        }
                    }
                }
            }
        }
    }

    /**
     * Brand products open a different detail screen. Other products open this screen again with
     * the current productId as the related id.
     */
    private void openProductDetail(Product first, String relate) {
        if (first != null) {
            if (first.isBrandProduct()) {
                BrandProductDetailAct.startWithTrace(getActivity(), first.getId(), first.getTrace_id());
            } else {
                ProductDetailAct.startProductWithRelate(getActivity(), first.getId(), first.getTrace_id(), relate);
            }
        }
    }

    /**
     * Adds the related topics as a single row. The related products are then paired two per row
     * under a "相关推荐" title.
     */
    void showRelativeInfo(RelativeProductInfo relativeInfo) {
        if (relativeInfo != null) {
            if (!CollectionUtils.isEmpty(relativeInfo.getTopic())) {
                Topics topic = new Topics();
                topic.setInfoTopics(relativeInfo.getTopic());
                adapter.addItem(topic);
            }

            if (!CollectionUtils.isEmpty(relativeInfo.getProduct())) {
                List<Products> pairProducts = new ArrayList<Products>();
                for (int i = 0; i < relativeInfo.getProduct().size(); i++) {
                    Products p = new Products();
                    p.setlProduct(relativeInfo.getProduct().get(i));
                    // The index moves on by two per pass. With 5 products the rows are (0,1),
                    // (2,3) and (4); the missing right slot throws and is caught, leaving that
                    // side unset.
                    i++;
                    try {
                        p.setrProduct(relativeInfo.getProduct().get(i));
                    } catch (Exception e) {
                    }
                    pairProducts.add(p);
                }
                adapter.addItem(new ItemTitle("相关推荐"));
                adapter.addProductRows(pairProducts);
            }
            adapter.notifyDataSetChanged();
        }
    }

    // Counts hot comments, stopping once more than two have been seen
    private int countHotComments(List<ProductComment> list) {
        // The result is at most 3. With 5 hot comments it returns 3, so the divider inserted at
        // that position sits after the third hot comment.
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).is_hot()) {
                count++;
                if (count > 2) {
                    break;
                }
            }
        }

        return count;
    }

    private void onCommentPublished(int resultCode, Intent data) {
        // A publish result that arrives before the product has loaded is dropped.
        if (productInfo == null || adapter == null || productItem == null) {
            return;
        }

        if (resultCode == Activity.RESULT_OK && data != null) {
            CommentResult r = (CommentResult) data.getSerializableExtra("result");
            if (r != null) {
                // Builds the new comment locally from the returned id and the current user, so it
                // appears at once without refetching the list.
                ProductComment cmt = new ProductComment();
                cmt.setConent(data.getStringExtra("content"));
                cmt.setId(r.getId());
                cmt.setUser_id(BtApp.getAccountManager().getUser().getUser_id());
                cmt.setNickname(BtApp.getAccountManager().getUser().getNickname());
                cmt.setAvatar(BtApp.getAccountManager().getUser().getAvatar());
                cmt.setDatestr("刚刚");
                if (replyTarget != null) {
                    CUser user = new CUser();
                    user.setNickname(replyTarget.getNickname());
                    user.setUser_id(replyTarget.getUser_id());
                    cmt.setAt_user(user);
                    replyTarget = null;
                }
                cmt.setIs_hot(false);
                int commentCount = 0;
                try {
                    // The comment count is a string. A value of "4" becomes "5", and a value that
                    // cannot be parsed counts as 0 and becomes "1".
                    commentCount = NumberUtils.parseIntOrDefault(productItem.getComments(), 0);
                    commentCount += 1;
                    productItem.setComments(commentCount + "");
                } catch (Exception e) {
                }
                if (productInfo != null) {
                    productInfo.setConent(data.getStringExtra("content"));
                }

                // With no hot comments the new comment goes first. With 2 hot comments it goes to
                // position 3, after the hot comments and their divider.
                int insertPos = adapter.getHotCommentCount() == 0 ? 0 : adapter.getHotCommentCount() + 1;
                adapter.insertItem(cmt, insertPos);
                if (LogUtils.isDebug()) {
                    LogUtils.debug("hot split : " + adapter.getHotCommentCount());
                }
                adapter.notifyDataSetChanged();
                if (productItem != null) {
                    productItem.setIscomments(true);
                }
            }
        }
    }

    /**
     * Central dispatch for list clicks: the adapter's row type at the position selects the
     * handler, and topic and product clicks are also tracked with that position.
     */
    public void onItemClick(int position, View v) {
        BaseProductType item = adapter.getTypedItem(position);
        if (item instanceof ProductComment) {
            onCommentItemClick(position, v, (ProductComment) item);
        } else if (item instanceof MoreComment) {
            onMoreCommentClick(v, (MoreComment) item);
        } else if (item instanceof Topics) {
            onTopicClick(v, (Topics) item, productId);
            trackEvent("CLICK_PRODUCT_DETAIL_RELATED_PRODUCT", position + "");
        } else if (item instanceof Products) {
            onProductsClick(v, (Products) item);
            trackEvent("CLICK_PRODUCT_DETAIL_RELATED_SUBJECT", position + "");
        }
    }

    void copyToClipboard(String text) {
        ClipboardUtils.copy(text);
        ToastUtils.showMessage("复制成功");
    }

    /**
     * Despite the name, this asks for related products (request code 6). hasComments tells the
     * callback whether the product response already carried comments.
     */
    private void loadComments(boolean hasComments) {
        String productId = productItem == null ? "" : productItem.getId();
        RelativeProductCallback cb = new RelativeProductCallback(this, RelativeProductInfo.class, hasComments);
        executeHttpTask(6, ProductApi.getRelativeProducts(productId), cb);
    }

    /**
     * Related items could not be loaded: the product itself is shown all the same.
     */
    void onRelativeRequestFailed(int errorNo, String errMsg) {
        showContent();
        hideLoading();
    }

    /**
     * The dialog is built and filled once, from the product that is current at that moment. Later
     * calls only show it again if it is hidden.
     */
    public void showShareDialog() {
        if (productItem != null) {
            if (shareDialog == null) {
                shareDialog = DialogFactory.showItemDialog(getActivity(),
                        ShareDialog.TYPE_CUSTOM, new DialogDismissListener(this));
                shareDialog.setRequestKey("2");
                shareDialog.setRequestUrl(productItem.getId());
                shareDialog.setRequestToken(traceId);
                shareDialog.setShareContent(productItem.getDesc());
                shareDialog.setShareLink(productItem.getShare_url());
                shareDialog.setShareTitle(productItem.getTitle());
                PicItem picItem = CollectionUtils.getItem(productItem.getPicObj(), 0);
                shareDialog.setShareImage(picItem == null ? "" : picItem.getPic());
            }

            if (!shareDialog.isShowing()) {
                shareDialog.show();
            }
        }
    }

    @Override
    protected HttpTaskListener<?> applyAdapter(HttpTask request) {
        return new CommentListCallback(this, ProductComment.class);
    }

    @Override
    public void onListItemClick(int position, View view) {
        onItemClick(position, view);
    }

    /**
     * Sends the comment's current praise state as "1" or "0" with the user's token (request code
     * 3). The callback gets the comment and the clicked view so it can update the row.
     */
    public void praiseComment(ProductComment comment, View parent) {
        User u = BtApp.getAccountManager().getUser();
        int isPraise = comment.is_praise() ? 1 : 0;
        executeHttpTask(3, UserApi.praiseComment(u.getAccess_token(), comment.getId(), "" + isPraise),
                new CommentPraiseCallback(this, Result.class, comment, parent));
    }

    /**
     * On success the related items are requested next. On failure the loading view is hidden and
     * the empty state is shown.
     */
    protected void onProductLoaded(ProductInfo productInfo) {
        boolean isSuccess = handleProductInfo(productInfo);
        if (isSuccess) {
            boolean refreshed = !CollectionUtils.isEmpty(productInfo.getComment_list());
            loadComments(refreshed);
        } else {
            hideLoading();
            refreshEmptyState();
        }
    }

    /**
     * A page holding fewer items than the page size means the end was reached. For example, 20
     * items with a page size of 20 keep load-more on, while 7 turn it off. The page start then
     * moves forward by one.
     */
    public void onCommentsLoaded(List<ProductComment> comments) {
        if (!CollectionUtils.isEmpty(comments)) {
            adapter.addComments(comments);
        }
        boolean hasMore = CollectionUtils.size(comments) >= getPageSize();
        adapter.getMoreComment().setHasMoreComment(hasMore);
        setLoadMoreEnabled(hasMore);
        adapter.notifyDataSetChanged();
        setPageStart(getPageStart() + 1);
        getListView().stopLoadMore();
    }

    @Override
    protected boolean checkResult(Object result) {
        return handleProductInfo((ProductInfo) result);
    }

    @Override
    protected boolean onDataLoaded(Object result) {
        onProductLoaded((ProductInfo) result);
        return true;
    }

    @Override
    protected List toList(Object result) {
        return parseProductInfo((ProductInfo) result);
    }

    @Override
    protected void initParams() {
        productId = getStringArg("productId");
        relateProductId = getStringArg("relateProductId");
        traceId = getStringArg("traceId");
        pointComment = getBooleanArg("pointComment");

        adapter = new ProductInfoListener();
        adapter.setItemClickListener(this);
    }

    /**
     * Attaches the scroll listener only once data has arrived, so the title bar fade follows the
     * list from then on. A non-null result counts as success.
     */
    protected boolean handleProductInfo(ProductInfo productInfoRequestWrapper) {
        super.checkResult(productInfoRequestWrapper);
        getListView().setOnScrollListener(this);
        if (productInfoRequestWrapper != null) {
            titleBar.fadeOut();
        }
        return productInfoRequestWrapper != null;
    }

    @Override
    protected HttpTask createRequest(int start, int count) {
        return start == 0 ? new HttpTask(ProductApi.getProductInfo(productId,
                traceId, relateProductId, start, count), ProductInfo.class) : new HttpTask(
                ProductApi.getProductComments(productId, start, count), ProductComment.class);
    }

    @Override
    protected HttpTask createRequest(Object... params) {
        return createRequest(getInitialPage(), getPageSize());
    }

    /**
     * Stores the response and fills the adapter in row order: comments, the hot divider, the
     * more-comments row, and then the commodity rows after the header is bound. The returned
     * comment list is the first page for the base class.
     */
    protected List<?> parseProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
        if (productInfo != null) {
            productItem = productInfo.getProduct();
            if (productItem != null) {
                productItem.setIslike(productInfo.islike());
                productItem.setLikes(productInfo.getLikes());
            }

            if (!CollectionUtils.isEmpty(productInfo.getComment_list())) {
                adapter.setComments(productInfo.getComment_list());

                int insertPos = countHotComments(productInfo.getComment_list());
                if (insertPos != 0) {
                    adapter.insertItem(new HotCommentSplit(), insertPos);
                }
                adapter.notifyDataSetChanged();

                MoreComment mc = new MoreComment();
                // The first page shows "more" only when it came back full, which is the same rule
                // onCommentsLoaded applies to later pages.
                if (CollectionUtils.size(productInfo.getComment_list()) < getPageSize()) {
                    mc.setHasMoreComment(false);
                } else {
                    mc.setHasMoreComment(true);
                }
                adapter.addItem(mc);
            }

            headerView.bind(productInfo);

            if (!CollectionUtils.isEmpty(productInfo.getCommodity())) {
                adapter.addItem(new ItemTitle("物品详情"));
                adapter.addCommodities(productInfo.getCommodity());
            }

            refreshLikeBar();
        }

        return productInfo.getComment_list();
    }

    @Override
    protected void initTitleView() {
        backIcon = addBackIcon();
        TypefaceManager.applyRegular(initTitle("单品详情"));
        shareIcon = addTitleIcon(DrawableIds.share_opaque, this);
        // The fade view covers the root frame and reports its alpha back through onAlphaChanged.
        titleBar = new BackgroundFadeView(getActivity(), getRootFrame(), true);
        titleBar.setAlphaListener(this);
    }

    @Override
    protected void initView() {
        // Pull-to-refresh and load-more stay off; onCommentsLoaded turns load-more on when a full
        // page arrives.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);

        headerView = new ProductHeaderView(getActivity());
        getListView().addHeaderView(headerView.getRootView());
        headerView.setListener(new ProductDetailListener(this));
        getListView().setAdapter(adapter);

        // Adds 60dp of space after the last row, so the bar at the bottom of the frame does not
        // cover the end of the list.
        getListView().addFooterSpace(EditTextUtils.createSpacer(getActivity(),
                DensityUtils.dipToPx(60.0F)));

        collectTip = new IncomeToast(getActivity(),
                DensityUtils.dipToPx(48.0F));
        FrameLayout.LayoutParams itLp = LayoutParamsUtils.newFrameMatchWrapParams();
        itLp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getRootFrame().addView(collectTip.getRootView(), itLp);


        // Added to the frame after the tip, so the frame draws it above the tip and the list.
        bottomBar = new FavoriteView(getActivity());
        bottomBar.setListener(this);
        FrameLayout.LayoutParams blp = LayoutParamsUtils.newFrameMatchWrapParams();
        blp.gravity = Gravity.BOTTOM;
        getRootFrame().addView(bottomBar.getRootView(), blp);
        EditTextUtils.showView(bottomBar.getRootView());
    }

    @Override
    public void onAlphaChanged(int alpha) {
        // Past half of the 0–255 range the title bar counts as opaque, so the dark icons are used;
        // below that the light icons are used.
        if (alpha > 127) {
            backIcon.setImageResource(DrawableIds.back_opaque);
            shareIcon.setImageResource(DrawableIds.share_opaque);
        } else {
            backIcon.setImageResource(DrawableIds.back_transparent);
            shareIcon.setImageResource(DrawableIds.share_transparent);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListView();
        // Registration here is paired with removal in onDestroy, so the manager stops calling back
        // into a destroyed fragment.
        ProductWishManager.getInstance().addListener(this);
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: // 评论发布
                onCommentPublished(resultCode, data);
                break;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v == shareIcon) {
            showShareDialog();
            trackEvent("click_SingleShare");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProductWishManager.getInstance().removeListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            headerView.onHide();
        } else {
            headerView.onShow();
        }
    }

    @Override
    public void onProductBatchMoveToWish(ProductBatchMove moveBean) {

    }

    @Override
    public void onProductLikeStateUpdate(ProductLikeState likeState) {
        if (isFinishing()) return;
        if (adapter != null) {
            adapter.onLikeStateChanged(likeState);
        }

        if (likeState == null) return;
        if (likeState.getId().equals(productId) && pendingLikeItem != null) {
            pendingLikeItem.setIslike(likeState.islike());
            pendingLikeItem.setLikes(likeState.getLikes());

            // Any exception from the local list update is printed, and pendingLikeItem is still
            // cleared afterwards.
            try {
                updateLikeState();
            } catch (Exception e) {
                e.printStackTrace();
            }
            pendingLikeItem = null;
        }
    }

    @Override
    public void onProductMoveToWish(ProductMoveToWish moveBean) {
        if (isFinishing()) return;
        if (moveBean == null) return;
        if (pendingLikeItem != null && pendingLikeItem.getId().equals(
                moveBean.getProduct().getId())) {
            if (!moveBean.isFailed()) {
                String pic = "";
                // The pending item can be the page's ProductItem or a related Product, and the two
                // hold their picture in different fields.
                if (pendingLikeItem instanceof ProductItem) {
                    PicItem picItem = CollectionUtils.getItem(((ProductItem) pendingLikeItem).getPicObj(), 0);
                    pic = picItem == null ? "" : picItem.getPic();
                } else if (pendingLikeItem instanceof Product) {
                    pic = ((Product) pendingLikeItem).getPic();
                }
                if (wishDialogShown) {
                    collectTip.showIncomeFor(pic, moveBean.getFolder().getTitle());
                    wishDialogShown = false;
                }
            } else {
                ToastUtils.showMessage("移动失败");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        wishDialogShown = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (LogUtils.isDebug())
            LogUtils.debug("alpha : " + (int) (-headerView.getRootView().getTop() / (float) firstResolvedInt * 255));
        titleBar.fadeTo((int) (-headerView.getRootView().getTop() /
                (float) firstResolvedInt * 255));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onStart() {
        // Start/stop and hide/show both pause and resume the header, so it runs only while the
        // page is actually visible.
        super.onStart();
        headerView.onShow();
    }

    @Override
    public void onStop() {
        super.onStop();
        headerView.onHide();
    }

    @Override
    public void onWidgetViewClick(View v) {
        if (v.getId() == ViewIds.favoriteView) {
            onCollectClick();
        } else if (v.getId() == ViewIds.comment) {
            openCommentPublish();
        } else if (v.getId() == ViewIds.buyButton) {
            openSubjectBuy();
        }
    }

    @Override
    protected void showContent() {
        super.showContent();
        // The bottom bar (like, comment, buy) comes with the content.
        EditTextUtils.showView(bottomBar.getRootView());
    }
}
