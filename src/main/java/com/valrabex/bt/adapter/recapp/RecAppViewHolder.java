/*
 * Shows one recommended app from RecAppAdapter. initConvertView finds the icon, name and slogan
 * views once per row, and bindConvertView fills them from the item at the holder's current
 * position.
 */
package com.valrabex.bt.adapter.recapp;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.setting.RecApp;

final class RecAppViewHolder extends ExViewHolder {

    final   RecAppAdapter   owner;

    private AsyncImageView  image;

    private TextView        appName;
    private TextView        slogan;

    RecAppViewHolder(RecAppAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.item_rec_app;
    }

    @Override
    public void initConvertView(View view) {
        // The listener sits on the whole row and reads position when tapped, so it stays correct
        // after the row is rebound.
        view.setOnClickListener(new RecAppClickListener(this));

        image = (AsyncImageView) view.findViewById(ViewIds.aiv_image);

        appName = (TextView) view.findViewById(ViewIds.tv_title);

        slogan = (TextView)view.findViewById(ViewIds.tv_desc);
    }

    @Override
    public void bindConvertView() {
        RecApp item = owner.getItem(position);
        image.loadImage(item.getIcon());
        appName.setText(item.getAppname());
        slogan.setText(item.getSlogan());
    }
}
