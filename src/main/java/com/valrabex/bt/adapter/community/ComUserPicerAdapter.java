/*
 * Follow-aware list adapter for users shown with up to three photos. Each row gets a new
 * ComUserPicerHolder tied to this adapter.
 */
package com.valrabex.bt.adapter.community;

import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.community.ComUserPicer;
import com.valrabex.bt.core.AppConstants;

public class ComUserPicerAdapter extends BaseFollowAdapter<ComUserPicer> implements AppConstants {

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new ComUserPicerHolder(this);
    }
}
