package com.rentalor.animation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.rentalor.util.EditTextUtils;

/**
 * Base controller for a target view that is shown and hidden, optionally with show and hide
 * animations, and that is bound to an {@link Activity}.
 */
public abstract class AnimatedViewController implements AnimationListener {
    private View targetView;
    private Activity activity;
    /**
     * Never reassigned in this class. The start methods therefore always check state first: show
     * runs only when the view is neither visible nor showing, and hide runs only when it is.
     */
    private boolean toggleMode = true;
    private Animation showAnimation;
    private AnimationListener showAnimationListener;
    private OnFocusChangeListener widgetClickListener;
    /**
     * activity may be null, in which case isActivityFinished reports true.
     */
    protected AnimatedViewController(Activity activity) {
        this.activity = activity;
    }

    public String getTypeName() {
        return getClass().getSimpleName();
    }


    protected void setTargetView(View v) {
        this.targetView = v;
    }


    /**
     * Dispatches event to the {@link #visibilityListener}.
     * @param target
     * @param isVisible
     */
    protected void notifyVisibilityChanged(View target, boolean isVisible){
        if(this.visibilityListener!=null){
            this.visibilityListener.onVisibilityChanged(target, isVisible);
        }
    }

    /**
     * Show this {@link View animated view}.
     * @return
     */
    public boolean show() {
        return applyVisibility(View.VISIBLE);
    }

    /**
     * Hide this {@link View animated view}.
     */
    public boolean hide(){
        return applyVisibility(View.INVISIBLE);
    }

    /**
     * Makes this {@link View animated view} gone.
     */
    public boolean isGone(){
        return applyVisibility(View.GONE);
    }

    /**
     * Stops any running animation before changing visibility. Values other than VISIBLE, GONE and
     * INVISIBLE change nothing, notify nobody and return true.
     */
    private boolean applyVisibility(int visibilityValue) {
        this.clearViewAnimation();
        boolean result = true;
        switch (visibilityValue) {
            case View.VISIBLE:
                result = EditTextUtils.setVisible(targetView);
                // The listener is told even when the setter returns false.
                notifyVisibilityChanged(targetView, /*isShow*/ true);
                break;
            case View.GONE:
                result = EditTextUtils.setGone(targetView);
                // GONE and INVISIBLE both report false, so listeners cannot tell them apart.
                notifyVisibilityChanged(targetView, /*isShow*/ false);
                break;
            case View.INVISIBLE:
                result = EditTextUtils.setInvisible(targetView);
                notifyVisibilityChanged(targetView, /*isShow*/ false);
                break;
        }
        return result;
    }

    /**
     * The method does nothing by default.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Hook for subclasses.
     */
    public void onInit(){
        // does nothing
    }

    /**
     * Sets the event listener to the controller's {@link Animation} show animation.
     * @param listener
     */
    public void setShowAnimationListener(AnimationListener listener){
        this.showAnimationListener = listener;
    }

    /**
     * Sets the event listener to the controller's {@link Animation} hide animation.
     * @param listener
     */
    public void setHideAnimationListener(AnimationListener listener){
        this.hideAnimationListener = listener;
    }

    /**
     * Sets the show animation effect for this controller. The animation will be {@link View#startAnimation(Animation)} from
     * the targetView object.
     * @param anim
     */
    public void setShowAnimation(Animation anim){
        // The controller becomes the animation's listener, replacing any listener already set on
        // it. Outside code observes through setShowAnimationListener instead.
        this.showAnimation = anim;
        if(this.showAnimation!=null){
            this.showAnimation.setAnimationListener(this);
        }
    }

    /**
     * Whether this animated view controller has an {@link Animation} show animation itself.
     * @return
     */
    public boolean hasShowAnimation(){
        return this.showAnimation!=null;
    }

    /**
     * Registers this controller the same way as setShowAnimation. Passing null leaves the previous
     * animation still pointing at this controller.
     */
    public void setHideAnimation(Animation anim){
        this.hideAnimation = anim;
        if(this.hideAnimation!=null){
            this.hideAnimation.setAnimationListener(this);
        }
    }

    /**
     * Whether this animated view controller has an {@link Animation} hide animation itself.
     * @return
     */
    public boolean hasHideAnimation(){
        return this.hideAnimation!=null;
    }

    /**
     * Indicates whether or not we are currently showing this animated view.
     *
     * @return true if we are in the middle of an animation;
     */
    public boolean isShowAnimating() {
        // A fresh or finished animation counts as not animating.
        return this.hasShowAnimation() && this.showAnimation.hasStarted() && !this.showAnimation.hasEnded();
    }

    /**
     * Indicates whether or not we are currently hiding this animated view.
     *
     * @return true if we are in the middle of an animation;
     */
    public boolean isHideAnimating() {
        return this.hasHideAnimation() && this.hideAnimation.hasStarted() && !this.hideAnimation.hasEnded();
    }

    /**
     * Whether or not we are showing this animated view.
     *
     * @return true if the view is visible or its show animation is running, and its hide animation is not running.
     */
    public boolean isVisibleOrShowing(){
        // A running hide animation wins, so a visible view that is being hidden returns false.
        return (EditTextUtils.isVisible(targetView) || this.isShowAnimating())
                && !this.isHideAnimating();
    }

    /**
     * Cancels any running animation of the target view by calling {@link View#clearAnimation()}.
     */
    public void clearViewAnimation() {
        if(targetView!=null){
            targetView.clearAnimation();
        }
    }

    public void setWidgetClickListener(OnFocusChangeListener listener){
        this.widgetClickListener = listener;
    }

    public void dispatchWidgetClick(View targetView){
        if(widgetClickListener!=null){
            widgetClickListener.onWidgetViewClick(targetView);
        }
    }

    private VisibilityListener visibilityListener;

    public void setVisibilityListener(VisibilityListener listener){
        this.visibilityListener = listener;
    }

    /**
     * Starts this animated view controller for showing the animated view.
     */
    public void startShowAnimation() {
        if(!this.hasShowAnimation()) return;
        // A running hide animation is cancelled before the show starts. The target view must
        // already be set, because startAnimation is called on it without a null check.
        if(!toggleMode || !isVisibleOrShowing()){ // we're appearing the view.
            clearViewAnimation();
            EditTextUtils.setVisible(targetView);
            View targetView = this.getTargetView();
            targetView.startAnimation(showAnimation);
        }
    }


    /***
     * Starts this animated view controller for hiding the animated view.
     */
    public void startHideAnimation(){
        if(!this.hasHideAnimation()) return;
        if(!toggleMode || isVisibleOrShowing()){ // we're hiding this animated view.
            clearViewAnimation();
            // The view is made visible so the hide animation is drawn; onAnimationEnd sets it
            // INVISIBLE when the hide finishes.
            EditTextUtils.setVisible(targetView);
            View targetView = this.getTargetView();
            targetView.startAnimation(hideAnimation);
        }
    }

    public View getTargetView(){
        return targetView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Animations are matched by identity, and events from any other animation are ignored. If
        // one Animation is set as both show and hide, only the show branch runs.
        if(animation == showAnimation){
            dispatchShowStart(animation);
        } else if(animation == hideAnimation){
            dispatchHideStart(animation);
        }
    }
    /**
     * Dispatches show start animation callbacks to the show animation listener.
     * @param animation
     */
    public void dispatchShowStart(Animation animation){
        if(showAnimationListener !=null){
            showAnimationListener.onAnimationStart(animation);
        }
    }

    public void dispatchHideStart(Animation animation) {
        if(hideAnimationListener !=null){
            hideAnimationListener.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if(animation == showAnimation){
            // The final visibility is set before listeners are called, so they see the end state:
            // VISIBLE after show, INVISIBLE rather than GONE after hide.
            EditTextUtils.setVisible(targetView);
            dispatchShowEnd(animation);
        } else if(animation == hideAnimation){
            EditTextUtils.setInvisible(targetView);
            dispatchHideEnd(animation);
        }
    }

    public void dispatchHideEnd(Animation animation) {
        if(hideAnimationListener !=null){
            hideAnimationListener.onAnimationEnd(animation);
        }
    }

    /**
     * Dispatches show end animation callbacks to the show animation listener.
     * @param animation
     */
    public void dispatchShowEnd(Animation animation) {
        if(showAnimationListener !=null){
            showAnimationListener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if(animation == showAnimation){
            dispatchShowRepeat(animation);
        } else if(animation == hideAnimation){
            dispatchHideRepeat(animation);
        }
    }

    public void dispatchHideRepeat(Animation animation) {
        if(hideAnimationListener !=null){
            hideAnimationListener.onAnimationRepeat(animation);
        }
    }

    private Animation hideAnimation;
    private Animation.AnimationListener hideAnimationListener;

    /**
     * Dispatches show repeat animation callbacks to the show animation listener.
     * @param animation
     */
    public void dispatchShowRepeat(Animation animation) {
        if(showAnimationListener !=null){
            showAnimationListener.onAnimationRepeat(animation);
        }
    }

    /**
     * Whether the bound activity is missing or finishing.
     * @return
     */
    public boolean isActivityFinished() {
        return activity == null || activity.isFinishing();
    }

    public Activity getActivity() {
        return activity;
    }
}
