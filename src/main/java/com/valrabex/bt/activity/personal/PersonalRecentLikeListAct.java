/*
 * Lists the Author objects passed in the "likes" extra, with taps handled by
 * RecentLikeClickListener and back presses logged as an analytics event. onCreate creates the list
 * view and sets it as the content, and initData later gives it an adapter filled with the authors.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.adapter.AuthorAdapter;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.util.TypefaceManager;

import java.util.ArrayList;
import java.util.List;

public class PersonalRecentLikeListAct extends BtActivity
{
    AuthorAdapter likeAdapter;
    private List<Author> likes;
    private ListView listView;

    /**
     * Takes an ArrayList so the list can be put into the intent as a Serializable extra.
     */
    public static void start(Activity activity, ArrayList<Author> likes)
    {
        Intent starter = new Intent();
        starter.setClass(activity, PersonalRecentLikeListAct.class);
        starter.putExtra("likes", likes);
        activity.startActivity(starter);
    }

    @Override
    protected void initContentView()
    {

    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initData()
    {
        // The extra must be the List of Author put in by start; any other type fails this
        // unchecked cast.
        this.likes = (List<Author>) getIntent().getSerializableExtra("likes");
        likeAdapter = new AuthorAdapter("");
        likeAdapter.setOnItemClickListener(new RecentLikeClickListener(this));
        likeAdapter.setData(this.likes);
        // Uses the listView field assigned in onCreate.
        listView.setAdapter(likeAdapter);
    }

    @Override
    protected void initTitleView()
    {
        TypefaceManager.applyRegular(addTitleMiddleTextViewWithBack(StringRes.recent_like_title));
    }

    @Override
    public void onBackPressed()
    {
        // The screen closes first, then the back action is logged.
        this.finish();
        onUmengEvent("clickBackToIndex");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        listView = EditTextUtils.createListView(this, ViewIds.list_view);
        setContentView(listView);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
