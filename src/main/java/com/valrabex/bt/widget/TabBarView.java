/*
 * Runs a bottom sort bar with three plain tabs and a toggle area with two states, giving five
 * indexes: 0 to 2 for the tabs, and 3 or 4 for the toggle with soundOn true or false. selectTab
 * sets the state from code without notifying, while onClick changes it from taps and reports the
 * index to the TabListener through notifySelection. selectedView marks the highlighted view and
 * selectedIndex the chosen index. slideIn and slideOut replay the enter and exit animations on a
 * shown bar, with slidOut letting each run only once per change.
 */
package com.valrabex.bt.widget;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.widget.ExWidget;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

/**
 * 底部 Tab 栏
 */
public class TabBarView extends ExWidget implements View.OnClickListener {

    /**
     * Picks the toggle's index: true maps to 3, false to 4.
     */
    private boolean soundOn = true;

    private TabListener listener;

    private TextView tabOne;

    private TextView tabTwo;

    private TextView tabThree;
    
    private View toggleArea;

    private TextView toggleTab;

    private View selectedView;

    private int selectedIndex;

    public TabBarView(Activity activity) {
        super(activity);
    }

    public TabBarView(Activity activity, Object ... objects) {
        super(activity, objects);
    }

    private void updateToggleIcon(boolean soundOn) {
        EditTextUtils.setTextIcon(toggleTab, soundOn ? DrawableIds.ic_sound_on : DrawableIds.ic_sound_off);
    }


    /**
     * Stores the index before calling the listener, so getSortType inside the callback already
     * returns the new value.
     */
    private void notifySelection(int index) {
        selectedIndex = index;
        if (null != listener) {
            listener.onTabSelected(index);
        }
    }

    private Animation createEnterAnimation() {

        // Slides up from one own height below to its place while fading in.
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);

        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);

        AnimationSet animationSet = new AnimationSet(true);

        animationSet.addAnimation(alpha);
        animationSet.addAnimation(translate);
        animationSet.setDuration(500);
        animationSet.setInterpolator(new OvershootInterpolator(1));
        animationSet.setFillAfter(true);

        return animationSet;
    }

    /**
     * 创建退场动画
     */
    private Animation createExitAnimation() {

        // Slides down by its own height while fading out; fillAfter keeps it there, though its
        // visibility does not change.
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);

        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(translate);
        animationSet.setInterpolator(new OvershootInterpolator(1));
        animationSet.setDuration(500);
        animationSet.setFillAfter(true);

        return animationSet;
    }

    private GradientDrawable createBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DensityUtils.dpToPx(2));
        // ARGB black at alpha 0xcc, about 80% opaque.
        background.setColor(0xcc000000);

        return background;
    }


    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View rootView = activity.getLayoutInflater().inflate(LayoutIds.view_tab_bar, null);

        EditTextUtils.setBackground(rootView.findViewById(ViewIds.tab_bar_background), createBackground());
        
        tabOne = (TextView) rootView.findViewById(ViewIds.tab_one);
        tabOne.setOnClickListener(this);

        tabTwo = (TextView) rootView.findViewById(ViewIds.tab_two);
        tabTwo.setOnClickListener(this);

        tabThree = (TextView) rootView.findViewById(ViewIds.tab_three);
        tabThree.setOnClickListener(this);

        toggleArea = rootView.findViewById(ViewIds.toggle_area);
        toggleArea.setOnClickListener(this);

        toggleTab = (TextView) rootView.findViewById(ViewIds.toggle_tab);
        EditTextUtils.setTextIcon(toggleTab, DrawableIds.ic_sound_normal);

        // A first param of 1, which must be an Integer, calls showToggleHint; null params skip the
        // check.
        if(null != params && 1 == (int)params[0]){
            showToggleHint();
        }

        // Starts on tab 0; selectTab never calls the listener.
        selectTab(0);

        // 进场动画
        Animation animation = createEnterAnimation();
        setEnterAnimation(animation);
        // 退出动画
        Animation exitAnimation = createExitAnimation();
        setExitAnimation(exitAnimation);

        return rootView;
    }

    public void selectTab(int index) {
        if (null != selectedView) {
            selectedView.setSelected(false);
        }
        // Leaving the toggle resets its icon to the neutral one.
        if (null != selectedView && selectedView == toggleArea) {
            EditTextUtils.setTextIcon(toggleTab, DrawableIds.ic_sound_normal);
        }
        switch (index) {
            case 0:
                tabOne.setSelected(true);
                selectedIndex = 0;
                selectedView = tabOne;
                break;
            case 1:
                tabTwo.setSelected(true);
                selectedIndex = 1;
                selectedView = tabTwo;
                break;
            case 2:
                tabThree.setSelected(true);
                selectedIndex = 2;
                selectedView = tabThree;
                break;
            case 3:
                toggleTab.setSelected(true);
                selectedIndex = 3;
                // Entering 3 forces soundOn true, so a later tap on the toggle flips it to 4.
                soundOn = true;
                updateToggleIcon(soundOn);
                selectedView = toggleArea; // onClick tells the price toggle by toggleArea
                break;
            case 4:
                toggleTab.setSelected(true);
                selectedIndex = 4;
                soundOn = false;
                updateToggleIcon(soundOn);
                selectedView = toggleArea; // onClick tells the price toggle by toggleArea
                break;
        }
    }

    /** The selected sort: 0 default, 1 likes, 2 newest, 3 and 4 price with the toggle. */
    public int getSortType() {
        return selectedIndex;
    }

    public void setSortType(int sortType) {
        selectTab(sortType);
    }

    public boolean isShowing() {
        // Only VISIBLE counts; INVISIBLE and GONE both give false.
        return getContentView().getVisibility() == View.VISIBLE;
    }

    private boolean slidOut;

    /** Slides a shown bar back in after slideOut; the bar stays visible while slid out. */
    public void slideIn() {
        // Does nothing while hidden, and a second slideIn without a slideOut in between is
        // ignored.
        if (slidOut && isShowing()) {
            slidOut = false;
            getContentView().startAnimation(createEnterAnimation());
        }
    }

    public void slideOut() {
        if (!slidOut && isShowing()) {
            slidOut = true;
            getContentView().startAnimation(createExitAnimation());
        }
    }

    public void setListener(TabListener listener) {
        this.listener = listener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // A tap on the plain tab that is already selected is ignored; a tap on the toggle always
        // passes, since it either selects or flips it.
        if (v == toggleArea || v != selectedView) {

            if (v == toggleArea) {
                if (selectedView == toggleArea) {
                    // A second tap on the active toggle flips between 3 and 4: at 3, a tap sets
                    // soundOn false and reports 4.
                    soundOn = !soundOn;
                    updateToggleIcon(soundOn);
                } else {
                    if (null != selectedView) {
                        selectedView.setSelected(false);
                    }
                    selectedView = v;
                    selectedView.setSelected(true);
                    // The first tap on the toggle from another tab always starts at soundOn true,
                    // index 3.
                    soundOn = true;
                    updateToggleIcon(soundOn);
                }
            } else {
                if (null != selectedView) {
                    selectedView.setSelected(false);
                }

                if (null != selectedView && selectedView == toggleArea) {
                    EditTextUtils.setTextIcon(toggleTab, DrawableIds.ic_sound_normal);
                }
                selectedView = v;
                selectedView.setSelected(true);
            }


            if (v == tabOne) {
                notifySelection(0);
            } else if (v == tabTwo) {
                notifySelection(1);
            } else if (v == tabThree) {
                notifySelection(2);
            } else if (v == toggleArea) {
                if(soundOn){
                    notifySelection(3);
                }else{
                    notifySelection(4);
                }
            }
        }
    }

    /**
     * A slid-out bar still counts as ready, since it stays VISIBLE.
     */
    public boolean isReady() {
        return isShowing();
    }

    public void showToggleHint() {
        EditTextUtils.invisibleView(toggleArea);
    }

    public int getSelectedIndex(){
        return selectedIndex;
    }

}
