/*
 * Opens the detail screen of one wish folder with a back button. It shows the self or other-user
 * detail fragment depending on whether the passed user id equals the logged-in user's id. start
 * packs the folder and user id as extras for initFragment to read back. Activity results are
 * forwarded to whichever fragment is current.
 */
package com.valrabex.bt.activity.wish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.fragment.wish.PersonalOtherWishDetailFra;
import com.valrabex.bt.fragment.wish.PersonalSelfWishDetailFra;

/**
 * 心愿单详情界面，按是否本人显示不同的Fragment
 */
public class PersonalWishDetailAct extends BtFragmentActivity {

    private boolean isSelf;

    /**
     * The folder is read back with getSerializableExtra, and a null userId leads to the other-user
     * fragment.
     */
    public static void start(Context context, Folder folder, String userId)
    {
        Intent intent = new Intent();
        intent.setClass(context, PersonalWishDetailAct.class);
        intent.putExtra("folder", folder);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
        return;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        addTitleBackView();
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
        initFragment();
    }

    private void initFragment()
    {
        User user = BtApp.getInstance().getLoginUser();
        String userId = getIntent().getStringExtra("userId");
        Folder folder = (Folder) getIntent().getSerializableExtra("folder");
        // Needs a logged-in user; equals with a missing userId extra is false.
        this.isSelf = (user.getUser_id().equals(userId));
        if (isSelf) {
            PersonalSelfWishDetailFra personalSelfWishDetailFra = PersonalSelfWishDetailFra.newInstance(this, folder, userId);
            addFragment(personalSelfWishDetailFra);
        } else {
            PersonalOtherWishDetailFra personalOtherWishDetailFra = PersonalOtherWishDetailFra.newInstance(this, folder,
                    userId);
            addFragment(personalOtherWishDetailFra);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // Results of startActivityForResult calls made on this activity arrive here, not in the
        // fragment. They are passed on to the current fragment, if there is one.
        super.onActivityResult(requestCode, resultCode, data);
        if (getCurrentFragment() != null) {
            getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }
    }
}
