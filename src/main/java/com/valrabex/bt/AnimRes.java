/*
 * Gathers animation resource ids for screen transitions, such as the enter and exit arguments of
 * Activity.overridePendingTransition.
 */
package com.valrabex.bt;

/**
 * Animations (R.anim) of screen transitions.
 */
public final class AnimRes {

    private AnimRes() {
    }

    public static final int c = R.anim.c;
    /**
     * A camelCase field refers to the snake_case file, so closeEnter is close_enter.
     */
    public static final int closeEnter = R.anim.close_enter;
    public static final int closeExit = R.anim.close_exit;
    public static final int hold = R.anim.hold;
    public static final int openEnter = R.anim.open_enter;
    public static final int openExit = R.anim.open_exit;
    public static final int push_down_out = R.anim.push_down_out;
    public static final int push_up_in = R.anim.push_up_in;
    public static final int slide_in_bottom = R.anim.slide_in_bottom;
    public static final int slide_out_bottom = R.anim.slide_out_bottom;
}
