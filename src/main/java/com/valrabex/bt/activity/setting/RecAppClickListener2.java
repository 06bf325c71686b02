/*
 * Reads the tapped row from the activity's adapter by position, so the adapter's order must match
 * the list's. A row with an empty link ignores the tap.
 */
package com.valrabex.bt.activity.setting;

import android.view.View;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.IntentUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.bean.setting.RecApp;

/**
 * Opens the link of the recommended app tapped in RecAppAct's list.
 */
class RecAppClickListener2 implements ItemClickListener
{
    final RecAppAct act;

    RecAppClickListener2(RecAppAct act)
    {
        this.act = act;
    }

    @Override
    public void onItemClick(int position, View v)
    {
        RecApp app = act.adapter.getItem(position);
        if (!StringUtils.isEmpty(app.getLink()))
        {
            // A link ending in ".apk" goes to IntentUtils.openUrl with true rather than to the
            // browser screen.
            if (app.getLink().endsWith(".apk"))
            {
                IntentUtils.openUrl(app.getLink(), true);
            }
            else
            {
                // The app's name is passed as the browser screen's title.
                BrowserActivity.startActivity(act, app.getLink(), app.getAppname());
            }
        }
    }
}
