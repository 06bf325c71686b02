/*
 * Builds a fixed, non-looping pager of guide pages, each a FrameLayout with a center-cropped local
 * drawable taken from the guide bean. Only the last page carries a clickable entry button. Its
 * click is passed to the registered OnItemClick with that page's position.
 */
package com.valrabex.BanTang.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.DensityUtil;
import com.rentalor.view.page.indicator.IconPagerAdapter;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.bean.guide;

public class GuidePageAdapter extends ExPagerAdapter<guide> implements IconPagerAdapter {
    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getCount() {
        // Unlike the banner pager, the count is the plain data count, so positions map straight to
        // guide indices.
        return super.getCount() ;
    }

    @Override
    protected View createItem(ViewGroup container, final int position) {
        guide banner = getItem(position);
        // A missing guide is replaced by an empty one so the page still builds.
        if (banner == null) {
            banner = new guide();
        }
        FrameLayout convertView = new FrameLayout(container.getContext());
        ImageView aivCover = new ImageView(container.getContext());
        aivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        aivCover.setImageResource(banner.getResource());
        FrameLayout.LayoutParams fllp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        convertView.addView(aivCover, fllp);
        // The last guide page gets an entry button
        if(position == getCount() - 1){
            ImageView vClicker = new ImageView(container.getContext());
            vClicker.setImageResource(R.drawable.selector_entry);
            FrameLayout.LayoutParams btnParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            btnParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            // The button is anchored at bottom center, raised 50dp above the bottom edge and sized
            // to its drawable.
            btnParam.setMargins(0,0,0,DensityUtil.dip2px(50));
            convertView.addView(vClicker,btnParam);
            vClicker.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clicks are dropped when no listener is registered.
                    if (onItemClick != null)
                        onItemClick.onItemClick(position);
                }
            });

        }
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnItemClick {
        public void onItemClick(int position);
    }

    @Override
    public int getIconResId(int index) {
        return R.drawable.selector_indicator_round;
    }

    @Override
    public boolean isLoop() {
        return false;
    }

    @Override
    public int getLoopCount() {
        // The indicator shows one dot per guide page.
        return super.getCount();
    }

}
