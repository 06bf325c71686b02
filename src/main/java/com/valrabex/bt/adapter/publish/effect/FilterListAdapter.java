/*
 * Feeds a horizontal list of filter thumbnails with a spacer item at each end, so adapter position
 * p shows filter p - 1. Each thumbnail is rendered from one shared source bitmap by a
 * FilterThumbTask keyed by filter index. Finished drawables go into bitmapCache and running tasks
 * sit in pendingTasks. Binding reuses a cached drawable first, then an existing task, and starts a
 * new task only when neither exists. setSourceBitmap should come before binding, because each new
 * task starts with the bitmap held at that moment.
 */
package com.valrabex.bt.adapter.publish.effect;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.BitmapUtils;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.bean.publish.pimage.FilterInfo;
import com.valrabex.bt.core.AppConstants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FilterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AppConstants {

    /**
     * Finished thumbnails by filter index; FilterThumbTask fills it when it completes.
     */
    HashMap<Integer, FilterTransitionDrawable> bitmapCache;
    /**
     * Running tasks by filter index. A task removes itself when it finishes, and binding starts a
     * task only when none is present, so at most one task runs per filter.
     */
    HashMap<Integer, FilterThumbTask> pendingTasks;

    private Bitmap sourceBitmap;

    private List<FilterInfo> filters;
    private int thumbSize;
    private ItemClickListener itemClickListener;

    public FilterListAdapter(int thumbSize) {
        this.thumbSize = thumbSize;
        bitmapCache = new HashMap<>();
        pendingTasks = new HashMap<>();
    }

    public int filterCount() {
        return filters == null ? 0 : filters.size();
    }

    public FilterInfo getFilter(int position) {
        return position < 0 || position >= filterCount() ? null : filters.get(position);
    }

    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    /**
     * Any failure while recycling is swallowed, and a garbage collection is requested instead.
     */
    private void recycleBitmap() {
        try {
            BitmapUtils.recycle(sourceBitmap);
        } catch (Throwable e) {
            System.gc();
        }
    }

    /**
     * Cancels every pending task with interruption allowed, then drops them. Cancelled AsyncTasks
     * skip onPostExecute, so they never write to the cache.
     */
    private void cancelTasks() {
        Iterator<FilterThumbTask> iterator = pendingTasks.values().iterator();
        FilterThumbTask task;
        while (iterator.hasNext()) {
            task = iterator.next();
            task.cancel(true);
        }
        pendingTasks.clear();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setFilters(List<FilterInfo> filters) {
        this.filters = filters;
    }

    /**
     * Returns the inner image side, the thumb size divided by 1.7, e.g. 170 gives 100;
     * FilterViewHolder uses the same size.
     */
    public int getThumbSize() {
        return (int) (thumbSize / 1.7f);
    }

    public void clearCaches() {
        bitmapCache.clear();
        recycleBitmap();
        cancelTasks();
    }

    @Override
    public int getItemCount() {
        // Two extra items hold the spacers, so an empty or null list still yields 2.
        return filterCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks a spacer at either end; type 1 marks a filter.
        return position == 0 || position == getItemCount() - 1 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilterViewHolder) {
            FilterInfo filterInfo = getFilter(position - 1);
            FilterViewHolder thumbHolder = (FilterViewHolder) holder;
            thumbHolder.bindName(filterInfo.getNameResId(), filterInfo.isSelected());
            // The cached drawable, or null, is bound right away so a recycled holder does not keep
            // an old thumbnail while a task runs.
            FilterTransitionDrawable thumbDrawable = bitmapCache.get(filterInfo.getIndex());
            thumbHolder.bindThumb(thumbDrawable);

            if (thumbDrawable == null) {
                FilterThumbTask task = pendingTasks.get(filterInfo.getIndex());
                if (task == null) {
                    task = new FilterThumbTask(this, filterInfo.getIndex(), thumbHolder, position);
                    pendingTasks.put(filterInfo.getIndex(), task);
                    task.execute(sourceBitmap);
                } else {
                    task.setHolder(thumbHolder);
                    task.setPosition(position);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getItemViewType(viewType) == 0 ? new FilterSpacerHolder(new View(parent.getContext())) :
                new FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.filterItem, null), thumbSize, itemClickListener);
    }
}
