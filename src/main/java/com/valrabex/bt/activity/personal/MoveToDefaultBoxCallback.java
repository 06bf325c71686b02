package com.valrabex.bt.activity.personal;

import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.pesonal.Folder;

/**
 * Result of deleting a wish folder whose products move to the default folder: handled as
 * DeleteBoxCallback does.
 */
class MoveToDefaultBoxCallback extends DeleteBoxCallback {

    MoveToDefaultBoxCallback(TabContentWishFra fragment, Class<Result> clazz, Folder folder) {
        super(fragment, clazz, folder);
    }
}
