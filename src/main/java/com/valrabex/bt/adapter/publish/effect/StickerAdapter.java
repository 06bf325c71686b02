/*
 * Lists sticker package icons in a horizontal strip with a spacer item at each end, so adapter
 * position p shows package p - 1. The listener is passed to each StickerViewHolder when it is
 * created. setItemClickListener must therefore run before holders are created for their clicks to
 * reach it.
 */
package com.valrabex.bt.adapter.publish.effect;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ItemClickListener;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.bean.publish.pimage.StickerPackage;
import com.valrabex.bt.core.AppConstants;

import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AppConstants {

    private List<StickerPackage> packages;

    private int thumbSize;
    private ItemClickListener itemClickListener;

    public StickerAdapter(int thumbSize) {
        this.thumbSize = thumbSize;
    }

    public int getPackageCount() {
        return packages == null ? 0 : packages.size();
    }

    public StickerPackage getPackage(int position) {
        // Returns null outside 0 to count - 1, which covers the spacer positions -1 and count.
        return position < 0 || position >= getPackageCount() ? null : packages.get(position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setPackages(List<StickerPackage> packages) {
        this.packages = packages;
    }

    @Override
    public int getItemCount() {
        // Two extra items hold the spacers, so an empty or null list gives 2.
        return getPackageCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the two ends; type 1 marks package items.
        return position == 0 || position == getItemCount() - 1 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only package holders are bound; spacers carry no data.
        if (holder instanceof StickerViewHolder) {
            StickerPackage stickerPackage = getPackage(position - 1);
            StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
            stickerViewHolder.setIconUrl(stickerPackage.getIcon());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getItemViewType(viewType) == 0 ? new StickerSpacerHolder(new View(parent.getContext())) :
                new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.stickerItem, null), thumbSize, itemClickListener);
    }
}
