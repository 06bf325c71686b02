/*
 * Shows a paged list of the products a user has liked, loaded from UserApi.getLikeProductList for
 * the user id passed as the "userId" argument. initArguments reads that id, works out whether the
 * signed-in viewer is that user, and creates the adapter. initView then builds the header, the
 * footer, an in-list empty message and the load-more helper. onActivityCreated binds the list and
 * starts the first load. Each loaded page shows or hides the empty message and re-enables
 * load-more. A tap on a row opens either the brand product screen or the regular product screen.
 */
package com.valrabex.bt.activity.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DimenUtils;
import com.rentalor.util.EditTextUtils;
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
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.util.LoadMoreScrollListener;
import com.valrabex.bt.view.BantangFontText;
import com.valrabex.lib.http.HttpRequest;

import java.util.List;

public class PersonalLikeProductFra extends BtHttpFrameXlvFragment<List<PersonalLikeProduct>> implements View.OnClickListener, ItemClickListener
{
    /**
     * Inflated in initView with this fragment as click listener, and hidden together with
     * footerView whenever hideContent runs.
     */
    private View headerView;
    private View footerView;

    private PersonalLikeProductAdapter likeAdapter;
    private LinearLayout emptyLayout;
    /**
     * True only when a user is logged in and their id equals targetUserId; it picks the title text
     * in initTitle.
     */
    private boolean isSelf;
    private TextView emptyTextView2;
    /**
     * Created in initView over the list view; onDataLoaded calls enableLoadMore on it after every
     * page.
     */
    private LoadMoreScrollListener emptyViewHelper;

    /**
     * Builds a vertical layout holding one centred text and stores both in fields, so onDataLoaded
     * and initView can show or hide emptyLayout later.
     */
    private LinearLayout createEmptyView()
    {
        emptyLayout = new LinearLayout(getActivity());
        emptyLayout.setOrientation(LinearLayout.VERTICAL);
        emptyLayout.setGravity(Gravity.TOP);

        emptyTextView2 = new BantangFontText(getActivity());
        emptyTextView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // The colour comes from the current activity theme, so the message follows the active
        // theme.
        emptyTextView2.setTextColor(ThemeColors.getColor(getActivity().getTheme(), ThemeAttrs.emptyTextColor));
        emptyTextView2.setGravity(Gravity.CENTER);
        emptyTextView2.setText("该心愿单还未收藏任何单品");
        // The text is 210dp tall with a 210dp top margin, so the empty message takes 420dp of list
        // height when it is shown.
        ViewGroup.MarginLayoutParams textparams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(210));
        textparams.topMargin = DimenUtils.dp2px(210);
        emptyTextView2.setLayoutParams(textparams);
        emptyLayout.addView(emptyTextView2);

        return emptyLayout;
    }

    /**
     * The id goes into the arguments under "userId", the key initArguments reads back; building
     * through Fragment.instantiate keeps the id in the arguments Bundle.
     */
    public static PersonalLikeProductFra newInstance(Context context, String userId)
    {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        return (PersonalLikeProductFra) Fragment.instantiate(context, PersonalLikeProductFra.class.getName(), args);
    }

    @Override
    public void onItemClick(int position, View view)
    {
        PersonalLikeProduct personalLikeProduct = likeAdapter.getItem(position);
        // A null item is ignored, so a tap on a position with no product does nothing.
        if (personalLikeProduct != null)
        {
            if (personalLikeProduct.isBrandProduct())
            {
                // Brand products open by product id alone; other products also pass their trace
                // id.
                BrandProductDetailAct.startByProductId(getActivity(), personalLikeProduct.getProduct_id());
            }
            else
            {
                ProductDetailAct
                        .startProductWithTrace(getActivity(), personalLikeProduct.getProduct_id(), personalLikeProduct.getTrace_id());
            }
        }
    }

    @Override
    protected boolean onDataLoaded(List<PersonalLikeProduct> list)
    {
        // The empty layout is shown only when a loaded page has no items, and hidden otherwise.
        if (CollectionUtils.size(list) <= 0)
        {
            EditTextUtils.showView(emptyLayout);
        }
        else
        {
            EditTextUtils.hideView(emptyLayout);
        }
        emptyViewHelper.enableLoadMore();
        // The base frame's result is returned unchanged; this override only adjusts the empty
        // layout and load-more.
        return super.onDataLoaded(list);
    }

    /**
     * The user whose likes are listed; set once in initArguments and used by every page request.
     */
    private String targetUserId;

    @Override
    protected void initArguments()
    {
        targetUserId = getArgumentString("userId");
        User user = BtApp.getInstance().getUser();
        if (user.isLogin())
        {
            // If targetUserId is null, equals returns false, so isSelf is false.
            isSelf = user.getUser_id().equals(targetUserId);
        }
        else
        {
            isSelf = false;
        }

        // The adapter must exist before initView, which hands it to the list view.
        likeAdapter = new PersonalLikeProductAdapter();
        likeAdapter.setOnItemClickListener(this);
    }

    @Override
    protected HttpRequest createRequest(int pageStart, int pageSize)
    {
        // Paging comes from the frame's pageStart and pageSize, and each response is parsed as
        // PersonalLikeProduct items.
        return new HttpRequest(UserApi.getLikeProductList(targetUserId, pageStart, pageSize), PersonalLikeProduct.class);
    }

    @Override
    protected HttpRequest createDefaultRequest(Object... params)
    {
        // The default request starts from the frame's current page position rather than from fixed
        // values.
        return createRequest(getPageStart(), getPageSize());
    }

    @Override
    protected void initTitle()
    {
        if (isSelf)
        {
            addTitleMiddleTextView("我喜欢的单品");
        }
        else
        {
            addTitleMiddleTextView("Ta喜欢的单品");
        }
    }

    @Override
    protected void initView()
    {
        headerView = getActivity().getLayoutInflater().inflate(LayoutIds.personal_like_product_header, null);
        headerView.setOnClickListener(this);

        footerView = getActivity().getLayoutInflater().inflate(LayoutIds.personal_like_product_footer, null);
        footerView.findViewById(ViewIds.footer_first_action).setOnClickListener(this);
        footerView.findViewById(ViewIds.footer_second_action).setOnClickListener(this);
        setUnlimitedPage(true);
        // Must run before any data arrives, because onDataLoaded uses emptyLayout. The frame around
        // it takes no room while emptyLayout is hidden.
        FrameLayout emptyHeader = new FrameLayout(getActivity());
        emptyHeader.addView(createEmptyView());
        // The empty message sits inside a list header, so it scrolls with the list instead of
        // replacing it.
        getListView().addHeaderView(emptyHeader);
        EditTextUtils.hideView(emptyLayout);
        getListView().addFooterView(EditTextUtils.createSpaceView(getActivity(), DimenUtils.dp2px(10)));
        // Headers and footers are added before setAdapter, which older ListView versions require.
        getListView().setAdapter(likeAdapter);
        // Created last so the helper wraps a list that already has its adapter.
        emptyViewHelper = new LoadMoreScrollListener(getListView());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The list is bound before loadData so the first page has somewhere to go.
        bindListView();
        loadData();
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        // The click is only reported to the GrowingIO agent; no screen action is taken here.
        VdsAgent.onClick(this, v);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

    }

    @Override
    protected void refreshEmptyState()
    {
        // The base empty state is replaced by always showing content; an empty page is signalled
        // by emptyLayout inside the list instead.
        showContent();
    }

    @Override
    protected void hideContent()
    {
        // The header and footer views are hidden along with the base frame's content.
        super.hideContent();
        EditTextUtils.hideView(footerView);
        EditTextUtils.hideView(headerView);
    }
}
