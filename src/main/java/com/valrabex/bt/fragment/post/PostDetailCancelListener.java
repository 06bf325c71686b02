/*
 * Closes the share dialog when it is cancelled, for example by a touch outside it, which
 * showShareDialog enables.
 */
package com.valrabex.bt.fragment.post;

import android.content.DialogInterface;

class PostDetailCancelListener implements DialogInterface.OnCancelListener
{
    final PostListDetailFra fragment;

    PostDetailCancelListener(PostListDetailFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        dialog.dismiss();
    }
}
