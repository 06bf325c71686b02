package com.valrabex.bt.activity.personal;

/** Posted by EditInfoAct once the nickname field is laid out: focuses it and opens the keyboard. */
class NicknameEditRunnable implements Runnable {

    final EditInfoAct activity;

    NicknameEditRunnable(EditInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.nicknameEdit.requestFocus();
        activity.editHelper.showSoftInput(activity.nicknameEdit);
    }
}
