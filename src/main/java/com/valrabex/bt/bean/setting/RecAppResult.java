package com.valrabex.bt.bean.setting;

import java.util.ArrayList;

/**
 * The recommended apps the settings screen lists.
 */
public class RecAppResult {

    private ArrayList<RecApp> appdown;

    public ArrayList<RecApp> getAppdown() {
        return appdown;
    }

    public void setAppdown(ArrayList<RecApp> appdown) {
        this.appdown = appdown;
    }
}
