package com.valrabex.bt.view.recycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentalor.adapter.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. Positions outside the list give a null item; clicks
 * inside a row reach the listener through {@link #notifyItemViewClick(int, View)}.
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    private List<T> data;
    private ItemClickListener itemViewClickListener;

    public BaseRecycleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    public int getContentCount() {
        return getDataCount();
    }

    public boolean isPositionValid(int position) {
        return data != null && position >= 0 && position < data.size();
    }

    public T getDataItem(int position) {
        return isPositionValid(position) ? data.get(position) : null;
    }

    public T getContentItem(int position) {
        return getDataItem(position);
    }

    public T getItem(int position) {
        return getDataItem(position);
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getDataList() {
        return getData();
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    /** Inserts the item at index; the list is created when there is none. */
    public void insertDataItem(int index, T item) {
        if (data == null) {
            data = new ArrayList<T>();
        }
        data.add(Math.max(0, Math.min(index, data.size())), item);
    }

    /** Inserts the items at index; the list is created when there is none. */
    public void insertDataItems(int index, List<? extends T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        if (data == null) {
            data = new ArrayList<T>();
        }
        data.addAll(Math.max(0, Math.min(index, data.size())), items);
    }

    public T removeDataItem(int position) {
        return isPositionValid(position) ? data.remove(position) : null;
    }

    public void setOnItemViewClickListener(ItemClickListener listener) {
        this.itemViewClickListener = listener;
    }

    /** Passes a click on a view inside the row at position to the listener, if one is set. */
    public void notifyItemViewClick(int position, View view) {
        if (itemViewClickListener != null) {
            itemViewClickListener.onItemClick(position, view);
        }
    }

    public void dispatchItemViewClick(int position, View view) {
        notifyItemViewClick(position, view);
    }
}
