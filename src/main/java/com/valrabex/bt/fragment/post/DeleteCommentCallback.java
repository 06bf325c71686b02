/*
 * Handles the server response to a post delete started from the post menu. On a successful Result
 * it removes the list entry at the captured position from the fragment's adapter. When that entry
 * is a post, it also reports the deletion to PostActionManager and to the fragment, then redraws
 * the list. Failures only show a toast.
 */
package com.valrabex.bt.fragment.post;

import com.rentalor.util.ToastUtils;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.post.PostBaseType;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.post.action.PostActionManager;
import com.valrabex.lib.http.HttpTaskListener;

class DeleteCommentCallback extends HttpTaskListener
{
    final PostCommentActionListener listener;
    final int position;
    final PostDetail detail;

    DeleteCommentCallback(PostCommentActionListener listener, Class clazz, int position, PostDetail postdetail)
    {
        super(clazz);
        this.listener = listener;
        this.position = position;
        detail = postdetail;
    }

    @Override
    public void onTaskFailed(int code, String detailMessage)
    {
        ToastUtils.showMessage(detailMessage);
    }

    public void handleDeleteResult(Result result)
    {
        // Removal is by index, so position must still point at the same entry as when the menu was
        // opened.
        if (result.isSucess())
        {
            ToastUtils.showMessage("");
            PostBaseType item = (PostBaseType) listener.fragment.getPostAdapter().getItems().remove(position);
            if (item instanceof PostDetail)
            {
                // The manager is given detail, the post the menu was opened for, while the
                // fragment hook gets the entry that was actually removed.
                PostActionManager.getInstance().deletePost(detail);
                listener.fragment.onPostItemDeleted((PostDetail) item);
            }
            listener.fragment.getPostAdapter().notifyDataSetChanged();
        }
        else
        {
            ToastUtils.showMessage("");
        }
    }

    @Override
    public void onTaskResult(Object data)
    {
        // The listener was built with Result.class, so the data is cast to Result.
        handleDeleteResult((Result) data);
    }
}
