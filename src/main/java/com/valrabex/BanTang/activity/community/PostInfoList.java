/*
 * Shows a post list screen whose title is the "tag" extra and whose body comes from the
 * act_post_list layout. Callers start it with a tag and a tag id.
 */
package com.valrabex.BanTang.activity.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valrabex.BanTang.R;
import com.valrabex.BanTang.util.FontHelper;
import com.valrabex.lib.activity.JzydFragmentActivity;

public class PostInfoList extends JzydFragmentActivity{
    public static void start(Context context,String tag,String tagId){
        Intent intent = new Intent();
        intent.setClass(context, PostInfoList.class);
        intent.putExtra("tag", tag);
        // The tag id is passed along only as an extra; nothing shown here reads it.
        intent.putExtra("tagId", tagId);
        context.startActivity(intent);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {
          // The title comes straight from the "tag" extra with the app font applied.
          FontHelper.applyFont(addTitleMiddleTextView((CharSequence) getIntent().getStringExtra("tag")));
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_post_list);
    }
}
