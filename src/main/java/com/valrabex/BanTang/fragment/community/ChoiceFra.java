/*
 * Shows the featured post list with a banner header. The banner view is added as a list header
 * before the base list setup, and each loaded page updates it before reaching the base handler.
 * Paging requests send the last loaded post's id only when the loaded count fills whole pages.
 */
package com.valrabex.BanTang.fragment.community;

import com.rentalor.util.CollectionUtils;
import com.valrabex.BanTang.api.ApiUrls;
import com.valrabex.BanTang.bean.community.ChoiceList;
import com.valrabex.BanTang.bean.community.CommunityBanner;
import com.valrabex.BanTang.bean.community.PostInfo;
import com.valrabex.BanTang.util.LinkRouter;
import com.valrabex.lib.http.RequestParams;

public class ChoiceFra extends BasePostListFra {

    private BannerHeaderView headerView;

    private void openBanner(CommunityBanner banner) {
        // A null banner does nothing.
        if (banner != null) {
            LinkRouter.open(getActivity(),
                    banner.getType(), banner.getExtend(), banner.getTitle());
        }
    }

    @Override
    protected RequestParams showHint(int startPage, int pageSize) {
        String lastId = "";
        // With page size 10, a later page after 20 loaded posts sends the 20th post's id; after 15
        // posts, or on start page 0, lastId stays empty.
        if (adapter != null && startPage != 0 && !CollectionUtils.isEmpty(adapter.getData())
                && (adapter.getCount() % getPageSize() == 0)) {
            lastId = ((PostInfo) adapter.getData().get(adapter.getCount() - 1)).getId();
        }
        return new RequestParams(ApiUrls.choicePosts(startPage, pageSize, lastId), ChoiceList.class);
    }

    @Override
    protected boolean onChoiceLoaded(ChoiceList response) {
        // headerView is made in setupListView, which must run before any response arrives.
        headerView.setData(response.getElement());
        return super.onChoiceLoaded(response);
    }

    @Override
    protected boolean loadChoice(Object response) {
        return onChoiceLoaded((ChoiceList) response);
    }

    @Override
    protected void setupListView() {
        headerView = new BannerHeaderView(getActivity());
        headerView.setOnBannerClickListener(new BannerClickListener(this));

        // Added before super.setupListView, so the banner sits above any views the base adds and
        // the adapter is attached afterwards.
        getXListView().addHeaderView(headerView.getView());
        super.setupListView();
    }

}
