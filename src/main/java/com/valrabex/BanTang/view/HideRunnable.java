package com.valrabex.BanTang.view;

/**
 * Hides a BaseToastView; posted by BaseToastView.show.
 */
class HideRunnable implements Runnable {
    final BaseToastView owner;

    HideRunnable(BaseToastView view) {
        owner = view;
    }

    @Override
    public void run() {
        owner.hide();
    }
}
