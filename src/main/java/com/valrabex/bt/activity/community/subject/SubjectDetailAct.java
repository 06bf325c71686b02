/*
 * Shows a subject from two separate requests. The activity fetches the subject info only to set
 * the title text, and the hosted SubjectPostListFra fetches the posts page by page. start accepts
 * a bare id or a link and stores the id as "subjectId". The title view made in initTitleView
 * starts empty and is filled through showSubject when SubjectInfoCallback receives the info.
 */
package com.valrabex.bt.activity.community.subject;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.bean.community.ChoiceList;
import com.valrabex.bt.bean.community.Subject;
import com.valrabex.bt.fragment.post.PostListDetailScrollableFra;
import com.valrabex.bt.user.CommunityApi;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.lib.http.HttpCallback;
import com.valrabex.lib.http.HttpTaskParams;

import java.util.List;

/**
 * 专题详情: a subject's title and its posts, newest first. Opened with the subject id, or with a
 * link that carries it as its "id" parameter.
 */
public class SubjectDetailAct extends BtFragmentActivity {

    /**
     * The task id passed with the subject info request.
     */
    private static final int TASK_INFO = 1;

    private TextView titleView;

    public static void start(Activity activity, String idOrUri) {
        String id = StringUtils.nullToEmpty(idOrUri);
        if (id.contains("://")) {
            id = StringUtils.nullToEmpty(Uri.parse(id).getQueryParameter("id"));
        }
        Intent intent = new Intent(activity, SubjectDetailAct.class);
        intent.putExtra("subjectId", id);
        activity.startActivity(intent);
    }

    @Override
    protected void initTitleView() {
        // The title stays empty until the subject info arrives.
        titleView = addTitleMiddleTextViewWithBack("");
        TypefaceManager.applyRegular(titleView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(SubjectPostListFra.class.getName());
        // This request only sets the title; the posts are fetched by the fragment added above.
        executeHttpTask(TASK_INFO, CommunityApi.subjectInfo(getIntent().getStringExtra("subjectId")),
                new SubjectInfoCallback(this));
    }

    void showSubject(Subject subject) {
        // Skips the update when the answer is null or the title view has not been made.
        if (titleView != null && subject != null) {
            titleView.setText(subject.getTitle());
        }
    }

    static class SubjectInfoCallback extends HttpCallback<Subject> {

        final SubjectDetailAct owner;

        SubjectInfoCallback(SubjectDetailAct owner) {
            super(Subject.class);
            this.owner = owner;
        }

        @Override
        public void onSuccess(Subject result) {
            owner.showSubject(result);
        }
    }

    /**
     * The posts of the subject, page after page.
     */
    public static class SubjectPostListFra extends PostListDetailScrollableFra {

        @Override
        protected HttpTaskParams createRequest(int pageIndex, int pageSize) {
            // Only the page index, the page size and the subject id vary; the last two arguments
            // are always "0" and "".
            return new HttpTaskParams(CommunityApi.subjectPosts(pageIndex, pageSize, getExtra("subjectId"), "0", ""),
                    ChoiceList.class);
        }

        @Override
        protected List toList(Object response) {
            // The answer is cast to ChoiceList; a null answer gives a null list.
            return response == null ? null : ((ChoiceList) response).getList();
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The first page is loaded once the activity exists.
            refresh();
        }
    }
}
