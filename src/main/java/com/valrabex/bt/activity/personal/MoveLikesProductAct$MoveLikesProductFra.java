/*
 * Fragment inside the move screen that lists the products of one favourites folder, lets the owner
 * check items, and moves the checked ones into a target folder. The current folder comes from the
 * arguments; the list is fetched page by page with either the user's access token or another
 * user's id. For the owner, the title bar gets a counter and a move button, and the adapter is put
 * in edit mode so items can be checked. After a move, the folder's count and cover are updated
 * from the list and broadcast so other screens can refresh.
 */
package com.valrabex.bt.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.favorite.PersonalLikeProductAdapter;
import com.valrabex.bt.api.ApiUrls2;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.style.FooterStyle;
import com.valrabex.bt.view.BantangFontText;
import com.valrabex.lib.http.ApiRequest;
import com.valrabex.lib.http.HttpResponse;

import java.util.List;

public class MoveLikesProductAct$MoveLikesProductFra extends BtHttpFrameXlvFragment<List<PersonalLikeProduct>> {

    TextView titleText;
    
    TextView descText;
    
    TextView countText;
    
    AsyncImageView coverImage;
    
    // 适配器
    PersonalLikeProductAdapter adapter;
    
    // 右侧按钮
    private TextView rightButton;
    
    // 选择数量
    TextView selectedCountText;
    
    // 当前操作收藏单.
    Folder folder;
    
    Folder newFolder;
    
    private TextView emptyHintText;
    
    boolean autoLoad = true;
    
    // 需要刷新标示.
    private boolean needsRefresh = false;
    /**
     * Sent with every page request; it stays empty unless another caller changes it.
     */
    private String extraParam = "";
    
    /**
     * Fills the header from folder; an empty description shows a prompt to edit the wish list
     * instead.
     */
    private void bindFolder() {
        coverImage.loadImage(folder.getPic());
        titleText.setText(folder.getTitle());
        if (TextUtil.isEmpty((CharSequence) folder.getDesc())) {
            descText.setText("点击编辑心愿单");
        } else {
            descText.setText(folder.getDesc());
        }
        countText.setText(String.format("", folder.getCount()));
    }
    
    /**
     * Vertical layout holding one centred 14dp text that is shown when the list has no items.
     */
    private LinearLayout createEmptyLayout() {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.TOP);
        emptyHintText = new BantangFontText(getActivity());
        emptyHintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        emptyHintText.setGravity(Gravity.CENTER);
        layout.addView(emptyHintText);
        return layout;
    }
    
    /**
     * Added to the list's parent with a 210dp top margin so the hint sits below the header area;
     * the list view must already have a ViewGroup parent.
     */
    private void attachEmptyView() {
        LinearLayout emptyLayout = createEmptyLayout();
        FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity= Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lp.topMargin= DensityUtil.dip2px(210);
        ((ViewGroup)getListView().getParent()).addView(emptyLayout,lp);
        getListView().setEmptyView(emptyLayout);
    }

    /**
     * Turns on check boxes in the adapter and adds the title button that starts a move.
     */
    private void initSelectButton() {
        adapter.setEditMode(true);
        adapter.notifyDataSetChanged();
        rightButton = addTitleRightTextView(
                "",
                new MoveButtonClickListener(this));
        rightButton.setCompoundDrawablePadding(DensityUtil.dip2px(5));
    }

    // 更新完成数量
    final void updateSelectedCount() {
        // Counts the checked items again on each call instead of keeping a running total, so it
        // stays correct however items were toggled.
        int count = countChecked();
        if (count > 0) {
            selectedCountText.setText(String.format("", count));
        } else {
            selectedCountText.setText("");
            rightButton.setText("");
        }
    }

    // 移动选择到指定心愿单
    void moveSelected(Folder target) {
        // Builds a comma-joined list of checked ids, e.g. ids 5 and 9 give "5,9," before the
        // trailing comma is removed.
        String ids = "";
        List<PersonalLikeProduct> list = adapter.getData();
        if (!CollectionUtil.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                ids = list.get(i).isChecked() ? ids + list.get(i).getId() + "," : ids;
            }
        }

        // 移动选中数据到指定收藏.
        if (TextUtil.isEmpty((CharSequence) ids)) {
            // With nothing checked there is nothing to move, so the screen just closes after
            // logging an analytics event.
            onUmengEvent("click_CreateNewBox_ChooseNoneSubject");

            getActivity().finish();
        } else {
            String productIds = ids.substring(0, ids.length() - 1);

            onUmengEvent("click_CreateNewBox_ChooseSubject");

            // Task id 9 labels this move request for MoveProductsListener; the target folder's box
            // id and the joined product ids form the URL.
            executeHttpTask(
                    9,
                    ApiUrls2.moveProducts(target.getBox_id(), productIds),
                    new MoveProductsListener(this, Result.class));
        }
    }

    // 获取已经选择数目.
    private int countChecked() {
        int count = 0;
        // If getData fails or returns null, the exception is caught and the count so far is
        // returned, which is 0 in the null case.
        try {
            List<PersonalLikeProduct> itemList = adapter.getData();
            for (int i = 0; i < itemList.size(); i++) {
                count = itemList.get(i).isChecked() ? count + 1 : count;
            }
            return count;
        } catch (Exception e) {
            return count;
        }
    }

    // 更新移动成功.
    private void applyMoveResult() {
        // 更新心愿单信息.
        Intent intent = new Intent();
        intent.setAction("");
        // An emptied folder is reset to count "0" with no cover; otherwise the first remaining
        // product's picture becomes the cover.
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            folder.setCount("0");
            folder.setPic("");
        } else {
            if (adapter.getData().size() > 0) {
                folder.setPic(adapter.getData().get(0).getPic());
            }
        }
        // The header is refreshed before the broadcast so this screen and its listeners show the
        // same folder state.
        bindFolder();
        intent.putExtra("datas", folder);
        getActivity().sendBroadcast(intent);
    }

    @Override
    protected void renderList(List<?> pageList, boolean hasNextPage) {
        super.renderList(pageList, hasNextPage);
    }

    @Override
    protected void initArguments() {
        // Both folders are read from the fragment arguments; later calls to updateFolderFromIntent
        // can replace folder.
        folder = (Folder) getArguments().getSerializable("folder");
        newFolder = (Folder) getArguments().getSerializable("newFolder");

        adapter = new PersonalLikeProductAdapter();
        adapter.setOnItemClickListener(new ProductCheckListener(this));
    }

    @Override
    protected ApiRequest createDefaultRequest(Object... configs) {

        return createRequest(getPageIndex(), getPageSize());
    }

    public boolean isOwnList() {
        // No userId argument means the list belongs to the logged-in user.
        return TextUtil.isEmpty((CharSequence) getArguments().getString("userId"));
    }

    @Override
    protected ApiRequest createRequest(int pageIndex, int pageSize) {

        String token;
        int flag;
        // The owner is sent with the access token and flag 1; another user's list uses their id in
        // the same slot with flag 2.
        if (isOwnList()) {
            // 自己
            token = BtApp.getInstance().getUser().getAccess_token();
            flag = 1;
        } else {
            // 他人
            token = getArguments().getString("userId");
            flag = 2;
        }

        ApiRequest apiRequest = new ApiRequest(ApiUrls2.folderProducts(folder.getBox_id(), "2",
                pageIndex, pageSize, flag, token, extraParam), PersonalLikeProduct.class);
        return apiRequest;
    }

    public void updateFolderFromIntent(Intent intent) {
        // Replaces the folder from the intent and redraws the rows; the header is not rebound
        // here.
        folder = (Folder) intent.getSerializableExtra("folder");
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initTitleBar() {
        selectedCountText = addTitleMiddleTextView(
                "");
        FooterStyle.apply(selectedCountText);

        // Only the owner gets the select-and-move button, so other users' lists stay read-only.
        if (isOwnList()) {

            initSelectButton();
        }
    }

    @Override
    protected void initContentView() {
        getListView().setAdapter(adapter);

        attachEmptyView();

        // A 16dp blank footer leaves space below the last product.
        View lastView = new View(getActivity());
        lastView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(16)));
        getListView().addFooterView(lastView);

        // Pull-to-refresh is off; the list only grows through paging.
        setPullRefreshEnable(false);
        setLoadMoreEnable(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bindListView();

        loadFrameData();
    }

    @Override
    public void loadMore() {
        // No further pages are loaded while a post-move refresh is pending.
        if (!needsRefresh) {
            super.loadMore();
        }
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();

        // Runs the folder update once per move and then clears the flag so later page loads do not
        // broadcast again.
        if (needsRefresh) {
            applyMoveResult();
            needsRefresh = false;
        }

        if (emptyHintText != null) {
            emptyHintText.setText("");
        }
    }

    @Override
    protected void onRefreshed(HttpResponse response) {
        // Clearing the flag first means onDataLoaded skips applyMoveResult on this path.
        if (needsRefresh) {
            needsRefresh = false;
        }

        onDataLoaded();
    }


}
