/*
 * Shows one product's detail screen as a paged list. The first page fetches product info,
 * optionally with a related product id, and toList fills the adapter with comments, a hot-comment
 * divider, a more-comments row and commodities, binds the header, then starts a separate request
 * whose related topics and product rows are appended when they arrive. Later pages fetch comments
 * only and append them through onCommentsLoaded. Like and move-to-folder results arrive from
 * ProductWishManager, which the fragment joins in onActivityCreated and leaves in onDestroy, and
 * are matched against pendingLikeItem; comment editor results come back through request code 1.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.ClipboardUtil;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.LogUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.OnListScrollListener;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.LayoutRes;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.personal.OtherPersonalAct;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.adapter.product.ProductInfoListener;
import com.valrabex.bt.api.ApiUrls2;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.comment.CommentResult;
import com.valrabex.bt.bean.comment.ProductComment;
import com.valrabex.bt.bean.ProductItem;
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
import com.valrabex.bt.callback.CommentActionCallback;
import com.valrabex.bt.config.GlobalFlags;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.bt.dialog.ShareDialog;
import com.valrabex.bt.product.wish.ProductBatchMove;
import com.valrabex.bt.product.wish.ProductLikeState;
import com.valrabex.bt.product.wish.ProductListener;
import com.valrabex.bt.product.wish.ProductMoveToWish;
import com.valrabex.bt.product.wish.ProductWishManager;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.bt.util.FooterStyle;
import com.valrabex.bt.util.LoginChecker;
import com.valrabex.bt.util.Navigator;
import com.valrabex.bt.view.BantangFontText;
import com.valrabex.bt.widget.BackgroundFadeView;
import com.valrabex.bt.widget.ShareHelper;
import com.valrabex.lib.http.HttpFrameCallback;
import com.valrabex.lib.http.HttpFrameParams;
import com.valrabex.lib.http.ApiRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Product detail screen. The first request loads the product, its first comments and its
 * commodities, and related topics and products are fetched after that. Later pages add comments
 * only. A bottom bar offers like, comment and buy. Like and move results from ProductWishManager are
 * applied to both the list and the header.
 */
public class ProductInfoFra extends BtHttpFrameXlvFragment<ProductInfo> implements
        View.OnClickListener, OnItemViewClickListener,
        CommentActionCallback, ProductListener {

    private String productId;
    /**
     * Id of the product this screen was opened from, read from the arguments and sent only with
     * the first-page request.
     */
    private String relateProductId;
    /**
     * Fading title-bar background built in initTitleView over the title view.
     */
    protected BackgroundFadeView headerPager;

    /**
     * Product from the last first-page result; toList copies the response's like flag onto it, and
     * the like, buy and share actions read it.
     */
    ProductItem product;
    ProductInfo productInfo;
    ProductInfoListener productAdapter;

    ProductHeaderView headerView;
    private View bottomBarView;
    private TextView likeButton;
    private TextView commentButton;
    /**
     * Set to 1 in the constructor; onActivityResult and openCommentEditor use that same literal.
     */
    public final int commentRequestCode;
    private OnListScrollListener scrollListener;

    /**
     * Item whose like or move the user last started, either the main product or a related one;
     * wish-manager events are applied only when they match its id.
     */
    private ProductLikeState pendingLikeItem;
    /**
     * Bubble overlay placed just under the title bar that confirms a like or a move to a folder.
     */
    private ShareHelper wishBubble;

    /**
     * Comment being replied to; onCommentEdited reads it to set the new comment's mentioned user
     * and then clears it.
     */
    ProductComment replyToComment;
    /**
     * Created on the first showShareDialog call and reused afterwards.
     */
    private ShareDialog shareDialog;


    public ProductInfoFra() {
        commentRequestCode = 1;
        scrollListener = new ProductScrollListener(this);
    }

    @Override
    protected ApiRequest createRequest(int page, int size) {
        // Page 0 asks for the full product info, including the related product id; every other
        // page asks only for comments, parsed as ProductComment.
        if (page == 0) {
            return new ApiRequest(TopicApi.getProductInfo(productId, relateProductId, page, size), ProductInfo.class);
        }
        return new ApiRequest(TopicApi.getProductComments(productId, page, size), ProductComment.class);
    }

    @Override
    protected HttpFrameCallback<?> createLoadMoreCallback(HttpFrameParams request) {
        return new CommentListLoader(this, ProductComment.class);
    }

    @Override
    public void onItemViewClick(int position, View view) {
        handleItemClick(position, view);
    }

    /**
     * Sends "1" when the comment is already praised and "0" otherwise, with the current user's
     * access token, as HTTP task 3; CommentPraiseCallback gets the view so it can update the
     * tapped row.
     */
    public void praiseComment(ProductComment commentItem, View view) {
        User user = BtApp.getInstance().getUser();
        int praiseValue = commentItem.is_praise() ? 1 : 0;
        executeHttpTask(3, ApiUrls2.praiseComment(user.getAccess_token(), commentItem.getId(), praiseValue + ""),
                new CommentPraiseCallback(this, Result.class, commentItem, view));
    }

    @Override
    public void onProductBatchMoveToWish(ProductBatchMove event) {
    }

    /**
     * 移动收藏
     * */
    @Override
    public void onProductMoveToWish(ProductMoveToWish moveItem) {
        // Events can arrive after the screen is closing, because the listener stays registered
        // until onDestroy.
        if (isFinishing()) {
            return;
        }
        // Ignores moves for any item other than the one the user last acted on, so events started
        // from other screens show no bubble.
        if (moveItem == null || pendingLikeItem == null || !pendingLikeItem.getId().equals(moveItem.getProduct().getId())) {
            return;
        }
        if (!moveItem.isFailed()) {
            // Main products keep a picture list while related products have a single picture, so
            // the bubble image is read by type.
            String pic = "";
            if (pendingLikeItem instanceof ProductItem) {
                // The picture is left empty when the product has none.
                if (!CollectionUtil.isEmpty(((ProductItem)pendingLikeItem).getPicObj())) {
                    pic = ((ProductItem)pendingLikeItem).getPicObj().get(0).getPic();
                }
            } else if (pendingLikeItem instanceof Product) {
                pic = ((Product)pendingLikeItem).getPic();
            }
            wishBubble.show(pic, moveItem.getFolder().getTitle(), 1);
            // A successful move sets this global flag.
            GlobalFlags.favoriteChanged = true;
        } else {
            ToastUtil.show("移动失败");
        }
    }

    /**
     * 加入收藏单
     * */
    @Override
    public void onProductLikeStateUpdate(ProductLikeState like) {
        if (isFinishing()) {
            return;
        }
        // The adapter gets every like event so related product rows can update their own state,
        // even when the event is for another product.
        if (productAdapter != null) {
            productAdapter.onLikeStateChanged(like);
        }
        // Only an event for this screen's product changes the bottom bar, header and like list
        // below.
        if (like == null || !like.getId().equals(productId) || pendingLikeItem == null) {
            return;
        }
        // When the main product was liked from the bottom bar, pendingLikeItem is product itself,
        // so updateLikeState then reads the new flag.
        pendingLikeItem.setIslike(like.islike());
        pendingLikeItem.setLikes(like.getLikes());
        updateLikeState();
    }

    /**
     * Appends one page of comments and decides from its size whether more exist.
     */
    public void onCommentsLoaded(List<ProductComment> comments) {
        if (!CollectionUtil.isEmpty(comments))  {
            productAdapter.addComments(comments);
        }
        // A full page means more may exist: with a page size of 20, 20 comments keep load-more on,
        // while 7 turn it off and hide the more-comments prompt.
        boolean hasMoreComment = CollectionUtil.size(comments) >= getPageSize();
        productAdapter.getMoreComment().setHasMoreComment(hasMoreComment);
        setLoadMoreEnable(hasMoreComment);
        productAdapter.notifyDataSetChanged();
        // The page counter advances on every call, so the next request asks for the following
        // page.
        setCurrentPage(getCurrentPage() + 1);
        getListView().stopLoadMore();
    }

    @Override
    protected boolean checkResult(ProductInfo productInfo) {
        // The parent check runs for its side effects, but only a non-null result counts as success
        // here.
        super.checkResult(productInfo);
        return productInfo != null;
    }

    @Override
    protected List<?> toList(ProductInfo productInfo) {
        // Stored before the null check, so a null response also clears the info that
        // onCommentEdited and updateLikeState rely on.
        this.productInfo = productInfo;
        if (productInfo == null) return null;

        product = productInfo.getProduct();
        // The like flag comes on the info object, not on the product, so it is copied over before
        // the bottom bar reads it.
        product.setIslike(productInfo.islike());

        if (!CollectionUtil.isEmpty(productInfo.getComment_list()))  {
            productAdapter.setComments(productInfo.getComment_list());
            // The divider goes at the index equal to the hot count; for example, two hot comments
            // put it at index 2, and no hot comments add no divider.
            int hotSplit = countHotComments(productInfo.getComment_list());
            if (hotSplit != 0) {
                productAdapter.insertItem(new HotCommentSplit(), hotSplit);
            }
            productAdapter.notifyDataSetChanged();

            // The more-comments row is added only when the first page has comments; with fewer
            // than a full page it shows that none remain.
            MoreComment more = new MoreComment();
            if (productInfo.getComment_list().size() < getPageSize()) {
                //如果评论数小于每页评论数，说明没有更多评论了
                more.setHasMoreComment(false);
            } else {
                //如果评论数可能还没加载完
                more.setHasMoreComment(true);
            }
            productAdapter.addItem(more);
        }

        // 头部
        headerView.bind(productInfo);

        // Commodities follow the comment rows under their own title row, so the comment section's
        // index positions stay unchanged.
        if (!CollectionUtil.isEmpty(productInfo.getCommodity()))  {
            productAdapter.addItem(new ItemTitle("物品详情"));
            productAdapter.addCommodities(productInfo.getCommodity());
        }

        // Related items are requested only after this page has filled the list, so their rows are
        // appended below the commodities.
        refreshLikeState();
        loadRelatedProducts();

        // Only the comment list is handed back to the base class as this page's items.
        return productInfo.getComment_list();
    }

    @Override
    protected void initData() {
        // Both ids come from the fragment arguments; relateProductId is set when this screen was
        // opened from another product's recommendations.
        productId = getArguments().getString("productId");
        relateProductId = getArguments().getString("relateProductId");
        productAdapter = new ProductInfoListener();
        productAdapter.setItemClickListener(this);
    }

    @Override
    protected ApiRequest createRequest(Object... params) {
        // A refresh always starts from the base class's start page.
        return createRequest(getStartPage(), getPageSize());
    }

    @Override
    protected void initTitleView() {
        TextView title = addTitleMiddleTextView("物品详情");
        FooterStyle.apply(title);
        ImageView prev = createPrevButton();
        ImageView next = createNextButton();
        // The title text is tagged 1 and both button backgrounds 2; the fading header view is
        // created right after with the title view.
        title.setTag(1);
        prev.setTag(2);
        next.setTag(2);
        headerPager = new BackgroundFadeView(getActivity(), getTitleView(), false);
    }

    @Override
    protected void initContentView() {
        // Pull-refresh and load-more stay off until a full page of comments arrives in
        // onCommentsLoaded.
        setPullRefreshEnable(false);
        setLoadMoreEnable(false);
        headerView = new ProductHeaderView(getActivity());
        getListView().addHeaderView(headerView.getRootView());
        headerView.setListener(new HeaderCallback(this));
        getListView().setAdapter(productAdapter);

        getListView().setOnScrollListener(scrollListener);

        wishBubble = new ShareHelper(getActivity());
        FrameLayout.LayoutParams animParams = LayoutParamsUtil.createFrameParams();
        // The bubble sits just below the title bar so the bar does not cover it.
        animParams.topMargin = getTitleBarHeight();
        getFrameView().addView(wishBubble.getView(), animParams);

        initBottomBar();
        // A 60dp blank footer lets the last rows scroll above the bottom bar, which is overlaid on
        // the frame rather than placed in the list.
        getListView().addBottomView(ViewUtil.createSpaceView(getActivity(), DensityUtil.dpToPx(60f)));
        // The bar stays hidden until showContent, so it does not appear over the loading state.
        ViewUtil.hide(bottomBarView);
    }


    private void initBottomBar() {
        // Buttons are found by id and this fragment handles their clicks in onClick.
        bottomBarView = getActivity().getLayoutInflater().inflate(LayoutRes.product_info_bottom_bar, null);
        likeButton = (BantangFontText) bottomBarView.findViewById(IdRes.btn_like);
        commentButton = (BantangFontText) bottomBarView.findViewById(IdRes.btn_comment);
        TextView buyButton = (BantangFontText) bottomBarView.findViewById(IdRes.btn_buy);
        likeButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        FrameLayout.LayoutParams params = LayoutParamsUtil.createFrameParams();
        params.gravity = Gravity.BOTTOM;
        getFrameView().addView(bottomBarView, params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The wish-manager listener is registered here and removed in onDestroy, so events reach
        // this screen for its whole lifetime.
        showLoading();
        ProductWishManager.getInstance().addListener(this);
        executeRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 is the one openCommentEditor passes to the comment editor.
            case 1:
                onCommentEdited(resultCode, data);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.btn_like) {
            toggleLikeProduct();
        } else if (v.getId() == IdRes.btn_comment) {
            openCommentEditor();
        } else if (v.getId() == IdRes.btn_buy) {
            buyProduct();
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
            // Tells the header whether the fragment is visible.
            headerView.onHide();
        } else {
            headerView.onShow();
        }
    }

    @Override
    protected void showContent() {
        super.showContent();
        ViewUtil.show(bottomBarView);
    }

    /**
     * Sets the bar to the liked or normal look from product's flag only, without touching the like
     * list that updateLikeState edits.
     */
    private void refreshLikeState() {
        if (product.islike()) {
            ViewUtil.setLeftDrawable(likeButton, DrawableIds.like_selected);
            likeButton.setText("收入心愿单");
        } else {
            ViewUtil.setLeftDrawable(likeButton, DrawableIds.like_normal);
            likeButton.setText("喜欢");
        }
    }

    private void loadRelatedProducts() {
        String productId = product.getId();
        RelatedProductsCallback relatedProductsCallback = new RelatedProductsCallback(this, RelativeProductInfo.class);
        // Runs as HTTP task 6; RelatedProductsCallback receives the result.
        executeHttpTask(6, TopicApi.getRelatedProducts(productId),
                relatedProductsCallback);
    }

    /**
     * Appends a topics row and then product rows under a "related" title, after whatever toList
     * has already added.
     */
    void onRelatedProductsLoaded(RelativeProductInfo info) {
        if (info == null) return;

        if (!CollectionUtil.isEmpty(info.getTopic())) {
            Topics topics = new Topics();
            topics.setInfoTopics(info.getTopic());
            productAdapter.addItem(topics);
        }
        if (!CollectionUtil.isEmpty(info.getProduct())) {
            List<Products> list = new ArrayList<>();
            // 两个一组，最后一组可能没有右侧物品
            for (int i = 0; i < info.getProduct().size(); i++) {
                Products products = new Products();
                products.setlProduct(info.getProduct().get(i));
                i++;
                try {
                    products.setrProduct(info.getProduct().get(i));
                } catch (Exception e) {
                }
                list.add(products);
            }
            productAdapter.addItem(new ItemTitle("相关推荐"));
            productAdapter.addProductRows(list);
        }
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Stacks the arrow icon over a background image in one frame; the returned view is the
     * background, which initTitleView tags.
     */
    private ImageView createPrevButton() {
        FrameLayout preLayout = new FrameLayout(getActivity());
        ImageView image1 = new ImageView(getActivity());
        ImageView image2 = new ImageView(getActivity());

        image1.setScaleType(ImageView.ScaleType.CENTER);
        image2.setScaleType(ImageView.ScaleType.CENTER);
        image1.setImageResource(DrawableIds.title_left_icon);
        image2.setImageResource(DrawableIds.title_icon_bg);
        // The background is added first so FrameLayout draws the arrow on top of it.
        preLayout.addView(image2);
        preLayout.addView(image1);
        addTitleLeftView(preLayout);
        preLayout.setOnClickListener(new PrevClickListener(this));
        return image2;
    }

    /**
     * Same layering as createPrevButton, placed on the title's right side with its own click
     * listener.
     */
    private ImageView createNextButton() {
        FrameLayout preLayout = new FrameLayout(getActivity());
        ImageView image1 = new ImageView(getActivity());
        ImageView image2 = new ImageView(getActivity());

        image1.setScaleType(ImageView.ScaleType.CENTER);
        image2.setScaleType(ImageView.ScaleType.CENTER);
        image1.setImageResource(DrawableIds.title_right_icon);
        image2.setImageResource(DrawableIds.title_icon_bg);
        preLayout.addView(image2);
        preLayout.addView(image1);
        addTitleRightView(preLayout);
        preLayout.setOnClickListener(new NextClickListener(this));
        return image2;
    }

    /**
     * Counts hot comments in list order and stops once the count passes 2, so it returns at most
     * 3; for example, five hot comments still give 3.
     */
    private int countHotComments(List<ProductComment> commentList) {
        int hotCount = 0;
        for (int i = 0; i < commentList.size(); i++) {
            if (commentList.get(i).is_hot()) {
                hotCount = hotCount + 1;
                // 热门评论超过两条时停止计数
                if (hotCount > 2) {
                    break;
                }
            }
        }

        return hotCount;
    }

    /**
     * 修改评论结果
     * */
    private void onCommentEdited(int resultCode, Intent data) {
        // Nothing is done until a first page has loaded, since the new comment is written into
        // productInfo, product and the adapter.
        if (productInfo == null || productAdapter == null || product == null)
            return;
        if (resultCode != Activity.RESULT_OK || data == null)
            return;
        // The editor returns the saved comment's id as a serializable result and its text as a
        // string extra.
        CommentResult result = (CommentResult) data.getSerializableExtra("result");
        if (result != null) {
            // The comment row is built locally from the returned id and the current user, so it
            // shows without reloading the list.
            ProductComment comment = new ProductComment();
            comment.setConent(data.getStringExtra("content"));
            comment.setId(result.getId());
            comment.setUser_id(BtApp.getInstance().getUser().getUser_id());
            comment.setNickname(BtApp.getInstance().getUser().getNickname());
            comment.setAvatar(BtApp.getInstance().getUser().getAvatar());
            comment.setDatestr("刚刚");
            // A pending reply becomes the mentioned user and is then cleared, so the next comment
            // is not taken as a reply.
            if (replyToComment != null) {
                CUser atUser = new CUser();
                atUser.setNickname(replyToComment.getNickname());
                atUser.setUser_id(replyToComment.getUser_id());
                comment.setAt_user(atUser);
                replyToComment = null;
            }
            comment.setIs_hot(false);
            try {
                // The comment count is held as a string; for example, "12" becomes "13", and an
                // unparsable count counts as 0 and becomes "1".
                int com = NumberUtil.parseInt(product.getComments(), 0);
                product.setComments((com + 1) + "");
            } catch (Exception e) {

            }
            productInfo.setConent(data.getStringExtra("content"));

            // 添加到普通分类的开头
            int position = productAdapter.getHotCommentCount() == 0 ? 0 :
                    productAdapter.getHotCommentCount() + 1;
            productAdapter.insertItem(comment, position);

            if (LogUtil.isDebug()) {
                LogUtil.info("hot split : " + productAdapter.getHotCommentCount());
            }
            productAdapter.notifyDataSetChanged();
            try {
                product.setIscomments(true);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Looks up the row type at the tapped position and dispatches on it; the topic and product
     * branches also log an event with the position.
     */
    private void handleItemClick(int position, View view) {
        BaseProductType bt = productAdapter.getTypedItem(position);
        if (bt instanceof ProductComment) {
            handleCommentClick(position, view, ((ProductComment)bt));
        } else if (bt instanceof MoreComment) {
            handleMoreCommentClick(view, ((MoreComment) bt));
        } else if (bt instanceof Topics) {
            handleTopicClick(view, ((Topics) bt));
            trackEventValue("CLICK_PRODUCT_DETAIL_RELATED_PRODUCT", "" + position);
        } else if (bt instanceof Products) {
            handleRelatedProductsClick(view, ((Products) bt));
            trackEventValue("CLICK_PRODUCT_DETAIL_RELATED_SUBJECT", "" + position);
        }
    }

    private void handleCommentClick(int position, View view, ProductComment commentItem) {

        // Praise requires login; avatar and nickname open the author's profile.
        if (view.getId() == IdRes.comment_praise) {
            if (!LoginChecker.isLogin()) {
                Login.launch(getActivity());
                return;
            }
            trackEvent("click_Praise");
            praiseComment(commentItem, view);
        } else if (view.getId() == IdRes.comment_avatar || view.getId() == IdRes.comment_nickname) {
            OtherPersonalAct.launch(getActivity(), commentItem.getUser_id(), commentItem.getNickname(),
                    commentItem.getAvatar());
        } else if (view.getId() == IdRes.comment_content) {
            // The comment text view is tagged true when the tap landed on the mentioned user,
            // which opens that user's profile instead of the menu.
            Object flag = view.getTag(IdRes.tag_at_user);
            if (flag != null && ((Boolean) flag)) {
                OtherPersonalAct.launch(getActivity(), commentItem.getAt_user().getUser_id(),
                        commentItem.getAt_user().getNickname(),
                        commentItem.getAt_user().getAvatar());
            } else {
                showCommentMenu(position, commentItem);
            }
        } else {
            showCommentMenu(position, commentItem);
        }
    }

    /**
     * Requires login; the comment's author gets copy, delete and cancel, anyone else gets reply,
     * copy, report and cancel.
     */
    private void showCommentMenu(int position, final ProductComment comment) {
        String[] list;
        if (!LoginChecker.isLogin()) {
            Login.launch(getActivity());
            return;
        }
        if (BtApp.getInstance().getUser().getUser_id().equals(comment.getUser_id())) {
            trackEvent("click_EditComment");
            list = new String[] {"复制", "删除", "取消"};
        } else {
            list = new String[] {"回复", "复制", "举报", "取消"};
        }
        final ChoiceDialog dialog = DialogFactory.showChoiceDialog(getActivity(), list);
        // The callback receives the comment, the dialog and the position of the row it acts on.
        dialog.setItemListener(new CommentMenuCallback(this, comment, dialog, position));
    }


    private void handleMoreCommentClick(View view, MoreComment morecomment) {
        // The more-comments row has two targets: writing a comment or loading the next comment
        // page.
        if (view.getId() == IdRes.write_comment) {
            openCommentEditor();
        } else if (view.getId() == IdRes.more_comment) {
            loadMore();
        }
    }

    /**
     * Same flow as toggleLikeProduct, but for a related product.
     */
    private void handleProductLikeClick(View view, Product item) {
        if (!LoginChecker.isLogin()) {
            Login.launch(getActivity());
            return;
        }

        pendingLikeItem = item;
        if (item.islike()) {
            // An already liked item opens the folder dialog with an empty folder id instead of
            // being unliked.
            Folder box = new Folder();
            box.setBox_id("");
            showWishDialog(box, item);
        } else {
            // The bubble is shown right away, before ProductWishManager reports the result.
            wishBubble.show(item.getPic(), "我的喜欢", 1);
            if (LogUtil.isDebug()) {
                LogUtil.debug("product", "product click=" + item.islike());
            }
            ProductWishManager.getInstance().toggleLike(item);
        }
    }

    private void handleRelatedProductsClick(View view, Products products) {
        if (view.getId() == IdRes.left_product) {
            // The current product id is passed as the related id, so the new screen's first
            // request carries it.
            openProductInfo(products.getlProduct().getId(), productId);
        } else if (view.getId() == IdRes.right_product) {
            openProductInfo(products.getrProduct().getId(), productId);
        } else if (view.getId() == IdRes.left_like) {
            handleProductLikeClick(view, products.getlProduct());
        } else if (view.getId() == IdRes.right_like) {
            handleProductLikeClick(view, products.getrProduct());
        }
    }

    private void handleTopicClick(View view, Topics topics) {
        try {
            // The view tag holds the topic's index in the topics list; a missing tag or bad index
            // is caught, and nothing opens.
            int position = (Integer) view.getTag();
            TopicDetailAct.launch(getActivity(), topics.getInfoTopics().get(position).getId(), productId);
        } catch (Exception e) {
        }
    }

    private void openProductInfo(String id, String productId) {
        ProductDetailAct.startProductWithRelate(getActivity(), id, "", productId);
    }

    /**
     * 打开评论输入框
     */
    private void openCommentEditor() {
        // The editor is started with request code 1, whose result onActivityResult sends to
        // onCommentEdited.
        if (LoginChecker.isLogin()) {
            ProductCommentPublishAct.start(getActivity(), productInfo.getProduct().getId(), 1);
            trackEvent("click_SingleComment");
        } else {
            Login.launch(getActivity());
        }
    }

    /**
     * 去购买this{@link #product}
     */
    final void buyProduct() {
        // Passes the product's title, item id, id, url and platform to the buy screen.
        Navigator.openProductBuy(getActivity(), product.getTitle(),
                product.getItem_id(),
                product.getId(),
                product.getUrl(),
                product.getPlatform());
        trackEvent("click_GoodThingsResult_SubjectBuy");
    }

    /**
     * 喜欢动作
     */
    private void toggleLikeProduct() {
        if (LoginChecker.isLogin()) {
            // Marks the main product as pending so the wish-manager callbacks apply to it.
            pendingLikeItem = product;
            if (product.islike()) {
                Folder box = new Folder();
                box.setBox_id("");
                showWishDialog(box, product);
            } else {
                // The bubble appears only when the product has a picture, but the like request is
                // sent in any case.
                if (!CollectionUtil.isEmpty(product.getPicObj())) {
                    wishBubble.show(product.getPicObj().get(0).getPic(), "我的喜欢", 1);
                }
                ProductWishManager.getInstance().toggleLike(product);
                trackEvent("clickAddToCollection");
            }
        } else {
            Login.launch(getActivity());
        }
    }

    /**
     * 收藏夹弹窗
     * */
    private void showWishDialog(Folder Fold, ProductLikeState likeItem) {
        // Opens the folder picker with request key "2", the chosen folder and the item cast to
        // Product.
        ProductWishDialogAct.launch(getActivity(), "2", Fold, (com.valrabex.bt.bean.product.Product) likeItem);
    }

    /**
     * 更新喜欢状态
     */
    private void updateLikeState() {
        // On like, the current user is added to the front of the likers list and the count goes up
        // by one, for example "12" to "13"; if the user is already listed only the header is
        // rebound, so the count is not raised twice.
        if (product.islike()) {//喜欢
            ViewUtil.setLeftDrawable(likeButton, DrawableIds.like_selected);
            likeButton.setText("收入心愿单");
            User user = BtApp.getInstance().getUser();
            for (int i = 0; i < productInfo.getLikes_list().size(); i++) {
                Author like = productInfo.getLikes_list().get(i);
                if (user.getUser_id().equals(like.getUser_id())) {
                    refreshHeader();
                    return;
                }
            }
            Author like = new Author();
            like.setAvatar(user.getAvatar());
            like.setUsername(user.getNickname());
            like.setNickname(user.getNickname());
            like.setUser_id(user.getUser_id());
            like.setDatestr("刚刚");
            productInfo.getLikes_list().add(0, like);
            try {
                // An unparsable count is left as it was.
                int c = Integer.parseInt(productInfo.getLikes()) + 1;
                productInfo.setLikes(c + "");
            } catch (Exception e) {
            }
        } else {//取消
            ViewUtil.setLeftDrawable(likeButton, DrawableIds.like_normal);
            likeButton.setText("喜欢");
            User user = BtApp.getInstance().getUser();
            // On unlike, every entry with the user's id is removed and the count goes down by one;
            // an unparsable count is left as it was.
            Iterator<Author> iter = productInfo.getLikes_list().iterator();
            while (iter.hasNext()) {
                Author like = iter.next();
                if (user.getUser_id().equals(like.getUser_id())) {
                    iter.remove();
                }
            }
            try {
                int c = Integer.parseInt(productInfo.getLikes()) - 1;
                productInfo.setLikes(c + "");
            } catch (Exception e) {
            }
        }
        // The header is rebound from productInfo, so the changed likers list and count show at
        // once.
        refreshHeader();
    }

    private void refreshHeader() {
        headerView.bind(productInfo);
    }

    void copyToClipboard(String str) {
        ClipboardUtil.copy(str);
        ToastUtil.show("复制成功");
    }

    public void showShareDialog() {
        // The dialog is filled from product on the first call only, so later calls reuse that
        // content; the share image is the product's first picture.
        if (shareDialog == null) {
            shareDialog = DialogFactory.showItemDialog(getActivity(), ShareDialog.TYPE_CUSTOM, new DialogDismissListener(this));
            shareDialog.setRequestKey("2");
            shareDialog.setShareContent(product.getDesc());
            shareDialog.setShareLink(product.getShare_url());
            shareDialog.setShareTitle(product.getTitle());
            shareDialog.setShareImage(product.getPicObj().get(0).getPic());
            shareDialog.setRequestUrl(product.getId());
        }
        // Calling this while the dialog is open does not show it again.
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }
}
