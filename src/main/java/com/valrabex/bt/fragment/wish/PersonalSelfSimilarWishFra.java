/*
 * Shows the signed-in user's own similar-items wish folder and lets them remove items in bulk. The
 * manage button in the title bar toggles edit mode: rows become checkable, pull-refresh is turned
 * off, the title tracks the checked count and a bottom delete bar appears. Delete asks for
 * confirmation; deleteChecked joins the checked ids into a ChangeEvent and broadcasts it through
 * ChangeDispatcher. onChange, registered in onActivityCreated and removed in onDestroy, rebinds
 * the header from the event's folder and refreshes the list. Pages are fetched by user id, and
 * onDataLoaded toggles the empty hint.
 */
package com.valrabex.bt.fragment.wish;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.animation.OnFocusChangeListener;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.topic.TopicNewsPicAct;
import com.valrabex.bt.adapter.favorite.PersonalLikeAdapter;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.bean.product.NewsProduct;
import com.valrabex.bt.bean.topic.TopicNewsPic;
import com.valrabex.bt.dialog.OptionDialog;
import com.valrabex.bt.http.ApiParams;
import com.valrabex.bt.observer.wish.ChangeDispatcher;
import com.valrabex.bt.observer.wish.ChangeEvent;
import com.valrabex.bt.observer.wish.ChangeListener;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.util.LoadMoreScrollListener;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.bt.view.BantangFontText;
import com.valrabex.lib.http.HttpRequest;

import java.util.List;

public class PersonalSelfSimilarWishFra extends BtHttpFrameXlvFragment<List<PersonalLikeProduct>> implements View.OnClickListener, ItemClickListener, OnFocusChangeListener, ChangeListener {

    private TextView titleView;
    /**
     * Right-hand title-bar button that enters and leaves edit mode; onClick recognises it by
     * reference.
     */
    private TextView manageButton;

    private Folder folder;
    private String userId;

    private PersonalLikeAdapter adapter;
    private FolderHeaderView folderHeader;
    private LoadMoreScrollListener scrollHelper;

    /**
     * Delete bar inflated in setupViews and pinned to the bottom of the decor content; onClick
     * shows it while editing and hides it when editing ends.
     */
    private View footerView;
    private LinearLayout emptyView;

    /**
     * Decides whether a row tap updates the selection count or opens the picture page.
     */
    private boolean isEditing = false;

    /**
     * Stores the user id and the Serializable folder under the keys initArgs reads back.
     */
    public static PersonalSelfSimilarWishFra newInstance(Context context, Folder folder, String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putSerializable("folder", folder);
        return (PersonalSelfSimilarWishFra) Fragment.instantiate(context, PersonalSelfSimilarWishFra.class.getName(), args);
    }

    @Override
    public void onWidgetViewClick(View view) {

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The delete button is matched by its view id and the manage button by reference, since
        // the manage button is created in code.
        if (v.getId() == ViewIds.tv_delete) {
            confirmDelete();

            trackEvent("click_DeleteSubject");
        } else if (v == manageButton) {
            // Leaving edit mode returns the rows to normal and brings back pull-refresh. It also
            // clears every check and restores the button label, the folder title and the hidden
            // delete bar.
            if (isEditing) {
                adapter.setEditMode(false);
                adapter.notifyDataSetChanged();
                isEditing = false;
                getListView().setPullRefreshEnable(true);
                uncheckAll();
                // Load-more comes back only when more than 6 items are loaded; e.g. 7 items turn
                // it on, while 6 leave it unchanged.
                if (adapter.getCount() > 6) {
                    getListView().setPullLoadEnable(true);
                }
                manageButton.setText("管理");

                if (titleView != null) {
                    titleView.setText(folder.getTitle());
                }

                EditTextUtils.goneView(footerView);

                trackEvent("click_Cancel");
            } else {
                trackEvent("click_Edit");

                // Entering edit mode switches the rows to edit mode, turns off pull-refresh,
                // updates the title from the current checks and shows the delete bar.
                adapter.setEditMode(true);
                adapter.notifyDataSetChanged();
                getListView().setPullRefreshEnable(false);
                isEditing = true;

                updateSelectedCount();

                EditTextUtils.showView(footerView);
            }
        }
    }

    private void confirmDelete() {
        // With nothing checked the tap does nothing: no dialog is shown and no event is tracked.
        if (countChecked() > 0) {
            OptionDialog dialog = new OptionDialog(getActivity());
            dialog.setIconRes(DrawableIds.ic_dialog_unlike);
            dialog.setMessage(" 真的要取消喜欢吗？");
            dialog.setTitleText("点错了");
            dialog.setMessageText("是的！");
            // Confirm and cancel are handled by separate listener objects that receive this
            // fragment.
            dialog.setPositiveListener(new SimilarWishConfirmListener(this));
            dialog.setNegativeListener(new SimilarWishDeleteListener(this));
            dialog.show();

            trackEvent("click_Delete");
        }
    }

    private void uncheckAll() {
        // Clears the check flag on each loaded item; a null or empty data list is skipped.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getItem(i).setIsChecked(false);
            }
        }
    }

    /**
     * Joins the ids of the checked items and broadcasts them; nothing is sent when no item is
     * checked. For example, checked ids 5 and 9 build "5,9,", which is trimmed to "5,9" with
     * countDeleted 2.
     */
    final void deleteChecked() {
        List<PersonalLikeProduct> listSimilarFolderItem = adapter.getData();
        if (!CollectionUtils.isEmpty(listSimilarFolderItem)) {
            int countDeleted = 0;
            String productIdsToDelete = "";
            for (int i = 0; i < listSimilarFolderItem.size(); i++) {
                if (listSimilarFolderItem.get(i).isChecked()) {
                    countDeleted++;
                    productIdsToDelete += listSimilarFolderItem.get(i).getId() + ",";
                }
            }

            if (!StringUtils.isEmpty(productIdsToDelete)) {
                // drop the trailing comma
                productIdsToDelete = productIdsToDelete.substring(0, productIdsToDelete.length() - 1);
                // The event carries the folder held here along with the ids and the count; any
                // registered listener receives it, this fragment included.
                ChangeEvent event = new ChangeEvent();
                event.setProductIds(productIdsToDelete);
                event.setFolder(folder);
                event.setDeleteCount(countDeleted);

                ChangeDispatcher.getInstance().notifyChange(event);
            }

        }

    }

    /**
     * While any item is checked the title shows the count, e.g. 3 checked puts 3 in the title.
     * With none checked it shows the select prompt, and the manage button gets the cancel label.
     */
    private void updateSelectedCount() {
        int countDeleted = countChecked();
        if (countDeleted > 0) {
            if (titleView != null) {
                titleView.setText(String.format("已选%s个单品", countDeleted));
            }
        } else {

            if (titleView != null) {
                titleView.setText("选择单品");
            }

            manageButton.setText("取消");
        }
    }

    /**
     * Counts checked items in one full pass over the adapter's data; a null or empty list gives 0.
     */
    private int countChecked() {
        int countChecked = 0;
        List<PersonalLikeProduct> listSimilarFolderItem;

        listSimilarFolderItem = adapter.getData();
        if (!CollectionUtils.isEmpty(listSimilarFolderItem)) {
            for (int i = 0; i < listSimilarFolderItem.size(); i++) {
                if (listSimilarFolderItem.get(i).isChecked()) {
                    countChecked++;
                }
            }
        }

        return countChecked;
    }

    /**
     * ids is not read; any change reloads the whole list through refresh.
     */
    private void onItemsChanged(String ids) {
        refresh();
    }

    @Override
    public void onItemClick(int position, View view) {
        PersonalLikeProduct personalLikeProduct = adapter.getItem(position);
        if (personalLikeProduct != null) {
            // In edit mode a tap only refreshes the title count; otherwise it opens the picture
            // page by picture id.
            if(isEditing){
                updateSelectedCount();
            }else{
                TopicNewsPicAct.start(getActivity(), personalLikeProduct.getPic_id());

                trackEvent("CLICK_MAIN_TAB_PERSONAL_NEWS_PRODUCT_BOX_ITEM");
            }
        }
    }

    /**
     * Builds the same 14dp themed hint with 210dp height and top margin, adds it as list footer
     * content, and keeps it gone until onDataLoaded shows it.
     */
    private void createEmptyView() {
        emptyView = new LinearLayout(getActivity());
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.TOP);

        TextView emptyText = new BantangFontText(getActivity());
        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        emptyText.setTextColor(ThemeColors.getColor(getActivity().getTheme(), ThemeAttrs.emptyTextColor));
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setText("该心愿单还未收藏任何单品");

        ViewGroup.MarginLayoutParams emptyTextLp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(210.0F));
        emptyTextLp.topMargin = DensityUtils.dip2px(210.0F);
        emptyText.setLayoutParams(emptyTextLp);
        emptyView.addView(emptyText);

        EditTextUtils.goneView(emptyView);
        getListView().addFooterContentView(emptyView);
    }

    @Override
    public void onNewsProductChanged(NewsProduct newsProduct) {

    }

    @Override
    public void onTopicPicRemoved(TopicNewsPic deletedPic) {
        // Removes the deleted picture's item from the adapter; nothing happens once the host is
        // finishing or when no picture is given.
        if (isFinishing()) {
            return;
        }

        if (deletedPic == null) {
            return;
        }

        adapter.removeByPic(deletedPic);

        if (CollectionUtils.isEmpty(adapter.getData())) {
            EditTextUtils.goneView(emptyView);
        }
    }

    @Override
    public void onChange(ChangeEvent event) {
        // Events that arrive after the host starts finishing are ignored, so no views are touched
        // during teardown.
        if (isFinishing()) {
            return;
        }

        // A null event or a header that is not yet built is ignored; otherwise the header shows
        // the event's folder and the list reloads.
        if (event != null && folderHeader != null) {
            folderHeader.bindFolder(event.getFolder());

            // The ids are passed with a trailing comma added, though onItemsChanged does not read
            // them.
            onItemsChanged(event.getProductIds() + ",");
        }
    }

    @Override
    protected boolean onDataLoaded(List<PersonalLikeProduct> personalLikeProducts) {
        scrollHelper.enableLoadMore();
        // The hint follows the incoming page alone: an empty page shows it even when earlier pages
        // have filled the adapter.
        if (CollectionUtils.size(personalLikeProducts) <= 0) {
            EditTextUtils.showView(emptyView);
        } else {
            EditTextUtils.goneView(emptyView);
        }
        return super.onDataLoaded(personalLikeProducts);
    }

    @Override
    protected void initArgs() {
        userId = getStringArg("userId");
        // There is no fallback here, so the folder argument must be present for initTitleBar and
        // setupViews.
        folder = (Folder) getSerializableArg("folder");

        adapter = new PersonalLikeAdapter();
        adapter.setOnItemClickListener(this);

    }

    @Override
    protected HttpRequest createRequest(int start, int size) {
        // Pages are keyed by user id only, and the response is parsed as PersonalLikeProduct
        // items.
        return new HttpRequest(ApiParams.getSimilarWishProducts(userId, start, size), PersonalLikeProduct.class);
    }

    @Override
    protected void initTitleBar() {
        titleView = addTitleText(folder.getTitle());
        TypefaceManager.applyTypeface(titleView);
        // This fragment is the click listener, which is how onClick sees the manage button.
        manageButton = addTitleRightTextView("管理", this);
        manageButton.setCompoundDrawablePadding(DensityUtils.dip2px(5.0F));
        TypefaceManager.applyTypeface(manageButton);
    }

    @Override
    protected void setupViews() {
        folderHeader = new FolderHeaderView(getActivity());
        folderHeader.bindFolder(folder);
        folderHeader.setOnWidgetViewClickListener(this);

        getListView().addHeaderView(folderHeader.getContentView());
        getListView().setAdapter(adapter);

        // The delete bar goes on the decor view rather than the list, at bottom gravity, so it
        // stays in place while the list scrolls.
        footerView = getActivity().getLayoutInflater().inflate(LayoutIds.bottom_wish_delete, null);
        footerView.findViewById(ViewIds.tv_delete).setOnClickListener(this);
        getExDecorView().addContentView(footerView, LayoutParamsUtils.newFrameGravityParams(LayoutParamsUtils.matchParent, LayoutParamsUtils.wrapContent, Gravity.BOTTOM));
        getListView().addFooterView(EditTextUtils.createSpaceView(getActivity(), DensityUtils.dip2px(10.0F)));

        createEmptyView();

        scrollHelper = new LoadMoreScrollListener(getListView());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListView();
        // Registers for change events before the first load; onDestroy unregisters, and the two
        // calls must stay paired.
        ChangeDispatcher.getInstance().register(this);
        loadData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the dispatcher no longer calls onChange on the destroyed fragment.
        ChangeDispatcher.getInstance().unregister(this);
    }

    @Override
    protected void hideContent() {
        super.hideContent();
        // The pinned delete bar is hidden together with the list content.
        EditTextUtils.hideView(footerView);
    }

    @Override
    protected void refreshEmptyState() {
        // Only shows the content, so the empty state is left to the hint that onDataLoaded
        // toggles.
        showContent();
    }
}
