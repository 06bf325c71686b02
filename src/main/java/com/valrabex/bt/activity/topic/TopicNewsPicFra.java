/*
 * Loads one news picture and its tagged products and lets the user like the picture.
 * onActivityCreated builds a scroll view with the picture view, a flow layout of product tags and
 * a footer action bar. It then registers with ChangeDispatcher and requests the picture info
 * through TopicNewsPicCallback; onLoadSuccess then asks for up to 20 products for the tags.
 * toggleLike only posts the picture to the dispatcher. The like display changes in
 * onNewsPicLikeChanged, when a change for the same picture id arrives. The registration lasts
 * until onDestroy.
 */
package com.valrabex.bt.activity.topic;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.rentalor.http.task.HttpTask;
import com.rentalor.view.FlowLayout;
import com.rentalor.widget.OnWidgetViewClickListener;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.product.ProductDetailAct;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.bean.product.NewsProduct;
import com.valrabex.bt.bean.topic.TopicNewsPic;
import com.valrabex.bt.observer.topic.ChangeDispatcher;
import com.valrabex.bt.observer.topic.ChangeEvent;
import com.valrabex.bt.observer.topic.ChangeListener;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.bt.util.AuthorUtils;
import com.valrabex.lib.activity.JzydFragment;
import com.valrabex.lib.request.RequestCallback;

import java.util.List;

/**
 * A news picture ("picId"): the picture with who wants it, the products tagged on it, and an action
 * bar to like it.
 */
public class TopicNewsPicFra extends JzydFragment implements OnWidgetViewClickListener, ChangeListener {

    /**
     * Null until the picture is loaded; toggleLike and onNewsPicLikeChanged do nothing while it is
     * null.
     */
    TopicNewsPic newsPic;
    TopicNewsPicView newsPicView;
    PicActionBar actionBar;
    private NewsProductTagsView productTags;
    /**
     * Taken from the arguments in initData and used by both the info and the products request.
     */
    private String picId;

    @Override
    protected void initData() {
        picId = getArgString("picId");
    }

    /** Builds the page; setting the content runs initData. */
    private void buildContent() {
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        newsPicView = new TopicNewsPicView(getActivity());
        newsPicView.setOnWidgetViewClickListener(this);
        content.addView(newsPicView.getContentView());
        FlowLayout tagLayout = new FlowLayout(getActivity());
        content.addView(tagLayout);
        productTags = new NewsProductTagsView(getActivity(), tagLayout);
        productTags.setOnWidgetViewClickListener(this);
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.addView(content);
        setContentView(scrollView);
        // INVISIBLE rather than GONE keeps its space in the layout until onLoadSuccess shows it.
        newsPicView.getContentView().setVisibility(View.INVISIBLE);

        actionBar = new PicActionBar(getActivity());
        actionBar.setOnWidgetViewClickListener(this);
        addFooterView(actionBar.getContentView());
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built first, because setContentView runs initData and sets picId before the request
        // below uses it, and because the views must exist before any callback touches them.
        buildContent();
        ChangeDispatcher.getInstance().register(this);
        HttpTask task = new HttpTask(TopicApi.newsPicInfo(picId));
        task.setListener(new TopicNewsPicCallback(this, TopicNewsPic.class));
        task.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the dispatcher from calling a destroyed fragment.
        ChangeDispatcher.getInstance().unregister(this);
    }

    void onLoadSuccess() {
        newsPicView.getContentView().setVisibility(View.VISIBLE);
        // Asks for page 0 with 20 items, so at most the first 20 products become tags.
        HttpTask task = new HttpTask(TopicApi.newsPicProducts(picId, 0, 20));
        task.setListener(new RequestCallback<List<NewsProduct>>(NewsProduct.class) {
            @Override
            public void onResult(List<NewsProduct> products) {
                productTags.setProducts(products);
            }
        });
        task.execute();
    }

    void onLoadFailed(int code, String message) {
        // A null or empty message falls back to the fixed failure text.
        showToast(message == null || message.length() == 0 ? "图片加载失败" : message);
    }

    /**
     * Does nothing before the picture loads; a user who is not logged in is sent to login and no
     * like is posted.
     */
    private void toggleLike() {
        if (newsPic == null) {
            return;
        }
        if (!AuthorUtils.isLogin()) {
            LoginAct.start(getActivity());
            return;
        }
        ChangeDispatcher.getInstance().postNewsPicLike(newsPic);
    }

    @Override
    public void onWidgetViewClick(View view) {
        int id = view.getId();
        // Any of the three ids toggles the like; bP closes the screen.
        if (id == ViewIds.dH || id == ViewIds.cN || id == ViewIds.bz) {
            toggleLike();
        } else if (id == ViewIds.bP) {
            getActivity().finish();
        } else if (view.getTag() instanceof NewsProduct) {
            ProductDetailAct.start(getActivity(), ((NewsProduct) view.getTag()).getId());
        } else if (id == ViewIds.dJ && productTags.getSelectedProduct() != null) {
            ProductDetailAct.start(getActivity(), productTags.getSelectedProduct().getId());
        }
    }

    @Override
    public void onNewsPicLikeChanged(TopicNewsPic changed) {
        // Ignores changes to other pictures and changes that arrive while the activity is
        // finishing; otherwise the changed picture replaces newsPic, so later likes start from the
        // new state.
        if (newsPic != null && changed != null && newsPic.getId().equals(changed.getId()) && !isActivityFinishing()) {
            newsPic = changed;
            newsPicView.updateLikes(changed);
            actionBar.setIndicatorSelected(changed.islike());
        }
    }

    @Override
    public void onNewsProductLikeChanged(NewsProduct newsProduct) {
    }

    @Override
    public void onChanged(ChangeEvent event) {
    }
}
