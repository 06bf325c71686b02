/*
 * Reacts to a choice in an action sheet by setting the shared static ApiUrls.baseUrl to one of
 * four servers. It then dismisses the dialog, clears user and common preferences and logs the
 * account out.
 */
package com.valrabex.bt.activity.main.frame;

import android.view.View;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.core.ApiUrls;
import com.valrabex.bt.dialog.ActionSheetItemListener;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.bt.observer.account.AccountManager;

public class DebugServerItemListener implements ActionSheetItemListener
{
    final MainPageView mainPage;
    final ChoiceDialog dialog;

    public DebugServerItemListener(MainPageView mainPage, ChoiceDialog dialog)
    {
        this.mainPage = mainPage;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int what, String title, View item)
    {
        switch (what)
        {
            case 0:
                ApiUrls.baseUrl = "http://dev.api.example/";
                break;
            case 1:
                ApiUrls.baseUrl = "http://test003.api.example/";
                break;
            case 2:
                ApiUrls.baseUrl = "http://203.0.113.38/";
                break;
            case 3:
                ApiUrls.baseUrl = "http://open.api.example/";
                break;
            // Any other index keeps the current base URL, but the session is still wiped below.
            default:
                break;
        }
        dialog.dismiss();
        BtApp.getUserPrefs().clear();
        BtApp.getCommonPrefs().clearUserData();
        AccountManager.getInstance().logout();
    }
}
