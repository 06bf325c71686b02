/*
 * Handles the choice made in the delete confirmation dialog. Only the item whose operate code is
 * "删除" deletes the article and records the delete event, and every item, that one included, then
 * dismisses the dialog.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.view.View;

import com.valrabex.bt.dialog.ActionSheetItemListener;
import com.valrabex.bt.dialog.ChoiceDialog;

class DeleteConfirmListener implements ActionSheetItemListener
{
    final TopicDetailLoaderFragment fragment;
    final String articleId;
    final ChoiceDialog dialog;

    DeleteConfirmListener(TopicDetailLoaderFragment fragment, String articleId, ChoiceDialog dialog)
    {
        this.fragment = fragment;
        this.articleId = articleId;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position, String operateCode, View v)
    {
        if( "删除".equals( operateCode ) )
        {
            fragment.deleteTopic( articleId );
            fragment.trackEvent( "CLICK_ARTICLE_DETAIL_DELETE" );
        }
        dialog.dismiss();
    }
}
