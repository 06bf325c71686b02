/*
 * Pager for the personal page with two tabs: position 0 is the likes tab and 1 the publish tab,
 * both built for the owning PersonalFra's userId. Tab titles come from the adapter's string data
 * items. Whenever the pager asks for an item's position, a tab fragment first re-runs
 * initContentView.
 */
package com.valrabex.bt.activity.personal;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.rentalor.adapter.ExFragmentPagerStateAdapter;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;

class PersonalFraPagerAdapter extends ExFragmentPagerStateAdapter<String> {

	final PersonalFra fra;

	public PersonalFraPagerAdapter(PersonalFra paramPersonalFra, Context context, FragmentManager fragmentManager) {
		super(context, fragmentManager);
		this.fra = paramPersonalFra;
	}

	public TabContentBaseFra getTabContent(ViewPager paramViewPager, int paramInt) {
		// The ViewPager is used as the container for instantiateItem, and the result is cast to
		// the shared tab base type.
		return (TabContentBaseFra) instantiateItem(paramViewPager, paramInt);
	}

	@Override
	public void destroyItem(ViewGroup viewGroup, int paramInt, Object paramObject) {
		super.destroyItem(viewGroup, paramInt, paramObject);
	}

	@Override
	public Fragment getItem(int position) {
		TabContentBaseFra fragment;
		switch (position) {
			case 0:
				fragment = PersonalLikeFra.newInstance(getContext(), this.fra.userId);
				break;
			case 1:
				fragment = PersonalPublishFra.newInstance(getContext(), this.fra.userId);
				break;
			// Any position past 1 yields a null fragment.
			default:
				fragment = null;
				break;
		}

		return fragment;
	}

	@Override
	public int getItemPosition(Object obj) {
		// ViewPager calls this during notifyDataSetChanged, so every tab rebuilds its content view
		// before the base decides the position.
		if (obj != null && (obj instanceof TabContentBaseFra)) {
			TabContentBaseFra btHttpFrameXlvFragment = (TabContentBaseFra) obj;
			btHttpFrameXlvFragment.initContentView();
		}
		return super.getItemPosition(obj);
	}

	@Override
	public CharSequence getPageTitle(int paramInt) {
		return getDataItem(paramInt);
	}

	@Override
	public Object instantiateItem(ViewGroup viewGroup, int paramInt) {
		// The cast fails with ClassCastException right here if the base returns a fragment that is
		// not a TabContentBaseFra.
		return (TabContentBaseFra) super.instantiateItem(viewGroup, paramInt);
	}
}
