package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.bean.pesonal.Folder;

/**
 * Hosts PersonalMoveLikesProductAct$MoveLikesProductFra: tick liked products of one folder and
 * move them to another.
 */
public class PersonalMoveLikesProductAct extends BtFragmentActivity {

    /**
     * Opens the move screen for the products of folder, to be moved into newFolder.
     */
    public static void start(Activity activity, Folder folder, Folder newFolder) {
        Intent intent = new Intent();
        intent.setClass(activity, PersonalMoveLikesProductAct.class);
        intent.putExtra("folder", folder);
        intent.putExtra("newFolder", newFolder);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = new Bundle();
        args.putSerializable("folder", getIntent().getSerializableExtra("folder"));
        args.putSerializable("newFolder", getIntent().getSerializableExtra("newFolder"));
        setContentFragment(Fragment.instantiate(this, getFragmentName(), args));
    }

    protected String getFragmentName() {
        return PersonalMoveLikesProductAct$MoveLikesProductFra.class.getName();
    }
}
