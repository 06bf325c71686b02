package com.valrabex.bt.adapter.user;

import com.rentalor.adapter.ViewHolder;
import com.valrabex.bt.adapter.community.BaseFollowAdapter;
import com.valrabex.bt.bean.common.CUser;

/**
 * Rows of users with their attention button (UserViewHolder); follow changes come through
 * BaseFollowAdapter.
 */
public class UserAdapter extends BaseFollowAdapter<CUser> {

    @Override
    protected ViewHolder createViewHolder(int position) {
        return new UserViewHolder(this);
    }
}
