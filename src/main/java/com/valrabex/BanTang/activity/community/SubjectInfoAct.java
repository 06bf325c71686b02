/*
 * Hosts the subject detail screen by adding a SubjectInfoFra. Callers pass a Subject under the
 * "subject" extra, either whole or holding only an id, or pass a URI. For a URI, onCreate turns
 * its "id" query parameter into a "subject" extra before the fragment is added.
 */
package com.valrabex.BanTang.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valrabex.BanTang.bean.community.Subject;
import com.valrabex.BanTang.fragment.community.SubjectInfoFra;
import com.valrabex.lib.activity.JzydFragmentActivity;

public class SubjectInfoAct extends JzydFragmentActivity
{
    public static void start(Activity context, Subject subject)
    {
        Intent intent = new Intent();
        intent.setClass(context, SubjectInfoAct.class);
        intent.putExtra("subject", subject);
        context.startActivity(intent);
    }

    /**
     * Wraps the id in an otherwise empty Subject and starts the screen the usual way.
     */
    public static void startById(Activity context, String id)
    {

        Subject subject = new Subject();
        subject.setId(id);
        start(context, subject);
    }

    /**
     * Changes the intent in place only when the URI has an "id" parameter; otherwise the intent is
     * left as it is.
     */
    private static void parseIntent(Intent intent)
    {
        final Uri uri = intent.getData();
        if (uri != null && uri.getQueryParameter("id") != null)
        {
            Subject subject = new Subject();
            subject.setId(uri.getQueryParameter("id"));
            intent.putExtra("subject", subject);
        }
    }

    public static void startByUri(Activity context, String uri)
    {
        Intent intent = new Intent();
        intent.setClass(context, SubjectInfoAct.class);
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {
        // Sets the title bar options to true and false.
        setTitleBarOptions(true, false);
    }

    @Override
    protected void initContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before addFragment so a URI launch already carries "subject".
        parseIntent(getIntent());
        addFragment(SubjectInfoFra.class.getName());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
