/*
 * Broadcasts folder changes to WishFolderListener observers through the inherited BaseDataManager.
 * Each public method passes true, a fixed action key and the folder to request, and
 * notifyListeners maps an action back to the matching callback for every listener in the list it
 * receives.
 */
package com.valrabex.bt.wishfolder;

import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.observer.BaseDataManager;

import java.util.List;

public class WishFolderNotifier extends BaseDataManager<WishFolderListener, Folder>
{
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static WishFolderNotifier instance;
    private final String               createAction             = "create_wish";
    private final String               updateAction             = "update_wish";
    private final String               deleteMoveProductAction  = "del_wish_move_product";
    private final String               deleteWithProductAction  = "del_wish_and_product";

    public static WishFolderNotifier getInstance()
    {
        if ( instance == null )
        {
            instance = new WishFolderNotifier();
        }

        return instance;
    }

    public void createWish( Folder data )
    {
        request( true, createAction, data );
    }

    @Override
    protected void notifyListeners( List< WishFolderListener > listeners, String action, Folder data )
    {
        // Keys are matched by prefix, so any action starting with a key dispatches to it, and an
        // action matching no key calls no listener; none of the four keys is a prefix of another,
        // so branch order matters only if a key extending an existing one is added.
        if ( action.startsWith( createAction ) )
        {
            for ( WishFolderListener listener : listeners )
            {
                listener.onCreate( data );
            }
        }
        else if ( action.startsWith( deleteWithProductAction ) )
        {
            for ( WishFolderListener listener : listeners )
            {
                listener.onDeleteWithProduct( data );
            }
        }
        else if ( action.startsWith( deleteMoveProductAction ) )
        {
            for ( WishFolderListener listener : listeners )
            {
                listener.onDeleteMoveProduct( data );
            }
        }
        else if ( action.startsWith( updateAction ) )
        {
            for ( WishFolderListener listener : listeners )
            {
                listener.onUpdate( data );
            }
        }
    }

    public void updateWish( Folder data )
    {
        request( true, updateAction, data );
    }

    public void deleteWishAndProduct( Folder data )
    {
        request( true, deleteWithProductAction, data );
    }

    public void deleteWishMoveProduct( Folder data )
    {
        request( true, deleteMoveProductAction, data );
    }
}
