/*
 * Shows a CTitle header row in ProfileMixedAdapter through TitleHolder's binding. It defines no
 * click handling of its own.
 */
package com.valrabex.bt.adapter.favorite;

import com.valrabex.bt.adapter.common.holder.TitleHolder;
import com.valrabex.bt.bean.common.CTitle;

public class TitleItemHolder extends TitleHolder
{
    final ProfileMixedAdapter adapter;

    public TitleItemHolder(ProfileMixedAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public void bindData()
    {
        bindTitle((CTitle) adapter.getItem(position));
    }

}
