/*
 * A header widget that shows a category's sub-categories as a horizontal RecyclerView strip above
 * CategoryDetailFra's list. createView inflates the layout and wires the adapter, whose item
 * clicks go to SubCategoryClickListener. Clicks reaching onClick are forwarded through
 * notifyWidgetViewClick to the registered listener, which the fragment handles in
 * onWidgetViewClick.
 */
package com.valrabex.bt.activity.community.category;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentalor.animation.ViewWidget;
import com.rentalor.util.CollectionUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.category.CategoryAdapter;
import com.valrabex.bt.bean.community.category.CategoryDetail;
import com.valrabex.bt.core.AppConstants;

public class SubCategoryView extends ViewWidget implements View.OnClickListener, AppConstants
{
    private RecyclerView subCategoryList;
    CategoryAdapter subCategoryAdapter;

    public SubCategoryView(Activity activity)
    {
        super(activity);
    }

    // init SubCategoryList
    private void initRecyclerView(View root)
    {
        subCategoryList = (RecyclerView) root.findViewById(ViewIds.subCategoryList);

        // A horizontal linear layout makes the sub-categories one scrolling row instead of a
        // vertical list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(root.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        subCategoryList.setLayoutManager(linearLayoutManager);

        subCategoryAdapter = new CategoryAdapter();
        subCategoryAdapter.setItemClickListener(new SubCategoryClickListener(this));
        subCategoryList.setAdapter(subCategoryAdapter);
    }

    @Override
    protected View createView(Activity activity, Object... args)
    {
        View root = activity.getLayoutInflater().inflate(LayoutIds.subCategoryHeader, null);
        initRecyclerView(root);
        return root;
    }

    public void showSubCategories(CategoryDetail categoryDetail)
    {
        // A null detail or one with no subclasses leaves the strip as it was; otherwise the
        // adapter gets the new subclasses and redraws.
        if (categoryDetail != null && !CollectionUtils.isEmpty(categoryDetail.getSubclass_list()))
        {
            subCategoryAdapter.setSubclasses(categoryDetail.getSubclass_list());
            subCategoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        // Passes the view on unchanged, so the receiver can read the item's id and tag.
        notifyWidgetViewClick(v);
    }
}
