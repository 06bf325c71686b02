package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;

import com.valrabex.bt.bean.pesonal.Folder;

/**
 * Hosts MoveLikesProductAct$MoveLikesProductFra, as PersonalMoveLikesProductAct hosts its own: tick
 * products of one folder and move them into another (the older folder editor's path after
 * creating a folder).
 */
public class MoveLikesProductAct extends PersonalMoveLikesProductAct {

    public static void start(Activity activity, Folder folder, Folder newFolder) {
        Intent intent = new Intent();
        intent.setClass(activity, MoveLikesProductAct.class);
        intent.putExtra("folder", folder);
        intent.putExtra("newFolder", newFolder);
        activity.startActivity(intent);
    }

    @Override
    protected String getFragmentName() {
        return MoveLikesProductAct$MoveLikesProductFra.class.getName();
    }
}
