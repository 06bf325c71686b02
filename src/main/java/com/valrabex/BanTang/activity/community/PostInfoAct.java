/*
 * Hosts the post detail screen by adding a PostInfoFra and wiring login events to it. Callers
 * reach it by a PostInfo under the "Choice" extra, by a bare id, or by a URI whose "id" query
 * parameter onCreate turns into a "Choice" extra before the fragment is added. A login/logout
 * receiver is registered in onCreate and unregistered in onDestroy. Finishing always hands
 * RESULT_OK and the launch intent back to the caller.
 */
package com.valrabex.BanTang.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import com.valrabex.BanTang.listener.ActionListener;
import com.valrabex.BanTang.bean.community.PostInfo;
import com.valrabex.BanTang.receiver.UserLoginReciver;
import com.valrabex.lib.activity.JzydFragmentActivity;

/**
 * 帖子详情
 */
public class PostInfoAct extends JzydFragmentActivity implements ActionListener
{

    /**
     * Receiver for the login and logout actions; it lives from onCreate to onDestroy.
     */
    private UserLoginReciver loginReceiver = new PostLoginReceiver(this);

    PostInfoFra fragment;

    @Override
    public void finish()
    {
        // Always reports RESULT_OK and returns the launch intent, so a caller using start() gets
        // its "Choice" PostInfo back.
        setResult(Activity.RESULT_OK, this.getIntent());
        super.finish();
    }

    public static void start(Activity context, PostInfo postInfo, boolean scroll, int requestCode)
    {
        Intent intent = new Intent();
        intent.setClass(context, PostInfoAct.class);
        intent.putExtra("Choice", postInfo);
        intent.putExtra("scroll", scroll);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds a PostInfo carrying only an id, so the fragment must fetch everything else; it starts
     * without a request code, so no result is delivered.
     */
    public static void startById(Activity context, String id)
    {
        PostInfo postInfo = new PostInfo();
        postInfo.setId(id);

        Intent intent = new Intent();
        intent.setClass(context, PostInfoAct.class);
        intent.putExtra("Choice", postInfo);
        context.startActivity(intent);
    }

    /**
     * Rewrites the intent in place: when the URI has an "id" parameter, a fresh PostInfo with that
     * id replaces "Choice".
     */
    private static void parseIntent(Intent intent)
    {
        final Uri uri = intent.getData();
        if (uri != null && uri.getQueryParameter("id") != null)
        {
            PostInfo post = new PostInfo();
            post.setId(uri.getQueryParameter("id"));
            intent.putExtra("Choice", post);
        }
    }

    public static void startByUri(Activity context, String uri)
    {
        Intent intent = new Intent();
        intent.setClass(context, PostInfoAct.class);
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }

    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valrabex.bantang.login");
        filter.addAction("com.valrabex.bantang.logout");
        registerReceiver(loginReceiver, filter);
    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the fragment is added, so a URI launch already carries "Choice" when the
        // fragment reads it.
        parseIntent(getIntent());
        registerLoginReceiver();
        fragment=(PostInfoFra)addFragment(PostInfoFra.class.getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(loginReceiver);
    }
}
