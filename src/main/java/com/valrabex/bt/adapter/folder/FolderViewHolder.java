/*
 * Binds one Folder to a row view. initViews looks up the title, status and icon views once for
 * each inflated row and attaches the click listener. bindData then fills those views from the
 * adapter's item at the holder's position, and the icon loads with a default folder drawable as
 * its fallback.
 */
package com.valrabex.bt.adapter.folder;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.pesonal.Folder;

final class FolderViewHolder extends BaseViewHolder {

    final FolderAdapter adapter;
    private TextView title;
    private TextView statusText;
    private AsyncImageView icon;

    FolderViewHolder(FolderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemFolder;
    }

    @Override
    public void initViews(View convertView) {
        title = (TextView) convertView.findViewById(ViewIds.folderTitle);
        statusText = (TextView) convertView.findViewById(ViewIds.folderStatus);
        icon = (AsyncImageView) convertView.findViewById(ViewIds.folderIcon);
        // The listener keeps this holder rather than a position, so its clicks follow whatever row
        // the holder is later rebound to.
        convertView.setOnClickListener(new FolderClickListener(this));
    }

    @Override
    public void bindData() {
        // The Folder is looked up again on every bind through the position field inherited from
        // BaseViewHolder.
        Folder folder = adapter.getItem(position);

        icon.loadImageWithDefault(folder.getIcon(), DrawableIds.defaultFolderIcon);
        title.setText(folder.getTitle());

        // Default folders show an empty status and folders flagged as create show the create
        // label. Other folders show an empty status as well.
        if(folder.is_default()){
            // Every branch sets the status text, so a recycled row never keeps the previous
            // folder's label.
            statusText.setText("");
        }else if(folder.isCreate()){
            statusText.setText("创建");
        }else{
            statusText.setText("");
        }
    }
}
