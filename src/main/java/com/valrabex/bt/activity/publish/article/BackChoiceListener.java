package com.valrabex.bt.activity.publish.article;

import android.view.View;

import com.valrabex.bt.dialog.ActionSheetItemListener;
import com.valrabex.bt.dialog.ChoiceDialog;

/**
 * The choice shown on leaving the editor with changes: for an article edited again "保存并发布"
 * publishes it and "放弃修改" leaves; for a new article "保存文章" keeps the draft and "清空内容"
 * drops it. "取消" only closes the dialog.
 */
class BackChoiceListener implements ActionSheetItemListener {

    final ArticlePublishFra fragment;
    final ChoiceDialog dialog;

    BackChoiceListener(ArticlePublishFra fragment, ChoiceDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int which, String title, View item) {
        dialog.dismiss();
        if ("保存并发布".equals(title)) {
            fragment.publish();
        } else if ("放弃修改".equals(title)) {
            fragment.finishActivity();
        } else if ("保存文章".equals(title)) {
            fragment.onBackSave();
        } else if ("清空内容".equals(title)) {
            fragment.onBackClear();
        }
    }
}
