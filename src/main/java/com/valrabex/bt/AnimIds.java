/*
 * Holds one animation resource id, loaded with AnimationUtils.loadAnimation.
 */
package com.valrabex.bt;

/**
 * View animations (R.anim).
 */
public final class AnimIds {

    private AnimIds() {
    }

    public static final int like_scale = R.anim.like_scale;
}
