/*
 * Pager for the liked page: position 0 holds the user's wish fragment and every other position
 * holds collected topics, both built for the activity's userId. Tab titles come from the adapter's
 * string data items.
 */
package com.valrabex.bt.activity.personal;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.rentalor.adapter.ExFragmentPagerAdapter;
import com.valrabex.bt.fragment.topic.user.TopicListCollectUserSelfFra;
import com.valrabex.bt.fragment.wish.PersonalSelfWishFra;

final class PersonalLikePagerAdapter extends ExFragmentPagerAdapter<String>
{

    final PersonalLikeAct act;

    public PersonalLikePagerAdapter(PersonalLikeAct act, Context context, FragmentManager fragmentmanager)
    {
        super(context, fragmentmanager);
        this.act = act;
    }

    @Override
    public Fragment getItem(int i)
    {
        // Any index other than 0 builds a collected-topics fragment; this class does not set how
        // many pages exist.
        if (i == 0)
        {
            return PersonalSelfWishFra.newInstance(this.act, this.act.userId);
        } else
        {
            return TopicListCollectUserSelfFra.newInstance(this.act, this.act.userId);
        }
    }

    @Override
    public CharSequence getPageTitle(int i)
    {
        return getDataItem(i);
    }

}
