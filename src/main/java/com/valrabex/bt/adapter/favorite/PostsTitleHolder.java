/*
 * Binds a title row of PersonalPostsAdapter. The item at its position must be a CTitle, or the
 * cast throws ClassCastException.
 */
package com.valrabex.bt.adapter.favorite;

import com.valrabex.bt.adapter.common.holder.TitleHolder;
import com.valrabex.bt.bean.common.CTitle;

public class PostsTitleHolder extends TitleHolder
{
    final PersonalPostsAdapter owner;

    public PostsTitleHolder(PersonalPostsAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void bindView()
    {
        bindTitle((CTitle) owner.getItem(position));
    }
}
