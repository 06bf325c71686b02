/*
 * Runnable that holds a share image URL, item id and item type, and shows MainAct's day-sign share
 * dialog with them.
 */
package com.valrabex.bt.activity.main.frame;

class DaySignShareTask implements Runnable{

    final MainAct mainAct;
    final String shareImgUrl;
    final String itemId;
    final String itemType;

    DaySignShareTask(MainAct mainAct, String shareImgUrl,String itemId, String itemType) {
        this.mainAct = mainAct;
        this.shareImgUrl = shareImgUrl;
        this.itemId = itemId;
        this.itemType = itemType;
    }

    @Override
    public void run() {

        // isFinishing is checked when the task runs, not when it is built, so a finishing activity
        // gets no dialog.
        if (!mainAct.isFinishing()) {
            mainAct.showDaySignShareDialog(shareImgUrl, itemId, itemType);
        }
    }
}
