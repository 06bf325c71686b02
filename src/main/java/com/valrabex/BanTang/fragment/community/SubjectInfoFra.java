/*
 * Shows the posts of one subject, taken from the Intent extra "subject". Each page is also cached
 * by sort type, in latestPosts when sortType is "0" and in hotPosts otherwise. addHeaderViews adds
 * a subject header and a tab bar to the list, plus a floating tab bar in the frame that onScroll
 * shows once the list's tab bar reaches the title bar. setupListView also requests the subject
 * detail on task id 2.
 */
package com.valrabex.BanTang.fragment.community;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.rentalor.util.DisplayInfo;
import com.rentalor.util.ViewParams;
import com.rentalor.util.ViewUtils;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.api.ApiUrls;
import com.valrabex.BanTang.bean.community.ChoiceList;
import com.valrabex.BanTang.bean.community.PostInfo;
import com.valrabex.BanTang.bean.community.Subject;
import com.valrabex.BanTang.bean.community.SubjectDetail;
import com.valrabex.BanTang.dialog.DialogUtil;
import com.valrabex.BanTang.dialog.ShareDialog;
import com.valrabex.BanTang.util.TitleTextStyle;
import com.valrabex.BanTang.view.subject.SubjectHeaderView;
import com.valrabex.BanTang.view.subject.SubjectTabBar;
import com.valrabex.BanTang.view.subject.SubjectTabListener;
import com.valrabex.lib.http.RequestParams;

import java.util.List;

/**
 * 本期话题详情
 * 
 */
public class SubjectInfoFra extends BasePostListFra {

    Subject subject;

    private SubjectHeaderView shareHeader;

    SubjectTabBar headerTabs;

    SubjectTabBar floatingTabs;

    List<PostInfo> latestPosts;

    List<PostInfo> hotPosts;

    private ShareDialog sharePanel;

    private int headerHeight2;

    private int stickyOffset;

    /**
     * "0" makes extractItems cache pages in latestPosts; any other value uses hotPosts.
     */
    String sortType = "0";

    int pageCount = 0;

    int selectedTab = -1;

    int scrollOffset = 0;

    int visibleCount = 0;

    boolean isLoading = false;

    @Override
    protected RequestParams showHint(int startPage, int pageSize) {
        // A start page of -1 is sent as 0.
        if (startPage == -1) {
            startPage = 0;
        }

        // subject is read in initAdapter, which must run before this.
        return new RequestParams(ApiUrls.subjectPosts(startPage, pageSize, subject.getId(), sortType, ""), ChoiceList.class);
    }

    @Override
    protected List parseResponse(Object data) {
        return extractItems((ChoiceList) data);
    }

    @Override
    protected List extractItems(ChoiceList response) {
        // 按排序方式分别缓存列表数据
        if (sortType.equals("0")) {
            // The first page's list object becomes the cache, and later pages are appended to it.
            if (latestPosts != null) {
                latestPosts.addAll(response.getList());
            }
            else {
                latestPosts = response.getList();
            }
        }
        else {
            if (hotPosts != null) {
                hotPosts.addAll(response.getList());
            }
            else {
                hotPosts = response.getList();
            }
        }

        return response.getList();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // Read after the adapter is built, from a Serializable Intent extra.
        subject = (Subject) getActivity().getIntent().getSerializableExtra("subject");
    }

    @Override
    protected void onPrepare() {
        TitleTextStyle.apply(addTitleMiddleText("本期话题"));
        addTitleRightImageView(R.drawable.ic_title_bar_share, new ShareClickListener(this));
        setTitleBarStyle(true, false);
    }

    final void addHeaderViews() {
        // The headers and tab bars are created only once, but the join widget below is inflated
        // and added on every call.
        if (shareHeader == null) {
            shareHeader = new SubjectHeaderView(getActivity());
            shareHeader.setSubject(subject);
            headerHeight2 = getFrameView().getTitleBarHeight();
            // The header tabs count as stuck at the title bar height, plus the status bar unless
            // full screen. For example, 144 + 72 gives 216 px.
            stickyOffset = headerHeight2;
            if (!getFrameView().isFullScreen()) {
                stickyOffset += DisplayInfo.statusBarHeight;
            }
            floatingTabs = new SubjectTabBar(getActivity());
            FrameLayout.LayoutParams params = ViewParams.newFrameParams();
            getFrameView().addFrameView(floatingTabs.getView(), params);
            floatingTabs.hide();

            headerTabs = new SubjectTabBar(getActivity());
            // Both tab bars share one listener, so a tab chosen in either is handled the same way.
            headerTabs.setTabListener(tabListener);
            floatingTabs.setTabListener(tabListener);

            // The subject header is added before the tabs, so the tabs appear below it.
            getXListView().addHeaderView(shareHeader.getView());
            getXListView().addHeaderView(headerTabs.getView());
        }
        View joinWidget = getActivity().getLayoutInflater().inflate(R.layout.item_join_subject_widget, null);
        joinWidget.findViewById(R.id.ivJoinSubject).setOnClickListener(new JoinSubjectClickListener(this));
        FrameLayout.LayoutParams params = ViewParams.newFrameParams();
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        getFrameView().addFrameView(joinWidget, params);
    }

    @Override
    protected void setupListView() {
        super.setupListView();
        trackEvent("click_Community_HotTopicDetail_Lastesttab");

        getXListView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Requested after the list is set up; a null subject sends an empty id.
        requestSubjectDetail();
    }

    private void requestSubjectDetail() {
        executeHttpTask(2, ApiUrls.subjectDetail(subject == null ? "" : subject.getId()),
                new SubjectDetailListener(this, SubjectDetail.class));
    }

    private SubjectTabListener tabListener = new SubjectTabHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The base call keeps the visible range for image loading before the floating tabs are
        // toggled.
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        try {
            // The floating bar shows once the header tabs' on-screen Y is at or above
            // stickyOffset. Any exception, such as one raised before headerTabs exists, is
            // ignored.
            boolean show = ViewUtils.getLocationOnScreen(headerTabs.getView())[1] <= stickyOffset;
            if (show) {
                floatingTabs.show();
            }
            else {
                floatingTabs.hide();
            }
        }
        catch (Exception e) {
        }
    }

    public void shareSubject() {
        // The panel and its content come from the subject on the first call only; later calls just
        // show it again.
        if (sharePanel == null) {
            sharePanel = DialogUtil.createShareDialog(getActivity(), ShareDialog.SHARE_TYPE_DEFAULT, new ShareResultListener(this));
            String shareTitle = String.format("半糖热门话题#%s#，一起来参加", subject.getTitle());
            String shareContent = String.format("半糖话题#%s#%s", subject.getTitle(), subject.getDescription());

            sharePanel.setContentType("5");
            sharePanel.setTitle(shareTitle);
            sharePanel.setContent(shareContent);
            sharePanel.setShareUrl(subject.getShare_url());
            sharePanel.setImageUrl(subject.getPic1());
            sharePanel.setContentId(subject.getId());
        }

        if (!sharePanel.isShowing()) {
            sharePanel.show();
        }
    }

}
