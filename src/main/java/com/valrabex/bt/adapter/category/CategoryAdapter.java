/*
 * Backs a RecyclerView of category subclasses whose checked state is stored on each Subclass. Each
 * row is a SubclassHolder bound by position. Clicks toggle the checked flag and notify the
 * optional itemClickListener, and getSelectedIds collects the ids that are checked. setSubclasses
 * swaps the list without notifying the view.
 */
package com.valrabex.bt.adapter.category;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.rentalor.adapter.ItemClickListener;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.bean.community.category.Subclass;
import com.valrabex.bt.core.AppConstants;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AppConstants {
    
    //@formatter:off
    ItemClickListener itemClickListener;

    private List<Subclass> subclasses;

    //@formatter:on
    public Subclass getSubclass(int position) {
        // Out-of-range positions, including any position when the list is null, return null
        // instead of throwing.
        return position < 0 || position >= getItemCount() ? null : subclasses.get(position);
    }
    
    /**
     * Joins checked ids with commas: if ids 3 and 7 are checked, "3,7," is trimmed to "3,7". With
     * none checked it returns "".
     */
    public String getSelectedIds() {
        Subclass subclass;
        String s = "";
        for (int i = 0; i < getItemCount(); i++) {
            subclass = getSubclass(i);
            if (subclass.isLocalIsChecked()) {
                s = s + subclass.getId() + ",";
            }
        }

        if (s.contains(",")) {
            s = s.substring(0, s.length() - 1);
        }

        return s;
    }
    
    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }
    
    public void setSubclasses(List<Subclass> list) {
        subclasses = list;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so its root layout parameters are not taken from
        // the RecyclerView.
        return new SubclassHolder(this, LayoutInflater.from(parent.getContext()).inflate(LayoutIds.subclassItem, null));
    }
    
    @Override
    public int getItemCount() {
        return subclasses == null ? 0 : subclasses.size();
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only SubclassHolder rows are bound; this is the only holder type onCreateViewHolder
        // creates.
        if (holder instanceof SubclassHolder) {
            Subclass s = getSubclass(position);
            ((SubclassHolder) holder).bind(s, position);
        }
    }
    
}
