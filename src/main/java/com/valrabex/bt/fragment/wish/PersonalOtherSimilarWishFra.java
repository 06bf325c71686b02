/*
 * Shows another user's similar-items wish folder as a paged product list. initArgs reads the user
 * id and folder from the arguments and builds the adapter. setupViews then stacks a folder header,
 * the adapter, a spacer footer and a hidden empty hint on the list, and onActivityCreated binds
 * the list and starts the first load. Each page is requested by user id, onDataLoaded toggles the
 * empty hint, and tapping a product opens its picture page. initArgs must run before initTitleBar
 * and setupViews, which read the folder and adapter it sets.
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
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.topic.TopicNewsPicAct;
import com.valrabex.bt.adapter.favorite.PersonalLikeAdapter;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.http.ApiParams;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.util.LoadMoreScrollListener;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.bt.view.BantangFontText;
import com.valrabex.lib.http.HttpRequest;

import java.util.List;

public class PersonalOtherSimilarWishFra extends BtHttpFrameXlvFragment<List<PersonalLikeProduct>> implements ItemClickListener, OnFocusChangeListener {

    private TextView titleView;

    /**
     * Folder shown in the header and title; never null after initArgs, which puts an empty Folder
     * in its place when the argument is missing.
     */
    private Folder folder;
    /**
     * Id of the user whose folder is shown; it is the only key sent with each page request.
     */
    private String userId;

    private PersonalLikeAdapter adapter;
    private FolderHeaderView folderHeader;
    /**
     * Created in setupViews over the list; onDataLoaded calls it on every page, so no page may
     * arrive before setupViews has run.
     */
    private LoadMoreScrollListener scrollHelper;
    private LinearLayout emptyView;

    /**
     * Puts the user id and folder into the arguments bundle under the keys initArgs reads back, so
     * both survive when the framework re-creates the fragment; the folder must therefore be
     * Serializable.
     */
    public static PersonalOtherSimilarWishFra newInstance(Context context, Folder folder, String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putSerializable("folder", folder);
        return (PersonalOtherSimilarWishFra) Fragment.instantiate(context, PersonalOtherSimilarWishFra.class.getName(), args);
    }

    @Override
    public void onWidgetViewClick(View view) {

    }

    @Override
    public void onItemClick(int position, View view) {
        // A null item is skipped, so a tap that resolves to no product does nothing.
        PersonalLikeProduct personalLikeProduct = adapter.getItem(position);
        if (personalLikeProduct != null) {

            // The picture page is opened by the product's picture id, not by its product id.
            TopicNewsPicAct.start(getActivity(), personalLikeProduct.getPic_id());

            trackEvent("CLICK_MAIN_TAB_PERSONAL_NEWS_PRODUCT_BOX_ITEM");
        }
    }

    /**
     * Builds the empty hint as a vertical LinearLayout holding one themed 14dp text that is 210dp
     * tall and pushed 210dp down, both converted to pixels with dip2px.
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

        // The hint starts gone. onDataLoaded shows it while the list has no items and hides it otherwise.
        EditTextUtils.goneView(emptyView);
        getListView().addFooterContentView(emptyView);
    }

    @Override
    protected boolean onDataLoaded(List<PersonalLikeProduct> personalLikeProducts) {
        // Load-more is re-enabled each time a page arrives, before the base class handles it.
        scrollHelper.enableLoadMore();
        boolean result = super.onDataLoaded(personalLikeProducts);
        // The hint shows only when this page is empty and the adapter is empty as well, checked
        // after super.onDataLoaded has run; e.g. an empty page arriving while the adapter holds 20
        // items keeps the hint gone.
        if (CollectionUtils.size(personalLikeProducts) <= 0 && adapter.getCount() <= 0) {
            EditTextUtils.showView(emptyView);
        } else {
            EditTextUtils.goneView(emptyView);
        }
        return result;
    }

    @Override
    protected void initArgs() {
        userId = getStringArg("userId");
        folder = (Folder) getSerializableArg("folder");
        // The fallback lets initTitleBar and setupViews read the folder without a null check.
        if (folder == null) {
            folder = new Folder();
        }

        adapter = new PersonalLikeAdapter();
        adapter.setOnItemClickListener(this);

    }

    @Override
    protected HttpRequest createRequest(int start, int size) {
        // start and size come from the base class paging; the folder id is not sent, and the
        // response is parsed as PersonalLikeProduct items.
        return new HttpRequest(ApiParams.getSimilarWishProducts(userId, start, size), PersonalLikeProduct.class);
    }

    @Override
    protected void initTitleBar() {
        // addTitleText returns the title view it creates, which then gets the app typeface.
        titleView = addTitleText(folder.getTitle());
        TypefaceManager.applyTypeface(titleView);
    }

    @Override
    protected void setupViews() {
        folderHeader = new FolderHeaderView(getActivity());
        folderHeader.bindFolder(folder);
        folderHeader.setOnWidgetViewClickListener(this);

        // The header is added before setAdapter, then a 10dp spacer footer, then the empty hint as
        // footer content.
        getListView().addHeaderView(folderHeader.getContentView());
        getListView().setAdapter(adapter);
        getListView().addFooterView(EditTextUtils.createSpaceView(getActivity(), DensityUtils.dip2px(10.0F)));

        createEmptyView();

        scrollHelper = new LoadMoreScrollListener(getListView());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is bound first, then loadData issues the first page request.
        bindListView();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void hideContent() {
        super.hideContent();
    }

    /**
     * Only shows the content, so the empty state is left entirely to the hint that onDataLoaded
     * toggles.
     */
    @Override
    protected void refreshEmptyState() {
        showContent();
    }
}
