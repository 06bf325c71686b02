package com.valrabex.bt.activity.personal;

import android.os.Bundle;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.lib.http.ApiRequest;

/** A screen showing one paged user list (BaseUserListAct$BaseUserListFra); subclasses give the request of a page. */
public abstract class BaseUserListAct extends BtFragmentActivity {

    public abstract ApiRequest getUserListRequest(int pageno, int size);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(BaseUserListAct$BaseUserListFra.class.getName());
    }
}
