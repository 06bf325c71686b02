package com.valrabex.bt.activity.main.community;

import android.view.View;

import com.rentalor.animation.OnFocusChangeListener;

class CommunityFraClickListener implements OnFocusChangeListener {

    private final CommunityFra the;

    CommunityFraClickListener(CommunityFra the) {
        this.the = the;
    }

    @Override
    public void onWidgetViewClick(View view) {
        // Widget clicks are forwarded unchanged to CommunityFra.
        the.handleWidgetViewClick(view);
    }
}
