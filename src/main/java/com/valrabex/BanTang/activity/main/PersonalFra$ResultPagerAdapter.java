package com.valrabex.BanTang.activity.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.rentalor.adapter.ExFragmentPagerStateAdapter;
import com.rentalor.util.DebugUtils;
import com.valrabex.BanTang.activity.aframe.BtHttpFrameXlvFragment;

import java.util.ArrayList;

class ResultPagerAdapter extends ExFragmentPagerStateAdapter {
        private final String[] titles = {"单品", "清单", "互动", "发布"};
        private ArrayList<BtHttpFrameXlvFragment> fragments = new ArrayList<BtHttpFrameXlvFragment>();

        public ResultPagerAdapter(PersonalFra fra, Context context, FragmentManager fm) {
            super(context, fm);
            fragments.add(fra.createProductFra(0));
            fragments.add(fra.createTopicFra(0));
            fragments.add(fra.createFavoriteFra(0));
            fragments.add(fra.createPublishFra(0));
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            if (DebugUtils.isDebug()) {
                DebugUtils.log("FragmentStatePagerAdapter getItemPosition");
            }
            if (object != null && object instanceof BtHttpFrameXlvFragment) {
                ((BtHttpFrameXlvFragment) object).reloadData();
            }
            return super.getItemPosition(object);
        }
    }
