/*
 * Builds and fills the header shown above a folder's items. onCreateView inflates the layout and
 * keeps its cover, title, description and count views, and bindFolder later writes a folder's
 * fields into them. bindFolder relies on those views, so it must run after the view has been
 * created.
 */
package com.valrabex.bt.fragment.wish;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.widget.ViewWidget;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.core.AppConstants;

public class FolderHeaderView extends ViewWidget implements View.OnClickListener, AppConstants {

private AsyncImageView coverImage;
private TextView titleView;
private TextView descView;
private TextView countView;

public FolderHeaderView( Activity context ) {
    super(context);
}

@Override
protected View onCreateView( Activity context, Object... params ) {
    View headerView = getActivity().getLayoutInflater().inflate(LayoutIds.folderHeaderView, null);

    coverImage = (AsyncImageView) headerView.findViewById(ViewIds.folderCover);

    // Both caches are on, so the cover can be reused from memory or disk instead of being fetched
    // again on each bind.
    coverImage.setMemoryCacheEnabled(true);
    coverImage.setDiskCacheEnabled(true);

    titleView = (TextView) headerView.findViewById(ViewIds.folderTitle);
    descView = (TextView) headerView.findViewById(ViewIds.folderDesc);
    countView = (TextView) headerView.findViewById(ViewIds.folderCount);

    return headerView;
}

public void bindFolder( Folder folder ) {
    // A null folder is replaced by an empty one, so the views are still reset rather than keeping
    // the previous folder's values.
    if (folder == null) {
        folder = new Folder();
    }

    coverImage.loadImage(folder.getPic());
    titleView.setText(folder.getTitle());
    descView.setText(folder.getDesc());
    countView.setText(String.format("收藏 %s 个单品", folder.getCount()));
}

@Override
@Instrumented
public void onClick( View v ) {
    // Reports the click to the analytics agent before handing it to the widget's own click
    // handling.
    VdsAgent.onClick(this, v);
    performWidgetClick(v);
}
}
