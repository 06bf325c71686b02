package com.valrabex.BanTang.activity.product;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** The tip line telling how many goods are new; it hides itself after a few seconds. */
class UpdateTipView implements Runnable {
    private final TextView tipView;

    UpdateTipView(Context context, View tipView) {
        this.tipView = (TextView) tipView;
        this.tipView.setVisibility(View.GONE);
    }

    void show(int count) {
        tipView.setText("更新了" + count + "件好物");
        tipView.setVisibility(View.VISIBLE);
        tipView.removeCallbacks(this);
        tipView.postDelayed(this, 3000);
    }

    void hide() {
        tipView.removeCallbacks(this);
        tipView.setVisibility(View.GONE);
    }

    @Override
    public void run() {
        tipView.setVisibility(View.GONE);
    }
}
