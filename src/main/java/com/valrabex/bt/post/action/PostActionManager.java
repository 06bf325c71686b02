/*
 * Lazily created singleton that announces post and comment actions to PostActionListeners and
 * starts the matching server calls. Public methods announce an event through the inherited
 * request(flag, key, payload). The key is a prefix followed by a post or comment id, and
 * notifyListeners picks a listener method from that prefix. Likes and comment deletes also start
 * an HTTP request whose id is a string hash. PostLikeCallback and CommentDeleteCallback hold the
 * manager, so the like callback can announce again on failure.
 */
package com.valrabex.bt.post.action;

import com.rentalor.http.request.HttpRequest;
import com.rentalor.util.StringUtils;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.bean.comment.PostComment;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.observer.BaseDataManager;

import java.util.List;

/**
 * 帖子操作管理器.
 */
public class PostActionManager extends BaseDataManager<PostActionListener, Object> {

    private static PostActionManager instance;

    public static PostActionManager getInstance() {
        if (instance == null) {
            instance = new PostActionManager();
        }
        return instance;
    }

    @Override
    protected void notifyListeners(List<PostActionListener> l, String type, Object state) {
        // No prefix here is a prefix of another, so a key such as "state_like42" reaches only
        // onPostLikeChanged. Keys matching none of them are dropped. The payload must suit the
        // prefix: PostDetail for state_*, PostComment for comment_*, or the cast fails.
        if (type.startsWith("state_like")) {
            notifyPostLikeChanged(l, (PostDetail) state);
        } else if (type.startsWith("state_delete")) {
            notifyPostDeleted(l, (PostDetail) state);
        } else if (type.startsWith("comment_publish")) {
            notifyCommentPublished(l, (PostComment) state);
        } else if (type.startsWith("comment_delete")) {
            notifyCommentDeleted(l, (PostComment) state);
        }
    }

    // region 帖子删除
    private void notifyPostDeleted(List<PostActionListener> l, PostDetail post) {
        for (int i = 0; i < l.size(); i++) {
            l.get(i).onPostDeleted(post);
        }
    }
    // endregion

    // region 帖子点赞
    private void notifyPostLikeChanged(List<PostActionListener> l, PostDetail post) {
        for (int i = 0; i < l.size(); i++) {
            l.get(i).onPostLikeChanged(post);
        }
    }

    /**
     * The like request id is the post id's hashCode. A newer like request for the same post
     * therefore cancels one that is still running, and only the last tap's call stays active.
     */
    private void requestLike(PostDetail post, String analysisparams, String analysisgiver) {
        PostDetail clone = post.deepClone();
        int request_id = clone.getId().hashCode();
        if (isRequesting(request_id)) {
            cancelRequest(request_id);
        }

        HttpRequest r = buildLikeRequest(clone, analysisparams, analysisgiver);
        // If PostApi builds no request, no callback is created.
        if (r != null) {
            // The callback keeps the pre-toggle clone. On failure it announces that clone under
            // "state_like" plus the id, which is the same key toggleLike used.
            startRequest(request_id, r, new PostLikeCallback(this, String.class, clone));
        }
    }

    private HttpRequest buildLikeRequest(PostDetail post, String analysisparams, String analysisgiver) {
        // The pre-toggle flag picks the call. A post not yet liked gets addLike, which takes the
        // giver; a liked post gets deleteLike, which takes no giver.
        return !post.isDynamicLike() ?
                PostApi.addLike(post.getId(), analysisparams, analysisgiver) :
                PostApi.deleteLike(post.getId(), analysisparams);
    }
    // endregion

    // region 评论
    private void notifyCommentDeleted(List<PostActionListener> l, PostComment comment) {
        for (int i = 0; i < l.size(); i++) {
            l.get(i).onCommentDeleted(comment);
        }
    }

    private void requestCommentDelete(String comment_id) {
        HttpRequest r = PostApi.deleteComment(comment_id);
        // The id hashes "state_delete" plus the comment id. Result is the class the response is
        // converted into for CommentDeleteCallback.
        startRequest(("state_delete" + comment_id).hashCode(), r, new CommentDeleteCallback(this, Result.class));
    }

    private void notifyCommentPublished(List<PostActionListener> l, PostComment comment) {
        for (int i = 0; i < l.size(); i++) {
            l.get(i).onCommentPublished(comment);
        }
    }
    // endregion

    // region 外界方法
    public static void ensureInitialized() {
        // Releases the existing instance. The static field is not cleared, so getInstance keeps
        // returning this same object.
        if (instance != null) {
            instance.release();
        }
    }

    /**
     * Only announces the event, with first argument false; no HTTP request starts here. A null
     * post is ignored.
     */
    public void deletePost(PostDetail post) {
        if (post != null) {
            request(false, "state_delete" + post.getId(), post);
        }
    }

    public void toggleLike(PostDetail post, String analysisparams) {
        toggleLike(post, analysisparams, "");
    }

    public void toggleLike(PostDetail post, String analysisparams, String analysisgiver) {
        if (post != null) {
            PostDetail clone = post.deepClone();
            clone.setDynamicLike(!post.isDynamicLike());

            // Example: not liked with 5 likes becomes liked with 6. Liked with 0 gives -1, and the
            // next line clamps that to 0.
            int likes = clone.getDynamicLikes();
            likes = clone.isDynamicLike() ? ++likes : --likes;

            clone.setDynamicLikes(likes >= 0 ? likes : 0);
            // Passes the original post, not the clone, so the API call is chosen from the state
            // before the toggle; it goes first, as listeners copy the toggled state into the post.
            requestLike(post, analysisparams, analysisgiver);
            request(true, "state_like" + post.getId(), clone);
        }
    }

    public void deleteComment(String post_id, String comment_id) {
        // Both ids must be non-empty, or nothing happens. Listeners get a stub comment that holds
        // only the comment id and the target post id, announced before the delete request is sent.
        if (!StringUtils.isEmpty((CharSequence) post_id) && !StringUtils.isEmpty((CharSequence) comment_id)) {
            PostComment comment = new PostComment();
            comment.setId(comment_id);
            comment.setLocalTargetId(post_id);
            request(true, "comment_delete" + comment_id, comment);
            requestCommentDelete(comment_id);
        }
    }

    public void publishComment(String post_id, String comment_id, String content, CUser atuser,
                               Product product) {
        // Builds the comment locally and announces it; this method sends no server request. The
        // author is copied from the signed-in user's id, nickname and avatar, and datestr is a
        // fixed display string.
        PostComment comment = new PostComment();
        comment.setId(comment_id);
        comment.setConent(content);
        comment.setDatestr("刚刚");
        comment.setLocalTargetId(post_id);

        User me = BtApp.getAccountManager().getUser();
        CUser user = new CUser();

        user.setUser_id(me.getUser_id());
        user.setNickname(me.getNickname());
        user.setAvatar(me.getAvatar());
        comment.setUser(user);
        comment.setAt_user(atuser);
        comment.setProduct(product);

        request(true, "comment_publish" + comment_id, comment);
    }
    // endregion
}
