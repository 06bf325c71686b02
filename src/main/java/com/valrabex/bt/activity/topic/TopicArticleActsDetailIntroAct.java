/*
 * Shows a campaign's description from a TopicArticleActsDetail passed as a serializable extra.
 * start stores it under "detail", and onCreate reads it back, sets the title and stacks plain text
 * views in a vertical column inside a scroll view. addText drops empty strings, and addList drops
 * a whole section, heading included, when its list is null or empty, so only the parts that are
 * filled in appear.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rentalor.util.DensityUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.bean.topic.TopicArticleActsDetail;

import java.util.List;

/**
 * The full description of an article campaign: its time, text, rules and notes.
 */
public class TopicArticleActsDetailIntroAct extends BtActivity {

    private TopicArticleActsDetail detail;

    public static void start(Activity activity, TopicArticleActsDetail detail) {
        // A null detail starts nothing from here. onCreate still copes with a missing extra by
        // showing an empty page with an empty title.
        if (detail == null) {
            return;
        }
        Intent intent = new Intent(activity, TopicArticleActsDetailIntroAct.class);
        intent.putExtra("detail", detail);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detail = (TopicArticleActsDetail) getIntent().getSerializableExtra("detail");
        addTitleMiddleTextViewWithBack(detail == null ? "" : StringUtils.nullToEmpty(detail.getTitle()));
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        // 15 dp is converted to pixels for the screen density and used on all four sides.
        int padding = DensityUtils.dp2px(15);
        content.setPadding(padding, padding, padding, padding);
        if (detail != null) {
            // The calls run in screen order: time range, body text, rules, then notes.
            addText(content, detail.getStart_time_str() + " - " + detail.getEnd_time_str());
            addText(content, detail.getContent());
            addList(content, "活动规则", detail.getActivity_rule());
            addList(content, "活动说明", detail.getActivity_explain());
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(content);
        setContentView(scrollView);
    }

    private void addList(LinearLayout content, String title, List<String> lines) {
        if (lines == null || lines.isEmpty()) {
            return;
        }
        // The heading is added only once the list is known to hold entries, so an empty section
        // leaves no stray title.
        addText(content, title);
        for (String line : lines) {
            addText(content, line);
        }
    }

    private void addText(LinearLayout content, String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        TextView view = new TextView(this);
        view.setText(text);
        // Bottom padding of 10 dp is the only spacing between entries.
        view.setPadding(0, 0, 0, DensityUtils.dp2px(10));
        content.addView(view);
    }
}
