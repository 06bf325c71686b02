/*
 * Shows the products liked into one wish folder as a paged list, with a header for the folder's
 * cover, title, description and count, and two bars floating at the bottom for the category filter
 * and for moving or deleting products. Each page request carries the folder's box id and the
 * selected category id. When the box id is empty or "0", no request is sent and only the empty
 * state is shown. In manage mode the user ticks products and then moves them to another wish or
 * unlikes them in one batch call. The fragment registers with ProductWishManager and
 * WishFolderNotifier in onActivityCreated and unregisters in onDestroy, so edits, deletes and
 * moves made on other screens update this list.
 */
package com.valrabex.bt.fragment.wish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.activity.ExFragmentActivity;
import com.rentalor.adapter.ItemClickListener;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.NumberUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.view.ExDecorView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.product.BrandProductDetailAct;
import com.valrabex.bt.activity.product.ProductDetailAct;
import com.valrabex.bt.activity.product.ProductWishDialogAct;
import com.valrabex.bt.activity.wish.PersonalWishDetailCategoryAct;
import com.valrabex.bt.activity.wish.PersonalWishEditAct;
import com.valrabex.bt.activity.wish.PersonalWishSearchProductAct;
import com.valrabex.bt.adapter.favorite.PersonalLikeProductAdapter;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.bean.product.ProductCategoryGroup;
import com.valrabex.bt.dialog.OptionDialog;
import com.valrabex.bt.product.wish.ProductBatchMove;
import com.valrabex.bt.product.wish.ProductLikeState;
import com.valrabex.bt.product.wish.ProductListener;
import com.valrabex.bt.product.wish.ProductMoveToWish;
import com.valrabex.bt.product.wish.ProductWishManager;
import com.valrabex.bt.wishfolder.WishFolderListener;
import com.valrabex.bt.wishfolder.WishFolderNotifier;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.user.ProductApi;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.bt.view.BantangFontText;
import com.valrabex.lib.http.HttpRequestTask;

import java.util.Iterator;
import java.util.List;

public class PersonalSelfWishDetailFra extends BtHttpFrameXlvFragment<List<PersonalLikeProduct>> implements View.OnClickListener, ItemClickListener, ProductListener, WishFolderListener {

    Folder folder;
    TextView titleText;
    View categoryBar;
    TextView manageButton;
    PersonalLikeProductAdapter adapter;
    /**
     * When true, item clicks only refresh the selection title instead of opening the product, and
     * showContent keeps the category bar hidden.
     */
    boolean manageMode = false;
    private View headerView;
    private AsyncImageView folderCover;
    private TextView folderTitle;
    private TextView folderDesc;
    private TextView folderCount;
    private View deleteBar;
    private AsyncImageView categoryIcon;
    private TextView categoryName;
    private TextView emptyText;
    /**
     * Null means no filter, and createRequest then sends category id "0".
     */
    private ProductCategoryGroup selectedCategory;
    /**
     * Set just before the reload that follows a removal, so showLoading stays quiet during that
     * reload; showContent and refreshEmptyState clear it again.
     */
    private boolean loadSkipped = false;
    private LinearLayout emptyLayout;
    private ExDecorView decorView;

    /**
     * Hands the ticked ids to the wish picker dialog as one comma-joined string, and does nothing
     * when no product is ticked.
     */
    private void moveCheckedToOtherWish() {
        if (getCheckedCount() > 0) {
            ProductWishDialogAct.startWithProductIds(getActivity(), "2", folder, getCheckedIds());
        }
    }

    /**
     * Joins the ids of ticked items with commas and then drops the trailing comma. For example,
     * ticked ids 5 and 9 give "5,9," and then "5,9". When the list is empty or nothing is ticked,
     * the result is "".
     */
    private String getCheckedIds() {
        String ids = "";
        List<PersonalLikeProduct> list = adapter.getData();

        if (CollectionUtils.isEmpty(list)) {
            return ids;
        }

        for (int i = 0; i < list.size(); i++) {
            ids += list.get(i).isChecked() ? (list.get(i).getId() + ",") : "";
        }

        if (StringUtils.isEmpty(ids)) {
            return "";
        }

        ids = ids.substring(0, ids.length() - 1);
        return ids;
    }

    /**
     * @Description 初始化HeaderView
     */
    private void initHeaderView() {
        headerView = getActivity().getLayoutInflater().inflate(LayoutIds.wish_detail_header, null);
        folderCover = (AsyncImageView) headerView.findViewById(ViewIds.iv_folder_cover);
        folderCover.setFadeInEnabled(true);
        folderCover.setCacheInMemory(true);
        folderTitle = (TextView) headerView.findViewById(ViewIds.tv_folder_title);
        folderDesc = (TextView) headerView.findViewById(ViewIds.tv_folder_desc);
        folderCount = (TextView) headerView.findViewById(ViewIds.tv_folder_count);

        // Binding is kept apart from inflation so onUpdate can rebind the same header views after
        // the folder changes.
        bindHeaderView();
    }

    void bindHeaderView() {
        folderCover.loadImage(folder.getPic());
        folderTitle.setText(folder.getTitle());

        // An empty description is replaced by an edit prompt, which fits because tapping the text
        // opens the edit screen through onClick.
        if (StringUtils.isEmpty(folder.getDesc())) {
            folderDesc.setText("点击编辑心愿单");
        } else {
            folderDesc.setText(folder.getDesc());
        }

        folderCount.setText(String.format("收藏 %s 个单品", folder.getCount()));

        // onClick sends taps on the title, description or cover to the edit screen, unless the
        // folder is the default one.
        folderTitle.setOnClickListener(this);
        folderDesc.setOnClickListener(this);
        folderCover.setOnClickListener(this);
    }

    /**
     * @Description 初始化titlebar区域
     */
    protected void initTitleBar() {
        // The host activity must be an ExFragmentActivity or this cast throws. If it has no decor
        // view, titleText and manageButton stay null.
        decorView = ((ExFragmentActivity) getActivity()).getExDecorView();

        if (decorView != null) {
            titleText = decorView.addTitleMiddleTextView(folder.getTitle());
            TypefaceManager.applyRegular(titleText);
            initManageButton();
        }
    }

    /**
     * @return LinearLayout
     * @Description 创建提示文案view
     */
    private LinearLayout createEmptyView() {
        // Builds a new layout on each call and overwrites emptyLayout and emptyText. showContent
        // removes the old layout before adding the new one.
        emptyLayout = new LinearLayout(getActivity());
        emptyLayout.setOrientation(LinearLayout.VERTICAL);
        emptyLayout.setGravity(Gravity.TOP);
        int defaultTextColor = ThemeColors.getAttrColor(getActivity().getTheme(), ThemeAttrs.textColorTip);
        emptyText = new BantangFontText(getActivity());
        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        emptyText.setTextColor(defaultTextColor);
        emptyText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // The text box is 210dp tall with a 210dp top margin, so the message sits well below the
        // folder header.
        MarginLayoutParams layoutParams2 = new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, DensityUtils.dp2px(210));
        layoutParams2.topMargin = DensityUtils.dp2px(210);
        emptyText.setLayoutParams(layoutParams2);
        emptyLayout.addView(emptyText);
        return emptyLayout;
    }

    private void initManageButton() {
        manageButton = decorView.addTitleRightTextView("管理", new WishEditToggleListener(this));
        manageButton.setCompoundDrawablePadding(DensityUtils.dp2px(5));
        TypefaceManager.applyRegular(manageButton);
    }

    public static PersonalSelfWishDetailFra newInstance(Context context, Folder folder, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        // initData reads the "folder" argument back. The folder travels as a Serializable, so the
        // fragment holds its own copy.
        bundle.putSerializable("folder", folder);
        return (PersonalSelfWishDetailFra) Fragment.instantiate(context, PersonalSelfWishDetailFra.class.getName(), bundle);
    }

    private void handleCategoryResult(int requestCode, int resultCode, Intent data) {
        // categoryName is null until initContentView has run, so a result that arrives before the
        // views exist is ignored.
        if (resultCode == Activity.RESULT_OK && data != null && categoryName != null) {
            switch (requestCode) {
                // This request code matches the one passed to
                // PersonalWishDetailCategoryAct.startForResult in onClick.
                case 32:
                    ProductCategoryGroup category = (ProductCategoryGroup) data.getSerializableExtra("res_checked_category");
                    if (category != null) {
                        // The local "all" entry resets the label to the default text and arrow and
                        // hides the icon. Any other category shows its name and icon instead.
                        if (category.isLocalAll()) {
                            categoryName.setText("分类");
                            EditTextUtils.setTextDrawable(categoryName, DrawableIds.ic_category_arrow);
                            EditTextUtils.hideView(categoryIcon);
                        } else {
                            categoryName.setText(category.getName());
                            categoryIcon.loadImage(category.getIcon());
                            EditTextUtils.setTextDrawable(categoryName, 0);
                            EditTextUtils.showView(categoryIcon);
                        }

                        // This is a reference comparison, so any category object that comes back
                        // from the picker triggers a reload even when it is equal to the previous
                        // one.
                        if (this.selectedCategory != category) {
                            this.selectedCategory = category;

                            // Without a real box id there is nothing to fetch, so only the empty
                            // state is redrawn, the same as in onActivityCreated.
                            if (StringUtils.isEmpty(folder.getBox_id()) || "0".equals(folder.getBox_id())) {
                                refreshEmptyState();
                            } else {
                                refresh();
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The dialog opens only when at least one product is ticked. Its positive and negative actions
     * go to the two listener classes, which get this fragment.
     */
    private void showDeleteDialog() {
        if (getCheckedCount() > 0) {
            OptionDialog dialog = new OptionDialog(getActivity());
            dialog.setIconRes(DrawableIds.ic_dialog_delete);
            dialog.setMessage(" 真的要取消喜欢吗？");
            dialog.setTitleText("点错了");
            dialog.setMessageText("是的！");
            dialog.setPositiveListener(new WishDeleteConfirmListener(this));
            dialog.setNegativeListener(new DialogConfirmDeleteListener(this));
            dialog.show();
            trackEvent("click_Delete");
        }
    }

    /**
     * Unticks every loaded item but does not notify the adapter, so the caller must redraw the
     * list.
     */
    final void clearChecked() {
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                PersonalLikeProduct item = adapter.getItem(i);
                item.setIsChecked(false);
            }
        }
    }

    /**
     * Sends the ticked ids as "5,9" to the batch unlike call. The callback gets the tick count and
     * the same ids wrapped in commas, ",5,9,", which is the form removeCheckedIds matches against.
     * An empty box id is sent as "".
     */
    final void removeCheckedFromBox() {
        List<PersonalLikeProduct> list = adapter.getData();

        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        String checkList = "";
        int count = 0;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked()) {
                count++;
                checkList += (list.get(i).getId() + ",");
            }
        }

        if (StringUtils.isEmpty(checkList)) {
            return;
        }

        checkList = checkList.substring(0, checkList.length() - 1);
        final String ids = "," + checkList + ",";
        String folderId = StringUtils.isEmpty(folder.getBox_id()) ? "" : folder.getBox_id();
        executeHttpTask(0, ProductApi.batchUnlikeProducts(BtApp.getInstance().getUser().getAccess_token(), folderId, checkList), new RemoveWishCallback(PersonalSelfWishDetailFra.this, Result.class, count, ids));
    }

    final void updateSelectionTitle() {
        // With ticks, the title shows the count, for example "已选3个单品". With none, the title falls
        // back to the prompt, the manage button reads "取消" and the category bar is hidden.
        int count = getCheckedCount();
        if (count > 0) {
            if (titleText != null) {
                titleText.setText(String.format("已选%s个单品", count));
            }
        } else {
            if (titleText != null) {
                titleText.setText("选择单品");
            }
            manageButton.setText("取消");
            categoryBar.setVisibility(View.GONE);
        }
    }

    private int getCheckedCount() {
        int count = 0;
        List<PersonalLikeProduct> list = adapter.getData();

        if (CollectionUtils.isEmpty(list)) {
            return count;
        }

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked()) {
                count++;
            }
        }

        return count;
    }

    final void trackClick(String event) {
        trackEvent(event);
    }

    /**
     * Each id is wrapped in commas before the contains check, so id 5 matches ",5,9," but not
     * ",15,".
     */
    void removeCheckedIds(String ids) {
        Iterator<PersonalLikeProduct> iterator = adapter.getData().iterator();

        while (iterator.hasNext()) {
            PersonalLikeProduct next = iterator.next();

            if (ids.contains("," + next.getId() + ",")) {
                iterator.remove();
            }
        }

        // If removal leaves fewer rows than one page, the list is reloaded to fill it, with
        // loadSkipped set so no loading view flashes. For example, with a page size of 20 and 19
        // rows left, the list is reloaded. Otherwise the list is only redrawn.
        if (adapter.getData().size() < getPageSize()) {
            loadSkipped = true;
            executeRequest(new Object[0]);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        PersonalLikeProduct item = adapter.getItem(position);

        if (item == null) {
            return;
        }

        // In manage mode a click only refreshes the title count and never opens a product page.
        if (manageMode) {
            updateSelectionTitle();
        } else {
            // Brand products and ordinary products open different detail screens, and only the
            // ordinary one passes the trace id.
            if (item.isBrandProduct()) {
                BrandProductDetailAct.startByProductId(getActivity(), item.getProduct_id());
            } else {
                ProductDetailAct.startProductWithTrace(getActivity(), item.getProduct_id(), item.getTrace_id());
            }
        }
    }

    //----------------------------↓  生命周期  ↓-----------------------------------------------

    @Override
    public void onCreate(Folder folder) {

    }

    @Override
    protected boolean checkResult(List<PersonalLikeProduct> list) {
        return super.checkResult(list);
    }

    @Override
    protected void initData() {
        // Runs before the views are built, so folder and adapter exist by the time initHeaderView
        // and the list setup use them.
        folder = (Folder) getArgumentSerializable("folder");
        adapter = new PersonalLikeProductAdapter();
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onUpdate(Folder folderChanged) {
        // The adapter is null before initData, so an update that arrives that early is dropped.
        if (isFinishing() || adapter == null) {
            return;
        }
        // The new folder object replaces the held one, so later requests and header binds use its
        // box id, title and count.
        this.folder = folderChanged;
        bindHeaderView();
        adapter.notifyDataSetChanged();

        if (titleText != null) {
            titleText.setText(folderChanged.getTitle());
        }
    }

    @Override
    protected HttpRequestTask createRequest(int pageStart, int pageSize) {
        // Category "0" is sent when no category has been picked.
        String categoryId = selectedCategory != null ? selectedCategory.getId() : "0";
        return new HttpRequestTask(UserApi.getLikedProductsInBox(folder.getBox_id(), "2", pageStart, pageSize, categoryId),
                PersonalLikeProduct.class);
    }

    @Override
    protected HttpRequestTask buildRequest(Object... params) {
        // Re-requests from the current page start, using the base class's page position and size.
        return createRequest(getPageStart(), getPageSize());
    }

    @Override
    protected void initTitleView() {
        initTitleBar();
    }

    /**
     * Closes the screen whatever folder is passed in, so any folder deletion event ends this page.
     */
    @Override
    public void onDeleteWithProduct(Folder targetFolder) {
        if (isFinishing()) {
            return;
        }
        finishActivity();
    }

    @Override
    protected void initContentView() {
        // The header is inflated and bound before it is added to the list, and the adapter is
        // attached after it.
        initHeaderView();
        setUnlimitedPage(true);
        getListView().addHeaderView(headerView);
        getListView().setAdapter(adapter);

        categoryBar = getActivity().getLayoutInflater().inflate(LayoutIds.wish_detail_category_bar, null);
        categoryBar.findViewById(ViewIds.ll_category).setOnClickListener(this);
        categoryBar.findViewById(ViewIds.ll_search).setOnClickListener(this);
        categoryIcon = (AsyncImageView) categoryBar.findViewById(ViewIds.iv_category_icon);
        categoryName = (TextView) categoryBar.findViewById(ViewIds.tv_category_name);

        deleteBar = getActivity().getLayoutInflater().inflate(LayoutIds.wish_detail_delete_bar, null);
        deleteBar.findViewById(ViewIds.tv_move).setOnClickListener(this);
        deleteBar.findViewById(ViewIds.tv_delete).setOnClickListener(this);

        // The delete bar and the category bar are both pinned to the bottom of the frame.
        // showContent and updateSelectionTitle decide which of them shows.
        FrameLayout.LayoutParams deleteBarParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        deleteBarParams.gravity = Gravity.BOTTOM;
        getFrameView().addFloatView(deleteBar, deleteBarParams);

        FrameLayout.LayoutParams categoryBarParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        categoryBarParams.gravity = Gravity.BOTTOM;
        getFrameView().addFloatView(categoryBar, categoryBarParams);

        // A 64dp footer spacer lets the last row scroll above the floating bottom bars.
        getListView().addFooterView(EditTextUtils.createSpaceView(getActivity(), DensityUtils.dp2px(64)));
    }

    @Override
    public void onDeleteMoveProduct(Folder targeFolder) {
        if (isFinishing()) {
            return;
        }
        finishActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListView();
        // Registration happens here and is undone in onDestroy, so callbacks only arrive while the
        // fragment exists.
        ProductWishManager.getInstance().registerListener(this);
        WishFolderNotifier.getInstance().registerListener(this);

        // Without a real box id, no request is sent and the empty state is drawn at once.
        if (StringUtils.isEmpty(folder.getBox_id()) || "0".equals(folder.getBox_id())) {
            refreshEmptyState();
        } else {
            executeRequest(new Object[0]);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleCategoryResult(requestCode, resultCode, data);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The analytics agent is called first so every click is recorded before it is handled.
        VdsAgent.onClick(this, v);
        if (v.getId() == ViewIds.tv_move) {
            moveCheckedToOtherWish();
            trackEvent("click_RemoveToOther");
        } else if (v.getId() == ViewIds.tv_delete) {
            showDeleteDialog();
            trackEvent("click_DeleteSubject");
        } else if ((v.getId() == ViewIds.tv_folder_title || v.getId() == ViewIds.tv_folder_desc
                || v.getId() == ViewIds.iv_folder_cover)) {
            if (!folder.is_default()) {
                // Request code 1 is passed to the edit screen, and default folders can't be edited
                // from here.
                PersonalWishEditAct.start(getActivity(), folder, 1);
            }

        } else if (v.getId() == ViewIds.ll_search) {
            PersonalWishSearchProductAct.start(getActivity(), folder.getBox_id());
            trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_PRODUCT_SEARCH");
        } else if (v.getId() == ViewIds.ll_category) {
            PersonalWishDetailCategoryAct.startForResult(getActivity(), 32);
            trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_PRODUCT_CATEGORY");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProductWishManager.getInstance().unregisterListener(this);
        WishFolderNotifier.getInstance().unregisterListener(this);
    }

    @Override
    public void onProductBatchMoveToWish(ProductBatchMove productBatchMove) {
        if (isFinishing() || folder == null) {
            return;
        }

        // The ticked products left this folder, so its count drops by them, the list is reloaded
        // and the selection count reset.
        folder.setCount((NumberUtils.toInt(folder.getCount(), 0) - getCheckedCount()) + "");
        // The ticks are counted before the reload replaces the list. For example, a count of "12"
        // with 3 ticked becomes "9", and a count that is not a number is read as 0.
        bindHeaderView();
        executeRequest(new Object[0]);

        if (titleText != null) {
            titleText.setText(folder.getTitle());
        }

        if (adapter != null) {
            adapter.setSelectedCount(0);
        }
    }

    @Override
    public void onProductLikeStateUpdate(ProductLikeState state) {
        // Only unlike events matter here, because a product liked elsewhere does not leave this
        // folder.
        if (isFinishing() || state == null || state.islike()) {
            return;
        }
        adapter.removeUnliked(state);
    }

    @Override
    public void onProductMoveToWish(ProductMoveToWish productMoveToWish) {
        if (isFinishing() || adapter == null) {
            return;
        }
        adapter.setSelectedCount(0);
    }

    @Override
    protected void showLoading() {
        // 删除单品后补充加载时不显示加载状态
        if (!loadSkipped) {
            super.showLoading();
        }
    }

    //----------------------------↓  界面UI  ↓-----------------------------------------------
    @Override
    protected void showContent() {
        super.showContent();
        // The delete bar is shown on every successful load. The category bar stays hidden while
        // manage mode is on.
        EditTextUtils.showView(deleteBar);
        if (manageMode) {
            EditTextUtils.goneView(categoryBar);
        } else {
            EditTextUtils.showView(categoryBar);
        }
        if (loadSkipped) {
            loadSkipped = false;
        }
        // The empty message is added only when the list is empty and the network is up, and any
        // older empty view is removed first so only one stays attached.
        if (CollectionUtils.isEmpty(adapter.getData()) && NetworkUtils.isNetworkConnected()) {
            if (emptyLayout != null) {
                getListView().removeBottomView(emptyLayout);
            }
            createEmptyView();
            getListView().addBottomView(emptyLayout);
        } else {
            if (emptyLayout != null) {
                getListView().removeBottomView(emptyLayout);
            }
        }
        if (emptyText != null) {
            emptyText.setText("该心愿单还未收藏任何单品");
        }
    }

    @Override
    protected void showFailed(int failedCode, String msg) {
        // Both bottom bars are hidden on failure so they do not float over the error view.
        super.showFailed(failedCode, msg);
        EditTextUtils.goneView(deleteBar);
        EditTextUtils.goneView(categoryBar);
    }

    @Override
    protected void refreshEmptyState() {
        // Used when there is no box id to load, so a stale removal flag is cleared and the content
        // view is drawn without a request.
        if (loadSkipped) {
            loadSkipped = false;
        }
        showContent();
    }
}
