/*
 * An activity that hosts TopicListFra and titles it. It is started in one of three ways: with a
 * TopicCategory, with an id list and a title, or with a URI. For a URI, onCreate first copies the
 * query parameters "id" and "title" into the "ids" and "title" extras, so all three routes end
 * with the same extras by the time the fragment is added.
 */
package com.valrabex.BanTang.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.rentalor.util.StringUtils;
import com.valrabex.BanTang.bean.topic.TopicCategory;
import com.valrabex.BanTang.util.FontHelper;
import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * 专题列表
 */
public class TopicListAct extends JzydFragmentActivity {

    public static void startWithCategory(Activity act, TopicCategory category)
    {
        Intent intent = new Intent();
        intent.setClass(act, TopicListAct.class);
        intent.putExtra("category", category);

        act.startActivity(intent);
    }

    public static void startWithUri(Activity act, String uri)
    {
        Intent intent = new Intent();
        intent.setClass(act, TopicListAct.class);
        intent.setData(Uri.parse(uri));

        act.startActivity(intent);
    }

    public static void startWithIds(Activity act, String ids, String title)
    {
        Intent intent = new Intent();
        intent.setClass(act, TopicListAct.class);
        intent.putExtra("ids", ids);
        intent.putExtra("title", title);
        act.startActivity(intent);
    }

    /**
     * Does nothing without a URI or with an empty id parameter; the title is copied only when ids
     * are present.
     */
    private static void parseUriExtras(Intent intent)
    {
        Uri uri = intent.getData();
        if (uri != null)
        {
            String ids = uri.getQueryParameter("id");
            if (!StringUtils.isEmpty((CharSequence) ids))
            {
                intent.putExtra("ids", ids);
                String title = StringUtils.filterNull(uri.getQueryParameter("title"));
                intent.putExtra("title", title);
            }
        }
    }

    @Override
    protected void initData()
    {
    }

    @Override
    protected void initTitleView()
    {
        // Starts empty, then takes the category name when a category was passed and the "title"
        // extra otherwise.
        TextView tvTitle = addTitleMiddleTextView((CharSequence) "");
        FontHelper.setTypeface(tvTitle);

        TopicCategory category = (TopicCategory) getIntent().getSerializableExtra("category");
        tvTitle.setText(category == null ? getIntent().getStringExtra("title") : category.getName());
    }

    @Override
    protected void initContentView()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before addFragment so the URI values are already intent extras when the
        // fragment is set up.
        parseUriExtras(getIntent());
        addFragment(TopicListFra.class.getName());
    }
}
