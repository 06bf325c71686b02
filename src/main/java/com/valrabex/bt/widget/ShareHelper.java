package com.valrabex.bt.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrabex.bt.bean.share.ShareDynamicInfo;
import com.valrabex.bt.dialog.ShareDialog2;

/**
 * The bar a topic page floats under its title after a product is liked into a folder: it names
 * the folder and offers to share the product's picture. Hidden until shown; it hides itself after
 * a few seconds.
 */
public class ShareHelper implements View.OnClickListener {

    private static final long SHOW_MILLIS = 3000;

    private final Activity activity;
    private final LinearLayout contentView;
    private final TextView tipView;
    private final TextView shareView;
    private String picUrl;
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            contentView.setVisibility(View.GONE);
        }
    };

    public ShareHelper(Activity activity) {
        this.activity = activity;
        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.HORIZONTAL);
        contentView.setGravity(Gravity.CENTER_VERTICAL);
        contentView.setBackgroundColor(0xee333333);
        int padding = (int) (10 * activity.getResources().getDisplayMetrics().density);
        contentView.setPadding(padding, padding, padding, padding);
        tipView = new TextView(activity);
        tipView.setTextColor(0xffffffff);
        contentView.addView(tipView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        shareView = new TextView(activity);
        shareView.setTextColor(0xffffffff);
        shareView.setText("分享");
        shareView.setOnClickListener(this);
        contentView.addView(shareView);
        contentView.setVisibility(View.GONE);
    }

    public View getContentView() {
        return contentView;
    }

    public View getView() {
        return contentView;
    }

    /**
     * Shows the bar for the liked product's picture and the folder it went to.
     *
     * @param type 1: liked into a folder
     */
    public void show(String picUrl, String folderTitle, int type) {
        this.picUrl = picUrl;
        tipView.setText("已添加到「" + folderTitle + "」");
        contentView.removeCallbacks(hideTask);
        contentView.setVisibility(View.VISIBLE);
        contentView.postDelayed(hideTask, SHOW_MILLIS);
    }

    /** The name the topic detail pages call show by. */
    public void share(String picUrl, String folderTitle, int type) {
        show(picUrl, folderTitle, type);
    }

    @Override
    public void onClick(View v) {
        contentView.setVisibility(View.GONE);
        ShareDynamicInfo info = new ShareDynamicInfo();
        info.setPicUrl(picUrl);
        info.setContent(tipView.getText().toString());
        ShareDialog2 dialog = new ShareDialog2(activity);
        dialog.setShareInfo(info);
        dialog.show();
    }
}
