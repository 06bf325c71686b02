/*
 * Callbacks for folder creation, update, and the two ways of deleting a folder.
 */
package com.valrabex.bt.wishfolder;

import com.valrabex.bt.bean.pesonal.Folder;

public interface WishFolderListener
{
    void onCreate( Folder folder );

    void onUpdate( Folder folder );

    void onDeleteWithProduct( Folder folder );

    void onDeleteMoveProduct( Folder folder );
}
