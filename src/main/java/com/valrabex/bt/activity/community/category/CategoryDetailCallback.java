/*
 * Handles the category-detail HTTP response for CategoryDetailFra by writing straight into that
 * fragment's package-visible fields. On success it stores the detail, queues its subjects in
 * pendingSubjects and fills the sub-category header. It then picks the post or subject adapter
 * from isShowPostList, sets the toggle's selected state to match, shows the toggle and starts the
 * fragment's list refresh. An error goes to the fragment's onHttpTaskFailed.
 */
package com.valrabex.bt.activity.community.category;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.bean.community.category.CategoryDetail;
import com.valrabex.lib.http.HttpCallback;

class CategoryDetailCallback extends HttpCallback
{
    final CategoryDetailFra owner;
    
    CategoryDetailCallback(CategoryDetailFra fragment, Class cls)
    {
        super(cls);
        owner = fragment;
    }

    @Override
    public void onError(int code, String msg)
    {
        owner.onHttpTaskFailed(code, msg);
    }
    
    public void onCategoryLoaded(CategoryDetail detail)
    {
        owner.categoryDetail = detail;
        if (!CollectionUtils.isEmpty(owner.categoryDetail.getSubject_list()))
        {
            owner.pendingSubjects.addAll(owner.categoryDetail.getSubject_list());
        }
        owner.subCategoryView.showSubCategories(detail);
        // The toggle's selected state is the flag that switchState, toggleSwiftView and
        // toFlat-list code read to know which adapter is live: unselected means posts, selected
        // means the subject grid.
        if (detail.isShowPostList())
        {
            owner.getListView().setAdapter(owner.postAdapter);
            owner.swiftButton.setSelected(false);
        }
        else 
        {
            owner.getListView().setAdapter(owner.subjectAdapter);
            owner.swiftButton.setSelected(true);
        }
        EditTextUtils.showView(owner.swiftButton);
        owner.executeFrameRefresh();
    }

    @Override
    public void onSuccess(Object data)
    {
        onCategoryLoaded((CategoryDetail) data);
    }
}
