/*
 * Hosts PersonalLikeProductFra for the user id in the launching intent and passes the activity's
 * results on to that fragment. The fragment is created in onCreate, after the base setup, and
 * isSelf compares the logged-in user's id with the requested one.
 */
package com.valrabex.bt.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;

public class PersonalLikeProductAct extends BtFragmentActivity {
    
    private boolean isSelf;

    /**
     * Accepts any Context, since it only needs one to start the activity.
     */
    public static void launch(Context activity, String userId) {
        Intent intent = new Intent();
        intent.setClass(activity, PersonalLikeProductAct.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }
    
    private void addProductFragment(){
        User user = BtApp.getInstance().getLoginUser();
        String userId = getIntent().getStringExtra("userId");
        // A null userId makes isSelf false, because equals does not match null; the logged-in user
        // is assumed to be present.
        isSelf = user.getUser_id().equals(userId);
        setContentFragment((Fragment) PersonalLikeProductFra.newInstance(PersonalLikeProductAct.this, userId));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when a content fragment has been set.
        if(getContentFragment() != null){
            getContentFragment().onActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    protected void initParams() {
        
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added after super.onCreate so that the base activity has finished its
        // setup first.
        addProductFragment();
    }

}
