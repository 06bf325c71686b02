/*
 * Click listener that the picker attaches to each activity check box. It moves the picker's shared
 * selectedBox field to the clicked box and unchecks the box held before, so the picker tracks one
 * checked box. It then records an analytics event.
 */
package com.valrabex.bt.activity.publish.article;

import android.view.View;
import android.widget.CheckBox;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.lib.stat.StatAgent;

class ActivityCheckListener implements View.OnClickListener
{
    final ArticleActivityPicker picker;

    ActivityCheckListener(ArticleActivityPicker picker)
    {
        this.picker = picker;
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        if (picker.selectedBox != v)
        {
            // With no box held yet, the clicked box is only stored, because the click itself has
            // already checked it before this listener runs.
            if (picker.selectedBox != null)
            {
                picker.selectedBox.setChecked(false);
                picker.selectedBox = (CheckBox) v;
                picker.selectedBox.setChecked(true);
            }
            else
            {
                picker.selectedBox = (CheckBox) v;

            }
        }

        // 统计
        StatAgent.onEvent(picker.getActivity(),
                "CLICK_ARTICLE_PUBLISH_SUCCESS_ACTIVITY_CHECK");

    }
}
