/*
 * Shows a paged list of community posts in a pull-to-refresh list. Subclasses build the request in
 * showHint. createRequest calls it with the current start page and page size, parseResponse hands
 * the ChoiceList to extractItems, and loadChoice passes it through onChoiceLoaded to the
 * framework's loadChoice. Like and unlike change the post and its view right away, then send a
 * request on task id 8. Scroll callbacks keep a header-adjusted visible range. When scrolling goes
 * idle or a touch scroll starts, loadVisibleImages picks at most one TagFrameView and posts it to
 * the handler 100 ms later.
 */
package com.valrabex.BanTang.fragment.community;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.AdapterCallback;
import com.rentalor.util.DebugUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.BanTang.AppFlags;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.BanTang.adapter.community.PostListAdapter;
import com.valrabex.BanTang.api.ApiUrls;
import com.valrabex.BanTang.api.LikeApiUrls;
import com.valrabex.BanTang.bean.EditId;
import com.valrabex.BanTang.bean.User;
import com.valrabex.BanTang.bean.common.Result;
import com.valrabex.BanTang.bean.community.Author;
import com.valrabex.BanTang.bean.community.ChoiceList;
import com.valrabex.BanTang.bean.community.Picture;
import com.valrabex.BanTang.bean.community.PostInfo;
import com.valrabex.BanTang.dialog.ShareDialog;
import com.valrabex.BanTang.dialog.ShareDialog2;
import com.valrabex.BanTang.listener.ActionListener;
import com.valrabex.BanTang.model.tag.TagInfo;
import com.valrabex.BanTang.util.LoginChecker;
import com.valrabex.BanTang.util.TextViewHelper;
import com.valrabex.BanTang.view.pimage.TagFrameView;
import com.valrabex.lib.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePostListFra extends BtHttpFrameXlvFragment implements OnScrollListener, ActionListener {

    protected PostListAdapter adapter;

    public final int startPage3 = 1;

    private boolean hasHeader;

    private ShareDialog2 shareDialog;

    /**
     * Built when the fragment is constructed and given to each adapter made in initAdapter.
     */
    private AdapterCallback adapterCallback = new PostAdapterCallback(this);

    @Override
    protected RequestParams createRequest(Object... params) {
        // The params are ignored; only the start page and page size reach the subclass's showHint.
        return showHint(getStartPage(), getPageSize());
    }

    @Override
    protected List parseResponse(Object data) {
        return extractItems((ChoiceList) data);
    }

    private void setListAdapter(TagInfo tag) {
        // Sends a follow-tag request on task id 1, built from the tag's id and type turned into
        // strings.
        executeHttpTask(1, ApiUrls.followTag("" + tag.getTagId(), "" + tag.getTagType()), new FollowTagListener(this, EditId.class));
    }

    public void showShareDialog(PostInfo entity) {
        // The dialog is made on the first call; its content is set from the post on every call.
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(getActivity());
            shareDialog.setShareType(ShareDialog.SHARE_TYPE_DEFAULT);
            shareDialog.setCanceledOnTouchOutside(true);
            shareDialog.setOnCancelListener(new ShareCancelListener(this));
        }
        // The same "4" is the content type sent with like and unlike requests below.
        shareDialog.setContentType("4");
        shareDialog.setContentId(entity.getId());

        User user = BanTangApp.getInstance().getUser();
        // The user object is fetched either way but read only when logged in.
        String shareTitle = LoginChecker.isLoggedIn() ? (user.getNickname() + " 的分享") : "我在#半糖#发现了一个好东西";
        String shareContent = entity.getContent();
        String shareUrl = entity.getShare_url();
        // Expects the post to have at least one picture; the first one is used as both the image
        // and the thumbnail.
        String imageUrl = ((Picture) entity.getPics().get(0)).getUrl();

        shareDialog.setContent(shareContent);
        shareDialog.setShareUrl(shareUrl);
        shareDialog.setTitle(shareTitle);
        shareDialog.setImageUrl(imageUrl);
        shareDialog.setThumbUrl(imageUrl);
        // Calling again while the dialog is open only updates its content.
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    private void followAuthor(Author author, final View followView, final PostInfo post) {
        // The listener gets the post and the follow view so the result can be applied to them.
        executeHttpTask(1, ApiUrls.followUser(author.getUser_id()), new FollowAuthorListener(this, String.class, post, followView));
    }

    private void unfollowAuthor(Author author, final View followView, final PostInfo post) {
        // Mirrors followAuthor on the same task id 1, with a Result-typed listener.
        executeHttpTask(1, ApiUrls.unfollowUser(author.getUser_id()), new UnfollowAuthorListener(this, Result.class, post, followView));
    }

    private void requestAuthorPosts(Author author, TagInfo tag) {
        executeHttpTask(1, ApiUrls.followAuthorTag("" + tag.getTagId(), author.getUser_id(), "" + tag.getTagType()),
                new FollowAuthorTagListener(this, EditId.class));
    }

    /**
     * 处理后续加载返回
     */
    protected boolean onChoiceLoaded(ChoiceList response) {
        // The default step for a loaded page; subclasses override this to do their own work first
        // and then call it.
        return super.loadChoice(response);
    }

    /**
     * 从返回结果中取出帖子列表
     */
    protected List<?> extractItems(ChoiceList res) {
        // Subclasses may override this to cache the items, as long as they still return the page's
        // list.
        return res.getList();
    }

    /**
     * 初始化适配器
     */
    @Override
    protected void initAdapter() {
        adapter = new PostListAdapter();
        // hasHeader must be set before this runs, or the adapter is built with the default false.
        adapter.setHasHeader(hasHeader);
        adapter.setCallback(adapterCallback);
    }

    @Override
    protected boolean loadChoice(Object response) {
        // Any response that is not a ChoiceList makes this cast throw.
        return onChoiceLoaded((ChoiceList) response);
    }

    @Override
    protected void onPrepare() {
    }

    @Override
    protected void setupListView() {
        // The fragment itself listens, so onScroll and onScrollStateChanged keep the visible range
        // up to date.
        getXListView().setOnScrollListener(this);
        getXListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        getXListView().setAdapter(adapter);

        setPullRefreshEnabled(true);
        setLoadMoreEnabled(true);
        // getPageSize returns this value to showHint, and ChoiceFra uses it to decide whether to
        // send a last id.
        setPageSize(10);

        // A blank footer of 60 times the screen density; at density 3 that is 180 px.
        getXListView().addFooterView(ViewUtils.createSpaceView(getActivity(), density * 60));
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is set up before the first request. Auto load-more is turned off, so further
        // pages load only through the list's own load-more action.
        initListView();
        setAutoLoadMore(false);

        requestData(new Object[0]);
    }

    private void likePost(PostInfo entity, final View likeView) {
        // Like and unlike share task id 8, so a pending request of either kind is cancelled before
        // the new one is sent.
        abortHttpTask(8);
        entity.getDynamic().setIs_collect(true);

        String likesStr = entity.getDynamic().getLikes();
        int likeCount = 0;
        try {
            // An optimistic count, e.g. "12" becomes "13". If the text does not parse, the old
            // string is shown unchanged.
            likeCount = Integer.parseInt(entity.getDynamic().getLikes());
            likeCount += 1;
            likesStr = likeCount + "";
            entity.getDynamic().setLikes(likesStr);
        }
        catch (Exception e) {
        }
        TextViewHelper.setDrawable((TextView) likeView, R.drawable.ic_community_liked);
        ((TextView) likeView).setText(likesStr);
        AppFlags.postLikeChanged = true;
        // The view is updated before the request is sent, so the response does not hold up the UI.
        executeHttpTask(8, LikeApiUrls.like("", entity.getId() + "", "4", "", ""), new LikePostListener(this, Result.class));
    }

    private void unlikePost(PostInfo entity, final View likeView) {
        abortHttpTask(8);
        entity.getDynamic().setIs_collect(false);

        try {
            // For example "1" becomes "0", which is then shown as the word below rather than a
            // number. Text that does not parse is left as it was.
            int likeCount = Integer.parseInt(entity.getDynamic().getLikes());
            likeCount -= 1;
            entity.getDynamic().setLikes(likeCount + "");
        }
        catch (Exception e) {
        }

        TextViewHelper.setDrawable((TextView) likeView, R.drawable.ic_community_like);
        if ("0".equals(entity.getDynamic().getLikes())) {
            ((TextView) likeView).setText("赞");
        }
        else {
            ((TextView) likeView).setText(entity.getDynamic().getLikes());
        }
        AppFlags.postLikeChanged = true;
        executeHttpTask(8, LikeApiUrls.unlike(entity.getId(), "4", ""), new UnlikePostListener(this, Result.class));
    }

    // 请求图片列表中可见区域的第一项和最后一项，取两者之间所包含的图片

    int firstVisible = 0;

    /**
     * Together with firstVisible this gives a half-open range of adapter positions, header rows
     * excluded, set in onScroll.
     */
    int lastVisible = 0;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Drops any image message still waiting, so only the latest state change within 100 ms
        // takes effect.
        handler.removeMessages(1);
        switch (scrollState) {
        case OnScrollListener.SCROLL_STATE_FLING:
            DebugUtils.log("BasePostListFra", "SCROLL_STATE_FLING");
            break;
        // IDLE has no break and falls through, so both idle and touch scrolling load images, while
        // FLING only logs.
        case OnScrollListener.SCROLL_STATE_IDLE:
            DebugUtils.log("BasePostListFra", "SCROLL_STATE_IDLE");
        case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            loadVisibleImages();
            break;
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, firstVisibleItem 1 with one header and 4 visible rows gives the range 0 to
        // 4, then clamped to the adapter's count.
        firstVisible = firstVisibleItem - ((ListView) view).getHeaderViewsCount();
        lastVisible = firstVisible + visibleItemCount;

        if (firstVisible < 0) {
            firstVisible = 0;
        }
        if (lastVisible > adapter.getCount()) {
            lastVisible = adapter.getCount();
        }
    }

    /**
     * Walks the visible range but adds at most one view, because every branch that adds a view
     * also breaks.
     */
    private void loadVisibleImages() {
        Message m = handler.obtainMessage();
        List<Object> viewList = new ArrayList<Object>();
        for (int index = firstVisible; index < lastVisible; ++index) {
            PostInfo item = adapter.getItem(index);
            if (item == null)
                continue;

            // 寻找ListView分页中显示所需的TagFrameView
            TagFrameView tagPlaceView = (TagFrameView) getXListView().findViewWithTag(item.getId());
            if (tagPlaceView == null)
                continue;

            // 获取TagFrameView中进行图片展示的View
            View tagContent = (View) tagPlaceView.getTag(R.id.pimage_id);
            if (tagContent == null)
                continue;

            // 图片顶部仍在列表可见区域内时不再查找
            if (tagContent.getTop() > 0) {
                break;
            }

            // 若可见区域的中心点居于该图片中，则加载该图片图集
            if (tagContent.getBottom() > getXListView().getHeight() / 2) {
                viewList.add(tagPlaceView);
                break;
            }

            // 存在下一项时，加载下一张图片的内容
            if (adapter.hasItem(index + 1)) {
                // Moves to the next post; if its view is found it wins, otherwise the current view
                // is added below.
                index += 1;
                TagFrameView nextView = (TagFrameView) getXListView().findViewWithTag(adapter.getItem(index).getId());
                if (nextView != null) {
                    viewList.add(nextView);
                    break;
                }
            }

            // 否则加载当前图片
            viewList.add(tagPlaceView);
            break;
        }

        // The message carries a list of zero or one view and the range, under what = 1, which
        // onScrollStateChanged removes again.
        m.obj = viewList;
        m.arg1 = firstVisible;
        m.arg2 = lastVisible;
        m.what = 1;
        handler.sendMessageDelayed(m, 100L);
    }

    /**
     * Created when the fragment is constructed, so it exists before the first scroll callback.
     */
    private Handler handler = new VisibleImageHandler(this);

}
