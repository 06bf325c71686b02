package com.valrabex.bt.activity.main;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.valrabex.bt.R;
import com.valrabex.bt.dialog.BaseDialog;

/**
 * The first-run guide over the older main screen: the pages are the drawables ic_guide_1 to
 * ic_guide_4; a tap shows the next page and the last tap closes the guide.
 */
class StartupGuide implements View.OnClickListener {

    private static final int[] PAGES = {R.drawable.ic_guide_1, R.drawable.ic_guide_2, R.drawable.ic_guide_3,
            R.drawable.ic_guide_4};

    private final Activity activity;

    private BaseDialog dialog;

    private ImageView pageView;

    private int page;

    StartupGuide(Activity activity) {
        this.activity = activity;
    }

    void show() {
        if (dialog == null) {
            pageView = new ImageView(activity);
            pageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pageView.setOnClickListener(this);
            dialog = new BaseDialog(activity);
            dialog.setContentView(pageView);
        }
        page = 0;
        showPage();
        dialog.show();
    }

    void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void showPage() {
        pageView.setImageResource(PAGES[page]);
    }

    @Override
    public void onClick(View v) {
        if (page >= PAGES.length - 1) {
            dismiss();
        } else {
            page++;
            showPage();
        }
    }
}
