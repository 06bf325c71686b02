package com.valrabex.bt.activity.personal;

import android.view.View;

/**
 * The title's move button: moves the ticked products into the new folder.
 */
class MoveButtonClickListener implements View.OnClickListener {

    final MoveLikesProductAct$MoveLikesProductFra fra;

    MoveButtonClickListener(MoveLikesProductAct$MoveLikesProductFra fra) {
        this.fra = fra;
    }

    @Override
    public void onClick(View v) {
        fra.moveSelected(fra.newFolder);
    }
}
