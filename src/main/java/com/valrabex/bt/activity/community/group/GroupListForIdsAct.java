/*
 * Lists groups chosen by id. The two start methods put the ids and the title into the intent. The
 * activity shows the title and adds GroupListFra. That fragment fetches the groups for the ids in
 * one request and shows them through GroupAdapter, whose GroupHolder reuses the user row layout. A
 * tap on a row opens that group's detail screen.
 */
package com.valrabex.bt.activity.community.group;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ItemClickListener;
import com.rentalor.adapter.ItemViewHolder;
import com.rentalor.adapter.ViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.api.CommunityApi;
import com.valrabex.bt.bean.community.group.GroupInfo;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.lib.http.HttpFrameParams;

import java.util.List;

/**
 * 圈子列表: the groups given by their ids ("ids", comma separated), each opening its group page.
 */
public class GroupListForIdsAct extends BtFragmentActivity {

    public static void startWithIdsAndTitle(Activity activity, String ids, String title) {
        Intent intent = new Intent(activity, GroupListForIdsAct.class);
        // nullToEmpty makes a missing id list or title go into the intent as an empty string
        // rather than null.
        intent.putExtra("ids", StringUtils.nullToEmpty(ids));
        intent.putExtra("title", StringUtils.nullToEmpty(title));
        activity.startActivity(intent);
    }

    /**
     * A link carries the ids as its "id" parameter and the title as "title".
     */
    public static void startWithUri(Activity activity, String uri) {
        Uri data = Uri.parse(uri);
        // A missing query parameter comes back null and is turned into an empty string by
        // startWithIdsAndTitle. Example: a link ending in "?id=3,7&title=X" opens the list of
        // groups 3 and 7 under the title X.
        startWithIdsAndTitle(activity, data.getQueryParameter("id"), data.getQueryParameter("title"));
    }

    @Override
    protected void initTitleView() {
        // The title is read from the intent extra set by the start methods, and is empty when that
        // extra is absent.
        TypefaceManager.applyRegular(addTitleMiddleTextViewWithBack(StringUtils.nullToEmpty(getIntent().getStringExtra("title"))));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment(GroupListFra.class.getName());
    }

    /**
     * The list fragment makes its adapter in initData, attaches it in initContentView, and loads
     * once after the activity is created.
     */
    public static class GroupListFra extends BtHttpFrameXlvFragment<List<GroupInfo>> implements ItemClickListener {

        private GroupAdapter adapter;

        @Override
        protected void initData() {
            // The adapter made here is used by initContentView, so initData must run first.
            adapter = new GroupAdapter();
            adapter.setOnItemClickListener(this);
        }

        @Override
        protected void initTitleView() {
        }

        @Override
        protected void initContentView() {
            applyAdapter(adapter);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The list view is bound before the request starts.
            bindListView();
            // All the groups come in one answer.
            setLoadMoreEnabled(false);
            // A single request with no extra task arguments.
            executeHttpTask(new Object[0]);
        }

        @Override
        protected HttpFrameParams createRequest(int page, int pageSize) {
            // page and pageSize are unused; the request sends only the "ids" argument.
            return new HttpFrameParams(CommunityApi.getRecommendedGroupsByIds(getArgString("ids")), GroupInfo.class);
        }

        @Override
        public void onItemClick(int position, View view) {
            // Only a non-null item opens a group page.
            GroupInfo group = adapter.getItem(position);
            if (group != null) {
                GroupDetailAct.start(getActivity(), group.getId());
            }
        }
    }

    /**
     * Makes one GroupHolder per row, each reading its group back from this adapter.
     */
    static class GroupAdapter extends BaseListAdapter<GroupInfo> {

        @Override
        protected ViewHolder createViewHolder(int position) {
            return new GroupHolder(this);
        }
    }

    /**
     * Group row: picture and name (the user row's layout, without its follow button).
     */
    static final class GroupHolder extends ItemViewHolder implements View.OnClickListener {

        /**
         * Rows find their group by asking the adapter for the item at their current position.
         */
        final GroupAdapter adapter;
        private AsyncImageView picView;
        private TextView nameView;

        GroupHolder(GroupAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getLayoutId() {
            return LayoutIds.com_user_item;
        }

        @Override
        public void initViews(View view) {
            view.setOnClickListener(this);
            picView = (AsyncImageView) view.findViewById(ViewIds.avatar);
            nameView = (TextView) view.findViewById(ViewIds.nickname);
            // The shared user row layout has a follow button, which is hidden for groups.
            ViewUtils.goneView(view.findViewById(ViewIds.follow));
        }

        @Override
        public void bindView() {
            GroupInfo group = adapter.getItem(position);
            // The picture and name are read from the adapter item at the row's current position.
            picView.loadImage(group.getPic());
            nameView.setText(group.getName());
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            // The analytics hook runs first. The tap then goes to the adapter's item listener,
            // which GroupListFra set to itself.
            VdsAgent.onClick(this, v);
            adapter.dispatchItemClick(position, v);
        }
    }
}
