/*
 * Shows a category's posts under two tabs, recommend and all, in two switchable layouts: a mixed
 * post list and a two-column subject grid, with a row of sub-categories as a list header.
 * onActivityCreated requests the category detail. CategoryDetailCallback stores it, seeds
 * pendingSubjects and starts the paged load, whose requests createRequest builds from tabType and
 * the chosen category or sub-category id. In post mode, loaded pages pass through toList, where
 * pending subjects are merged into the posts by date. Tab switches save and restore items, scroll
 * position and page through two ListState objects; choosing a sub-category sets needsReset so the
 * next tab switch reloads instead of restoring.
 */
package com.valrabex.bt.activity.community.category;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.rentalor.animation.OnFocusChangeListener;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.NumberUtils;
import com.rentalor.util.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.post.PostDetailAct;
import com.valrabex.bt.adapter.post.OnPostDetailClickListener;
import com.valrabex.bt.adapter.post.PostMixedAdapter;
import com.valrabex.bt.adapter.post.PostTwoColumnAdapter;
import com.valrabex.bt.bean.community.category.CategoryDetail;
import com.valrabex.bt.bean.community.category.SubjectList;
import com.valrabex.bt.bean.post.PostBaseType;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.fragment.post.PostListDetailScrollableFra;
import com.valrabex.bt.user.CommunityApi;
import com.valrabex.bt.util.LoadMoreScrollListener;
import com.valrabex.lib.http.HttpFrameParams;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class CategoryDetailFra extends PostListDetailScrollableFra<List<PostBaseType>> implements
        View.OnClickListener, OnFocusChangeListener, OnPostDetailClickListener
{
	/** category/subcategory id */
	private String categoryId;

	/** current selected sub category id */
	private String subCategoryId;
	
	// UI
	private View recommendTab;
    private View allTab;
    ImageView swiftButton;
    SubCategoryView subCategoryView;
    
    // Data
    CategoryDetail categoryDetail;
    PostMixedAdapter postAdapter;
    PostTwoColumnAdapter subjectAdapter;
    
	/** selected tab type, and list state cached for each tab */
    private String tabType = "";
    /**
     * switchState fills one of these when leaving a tab and shows the other when returning to it;
     * resetStates replaces both with empty states.
     */
    private ListState recommendState = new ListState(this), allState = new ListState(this);
    
    /** category subjects */
    List<SubjectList> pendingSubjects;
    /** when switch between category and sub category, it need reset lists */
    private boolean needsReset;
    /**
     * onDataLoaded re-enables load-more on this list listener for every loaded page.
     */
    private LoadMoreScrollListener impressionTracker;
    
    /**
	 * add tabs
	 */
	private View refreshAdapter()
	{
        // Builds the title-bar tab strip and routes both tabs' clicks to onClick, which tells them
        // apart by view id. initViews calls this, so both tab fields are null before then.
        View header = getActivity().getLayoutInflater().inflate(LayoutIds.categoryTabs, null);
        allTab = header.findViewById(ViewIds.tabAll);
        allTab.setOnClickListener(this);
        recommendTab = header.findViewById(ViewIds.tabRecommend);
        recommendTab.setOnClickListener(this);
		return header;
	}

    /**
     * Request details
     */
    private void requestCategoryDetail()
    {
        showLoading();
        // Request code 21. The result goes to CategoryDetailCallback, which fills categoryDetail
        // and then starts the list refresh.
        executeHttpTask(21, CommunityApi.categoryInfo(categoryId), new CategoryDetailCallback(this, CategoryDetail.class));
    }
    
    private void selectRecommendTab()
    {
        // tabType is sent with every list request and also lets onClick ignore a click on the
        // current tab; "1" is recommend and "0" is all.
        tabType = "1";
        
        recommendTab.setSelected(true);
        allTab.setSelected(false);
        
        // After a sub-category change, the cached tab states belong to the old id, so they are
        // dropped and the list is reloaded rather than restored.
        if (needsReset)
        {
            resetStates();
            refreshLists();
            needsReset = false;
        }
        else
        {
            switchState(recommendState, allState);
        }
    }

    private void refreshLists()
    {
        // Restarts the list load; used whenever a request parameter (tab or sub-category) has
        // changed.
        cancelRefresh();
        refresh();
    }

    private void selectAllTab()
    {
        tabType = "0";
        
        allTab.setSelected(true);
        recommendTab.setSelected(false);
        
        if (needsReset)
        {
            resetStates();
            refreshLists();
            needsReset = false;
        }
        else
        {
            switchState(allState, recommendState);
        }
    }
    
    /**
     * Empties the cached lists in place, then replaces both ListState objects, so the next
     * switchState finds no cache and reloads.
     */
    private void resetStates()
    {
        if (allState.items != null)
        {
            allState.items.clear();
        }
        if (recommendState.items != null)
        {
            recommendState.items.clear();
        }
        allState = new ListState(this);
        recommendState = new ListState(this);
    }
    
    /**
     * Saves what is on screen into from, then shows to. The live adapter is chosen by the toggle's
     * selected state. In grid mode, category subjects are removed from the copy before it is
     * cached.
     */
    private void switchState(final ListState from, ListState to)
    {
        final List<PostBaseType> backup = new ArrayList<PostBaseType>();
        if (!swiftButton.isSelected())
        {
            if (!CollectionUtils.isEmpty(postAdapter.getData()))
            {
                backup.addAll(postAdapter.getData());
            }
        }
        else
        {
            if (!CollectionUtils.isEmpty(subjectAdapter.getData()))
            {
                backup.addAll(subjectAdapter.getData());
            }
            // remove subjects
            if (!CollectionUtils.isEmpty(categoryDetail.getSubject_list()))
            {
                backup.removeAll(categoryDetail.getSubject_list());
            }
        }
        
        from.items = backup;
        from.firstVisiblePosition = getListView().getFirstVisiblePosition();
        // Pixel top of the first child, or 0 when the list has no children. Together with
        // firstVisiblePosition it lets setSelectionFromTop return to the same scroll spot.
        from.firstVisibleOffset = (getListView().getChildAt(0) == null) ? 0 : getListView().getChildAt(0).getTop();
        from.currentPage = getCurrentPage();
        
        // If to has cached items they are shown at once; otherwise a fresh load starts.
        if (CollectionUtils.size(to.items) > 0)
        {
            if (!swiftButton.isSelected())
            {
                postAdapter.setData(to.items);
                postAdapter.notifyDataSetChanged();
            }
            else
            {
                subjectAdapter.setData(to.items);
                subjectAdapter.notifyDataSetChanged();
            }
        }
        else // if no cache
        {
            refreshLists();
        }
        // Page and scroll are restored in both branches; a fresh ListState gives page 0 at
        // position 0, offset 0.
        setCurrentPage(to.currentPage);
        getListView().setSelectionFromTop(to.firstVisiblePosition, to.firstVisibleOffset);
    }
    
	/**
	 * Flips the toggle and moves the current data into the other adapter. The first visible
	 * position is rescaled by two each way: post row 10 becomes grid row 6 (10/2+1), and grid row
	 * 6 becomes post row 11 (6*2-1).
	 */
	private void toggleSwiftView()
	{
		swiftButton.setSelected(!swiftButton.isSelected());
        int position = getListView().getFirstVisiblePosition();
        final List<PostBaseType> recommend = new ArrayList<PostBaseType>();
        // Posts to Topics
        if (swiftButton.isSelected())
        {
            if (!CollectionUtils.isEmpty(postAdapter.getData()))
            {
                recommend.addAll(postAdapter.getData());
            }
            // remove previous subjects
            if (!CollectionUtils.isEmpty(categoryDetail.getSubject_list()))
            {
                recommend.removeAll(categoryDetail.getSubject_list());
            }
            subjectAdapter.setData(recommend);
            this.getListView().setAdapter(subjectAdapter);
            this.getListView().setSelection((int)(position / 2f) + 1);
        }
        else 
        {
            // Grid to posts: pendingSubjects is refilled with every category subject so
            // insertSubjects can merge them all back by date.
            syncSubjectList();
            if (!CollectionUtils.isEmpty(subjectAdapter.getData()))
            {
                recommend.addAll(subjectAdapter.getData());
            }
            // add subjects to posts
            insertSubjects(recommend);
            // set a Post Adapter
            postAdapter.setData(recommend);
            this.getListView().setAdapter(postAdapter);
            this.getListView().setSelection(position * 2 - 1);
        }
	}
	
    /**
     * Sync subject list
     */
    private void syncSubjectList()
    {
        // Takes the same lock as insertSubjects, so a refill cannot interleave with a merge.
        synchronized (pendingSubjects)
        {
            pendingSubjects.clear();
            if (categoryDetail != null && !CollectionUtils.isEmpty(categoryDetail.getSubject_list()))
            {
                pendingSubjects.addAll(categoryDetail.getSubject_list());
            }
        }
    }
    
    /**
     * Insert subjectList into postList by publish date
     * 
     * @param postList
     */
    private void insertSubjects(List<PostBaseType> postList)
    {
        // For each pending subject, scans from the top and inserts it before the first PostDetail
        // whose publish_time is below the subject's datetime; an unparseable datetime is read as
        // 0. Items that are not PostDetail are skipped. A placed subject is removed through the
        // iterator. For example, posts at 300, 200 and 100 with a subject at 250 become 300,
        // subject, 200, 100.
        if (pendingSubjects != null)
        {
            synchronized (pendingSubjects)
            {
                ListIterator<SubjectList> subjectIterator = pendingSubjects.listIterator();
                SubjectList subject = null;
                int size = 0;
                while (subjectIterator.hasNext())
                {
                    subject = subjectIterator.next();
                    // The size is re-read for each subject because an earlier insertion lengthened
                    // the list.
                    size = CollectionUtils.size(postList);
                    for (int i = 0; i < size; i++)
                    {
                        if (postList.get(i) instanceof PostDetail)
                        {
                            PostDetail post = (PostDetail) postList.get(i);
                            if (NumberUtils.parseLong(subject.getDatetime(), 0l) > post.getPublish_time())
                            {
                                postList.add(i, subject);
                                subjectIterator.remove();
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
    
	@Override
    protected void onHttpTaskFailed(int code, String msg)
    {
        if (categoryDetail != null)
        {
            showContent();
        }
        else
        {
            super.onHttpTaskFailed(code, msg);
        }
    }

    @Override
    public void onItemClick(View v, PostDetail postDetail)
    {
        PostDetailAct.start(getActivity(), postDetail.getId(), postDetail.getTrace_id());
    }

    @Override
    protected boolean onDataLoaded(List<PostBaseType> data)
    {
        syncSubjectList();
        impressionTracker.enableLoadMore();
        resetStates();
        return super.onDataLoaded(data);
    }
    
    @Override
    protected List<?> toList(List<PostBaseType> data)
    {
        // Subjects are merged only in post mode (toggle unselected); the grid gets posts alone.
        if (!swiftButton.isSelected())
        {
            if (CollectionUtils.size(pendingSubjects) > 0)
            {
                // insert pending subjects
                insertSubjects(data);
            }
        }
        return super.toList(data);
    }

    @Override
	protected void initData()
	{
		// pendingSubjects is created here, before any callback or load can append to it or lock on
		// it.
		categoryId = getArgumentString("categoryId");

        subjectAdapter = new PostTwoColumnAdapter();
        subjectAdapter.setListener((OnPostDetailClickListener) this);
        // Category Sub Subject Cache
        pendingSubjects = new ArrayList<SubjectList>();
	}

	@Override
    protected HttpFrameParams createRequest(int page, int pagesize)
    {
	    if (LogUtils.isDebug()) LogUtils.debug("nextPage : " + page);
        // An empty subCategoryId lists the whole category. Once a sub-category is chosen, every
        // later page uses that sub-category's endpoint. Both branches send tabType.
        if (StringUtils.isEmpty(subCategoryId))
        {
            return new HttpFrameParams(CommunityApi.postsByCategory(categoryId, tabType, page,
                    pagesize), PostDetail.class);
        }
        else
        {
            return new HttpFrameParams(CommunityApi.postsBySubclass(subCategoryId, tabType, page,
                    pagesize), PostDetail.class);
        }
    }
	
	@Override
	protected void initViews()
	{
		addTitleLeftBackView();
		addTitleMiddleView(refreshAdapter(), LayoutParamsUtils.newLinearWrapMatchParams());
        swiftButton = addTitleRightImageView(DrawableIds.swiftToggle, (View.OnClickListener) this);
        // The view toggle stays hidden until CategoryDetailCallback has set its state from the
        // category detail.
        EditTextUtils.hideView(swiftButton);
        // Recommend starts selected while tabType is still empty, so the first click on either tab
        // passes onClick's check.
        recommendTab.setSelected(true);
	}

	@Override
	protected void setupViews()
	{
	    super.setupViews();
	    // The base class's list adapter is kept as the post adapter, so the two adapters can be
	    // swapped on the same list.
	    postAdapter = (PostMixedAdapter) getListAdapter();
	    setLoadingIconRes(DrawableIds.loadingIcon);
        setLoadingTextRes(StringRes.loadingText);
        
        subCategoryView = new SubCategoryView(getActivity());
        subCategoryView.setOnWidgetViewClickListener(this);
        // Added as a list header, so ListView positions used for selection count this row too.
        getListView().addHeaderView(subCategoryView.getContentView());
	    // add footer
	    getListView().addFooterView(EditTextUtils.createSpaceView(getActivity(), DensityUtils.dp2px(10)));
        impressionTracker = new LoadMoreScrollListener(getListView());
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Only the category detail is requested here; the paged post load starts from its
        // callback.
        requestCategoryDetail();
    }
    
    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        // Each tab branch runs only when that tab is not already tabType, so a repeat click
        // neither reloads nor logs an event.
        if (v.getId() == ViewIds.tabAll)
        {
            if (!tabType.equals("0"))
            {
                selectAllTab();
                trackEvent("CLICK_CATEGORY_ALL");
            }
        }
        else if (v.getId() == ViewIds.tabRecommend)
        {
            if (!tabType.equals("1"))
            {
                selectRecommendTab();
                trackEvent("CLICK_CATEGORY_RECOMMEND");
            }
        }
        else if (v == swiftButton)
        {
        	toggleSwiftView();
            trackEvent("CLICK_CATEGORY_VIEW_SWIFT");
        }
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onWidgetViewClick(View v)
    {
        if (v.getId() == ViewIds.subCategoryItem)
        {
            // The clicked item's tag holds the sub-category id. needsReset makes the next tab
            // switch drop the caches filled under the previous id.
            subCategoryId = (String) v.getTag();
            refreshLists();
            needsReset = true;
            trackEvent("CLICK_CATEGORY_SUB_CATEGORY");
        }
    }
    
    @Override
    protected void refreshEmptyState()
    {
        // category detail is cached, needn't reload
        if (categoryDetail != null)
        {
            showContent();
        }
        super.refreshEmptyState();
    }

    @Override
    protected void onEmptyClick()
    {
        // A retry from the empty view requests the category detail again, which reloads the list
        // in turn; when offline it only shows a toast.
        if (NetworkUtils.isNetworkUnavailable())
        {
            showToast(StringRes.networkUnavailable);
        }
        else
        {
            requestCategoryDetail();
        }
    }
}
