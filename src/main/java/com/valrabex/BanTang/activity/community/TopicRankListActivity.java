/*
 * Shows a topic's author contribution ranking as a list and lets the user follow or unfollow
 * authors, open their profiles, or share the ranking. The static start method packs the subject,
 * the current author and the rank list into intent extras. initData reads the subject and current
 * author, and initContentView hands the list to the adapter. The header and the share text both
 * read currentAuthor, so initData must have set it before they run. Row clicks come back through
 * onItemViewClick, which picks a profile jump, a login prompt, or a follow or unfollow request.
 */
package com.valrabex.BanTang.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.utils.NumberUtil;
import com.rentalor.utils.ViewUtils;
import com.valrabex.BanTang.R;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.BanTang.adapter.community.AuthorRankAdapter;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.community.Subject;
import com.valrabex.bt.dialog.ShareDialog;
import com.valrabex.bt.user.CommunityApi;
import com.valrabex.bt.storage.AppPrefs;
import com.valrabex.bt.util.AuthorUtils;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.BanTang.util.RankUtil;
import com.valrabex.lib.activity.JzydActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 话题排行榜
 */
public class TopicRankListActivity extends JzydActivity implements OnItemViewClickListener {

	private Subject subject;
	private Author currentAuthor;
	private AuthorRankAdapter adapter;
    private ShareDialog shareDialog;

	/**
	 * The rank list is cast to Serializable for the extra, so callers must pass a List
	 * implementation that is serializable (such as ArrayList); any other List fails the cast here.
	 */
	public static void start(Activity activity, Subject subject, Author currentAuthor, List<Author> authorRankList) {
		Intent intent = new Intent();
		intent.setClass(activity, TopicRankListActivity.class);
		intent.putExtra("subject", subject);
		intent.putExtra("currentAuthor", currentAuthor);
		intent.putExtra("authorRankList", (Serializable) authorRankList);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(ViewUtils.createListView(this, R.id.lv));
	}

	@Override
	protected void initTitleView() {
		TypefaceManager.applyRegular(addTitleMiddleTextViewWithBack("排行榜"));
        addTitleRightImageView(R.drawable.ic_title_bar_share, new ShareClickListener(this));
	}

	@Override
	protected void initData() {
		currentAuthor = (Author) getIntent().getSerializableExtra("currentAuthor");
		subject = (Subject) getIntent().getSerializableExtra("subject");
	}

	@Override
	protected void initContentView() {
		adapter = new AuthorRankAdapter();
		adapter.setData((List) getIntent().getSerializableExtra("authorRankList"));
		adapter.setOnItemViewClickListener(this);

		ListView lv = (ListView) findViewById(R.id.lv);
		lv.setBackgroundColor(0xFFF8F9FA);
		// The header is built only when the current author exists and has a rank, which also keeps
		// createHeaderView from dereferencing a null currentAuthor.
		if (hasRank()) {
			// The header view is added before setAdapter, which older ListView versions require
			// for header views.
			lv.addHeaderView(createHeaderView());
		}

		lv.setAdapter(adapter);
	}

	/** 组件头部View */
	private View createHeaderView() {
		View view = getLayoutInflater().inflate(R.layout.act_community_topic_rank_header, null);
		((TextView) view.findViewById(R.id.tvContribute)).setText("好物热度: " + currentAuthor.getHandleRate());
		((AsyncImageView) view.findViewById(R.id.aivAvatar)).loadCircleImage(currentAuthor.getAvatar(), R.drawable.ic_default_avatar_circle);
		((TextView) view.findViewById(R.id.tvName)).setText(currentAuthor.getNickname());
		((TextView) view.findViewById(R.id.tvRank)).setText(RankUtil.getRankText(currentAuthor.getPart_in_rank_no()));
		return view;
	}

	@Override
	public void onItemViewClick(int position, View v) {
		final Author item = adapter.getItem(position);
		// Positions with no backing author are ignored.
		if (item == null) return;

		if (v.getId() == R.id.aivAvatar) {
			PersonalAct.start(this, item.getUser_id());
		}
		else {
			// Avatar taps work without login, but any other row tap needs a logged-in user and
			// otherwise goes to the login screen.
			User user = AppPrefs.getInstance(this).getUser();
			if (user == null || !user.isLogin()) {
				Login.start(this);
			}
			else {
				// The choice depends on the author's current follow state: no relation sends a
				// follow, one-way or mutual follow sends an unfollow, and any other state does
				// nothing.
				if (item.isFollowNone()) requestFollow(item, v);
				else if (item.isFollowAlready() || item.isFollowBoth()) requestUnfollow(item, v);
			}
		}
	}

	/** 提交follow请求 */
	private void requestFollow(final Author data, final View view) {
		// The task id is the author's user id parsed as an int, falling back to 0 when it is not
		// numeric; for example "123" gives task 123. The handler receives the author and the
		// clicked view so the row can be updated when the response arrives.
		executeHttpTask(NumberUtil.parseInt(data.getUser_id(), 0), CommunityApi.addFollow(data.getUser_id()),
				new FollowResponseHandler(this, String.class, data, view));
	}

	/** 提交取消follow */
	private void requestUnfollow(final Author data, final View view) {
		executeHttpTask(NumberUtil.parseInt(data.getUser_id(), 0), CommunityApi.deleteFollow(data.getUser_id()),
				new UnfollowResponseHandler(this, Result.class, data, view));
	}


    /********************************** Action *********************************/

    final void showShareDialog() {
        // The dialog and its texts are built only on the first share tap, so later changes to
        // login state or rank do not alter the shared content.
        if(shareDialog == null) {
            shareDialog = new ShareDialog(this);
            shareDialog.setShareType(ShareDialog.TYPE_CUSTOM);
            shareDialog.setRequestKey("6");

            String name = String.format("半糖热门话题#%s#，贡献排行榜", subject.getTitle());
            String textPrefix = String.format("小伙伴们快来参加半糖话题#%s#，祝大家榜上有名",subject.getTitle(), subject.getDescription());
            String content = textPrefix;

            // A logged-in user with a rank shares a personal line instead, for example rank 3
            // gives "…贡献度排名第3…".
            if(AuthorUtils.isLogin() && hasRank()) {
                content = String.format("我参加半糖#%s#话题，贡献度排名第%s，一起来参与",subject.getTitle(), currentAuthor.getPart_in_rank_no());
            }

            shareDialog.setShareTitle(name);
            shareDialog.setShareContent(content);
            shareDialog.setShareLink(subject.getRank_share_url());
            shareDialog.setRequestUrl(subject.getId());
        }

        // The isShowing check stops a second tap from reopening the dialog or logging the click
        // event twice.
        if (shareDialog != null && !shareDialog.isShowing()) {
            shareDialog.show();
            onUmengEvent("click_Community_HotTopicDetail_RankList_Share");
        }
    }

	private boolean hasRank() {
		return currentAuthor != null && currentAuthor.hasRank();
	}

}
