/*
 * A TransitionDrawable that remembers whether startTransition has run. FilterViewHolder uses this
 * to start the fade only once per drawable, even when a cached drawable is bound again.
 */
package com.valrabex.bt.adapter.publish.effect;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

final class FilterTransitionDrawable extends TransitionDrawable {

    private boolean transitioned;

    public FilterTransitionDrawable(Drawable[] layers) {
        super(layers);
    }

    public boolean isTransitioned() {
        return transitioned;
    }

    @Override
    public void startTransition(int durationMillis) {
        super.startTransition(durationMillis);
        transitioned = true;
    }
}
