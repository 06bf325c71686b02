/*
 * Runnable that opens UserAttentionActivity from MainAct unless MainAct is already finishing when
 * it runs.
 */
package com.valrabex.bt.activity.main.frame;

import com.valrabex.bt.activity.community.UserAttentionActivity;

class AttentionOpenTask implements Runnable {

    final MainAct mainAct;

    AttentionOpenTask(MainAct mainAct) {

        this.mainAct = mainAct;
    }

    @Override
    public void run() {

        if (mainAct.isFinishing()) {
            return;
        }

        UserAttentionActivity.launch(mainAct);
    }
}
