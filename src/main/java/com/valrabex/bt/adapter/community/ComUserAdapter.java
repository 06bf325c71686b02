package com.valrabex.bt.adapter.community;

import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.bean.community.ComUser;

/**
 * Rows of users with their follow button (ComUserHolder); follow changes come through
 * BaseFollowAdapter.
 */
public class ComUserAdapter extends BaseFollowAdapter<ComUser> {

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new ComUserHolder(this);
    }
}
