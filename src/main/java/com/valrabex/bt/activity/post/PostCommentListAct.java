/*
 * Shows a post's comments in a paged list, with a floating bar at the bottom that opens the
 * comment editor. The fragment registers with PostActionManager when its activity is created and
 * unregisters in onDestroy. Comments published or deleted elsewhere, and deletion of the post
 * itself, therefore reach the open list. Tapping a comment opens a choice dialog whose items
 * depend on whether the current user wrote it.
 */
package com.valrabex.bt.activity.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.rentalor.util.ClipboardUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.community.PostCommentAdapter;
import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.bean.comment.PostComment;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.bt.post.action.PostActionListener;
import com.valrabex.bt.post.action.PostActionManager;
import com.valrabex.lib.http.HttpFrameParams;

import java.util.List;

/**
 * 帖子评论列表: all comments of a post, newest first, with a bar to write one. A tap on a comment
 * offers reply, copy and report, or delete for one's own comment.
 */
public class PostCommentListAct extends BtFragmentActivity {

    public static void start(Activity activity, String postId) {
        start(activity, postId, false);
    }

    /**
     * @param writeComment open the comment editor over the list straight away
     */
    public static void start(Activity activity, String postId, boolean writeComment) {
        Intent intent = new Intent(activity, PostCommentListAct.class);
        intent.putExtra("postId", postId);
        intent.putExtra("writeComment", writeComment);
        activity.startActivity(intent);
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack("评论");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(PostCommentFra.class.getName());
    }

    /**
     * Lists the comments of the post whose id is in its arguments, 20 per page, and keeps them in
     * step with PostActionManager events while it lives.
     */
    public static class PostCommentFra extends BtHttpFrameXlvFragment<List<PostComment>> implements PostActionListener {

        PostCommentAdapter adapter;
        String postId;
        /**
         * Passed to PostCommentPublishAct.start when onActivityCreated opens the editor straight
         * away.
         */
        String sourceType = "comment_list";

        @Override
        protected void initData() {
            postId = getArgString("postId");
            adapter = new PostCommentAdapter();
            adapter.setOnItemClickListener(new PostCommentClickListener(this));
            adapter.setListener(new PostCommentItemListener(this));
        }

        @Override
        protected void initTitleView() {
        }

        @Override
        protected void initContentView() {
            setLoadingTextRes(StringRes.loading_comment);
            setPageSize(20);
            applyAdapter(adapter);

            TextView writeBar = new TextView(getActivity());
            writeBar.setText("我来说两句");
            writeBar.setGravity(Gravity.CENTER_VERTICAL);
            // 12dp converted to pixels by the screen density; at a density of 3.0 this gives 36px
            // on each side.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            writeBar.setPadding(padding, padding, padding, padding);
            writeBar.setBackgroundColor(com.valrabex.bt.theme.ThemeColors.getColor(getActivity().getTheme(), com.valrabex.bt.ThemeAttrs.pageBackground));
            writeBar.setOnClickListener(new PostCommentWriteClickListener(this));
            // Added as a float view over the frame, full width and anchored at the bottom, so it
            // stays in place while the list scrolls.
            getFrameView().addFloatView(writeBar, LayoutParamsUtils.newFrameGravityParams(LayoutParamsUtils.matchParent,
                    LayoutParamsUtils.wrapContent, Gravity.BOTTOM));
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            bindListView();
            // Registered before the first load, so a comment published meanwhile is not missed.
            PostActionManager.getInstance().addListener(this);
            executeHttpTask(new Object[0]);
            // With writeComment set, the editor opens right after the first load has started; a
            // comment published there comes back to this list through onCommentPublished.
            if (getArgumentBoolean("writeComment", false)) {
                PostCommentPublishAct.start(getActivity(), postId, sourceType);
            }
        }

        @Override
        protected HttpFrameParams createRequest(int page, int pageSize) {
            return new HttpFrameParams(PostApi.comments(postId, page, pageSize), PostComment.class);
        }

        void showCommentMenuOrReport(int position, PostComment comment) {
            // The user's own comments get delete in the third place and other comments get report
            // there; the other three items sit at the same indices in both arrays.
            String[] items = BtApp.getInstance().getUser().getUser_id().equals(comment.getUser_id())
                    ? new String[]{"回复", "复制", "删除", "取消"}
                    : new String[]{"回复", "复制", "举报", "取消"};
            ChoiceDialog dialog = new ChoiceDialog(getActivity(), items);
            dialog.setItemListener(new PostCommentMenuListener(this, comment, dialog));
            dialog.show();
        }

        void copy(String text) {
            ClipboardUtils.copyText(text);
            ToastUtils.showMessage("已复制");
        }

        private boolean isThisPost(PostComment comment) {
            // An event counts only while the fragment is live and the comment's local target id
            // equals this post's id.
            return !isFinishing() && comment != null && postId != null && postId.equals(comment.getLocalTargetId());
        }

        @Override
        public void onCommentPublished(PostComment comment) {
            if (isThisPost(comment)) {
                // A new comment goes to the top, in keeping with the newest-first order, and the
                // list jumps there. showContent replaces whatever state the screen showed before.
                adapter.insertItem(0, comment);
                adapter.notifyDataSetChanged();
                showContent();
                getListView().setSelection(0);
            }
        }

        @Override
        public void onCommentDeleted(PostComment comment) {
            if (isThisPost(comment)) {
                List<PostComment> data = adapter.getData();
                // Walks from the end, so removing an entry does not shift entries still to be
                // checked. Every entry with a matching id is removed. A null data list starts the
                // index at -1 and skips the loop.
                for (int i = data == null ? -1 : data.size() - 1; i >= 0; i--) {
                    if (comment.getId().equals(data.get(i).getId())) {
                        data.remove(i);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onPostLikeChanged(PostDetail post) {
        }

        @Override
        public void onPostDeleted(PostDetail post) {
            // Deleting the post itself closes the whole screen.
            if (!isFinishing() && post != null && post.getId().equals(postId)) {
                getActivity().finish();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Pairs with addListener in onActivityCreated, so the manager drops this fragment once
            // it is gone.
            PostActionManager.getInstance().removeListener(this);
        }
    }
}
