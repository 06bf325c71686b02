/*
 * Wraps the ViewPager under the image editor. onInitView builds an adapter holding a single
 * PImageEditOpWidgetEffectFra and registers this class as the page listener. The listener setters
 * and the tag switch pass straight through to that fragment. Page selections are relayed to
 * pageListener, and skipped while it is null.
 */
package com.valrabex.BanTang.activity.pimage;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.rentalor.widget.PagerWidget;

/**
 * 图片编辑操作模块
 */
public class PImageEditOpWidget extends PagerWidget implements ViewPager.OnPageChangeListener {

    private ViewPager pager;
    private PImageEditOpWidgetEffectFra effectFragment;
    private PImageEditPageListener pageListener;

    public PImageEditOpWidget(FragmentActivity context, ViewPager pager) {
        super(context, pager);
    }

    public void setPagerHeight(int height) {
        // pager is only assigned in onInitView, so this needs that setup to have run first.
        pager.getLayoutParams().height = height;
    }

    @Override
    protected void onInitView(View view, Object... os) {
        pager = (ViewPager) view;
        effectFragment = PImageEditOpWidgetEffectFra.newInstance(getActivity());
        PImageEditPagerAdapter adapter = new PImageEditPagerAdapter(getActivity(),
                ((FragmentActivity) getActivity()).getSupportFragmentManager());
        // The adapter gets exactly one fragment here, the effect panel.
        adapter.addFragment(effectFragment);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
    }

    public void setEditListener(PImageEditListener listener) {
        effectFragment.setEditListener(listener);
    }

    public void setFilterListener(PImageFilterListener listener) {
        effectFragment.setFilterListener(listener);
    }

    public void setEffectListener(PImageStickerListener listener) {
        effectFragment.setEffectListener(listener);
    }

    /**
     * 设置是否可以对标签操作
     */
    public void setOpEnabled(boolean enabled) {
        effectFragment.setTagEnabled(enabled);
    }

    /**
     * 重置操作
     */
    public void resetOps() {
        effectFragment.selectTagTab();
    }

    public void showFirstPage() {
        pager.setCurrentItem(0, true);
    }

    public boolean isFirstPage() {
        return pager.getCurrentItem() == 0;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (pageListener != null) {
            // Only positions 0 and 1 map to callbacks; any other position is ignored.
            if (position == 0) {
                pageListener.onFirstPageSelected();
            } else if (position == 1) {
                pageListener.onSecondPageSelected();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
