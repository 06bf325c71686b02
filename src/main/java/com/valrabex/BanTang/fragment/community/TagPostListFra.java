/*
 * Lists posts for the tag id given in the Intent extra "tagId". Each request sends the last loaded
 * post's id for paging, or an empty id when none can be read.
 */
package com.valrabex.BanTang.fragment.community;

import android.os.Bundle;

import com.valrabex.BanTang.api.ApiUrls;
import com.valrabex.BanTang.bean.community.ChoiceList;
import com.valrabex.lib.http.RequestParams;

public class TagPostListFra extends BasePostListFra {

    @Override
    protected RequestParams showHint(int startPage, int pageSize) {
        String lastId = "";
        try {
            // If this lookup throws, for instance when no items are loaded yet, the stack trace is
            // printed and lastId stays empty.
            lastId = adapter.getItem(adapter.getCount() - 1).getId();
        }
        catch (Exception e) {
            e.printStackTrace();

        }
        return new RequestParams(ApiUrls.tagPosts(startPage, pageSize, lastId, getActivity().getIntent()
                .getStringExtra("tagId")), ChoiceList.class);
    }

    @Override
    protected RequestParams createRequest(Object... params) {
        return showHint(getStartPage(), getPageSize());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
