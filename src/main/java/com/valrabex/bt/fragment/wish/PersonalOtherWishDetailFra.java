/*
 * Shows the products in one wish folder that belongs either to the signed-in user or to another
 * user. initArgs sets isSelf by comparing the logged-in user's id with the userId argument, and it
 * builds the adapter. setupViews adds a header bound to the folder, a spacer and a hidden empty
 * hint to the list. onActivityCreated then loads pages, or skips loading when the folder has no
 * usable box id. createRequest picks the credential by isSelf, onDataLoaded toggles the hint per
 * page, and tapping a product opens the brand or regular product page.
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

import com.rentalor.activity.ExFragmentActivity;
import com.rentalor.adapter.ItemClickListener;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.view.ExDecorView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.product.BrandProductDetailAct;
import com.valrabex.bt.activity.product.ProductDetailAct;
import com.valrabex.bt.adapter.favorite.PersonalLikeProductAdapter;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.http.ApiParams;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.util.LoadMoreScrollListener;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.bt.view.BantangFontText;
import com.valrabex.lib.http.HttpRequest;

import java.util.List;

public class PersonalOtherWishDetailFra extends BtHttpFrameXlvFragment<List<PersonalLikeProduct>> implements View.OnClickListener, ItemClickListener {

    /**
     * Taken from the host activity in initTitleText; the cast there requires the host to be an
     * ExFragmentActivity, and the title is skipped when the decor view is null.
     */
    private ExDecorView decorView;
    private TextView titleView;

    private Folder folder;

    /**
     * True only when a user is logged in and their id equals the userId argument; it decides the
     * header click handling and which credential createRequest sends.
     */
    private boolean isSelf;
    private PersonalLikeProductAdapter adapter;

    private View headerView;
    private AsyncImageView coverImage;
    private TextView titleText, descText, countText;

    /**
     * Inflated in setupViews with this fragment as click listener; hideContent hides it along with
     * bottomView.
     */
    private View footerView;
    private View bottomView;

    private TextView emptyText;
    private LinearLayout emptyView;

    private LoadMoreScrollListener scrollHelper;

    /**
     * Stores the user id and the Serializable folder under the keys initArgs and createRequest
     * read back from the arguments.
     */
    public static PersonalOtherWishDetailFra newInstance(Context context, Folder folder, String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putSerializable("folder", folder);
        return (PersonalOtherWishDetailFra) Fragment.instantiate(context, PersonalOtherWishDetailFra.class.getName(), args);
    }

    @Override
    public void onItemClick(int position, View view) {
        PersonalLikeProduct personalLikeProduct = adapter.getItem(position);
        if (personalLikeProduct != null) {

            // Brand products open the brand detail page by product id; all others open the regular
            // product page, which also receives the trace id.
            if (personalLikeProduct.isBrandProduct()) {
                BrandProductDetailAct.start(getActivity(), personalLikeProduct.getProduct_id());
            } else {
                ProductDetailAct.start(getActivity(), personalLikeProduct.getProduct_id(), personalLikeProduct.getTrace_id());
            }
        }
    }

    private void createHeaderView() {
        // Inflated without a parent; the list supplies its layout params when it is added as a
        // header.
        headerView = getActivity().getLayoutInflater().inflate(LayoutIds.header_wish_detail, null);

        coverImage = (AsyncImageView) headerView.findViewById(ViewIds.iv_cover);
        // The cover fades in and goes through the image cache.
        coverImage.setFadeInEnabled(true);
        coverImage.setCacheEnabled(true);

        titleText = (TextView) headerView.findViewById(ViewIds.tv_title);

        descText = (TextView) headerView.findViewById(ViewIds.tv_desc);

        countText = (TextView) headerView.findViewById(ViewIds.tv_count);

        // Binding runs right after the lookups, since bindHeader writes to the views found above.
        bindHeader();

    }

    private void bindHeader() {
        // A folder with no description shows a fixed prompt text in its place.
        coverImage.loadImage(folder.getPic());
        titleText.setText(folder.getTitle());

        if (StringUtils.isEmpty(folder.getDesc())) {
            descText.setText("点击编辑心愿单");
        } else {
            descText.setText(folder.getDesc());
        }

        // The count goes through %s, so whatever getCount returns is printed as is; e.g. a count
        // of 12 yields the fixed sentence with 12 inside it.
        countText.setText(String.format("收藏 %s 个单品", folder.getCount()));

        // Only the owner gets click handling on the title, description and cover; for other users
        // they stay inert.
        if (isSelf) {
            titleText.setOnClickListener(this);
            descText.setOnClickListener(this);
            coverImage.setOnClickListener(this);
        }

    }

    private void initTitleText() {
        decorView = ((ExFragmentActivity) getActivity()).getExDecorView();
        if (decorView != null) {
            titleView = decorView.addTitleMiddleText(folder.getTitle());
            TypefaceManager.applyTypeface(titleView);
        }
    }

    /**
     * Builds one 14dp themed text that is 210dp tall with a 210dp top margin inside a vertical
     * layout, and returns the layout so setupViews can add it as a footer.
     */
    private LinearLayout createEmptyView() {
        emptyView = new LinearLayout(getActivity());
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.TOP);

        emptyText = new BantangFontText(getActivity());
        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        emptyText.setTextColor(ThemeColors.getColor(getActivity().getTheme(), ThemeAttrs.emptyTextColor));
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setText("该心愿单还未收藏任何单品");

        ViewGroup.MarginLayoutParams emptyTextLp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(210.0F));
        emptyTextLp.topMargin = DensityUtils.dip2px(210.0F);
        emptyText.setLayoutParams(emptyTextLp);
        emptyView.addView(emptyText);

        return emptyView;
    }

    @Override
    protected boolean onDataLoaded(List<PersonalLikeProduct> personalLikeProducts) {
        // The hint follows the incoming page alone: an empty page shows it and any item hides it,
        // whatever the adapter already holds.
        if (CollectionUtils.size(personalLikeProducts) <= 0) {
            EditTextUtils.showView(emptyView);
        } else {
            EditTextUtils.hideView(emptyView);
        }
        // Load-more is re-enabled before the base class processes the page.
        scrollHelper.enableLoadMore();
        return super.onDataLoaded(personalLikeProducts);
    }

    @Override
    protected void initArgs() {
        // getUser is used without a null check, so the app must hold a User object whether or not
        // anyone is logged in.
        User user = BtApp.getApp().getUser();
        if (user.isLogin()) {
            isSelf = user.getUser_id().equals(getStringArg("userId"));
        } else {
            isSelf = false;
        }
        // The folder argument must be present, since initTitleBar, setupViews and
        // onActivityCreated all read it.
        folder = (Folder) getSerializableArg("folder");

        adapter = new PersonalLikeProductAdapter();
        adapter.setOnItemClickListener(this);

    }

    @Override
    protected HttpRequest createRequest(int start, int size) {
        // own folders are requested with the access token, other users' with their user id
        String accessToken;
        int accessType;
        if (isSelf) {
            accessToken = BtApp.getApp().getUser().getAccess_token();
            accessType = 1;
        } else {
            accessToken = getStringArg("userId");
            accessType = 2;
        }

        // The page window goes with the folder's box id, a fixed "2" and a fixed "0", the access
        // type (1 for the owner, 2 for other users) and the matching credential.
        return new HttpRequest(ApiParams.getWishFolderProducts(folder.getBox_id(), "2", start, size, accessType, accessToken, "0"), PersonalLikeProduct.class);
    }

    /**
     * Ignores params and requests the current page window held by the base class.
     */
    @Override
    protected HttpRequest createRequest(Object... params) {
        return createRequest(getPageStart(), getPageSize());
    }

    @Override
    protected void initTitleBar() {
        initTitleText();
    }

    @Override
    protected void setupViews() {
        createHeaderView();
        // Turns on pull-to-refresh for this list.
        setRefreshEnabled(true);

        // The header is added before the adapter is set, and the footers after it.
        getListView().addHeaderView(headerView);
        getListView().setAdapter(adapter);

        footerView = getActivity().getLayoutInflater().inflate(LayoutIds.footer_wish_detail, null);
        footerView.setOnClickListener(this);

        bottomView = getActivity().getLayoutInflater().inflate(LayoutIds.bottom_wish_detail, null);
        // Both bottom actions route their clicks to this fragment's onClick.
        bottomView.findViewById(ViewIds.tv_bottom_action).setOnClickListener(this);
        bottomView.findViewById(ViewIds.tv_delete).setOnClickListener(this);
        getListView().addFooterView(EditTextUtils.createSpaceView(getActivity(), DensityUtils.dip2px(10.0F)));

        // The empty hint is the last footer and starts hidden; onDataLoaded toggles it.
        getListView().addFooterView(createEmptyView());
        EditTextUtils.hideView(emptyView);

        scrollHelper = new LoadMoreScrollListener(getListView());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListView();
        // An empty box id or "0" means there is no folder to page, so no request is made and the
        // content is shown as it is.
        if (StringUtils.isEmpty(folder.getBox_id()) || "0".equals(folder.getBox_id())) {
            refreshEmptyState();
        } else {
            loadData();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void hideContent() {
        super.hideContent();
        // Besides the base content, the inflated bottom and footer panels are hidden too.
        EditTextUtils.hideView(bottomView);
        EditTextUtils.hideView(footerView);
    }

    @Override
    protected void refreshEmptyState() {
        // Shows the content instead of a base empty state; emptiness is shown through the hint
        // footer.
        showContent();
    }
}
