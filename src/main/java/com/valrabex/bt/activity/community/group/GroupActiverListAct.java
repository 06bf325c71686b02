/*
 * A screen listing a group's active users. start passes the group id in the "groupId" extra, and
 * onCreate hosts GroupActiverListFra, which shows the list. The title bar has a back button, an
 * empty title in the regular typeface and an icon whose clicks go to PostQaClickListener.
 */
package com.valrabex.bt.activity.community.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.util.TypefaceManager;

public class GroupActiverListAct extends BtFragmentActivity
{
    final String qaUrl = "http://m.app.example/appview/post_group_qa.html";
    /**
     * 启动这个Act
     * 
     * @param activity
     */
    public static void start(Activity activity, String groupId)
    {
        Intent intent = new Intent();
        intent.setClass(activity, GroupActiverListAct.class);
        intent.putExtra("groupId", groupId);
        activity.startActivity(intent);
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initView()
    {
        addTitleLeftBackView();
        TextView textView = addTitleMiddleTextView("");
        TypefaceManager.applyRegular(textView);
        addTitleRightImageView(DrawableIds.qaEntry, new PostQaClickListener(this));
    }

    @Override
    protected void initListener()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The fragment is set after super.onCreate, so the base activity's setup has already run.
        setFragment(GroupActiverListFra.class.getName());
    }
}
