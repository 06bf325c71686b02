package com.valrabex.bt.activity.main;

import com.valrabex.bt.activity.main.frame.DebugServerItemListener;
import com.valrabex.bt.dialog.ChoiceDialog;

/**
 * The server switch of the older home's debug dialog: the same items and choice as the main
 * page's DebugServerItemListener.
 */
class EnvItemClickListener extends DebugServerItemListener {
    final HomeFra fragment;

    EnvItemClickListener(HomeFra fragment, ChoiceDialog dialog) {
        super(null, dialog);
        this.fragment = fragment;
    }
}
