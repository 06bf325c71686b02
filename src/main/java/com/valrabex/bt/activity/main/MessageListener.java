package com.valrabex.bt.activity.main;

/**
 * Shows a notice text from the server to the user of the older main screen.
 */
public interface MessageListener {

    void showNoticeDialog(String noticeContent);
}
