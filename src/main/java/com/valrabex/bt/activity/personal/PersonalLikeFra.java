/*
 * Lists a user's favourites as one mixed list built from a paged request. Page 0 loads a
 * PersonalLikes object that holds both products and topics. invalidateContent turns it into a
 * product title, up to two rows of three products, a "more" entry when there are over six
 * products, then a topic title and the topics. Later pages request topics alone, through TopicApi
 * and the load-more callback, and appendTopics adds them and advances the page counter. Clicks are
 * routed by view id to the full product list, a product detail screen or a topic detail screen.
 */
package com.valrabex.bt.activity.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.product.BrandProductDetailAct;
import com.valrabex.bt.activity.product.ProductDetailAct;
import com.valrabex.bt.adapter.favorite.ProfileMixedAdapter;
import com.valrabex.bt.adapter.topic.click.TopicClickHelper;
import com.valrabex.bt.bean.common.CMore;
import com.valrabex.bt.bean.common.CTitle;
import com.valrabex.bt.bean.pesonal.PersonalLikeProducts;
import com.valrabex.bt.bean.pesonal.PersonalLikes;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.bt.user.UserApi;
import com.valrabex.lib.http.HttpTaskCallback;
import com.valrabex.lib.http.HttpTaskParams;

import java.util.ArrayList;
import java.util.List;

/**
 * TabContentBaseFra supplies the list, paging and empty-state handling that this class configures.
 */
public class PersonalLikeFra extends TabContentBaseFra<PersonalLikes> implements ItemClickListener {
    
    /**
     * One adapter holds titles, product rows, the "more" entry and topics, so positions index into
     * that mixed list.
     */
    private ProfileMixedAdapter productAdapter;

    private String userId;
    
    /**
     * True only when the shown user is the logged-in user; it chooses the wording of the empty
     * state.
     */
    private boolean isSelf;

    private void initLoadingState() {
        if(isSelf){
            setEmptyText(StringRes.empty_my_like);
        }else{
            setEmptyText(StringRes.empty_other_like);
        }
        setEmptyImage(DrawableIds.ic_empty_like);
    }

    /**
     * The user id travels in the fragment arguments and is read back in initArguments.
     */
    public static PersonalLikeFra newInstance(Context context, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        return (PersonalLikeFra) Fragment.instantiate(context, PersonalLikeFra.class.getName(), bundle);
    }

    @Override
    protected HttpTaskCallback<?> createLoadMoreCallback(HttpTaskParams params) {
        return new PersonalLikeListCallback(this, Topic.class);
    }
    
    private void addProductAt(PersonalLikes likes, int startIndex, PersonalLikeProducts items){
        // Only non-null products are added, so the last row may hold fewer than three items.
        Product p = CollectionUtils.getItem(likes.getProduct(), startIndex);
        if(p != null){
            items.getProducts().add(p);
        }
    }

    @Override
    public void onItemClick(int position, View v) {
        int id = v.getId();
        // The view id tells which part of a row was tapped; the three product ids map to columns
        // 0, 1 and 2 of a product row.
        if(id == ViewIds.tv_more){//更多
            PersonalLikeProductAct.launch(getActivity(), userId);
            trackEvent("CLICK_OTHER_PERSONAL_CENTER_COLLECTION_PRODUCT_MORE");
        }else if(id == ViewIds.product_first){//第一
            openProductDetail(position, 0);
            trackEvent("CLICK_OTHER_PERSONAL_CENTER_COLLECTION_PRODUCT_ITEM");
        }else if(id == ViewIds.product_second){//第二
            openProductDetail(position, 1);
            trackEvent("CLICK_OTHER_PERSONAL_CENTER_COLLECTION_PRODUCT_ITEM");
        }else if(id == ViewIds.product_third){//第三
            openProductDetail(position, 2);
            trackEvent("CLICK_OTHER_PERSONAL_CENTER_COLLECTION_PRODUCT_ITEM");
        }else{
            // Title and "more" rows are ignored here; only Topic items open a detail screen.
            Object obj = productAdapter.getItem(position);
            if (obj instanceof Topic) {
                TopicClickHelper.openTopicDetail(getActivity(), v, (Topic) obj);
                trackEvent("CLICK_OTHER_PERSONAL_CENTER_COLLECTION_TOPIC_ITEM");
            }
        }
    }
    
    private void openProductDetail(int position, int column){
        // Assumes the clicked position holds a product row, which is the only row type with these
        // three views.
        PersonalLikeProducts item = (PersonalLikeProducts) productAdapter.getItem(position);
        if(item != null){
            Product product = CollectionUtils.getItem(item.getProducts(), column);
            if(product != null){
                // Brand products open a separate detail screen; other products also pass their
                // trace id.
                if(product.isBrandProduct()){
                    BrandProductDetailAct.startByProductId(getActivity(), product.getId());
                }else{
                    ProductDetailAct.startProductWithTrace(getActivity(), product.getId(), product.getTrace_id());
                }
            }
        }
    }

    public void appendTopics(List<Topic> data) {
        if (!CollectionUtils.isEmpty(data)) {
            productAdapter.addData(data);
            productAdapter.notifyDataSetChanged();
        }
        // Any non-empty page keeps load-more on, and an empty page turns it off. The page counter
        // advances by one in both cases.
        getListView().setLoadMoreAvailable(CollectionUtils.size(data) > 0);
        int loadingPage = getCurrentPage();
        loadingPage++;
        setCurrentPage(loadingPage);
        getListView().stopLoadMore();
    }

    @Override
    protected boolean invalidateContent(PersonalLikes datas) {
        ArrayList<Object> items = new ArrayList<Object>();
        if(datas != null){
            boolean hasProducts = !CollectionUtils.isEmpty(datas.getProduct());
            if(hasProducts){
                items.add(new CTitle("单品"));
                // This is the number of rows of three, rounded up and capped at two. For example,
                // 7 products give (7 + 2) / 3 = 3 rows, capped to 2 rows holding indices 0 to 5,
                // while 4 products give 2 rows of [0, 1, 2] and [3].
                int groupSize = (CollectionUtils.size(datas.getProduct()) + 3 - 1) / 3;
                int maxGroupSize = 2;
                if(groupSize > maxGroupSize){
                    groupSize = maxGroupSize;
                }
                for(int i = 0; i < groupSize; i++){
                    int index = i * 3;
                    PersonalLikeProducts lps = new PersonalLikeProducts();
                    addProductAt(datas, index, lps);
                    addProductAt(datas, index+1, lps);
                    addProductAt(datas, index+2, lps);
                    items.add(lps);
                }
                // The "more" entry appears only when products were cut off by the two-row cap,
                // that is, beyond six.
                if(CollectionUtils.size(datas.getProduct()) > 6){
                    items.add(new CMore("查看更多"));
                }
            }
            if(!CollectionUtils.isEmpty(datas.getTopic())){
                items.add(new CTitle("文章"));
                items.addAll(datas.getTopic());
            }
        }
        productAdapter.addData(items);
        showContent();
        productAdapter.notifyDataSetChanged();
        // Later pages contain only topics, so load-more is offered only when the first page had
        // topics at all.
        getListView().setLoadMoreAvailable(datas != null && CollectionUtils.size(datas.getTopic()) > 0);
        // After a first-page load the counter goes back to the start page, so appendTopics counts
        // up from there.
        setCurrentPage(getStartPage());
        return !CollectionUtils.isEmpty(items);
    }

    @Override
    protected void initArguments() {
        userId = getArgumentString("userId");
        String localUserId = BtApp.getInstance().getLoginUser().getUser_id();
        // A null or empty userId never counts as self; the logged-in user is assumed to be
        // present.
        isSelf = localUserId.equals(userId) && !StringUtils.isEmpty(userId);
        productAdapter = new ProfileMixedAdapter();
        productAdapter.setOnItemClickListener(this);
    }

    @Override
    protected HttpTaskParams createRequest(int page, int size) {
        // Page 0 fetches the combined products-and-topics payload; later pages fetch topics only,
        // which matches the Topic type in createLoadMoreCallback.
        if(page == 0){
            return new HttpTaskParams(UserApi.userLikes(userId, page, size), PersonalLikes.class);
        }else{
            return new HttpTaskParams(TopicApi.userLikeTopics(getArgumentString("userId"), page, size), Topic.class);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Page size is 20, and paged loading is switched on.
        setPageLimit(20);
        setLoadMoreEnabled(true);
        getListView().setAdapter(productAdapter);
        int height = DensityUtil.dip2px(10);
        getListView().addFooterView(EditTextUtils.createSpaceView(getActivity(), height));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The list must be bound before the empty state is configured and the load starts.
        super.onActivityCreated(savedInstanceState);
        bindListView();
        initLoadingState();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
