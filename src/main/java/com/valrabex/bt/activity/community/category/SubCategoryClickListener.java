package com.valrabex.bt.activity.community.category;

import android.view.View;

import com.rentalor.adapter.ItemClickListener;

/**
 * A sub category was checked or unchecked: the header reports itself as a sub category item
 * whose tag holds the ids now checked, comma separated ("" when none).
 */
class SubCategoryClickListener implements ItemClickListener
{
    final SubCategoryView owner;

    SubCategoryClickListener(SubCategoryView subCategoryView)
    {
        owner = subCategoryView;
    }

    @Override
    public void onItemClick(int position, View v)
    {
        View header = owner.getContentView();
        header.setTag(owner.subCategoryAdapter.getSelectedIds());
        owner.onClick(header);
    }
}
