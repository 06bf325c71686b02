/*
 * A two-tab screen listing the users someone follows and that user's fans, with tab titles showing
 * counts passed in the intent. FollowListFra and FansListFra each page through their list, keyed
 * by the "userId" argument. The activity also registers with FollowManager, and each follow event
 * shifts the follow count and rebuilds the titles. initData reads the counts from the "follow" and
 * "fans" extras. initContentView builds the titles right after creating the pager adapter, which
 * refreshPageTitles depends on.
 */
package com.valrabex.bt.activity.community;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.bean.community.ComUser;
import com.valrabex.bt.bean.community.ComUserListJsonResult;
import com.valrabex.bt.bean.community.ComUserPicer;
import com.valrabex.bt.bean.community.ComUserPicerListJsonResult;
import com.valrabex.bt.user.CommunityApi;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.observer.follow.AccountChangeListener;
import com.valrabex.bt.observer.follow.FollowEvent;
import com.valrabex.bt.observer.follow.FollowManager;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.lib.http.HttpTaskParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注/粉丝页面 <br>
 * <p>
 * 传递参数：关注数和粉丝数
 */
public class FollowAndFansListAct extends BtFragmentActivity implements AccountChangeListener {

    /**
     * The followed-users tab uses photo rows and loads its first page as soon as the activity is
     * created.
     */
    public static class FollowListFra extends ComUserListPicerBaseFra<ComUserPicerListJsonResult> {

        @Override
        protected HttpTaskParams getHttpTaskParams(int page, int pageSize) {
            // Page and page size go straight into the request, keyed by the "userId" fragment
            // argument.
            return new HttpTaskParams(CommunityApi.attentionList(getArgumentString("userId"), page, pageSize), ComUserPicerListJsonResult.class);
        }

        @Override
        protected void initContentView() {
            // The loading text and icon are set before the base setup attaches the adapter.
            setLoadingTextRes(StringRes.followListLoading);
            setLoadingIconRes(DrawableIds.userListLoading);
            super.initContentView();
        }

        @Override
        protected List<? extends ComUserPicer> getUserList(ComUserPicerListJsonResult jsonResult) {
            return jsonResult.getList();
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            loadData(new Object[0]);
        }
    }

    /**
     * The fans tab uses plain rows and also loads immediately.
     */
    public static class FansListFra extends ComUserListSimpleBaseFra<ComUserListJsonResult> {

        @Override
        protected HttpTaskParams getHttpTaskParams(int page, int pageSize) {
            return new HttpTaskParams(CommunityApi.beAttentionList(getArgumentString("userId"), page, pageSize), ComUserListJsonResult.class);
        }

        @Override
        protected void initContentView() {
            setLoadingTextRes(StringRes.fansListLoading);
            setLoadingIconRes(DrawableIds.userListLoading);
            super.initContentView();
        }

        @Override
        protected List<? extends ComUser> getUserList(ComUserListJsonResult jsonResult) {
            return jsonResult.getList();
        }

        @Override
        public void onFollowChanged(FollowEvent followEvent) {
            // Null events are dropped before the type check.
            if (isFinishing() || followEvent == null) return;
            // A type of "1" is rewritten to "3" on the event object itself before the adapter
            // applies it.
            if ("1".equals(followEvent.getAttrFollowType())) {
                followEvent.setAttrFollowType("3");
            }
            super.onFollowChanged(followEvent);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            loadData(new Object[0]);
        }
    }

    /**
     * Created in initContentView; refreshPageTitles and onFollowChanged use it, as they use
     * tabIndicator.
     */
    private FollowAndFansPagerAdapter pagerAdapter;
    /**
     * Kept at zero or above: initData clamps negative extras, and onFollowChanged floors the
     * follow count at zero.
     */
    private int followCount;
    private int fansCount;
    private TabStripIndicator tabIndicator;
    private ViewPager viewPager;

    private void refreshPageTitles() {
        // Each title is a label, a newline, then the count; a follow count of 12 puts 12 on the
        // second line of the first title.
        List<String> pageTitles = new ArrayList<>(2);
        pageTitles.add(0, String.format("关注\n%s", followCount));
        pageTitles.add(1, String.format("粉丝\n%s", fansCount));
        pagerAdapter.setTitles(pageTitles);
    }

    @Override
    public void onFollowChanged(FollowEvent followEvent) {
        if ("0".equals(followEvent.getAttrFollowType())) {
            // Type "0" decrements with a floor at zero: 5 becomes 4, while 1 and 0 both become 0.
            // Every other type adds one.
            followCount = followCount > 1 ? followCount - 1 : 0;
        } else {
            followCount = followCount + 1;
        }
        refreshPageTitles();
        // Redraws the tab strip so the rebuilt titles show.
        tabIndicator.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        followCount = getIntent().getIntExtra("follow", 0);
        // A negative extra is treated as 0.
        followCount = followCount < 0 ? 0 : followCount;

        fansCount = getIntent().getIntExtra("fans", 0);
        fansCount = fansCount < 0 ? 0 : fansCount;
    }

    @Override
    protected void initTitleView() {
        TypefaceManager.applyTypeface(addTitleMiddleTextViewWithBack("关注/粉丝"));
    }

    @Override
    protected void initContentView() {
        pagerAdapter = new FollowAndFansPagerAdapter(this, this, getSupportFragmentManager());
        refreshPageTitles();

        viewPager = (ViewPager) findViewById(ViewIds.followFansPager);
        viewPager.setAdapter(pagerAdapter);

        tabIndicator = (TabStripIndicator) findViewById(ViewIds.followFansIndicator);
        tabIndicator.setTypeface(TypefaceManager.getRegular());
        tabIndicator.setShouldExpand(false);
        tabIndicator.setViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.actFollowFansList);
        // Registered right after the layout is set and unregistered in onDestroy.
        FollowManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FollowManager.getInstance().unregister(this);
    }
}
