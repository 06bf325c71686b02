/*
 * Handles a tap in the avatar action sheet. Item 0 opens the photo clip picker, item 1 opens the
 * nickname and signature editor, and any other index starts nothing. The dialog is dismissed in
 * every case.
 */
package com.valrabex.bt.activity.main.personal;

import android.view.View;

import com.rentalor.util.FileUtils;
import com.valrabex.bt.activity.album.PhotoClipPickerActivity;
import com.valrabex.bt.activity.personal.PersonalEditInfoAct;
import com.valrabex.bt.dialog.ActionSheetItemListener;
import com.valrabex.bt.dialog.ChoiceDialog;

public class AvatarActionListener implements ActionSheetItemListener {

    final AvatarEditHost fragment;
    final ChoiceDialog dialog;

    public AvatarActionListener(AvatarEditHost fragment, ChoiceDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int index, String text, View view) {

        switch (index) {
            case 0:
                fragment.trackEvent("click_EditPortrait");
                // The 21 here and the 2 below match the request codes that PersonalFra's
                // onActivityResult checks. That is how a clipped avatar path reaches
                // requestAvatarUpload and an edited nickname reaches the header.
                PhotoClipPickerActivity.start(fragment.getActivity(), FileUtils.getCacheFile("avatar").toString(), 1,
                        200, 21);
                break;
            case 1:
                fragment.trackEvent("click_EditNickName");
                PersonalEditInfoAct.start(fragment.getActivity(), fragment.getUserInfo().getNickname(),
                        fragment.getUserInfo().getUser_sign(), 2);
                break;
        }
        dialog.dismiss();
    }
}
