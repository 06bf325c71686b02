/*
 * Adds header and footer rows to a RecyclerView by wrapping the adapter in WrapAdapter, which
 * lists the headers, then the wrapped items, then the footers. Headers and footers get negative
 * view types that encode their index, so onCreateViewHolder can find the view again, and their
 * holders are never bound. The wrapped adapter's change notices are passed on, shifted by the
 * header count. Adding a header or footer after setAdapter refreshes the whole list.
 */
package com.valrabex.bt.view.recycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header and footer views, like ListView's. The adapter given to setAdapter is
 * wrapped, so list positions are the adapter's positions plus the number of headers, while the
 * adapter itself keeps working with its own positions.
 */
public class WrapRecyclerView extends RecyclerView {

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private WrapAdapter wrapAdapter;

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // The lists change outside the adapter, so every position after the new view may shift and
        // only a full refresh covers that.
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private int getHeaderCount() {
        return headerViews.size();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter leaves no wrapper, so the headers and footers are not shown either.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    /**
     * Headers and footers get view types below any the wrapped adapter uses: header i is
     * TYPE_HEADER - i, footer i is TYPE_FOOTER - i.
     */
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;

    private class WrapAdapter extends Adapter<ViewHolder> {

        final Adapter adapter;

        /** Passes the wrapped adapter's changes on, moved down by the number of headers. */
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // With 2 headers, a change at wrapped item 0 is reported at list position 2.
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // The adapter can announce only a single-item move, so a move of more than one
                // item falls back to a full refresh.
                if (itemCount == 1) {
                    notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
                } else {
                    notifyDataSetChanged();
                }
            }
        };

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            // The wrapper listens from the moment it is built, so every later change in the
            // wrapped adapter reaches the list.
            adapter.registerAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + adapter.getItemCount() + footerViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            int headerCount = headerViews.size();
            if (position < headerCount) {
                // With 3 headers, positions 0, 1 and 2 get the types -1000, -1001 and -1002.
                return TYPE_HEADER - position;
            }
            int contentCount = adapter.getItemCount();
            if (position < headerCount + contentCount) {
                return adapter.getItemViewType(position - headerCount);
            }
            // The footer index counts from the first position after the content; with 2 headers
            // and 5 items, position 7 is footer 0 and gets type -2000.
            return TYPE_FOOTER - (position - headerCount - contentCount);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // This reverses the encoding: TYPE_HEADER - viewType gives the header index, so -1002
            // is header 2, and the lower bound turns away types past the current header count.
            if (viewType <= TYPE_HEADER && viewType > TYPE_HEADER - headerViews.size()) {
                return new FixedViewHolder(headerViews.get(TYPE_HEADER - viewType));
            }
            if (viewType <= TYPE_FOOTER && viewType > TYPE_FOOTER - footerViews.size()) {
                return new FixedViewHolder(footerViews.get(TYPE_FOOTER - viewType));
            }
            // Any type outside the two bands belongs to the wrapped adapter.
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header and footer views are fixed and have no data to bind.
            if (holder instanceof FixedViewHolder) {
                return;
            }
            // Shifts back to the wrapped adapter's own position; with 2 headers, list position 5
            // binds item 3.
            adapter.onBindViewHolder(holder, position - headerViews.size());
        }
    }

    /** Holder of a header or footer view; it is laid out across the list's width. */
    private static class FixedViewHolder extends ViewHolder {
        FixedViewHolder(View view) {
            super(view);
            // A view that has no layout params gets full width and its own height; params that are
            // already set are kept.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
