/*
 * Binds one folder cell inside a two-cell row and turns taps on it into calls on the adapter's
 * FolderActionListener. The constructor makes the cover and its frame a square of imageSize, which
 * is derived from AppConstants.firstResolvedInt, and registers this holder for both click and long
 * click. bindData stores the position that the click handlers later use to fetch the item again
 * through the adapter. Binding the default folder also writes it into the adapter's
 * selectedFolder.
 */
package com.valrabex.bt.adapter.favorite;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.theme.ThemeColors;

final class FolderHolder implements View.OnClickListener, View.OnLongClickListener
{
    private View itemView;
    private AsyncImageView cover;
    private TextView titleView;
    private TextView countView;
    private Folder folder;
    private int position;
    final FolderAdapter owner;

    public FolderHolder(FolderAdapter owner, View itemView)
    {
        this.owner = owner;
        this.itemView = itemView;

        // This must run before the layout params are compared below, because imageSize is 0 until
        // it does.
        initSize();

        cover = (AsyncImageView) this.itemView.findViewById(ViewIds.aivImage);
        titleView = (TextView) this.itemView.findViewById(ViewIds.tvTitle);
        countView = (TextView) this.itemView.findViewById(ViewIds.tvCount);

        ViewGroup.LayoutParams layoutParams = cover.getLayoutParams();

        // The params are written only when they differ, so the cover and coverFrame end up as the
        // same square.
        if (layoutParams.height != imageSize || layoutParams.width != imageSize)
        {
            layoutParams.width = imageSize;
            layoutParams.height = imageSize;

            this.itemView.findViewById(ViewIds.coverFrame).getLayoutParams().height = imageSize;
            this.itemView.findViewById(ViewIds.coverFrame).getLayoutParams().width = imageSize;
        }

        this.itemView.setOnClickListener(this);
        this.itemView.setOnLongClickListener(this);
    }

    public void bindData(int position)
    {
        folder = owner.getItem(position);
        this.position = position;

        // A null item, such as the empty right cell of an odd-length list, hides the whole cell.
        if (folder != null)
        {
            EditTextUtils.showView(itemView);

            // The create entry shows its own view and hides the count; the title and cover keep
            // whatever they showed before.
            if (folder.isCreateFolder())
            {
                EditTextUtils.showView(itemView.findViewById(ViewIds.createFolderView));
                EditTextUtils.hideView(countView);
            }
            else
            {
                EditTextUtils.hideView(itemView.findViewById(ViewIds.createFolderView));
                EditTextUtils.showView(countView);

                if (folder.is_default())
                {
                    // The selected folder follows binding: it is set only once the default
                    // folder's cell has been bound.
                    owner.selectedFolder = folder;
                }

                // 默认颜色
                int defaultColor = ThemeColors.resolveColor(itemView.getContext().getTheme(), ThemeAttrs.defaultCoverColor);
                cover.loadImageWithColor(folder.getPic(), defaultColor);

                titleView.setText(folder.getTitle());
                countView.setText(folder.getCount() + " 单品");
            }
        }
        else
        {
            EditTextUtils.hideView(itemView);
        }
    }

    /**
     * Each dispatch method does nothing while the adapter has no listener set.
     */
    public void dispatchClick(Folder item, View v)
    {
        if (owner.folderListener != null)
        {
            owner.folderListener.onFolderClick(item, v);
        }
    }

    public void dispatchLongClick(Folder item, View v)
    {
        if (owner.folderListener != null)
        {
            owner.folderListener.onFolderLongClick(item, v);
        }
    }

    public void dispatchCreateClick(Folder item, View v)
    {
        if (owner.folderListener != null)
        {
            owner.folderListener.onCreateFolderClick(item, v);
        }
    }

    // 单元尺寸
    private int imageSize;

    private void initSize()
    {
        if (imageSize == 0)
        {
            // Half of firstResolvedInt minus 24dp, truncated. For example, with 1000 and 24dp as
            // 72px, (1000 - 72) / 2 = 464.
            imageSize = (int) ((AppConstants.firstResolvedInt - DensityUtils.dipToPx(24.0F)) / 2.0F);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        // The item is fetched again by the last bound position, so a click reaches whichever
        // folder is now at that index in the adapter's data.
        Folder item = owner.getItem(position);
        if (item.isCreateFolder())
        {
            dispatchCreateClick(item, v);
        }
        else
        {
            dispatchClick(item, v);
        }
    }

    @Override
    public boolean onLongClick(View v)
    {
        Folder item = owner.getItem(position);
        // Default and similar folders get no long-click callback. Only a dispatched long press is
        // marked as handled.
        if (item.is_default() || item.is_similar()) return false;
        dispatchLongClick(item, v);
        return true;
    }
}
