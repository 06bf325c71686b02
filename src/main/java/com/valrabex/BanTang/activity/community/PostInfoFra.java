/*
 * Shows one post with its like state, author and paged comments, and lets the user like, follow,
 * comment, share, report or delete. The frame base class drives loading: page 0 requests the post
 * detail and later pages request comments; extractItems stores the returned PostInfo, refreshes
 * header, like icon and delete button, and hands the comment list back. Like and unlike change
 * postInfo locally first, broadcast the change, then send request 8. New comments come back
 * through onActivityResult and are put at the top of the adapter. A bottom comment bar and a
 * one-time link guide are overlaid on the frame and shown once content appears.
 */
package com.valrabex.BanTang.activity.community;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewParams;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.Listview.XListViewFooter;
import com.valrabex.BanTang.AppFlags;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.listener.ActionListener;
import com.valrabex.BanTang.activity.Login;
import com.valrabex.BanTang.activity.OtherPesonalCenter;
import com.valrabex.BanTang.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.BanTang.adapter.LikeAuthorAdapter;
import com.valrabex.BanTang.adapter.community.CommentAdapter;
import com.valrabex.BanTang.bean.EditBoxId;
import com.valrabex.BanTang.bean.EditId;
import com.valrabex.BanTang.bean.User;
import com.valrabex.BanTang.bean.common.Result;
import com.valrabex.BanTang.bean.community.Author;
import com.valrabex.BanTang.bean.community.Comments;
import com.valrabex.BanTang.bean.community.Picture;
import com.valrabex.BanTang.bean.community.Post;
import com.valrabex.BanTang.bean.community.PostInfo;
import com.valrabex.BanTang.bean.pesonal.Folder;
import com.valrabex.BanTang.bean.pesonal.Product;
import com.valrabex.BanTang.bean.product.ProductJsInfo;
import com.valrabex.BanTang.dialog.ConfirmDialog;
import com.valrabex.BanTang.dialog.ShareDialog;
import com.valrabex.BanTang.dialog.ShareDialog2;
import com.valrabex.BanTang.api.ApiUrls;
import com.valrabex.BanTang.api.FollowApi;
import com.valrabex.BanTang.util.FontHelper;
import com.valrabex.BanTang.util.LoginChecker;
import com.valrabex.BanTang.util.NumberParser;
import com.valrabex.BanTang.view.LinkGuideView;
import com.valrabex.lib.http.RequestParams;

import java.util.List;

/**
 * 帖子详情
 */
public class PostInfoFra extends BtHttpFrameXlvFragment implements
        View.OnClickListener, ActionListener {
    CommentAdapter commentAdapter;
    private PostInfoHeader header;
    private FrameLayout likeLayout;
    private ImageView likeIcon;
    private ImageView deleteButton;
    /**
     * Last Post response passed to extractItems; null if the response was null.
     */
    private Post post;
    /**
     * Current post; it starts as the "Choice" argument and is replaced by the server copy on the
     * first page.
     */
    PostInfo postInfo;
    LinkGuideView linkGuide;
    /**
     * Target folder for a like; toggleCollect resets it to box "0" and a result with request code
     * 6 can overwrite it.
     */
    private Folder folder;
    private ShareDialog2 shareDialog;
    private View bottomView;
    /**
     * When true, a fresh (not load-more) result re-attaches commentAdapter before showing items.
     */
    private boolean adapterPending = false;

    /**
     * 添加评论
     */
    private void addCommentWithAt(Intent data) {
        // Without an adapter there is nowhere to insert, so the result is dropped.
        if (commentAdapter != null) {
            EditId editId = (EditId) data.getSerializableExtra("result");
            if (editId != null) {
                Comments tmp = new Comments();
                tmp.setConent(data.getStringExtra("content"));
                tmp.setId(editId.getId());
                tmp.setUser_id(BanTangApp.getInstance().getUser().getUser_id());
                tmp.setUsername(BanTangApp.getInstance().getUser().getNickname());
                tmp.setAvatar(BanTangApp.getInstance().getUser().getAvatar());
                // Built from the current user's profile, dated "刚刚" with reply count "0", so it
                // appears before the server list refreshes.
                tmp.setDatestr("刚刚");
                tmp.setReply("0");

                //评论携带链接
                fillProduct(data, tmp);

                tmp.setAt_user((Author) data.getSerializableExtra("author"));
                // The adapter is only notified when its list exists; addComment notifies in either
                // case.
                if (commentAdapter.getData() != null) {
                    commentAdapter.getData().add(0, tmp);
                    commentAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 评论携带链接
     */
    private void fillProduct(Intent data, Comments tmp) {
        ProductJsInfo jsInfo = (ProductJsInfo) data
                .getSerializableExtra("productJsInfo");
        // Without a "productJsInfo" extra the comment carries no product.
        if (jsInfo != null) {
            Product info = new Product();
            info.setTitle(jsInfo.getTitle());
            info.setPrice(jsInfo.getPrice());
            info.setUrl(jsInfo.getUrl());
            info.setPic(jsInfo.getPic());
            tmp.setProduct(info);
        }
    }

    /**
     * 关注用户
     */
    private void followAuthor(Author author, View menu, PostInfo postInfo) {
        // Uses task id 1, the same id as deletePost and unfollowAuthor.
        executeHttpTask(1, FollowApi.follow(author.getUser_id()),
                new FollowCallback(this, String.class, postInfo, menu));
    }

    private void sendUnlikeBroadcast(PostInfo dsInfo) {
        // Sets the shared postChanged flag and broadcasts the PostInfo under "datas" for other
        // screens to update.
        AppFlags.postChanged = true;
        Intent intent = new Intent();
        intent.setAction("com.valrabex.bantang.post.dellike");
        intent.putExtra("datas", dsInfo);
        getActivity().sendBroadcast(intent);
    }

    /**
     * 删除帖子
     */
    void deletePost(ConfirmDialog dialog) {
        // Request id 1; the dialog is dismissed right away, without waiting for the response.
        executeHttpTask(1, ApiUrls.deletePost(postInfo.getId()),
                new DeletePostCallback(this, Result.class));
        dialog.dismiss();
        trackEvent("click_ConfirmDelete");
    }

    /**
     * 打开举报
     */
    final void openReport() {
        // Reporting needs a login; otherwise the login screen opens and nothing else happens.
        if (!LoginChecker.isLogin()) {
            Login.start(getActivity());
        } else {
            trackEvent("click_Community_ReportComment");
            PostCommentAct.start(getActivity(),
                                 "", postInfo.getId(), "4", 4, "", 1, "", "");
        }
    }

    /**
     * 加载头像
     */
    final void refreshAvatar() {
        // Reloads the bottom bar avatar from the current user, so it needs initBottomBar to have
        // run.
        AsyncImageView aiv = ((AsyncImageView) bottomView
                .findViewById(R.id.asyAdver));
        aiv.reloadImage(BanTangApp.getInstance().getUser().getAvatar(),
                R.drawable.ic_default_avatar_circle);
    }

    /**
     * 初始化评论栏
     */
    private void initBottomBar() {
        // The null check lets this run more than once without adding a second bar.
        if (bottomView == null) {
            bottomView = getActivity().getLayoutInflater().inflate(
                    R.layout.post_info_comment_bottom, null);
            likeIcon = (ImageView) bottomView.findViewById(R.id.ivLike);
            likeLayout = (FrameLayout) bottomView.findViewById(R.id.linLike);

            AsyncImageView aiv = (AsyncImageView) bottomView
                    .findViewById(R.id.asyAdver);
            aiv.setCircle(true);
            aiv.loadImage(BanTangApp.getInstance().getUser().getAvatar(),
                    R.drawable.ic_default_avatar_circle);
            bottomView.findViewById(R.id.linComment).setOnClickListener(
                    new CommentClickListener(this));
            likeLayout.setOnClickListener(new LikeClickListener(this));

            // The bar is 57 times density tall and anchored to the bottom, kept hidden until
            // onFrameContentShown.
            FrameLayout.LayoutParams params = ViewParams.newFrameParams(ViewParams.MATCH_PARENT, 57
                    * density);
            params.gravity = Gravity.BOTTOM;
            getFrameView().addView(bottomView, params);
            ViewUtils.hideView(bottomView);
        }
    }

    /**
     * 初始化链接引导
     */
    private void initLinkGuide() {
        // The guide view is only created while the app-wide shown flag is false; showLinkGuide
        // checks the same flag before using linkGuide.
        if (!BanTangApp.getInstance().isLinkGuideShown()) {
            linkGuide = new LinkGuideView(getActivity());
            linkGuide.setGuideListener(new LinkGuideListener(this));
            getFrameView().addView(linkGuide.getGuideView(), ViewParams.newFrameFillParams());
        }
    }

    private boolean guideShown;

    private void showLinkGuide() {
        // guideShown stops a second display in this fragment; setting the app flag stops it in
        // later ones.
        if (!guideShown && !BanTangApp.getInstance().isLinkGuideShown()) {
            linkGuide.showGuide(R.drawable.ic_post_info_link_guide, Gravity.BOTTOM, 50
                    * density, 0, 0, 63 * density);
            BanTangApp.getInstance().setLinkGuideShown(true);
            guideShown = true;
        }
    }

    /**
     * 切换喜欢
     */
    final void toggleCollect() {
        // Nothing happens until postInfo and its dynamic data are loaded.
        if (!isDynamicNull()) {
            if (LoginChecker.isLogin()) {
                if (postInfo.getDynamic().is_collect()) {
                    removeLike(postInfo);
                    trackEvent("clickCancelCollection");
                } else {
                    // Adding always resets the target folder to box "0" titled "我的喜欢".
                    folder = new Folder();
                    folder.setBox_id("0");
                    folder.setTitle("我的喜欢");
                    addLike(postInfo);
                    trackEvent("clickAddToCollection");
                }
            } else {
                Login.start(getActivity());
            }
        }
    }

    private boolean isDynamicNull() {
        return postInfo == null || postInfo.getDynamic() == null;
    }

    private boolean isAuthorNull() {
        return postInfo == null || postInfo.getAuthor() == null;
    }

    /**
     * 添加评论
     */
    private void addComment(Intent data) {
        if (commentAdapter != null) {
            EditId editId = (EditId) data.getSerializableExtra("result");
            if (editId != null) {
                Comments tmp = new Comments();
                tmp.setConent(data.getStringExtra("content"));
                tmp.setId(editId.getId());
                tmp.setUser_id(BanTangApp.getInstance().getUser().getUser_id());
                tmp.setUsername(BanTangApp.getInstance().getUser().getNickname());
                tmp.setAvatar(BanTangApp.getInstance().getUser().getAvatar());
                tmp.setDatestr("刚刚");
                tmp.setReply("0");
                //评论携带链接
                fillProduct(data, tmp);

                // The new comment goes to index 0 when the list exists; the adapter is notified
                // either way.
                if (commentAdapter.getData() != null) {
                    commentAdapter.getData().add(0, tmp);
                }
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    /*
     * 取消关注用户
     */
    private void unfollowAuthor(Author author, final View menu,
            PostInfo postInfo) {
        // Uses task id 1, shared with followAuthor and deletePost.
        executeHttpTask(1, FollowApi.unfollow(author.getUser_id()),
                new UnfollowCallback(this, Result.class, postInfo, menu));
    }

    void sendDeleteBroadcast(PostInfo dsInfo) {
        AppFlags.postChanged = true;
        Intent intent = new Intent();
        intent.setAction("com.valrabex.bantang.post.del");
        intent.putExtra("datas", dsInfo);
        getActivity().sendBroadcast(intent);
    }

    void copyText(String strs2) {
        ClipboardManager cbManager = (ClipboardManager) getActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label and holds the text as plain text.
        ClipData cd = ClipData.newPlainText(null, strs2);
        cbManager.setPrimaryClip(cd);
        ToastUtil.showToast("复制成功");
    }

    private void sendLikeBroadcast(PostInfo dsInfo) {
        AppFlags.postChanged = true;
        Intent intent = new Intent();
        intent.setAction("com.valrabex.bantang.post.addlike");
        intent.putExtra("datas", dsInfo);
        getActivity().sendBroadcast(intent);
    }

    /**
     * 添加赞
     */
    private void addLike(PostInfo postInfo) {
        // Cancelling task 8 first drops any like or unlike request still in flight, so only the
        // latest toggle reaches the server.
        cancelHttpTask(8);
        try {
            Author tmp = new Author();
            User user = BanTangApp.getInstance().getUser();
            tmp.setUser_id(user.getUser_id());
            tmp.setUsername(user.getNickname());
            tmp.setNickname(user.getNickname());
            tmp.setAvatar(user.getAvatar());
            try {
                // Count strings go up by one, e.g. "12" becomes "13"; a parse failure leaves the
                // count as it was.
                postInfo.getDynamic().setLikes(
                        ""
                                + (NumberParser.parseInt(this.postInfo
                                        .getDynamic().getLikes()) + 1));
            } catch (Exception e) {
            }
            postInfo.getDynamic().setIs_collect(true);
            // The current user is put first in the likers list.
            postInfo.getDynamic().getLikes_users().add(0, tmp);
        } catch (Exception e) {
        }
        // The UI refresh, broadcast and request still run if the local update threw, for example
        // on a null dynamic.
        updateLikeState();
        sendLikeBroadcast(postInfo);
        executeHttpTask(8, ApiUrls.addCollect(
                "",
                "" + postInfo.getId(), "4", "", ""), new LikeCallback(this,
                Result.class));
    }

    /**
     * 取消喜欢
     */
    private void removeLike(PostInfo postInfo) {
        // Shares task id 8 with addLike, so a pending add is cancelled before the removal is sent.
        cancelHttpTask(8);

        try {
            postInfo.getDynamic().setIs_collect(false);
            try {
                postInfo.getDynamic().setLikes(
                        ""
                                + (NumberParser.parseInt(postInfo.getDynamic()
                                        .getLikes()) - 1));
            } catch (Exception e) {
            }
            List<Author> users = postInfo.getDynamic().getLikes_users();
            User user = BanTangApp.getInstance().getUser();
            // Walking backwards keeps indices valid while removing, and every entry with the
            // current user's id is removed, duplicates included.
            for (int i = users.size() - 1; i >= 0; i--) {
                if (user.getUser_id().equals(users.get(i).getUser_id())) {
                    users.remove(i);
                }
            }
        } catch (Exception e) {
        }
        updateLikeState();
        sendUnlikeBroadcast(postInfo);

        executeHttpTask(8, ApiUrls
                .cancelCollect(postInfo.getId(), "4", ""), new UnlikeCallback(
                this, Result.class));
    }

    /**
     * 显示分享对话框
     */
    public void showShareDialog() {
        // The dialog is built once and reused. Its content is refreshed from postInfo on every
        // call.
        if (shareDialog == null) {
            shareDialog = new ShareDialog2(getActivity());
            shareDialog.setShareType(ShareDialog.POST_INFO);
            shareDialog.setCanceledOnTouchOutside(true);
            shareDialog.setOnCancelListener(new ShareCancelListener(this));
            shareDialog.setBusinessType("4");
        }
        shareDialog.setBusinessId(postInfo.getId());
        User user = BanTangApp.getInstance().getUser();

        String shareTopic;
        // Logged-in users share under their nickname; others get a fixed title.
        if (LoginChecker.isLogin()) {
            shareTopic = user.getNickname() + " 的分享";
        } else {
            shareTopic = "我在#半糖#发现了一个好东西";
        }

        shareDialog.setShareContent(postInfo.getContent());
        shareDialog.setShareUrl(postInfo.getShare_url());
        shareDialog.setShareTitle(shareTopic);
        // When there is a picture, the first one serves as both the image and the
        // thumbnail.
        if (postInfo.getPics() != null && !postInfo.getPics().isEmpty()) {
            shareDialog.setImageUrl(((Picture) postInfo.getPics().get(0)).getUrl());
            shareDialog.setThumbUrl(((Picture) postInfo.getPics().get(0))
                    .getUrl());
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }

    }

    /**
     * 更新删除按钮
     */
    public void updateDeleteButton() {
        // The button starts INVISIBLE in initTitleView and is only ever made visible here, when
        // the current user wrote the post.
        if (!isAuthorNull()) {
            User user = BanTangApp.getInstance().getUser();
            if (postInfo != null && postInfo.getAuthor() != null
                    && user.getUser_id().equals(postInfo.getAuthor().getUser_id())) {
                deleteButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void refreshHeader() {
        if (!isAuthorNull()) {
            updateDeleteButton();
            // The delete button is updated first, then the header is rebound; both are skipped
            // until the author is known.
            header.bindPostInfo(postInfo);
        }
    }

    public void updateLikeState() {
        if (!isDynamicNull()) {
            if (postInfo.getDynamic().is_collect()) {
                likeIcon.setImageResource(R.drawable.ic_post_info_cancel_like);
            } else {
                likeIcon.setImageResource(R.drawable.ic_post_info_like);
            }
            // The bottom bar icon and the header both show the same collect state.
            header.bindLikeState(postInfo);
        }
    }

    private View footerView;

    @Override
    protected RequestParams getPageRequest(int page, int pageSize) {
        // Page 0 fetches the whole post detail; any later page fetches only a comment page for
        // that post id.
        if (page == 0) {
            return new RequestParams(FollowApi.getPostInfo(
                    postInfo.getId(), page, pageSize), Post.class);
        }
        return new RequestParams(ApiUrls.getComments("4",
                postInfo.getId(), page, pageSize), Post.class);
    }

    @Override
    protected RequestParams getRequestParams(Object... params) {
        // A full refresh always begins from the start page, so it reloads the post detail as well.
        return getPageRequest(getStartPage(), getPageSize());
    }

    @Override
    protected List getItems(Object data) {
        return extractItems((Post) data);
    }

    @Override
    protected void onRequestFailed(int error_code, String error_msg) {
        // On error 90004 the empty_post_isdelete_msg layout is added over the frame instead of the
        // default failure handling.
        if (error_code == 90004) {
            View view = getActivity().getLayoutInflater().inflate(
                    R.layout.empty_post_isdelete_msg, null);
            getFrameView().addView(view);
        } else {
            super.onRequestFailed(error_code, error_msg);
        }
    }

    @Override
    protected void showResult(List items, boolean loadMore) {
        if (!loadMore && adapterPending) {
            getXListView().setAdapter(commentAdapter);
        }
        super.showResult(items, loadMore);
    }

    protected boolean handlePost(Post data) {
        // The base check's result is not used; validity here means only a non-null Post.
        super.isResultValid(data);
        return data != null;
    }

    protected List<?> extractItems(Post data) {
        this.post = data;
        if (data == null) {
            return null;
        }
        getXListView().setPullRefreshEnable(false);
        // Only the first page carrying a post updates header, like state and footer; later pages
        // just return comments.
        if (getStartPage() == 0 && data.getPost() != null) {

            // If the list currently shows LikeAuthorAdapter, the comment adapter is put back.
            if (getXListView().getAdapter() instanceof LikeAuthorAdapter) {
                getXListView().setAdapter(commentAdapter);
            }
            postInfo = data.getPost();
            refreshHeader();
            updateLikeState();
            if (data.getPost().getDynamic() != null) {
                // The footer shows the comment count, e.g. comments "5" gives "加载更多评论 (5)".
                String likes = data.getPost().getDynamic().getComments();
                getXListView().setFooterText(
                        "加载更多评论 (" + likes + ")");
            } else {
                getXListView().setFooterText("加载更多评论");
            }
            ((XListViewFooter) getXListView().getFooterView()).setContentVisible(true);
            ((XListViewFooter) getXListView().getFooterView()).getContentView()
                    .setBackgroundResource(R.drawable.selecter_load_more);
            getXListView().setMinimumHeight(baseHeight * 2);
        }
        // A detail response yields the post's embedded comments; a comment page yields
        // comments_list.
        return data.getPost() != null ? data.getPost().getComments()
                : data.getComments_list();
    }

    @Override
    protected void initData() {
        // Reads "Choice", the same key PostInfoAct puts in its intent.
        postInfo = (PostInfo) getArguments().getSerializable("Choice");
        commentAdapter = new CommentAdapter();
        commentAdapter.setCommentListener(new CommentListener(this));
    }

    @Override
    protected boolean isResultValid(Object data) {
        return handlePost((Post) data);
    }

    @Override
    protected void initTitleView() {
        FontHelper.applyFont(addTitleMiddleTextView((CharSequence) "\u597d\u7269\u8be6\u60c5"));
        deleteButton = addTitleRightImageView(R.drawable.ic_postinfo_del,
                new DeleteClickListener(this));
        addTitleRightImageView(R.drawable.ic_title_bar_share,
                new ShareClickListener(this));
        // Hidden until updateDeleteButton finds the current user is the author.
        deleteButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initContentView() {
        header = new PostInfoHeader(getActivity());
        getXListView().addHeaderView(header.getHeaderView());
        header.setOnClickListener(this);
        getXListView().setBackgroundColor(
                getResources().getColor(R.color.app_bg_white));
        getXListView().setPullRefreshEnable(false);
        getXListView().setFooterText("加载更多评论");
        // The header goes in before the adapter; the comment adapter is the one shown at first.
        getXListView().setAdapter(commentAdapter);

        initBottomBar();
        footerView = new View(getActivity());
        // Adds a blank 56dp footer row under the comments, near the height of the bottom bar.
        footerView.setLayoutParams(new AbsListView.LayoutParams(-1, DensityUtil
                .dip2px(56.0F)));
        getXListView().addFooterView(footerView);

        initLinkGuide();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        super.onCreate(savedInstanceState);
        initListView();
        setAutoLoadMore(false);
        setEmptyIconRes(R.drawable.ic_net_error);
        // Ten comments per page with no auto load-more; the footer must be tapped.
        setPageSize(10);
        setAutoLoadMore(false);
        // Starts the first load, which goes through getRequestParams to the page 0 detail request.
        executeFrameRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
            // Codes 1 and 2 add a plain comment, 3 adds one with an at-user, and 6 updates the
            // target folder; other codes are ignored.
            case 1:
            case 2:
                addComment(data);
                break;
            case 3:
                addCommentWithAt(data);
                break;
            case 6:

                try {
                    EditBoxId editBoxId = (EditBoxId) data
                            .getSerializableExtra("result");
                    if (editBoxId != null) {
                        if (folder != null) {
                            folder.setBox_id("" + editBoxId);
                            folder.setTitle(editBoxId.getTitle());
                        } else {
                            folder = new Folder();
                            folder.setBox_id("" + editBoxId);
                            folder.setTitle(editBoxId.getTitle());
                        }
                        User user = BanTangApp.getInstance().getUser();
                    }
                } catch (Exception e) {
                }

                break;
            default:
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every header click needs the dynamic data, so clicks before loading are ignored.
        if (isDynamicNull()) {
            return;
        }
        Author user = postInfo.getAuthor();
        switch (v.getId()) {
        case R.id.tvName:
        case R.id.aivAvatar:
            OtherPesonalCenter.startWithUser(this.getActivity(),
                    user.getUser_id(), user.getNickname(),
                    user.getAvatar());
            break;
        case R.id.tvFollow:
            if (LoginChecker.isLogin()) {
                // attention_type "0" follows and "1" unfollows; any other value does nothing.
                if ("0".equals(postInfo.getAuthor().getAttention_type())) {
                    followAuthor(user, v, postInfo);
                } else if ("1".equals(postInfo.getAuthor()
                        .getAttention_type())) {
                    unfollowAuthor(user, v, postInfo);
                }
            } else {
                Login.start(getActivity());
            }
            break;
        case R.id.tvComments:
            // The composer only opens from here while the count is zero or below.
            if (NumberParser.parseInt(postInfo.getDynamic()
                    .getComments()) <= 0) {
                if (LoginChecker.isLogin()) {
                    PostCommentAct.start(getActivity(), "", postInfo
                                         .getId(), "4",
                                         4,
                                         "", 1, "", "");
                } else {
                    Login.start(getActivity());
                }
            }
            break;
        case R.id.tvFavorite:
            if (LoginChecker.isLogin()) {
                // Unlike toggleCollect, this toggles without resetting the folder or tracking an
                // event.
                if (postInfo.getDynamic().is_collect()) {
                    removeLike(postInfo);
                } else {
                    addLike(postInfo);
                }
            } else {
                Login.start(getActivity());
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onFrameContentShown() {
        super.onFrameContentShown();
        // The guide and the bottom bar only appear after content is first shown.
        showLinkGuide();
        ViewUtils.showView(bottomView);

    }
}
