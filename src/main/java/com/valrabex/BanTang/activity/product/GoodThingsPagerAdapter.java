/*
 * Builds the goods pages of GoodThingsAllFragment from a category list: setData stores the list
 * reference, getCount follows its size, and getItem creates a page for the category at a position.
 * Each new page is wired so the parent fragment receives its parent link, its update counts and
 * its product taps.
 */
package com.valrabex.BanTang.activity.product;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.rentalor.util.CollectionUtils;
import com.valrabex.bt.bean.product.GoodThingCategory;

import java.util.List;

/** One goods page per category; the tab titles are the category names. */
class GoodThingsPagerAdapter extends FragmentStatePagerAdapter {
    private final GoodThingsAllFragment parent;
    private final Context context;
    private List<GoodThingCategory> categories;
    /**
     * Read only when a page is created, so a change reaches pages built afterwards but not those
     * already alive.
     */
    private boolean timeLineStyle;

    GoodThingsPagerAdapter(GoodThingsAllFragment parent, Context context, FragmentManager fm) {
        super(fm);
        this.parent = parent;
        this.context = context;
    }

    void setTimeLineStyle(boolean timeLineStyle) {
        this.timeLineStyle = timeLineStyle;
    }

    void setData(List<GoodThingCategory> categories) {
        this.categories = categories;
    }

    GoodThingCategory getCategory(int position) {
        return CollectionUtils.getItem(categories, position);
    }

    boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public int getCount() {
        // A null list, before setData, gives zero pages instead of failing.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The category at the position must be non-null here, since its id is read directly.
        GoodThingsAllPagerFragment page = GoodThingsAllPagerFragment.newInstance(context,
                getCategory(position).getId(), timeLineStyle);
        page.setParentFragment(parent);
        page.setCountListener(parent);
        page.setProductListener(parent);
        return page;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getCategory(position).getName();
    }
}
