/*
 * Shows folders in a grid of two cells per row. Each row is a FolderRowHolder that holds this
 * adapter, so its cells can reach the listener and record the selected folder. When the adapter is
 * built with showCreateFolder, setData appends one create-folder entry to each non-null list it
 * gets, and getLastFolder skips over that entry.
 */
package com.valrabex.bt.adapter.favorite;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.core.AppConstants;

import java.util.List;

public class FolderAdapter extends BaseListAdapter<Folder> implements AppConstants
{
    private boolean showCreateFolder;

    /**
     * Each FolderHolder reads this when it dispatches a tap; while it is null, taps go nowhere.
     */
    FolderActionListener folderListener;

    // 选中的文件夹 默认是Folder#default
    Folder selectedFolder;

    public FolderAdapter(boolean showCreateFolder)
    {
        this.showCreateFolder = showCreateFolder;
    }

    @Override
    protected ViewHolder createViewHolder(int position)
    {
        return new FolderRowHolder(this);
    }

    public void setOnFolderActionListener(FolderActionListener folderListener)
    {
        this.folderListener = folderListener;
    }

    @Override
    public void setData(List<Folder> data)
    {
        // A null list is passed on unchanged. Otherwise the create entry is appended to the
        // caller's own list before the base adapter stores it, so it always sits at the end.
        if (data != null && showCreateFolder)
        {
            Folder item = new Folder();
            item.setCreateFolder(true);
            data.add(item);
        }

        super.setData(data);
    }

    /**
     * The last folder of the list, leaving out the "new folder" entry: the default folder, which the
     * folder list holds last; null when there is none.
     */
    public Folder getLastFolder()
    {
        List<Folder> data = getData();
        // A null list starts the index at -1, so the loop body never runs and null is returned.
        for (int i = data == null ? -1 : data.size() - 1; i >= 0; i--)
        {
            if (!data.get(i).isCreateFolder())
            {
                return data.get(i);
            }
        }
        return null;
    }

    /**
     * 被选中的文件夹
     */
    public Folder getSelectedFolder()
    {
        return selectedFolder;
    }

    @Override
    public int getCount()
    {
        int count = super.getCount();

        // 每行两个单元
        if (count > 0)
        {
            // Rows round up: 5 folders give (5 - 1 + 2) / 2 = 3 rows, and the last row has only a
            // left cell.
            return (count - 1 + 2) / 2;
        }

        return 0;
    }
}
