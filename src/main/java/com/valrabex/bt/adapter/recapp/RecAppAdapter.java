/*
 * Lists RecApp items, giving every row a RecAppViewHolder that reads its item back from this
 * adapter.
 */
package com.valrabex.bt.adapter.recapp;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.setting.RecApp;

public class RecAppAdapter extends BaseListAdapter<RecApp> {
    @Override
    protected ViewHolder createViewHolder(int position) {
        return new RecAppViewHolder(this);
    }
}
