/*
 * Renders one filter's thumbnail off the main thread for FilterListAdapter. doInBackground applies
 * the filter to the given bitmap and wraps the result in a two-layer transition drawable. On the
 * main thread, onPostExecute removes the task from pendingTasks, caches a non-null result and
 * binds it only if the holder still shows the task's position. The adapter may repoint the holder
 * and position while the task runs.
 */
package com.valrabex.bt.adapter.publish.effect;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.rentalor.util.LogUtils;
import com.valrabex.bt.util.PhotoEffectFactory;

import jp.co.cyberagent.android.gpuimage.GPUImage;

class FilterThumbTask extends AsyncTask<Bitmap, Void, FilterTransitionDrawable> {

    final FilterListAdapter adapter;
    private int filterIndex;
    private int position;
    private FilterViewHolder holder;

    public FilterThumbTask(FilterListAdapter adapter, int filterIndex, FilterViewHolder holder, int position) {
        super();
        this.adapter = adapter;
        this.filterIndex = filterIndex;
        this.position = position;
        this.holder = holder;
    }

    /**
     * Any failure yields null, leaving no cache entry for this filter so a later bind starts a new
     * task. The first layer is a transparent colour, so the transition fades the result in.
     */
    protected FilterTransitionDrawable applyFilter(Bitmap sources) {
        FilterTransitionDrawable transitionDrawable = null;
        try {
            Bitmap resultBitmap = GPUImage.a(
                    holder.getContext(), PhotoEffectFactory.createFilter(holder.getContext(), filterIndex), sources);
            if (resultBitmap != null) {
                transitionDrawable = new FilterTransitionDrawable(new Drawable[]{
                        new ColorDrawable(0), new BitmapDrawable(holder.getContext().getResources(), resultBitmap)});
            }
        } catch (Throwable e) {
            if (LogUtils.isDebug()) {
                e.printStackTrace();
            }
        }

        return transitionDrawable;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    protected void onFilterReady(FilterTransitionDrawable thumbDrawable) {
        // The task is removed even on failure, so the next bind of this filter tries again.
        adapter.pendingTasks.remove(filterIndex);
        if (thumbDrawable != null) {
            adapter.bitmapCache.put(filterIndex, thumbDrawable);
            // Binding is skipped when the holder has been recycled to another position; the
            // drawable is still cached for later binds.
            if (holder.getPosition() == position) {
                holder.bindThumb(thumbDrawable);
            }
        }
    }

    public void setHolder(FilterViewHolder holder) {
        this.holder = holder;
    }

    @Override
    protected FilterTransitionDrawable doInBackground(Bitmap... params) {
        return applyFilter(params[0]);
    }

    @Override
    protected void onPostExecute(FilterTransitionDrawable thumbDrawable) {
        onFilterReady(thumbDrawable);
    }
}
