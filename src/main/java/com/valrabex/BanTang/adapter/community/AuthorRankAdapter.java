package com.valrabex.BanTang.adapter.community;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.util.RankUtil;
import com.valrabex.bt.bean.community.Author;

/**
 * The authors of a subject's contribution ranking, one row each: avatar, name, contribution, place
 * and a follow button. Taps on the avatar and on the follow button go to the item view click
 * listener.
 */
public class AuthorRankAdapter extends ExAdapter<Author> {

	@Override
	protected ExViewHolder getViewHolder(int position) {
		return new RankHolder();
	}

	/**
	 * The follow button's text for the author's follow state: followed, followed both ways, or
	 * not followed.
	 */
	public static void bindFollow(TextView tvFollow, Author author) {
		if (author.isFollowBoth()) {
			tvFollow.setText("互相关注");
		} else if (author.isFollowAlready()) {
			tvFollow.setText("已关注");
		} else {
			tvFollow.setText("关注");
		}
	}

	private class RankHolder extends ExViewHolder implements View.OnClickListener {

		private AsyncImageView aivAvatar;
		private TextView tvName, tvContribute, tvRank, tvFollow;

		@Override
		public int getConvertViewLayoutId() {
			return R.layout.item_community_topic_rank;
		}

		@Override
		protected void initView(View convertView) {
			aivAvatar = (AsyncImageView) convertView.findViewById(R.id.aivAvatar);
			tvName = (TextView) convertView.findViewById(R.id.tvName);
			tvContribute = (TextView) convertView.findViewById(R.id.tvContribute);
			tvRank = (TextView) convertView.findViewById(R.id.tvRank);
			tvFollow = (TextView) convertView.findViewById(R.id.tvFollow);
			aivAvatar.setOnClickListener(this);
			tvFollow.setOnClickListener(this);
		}

		@Override
		protected void bindView() {
			Author author = getItem(position);
			aivAvatar.loadCircleImage(author.getAvatar(), R.drawable.ic_default_avatar_circle);
			tvName.setText(author.getNickname());
			tvContribute.setText("好物热度: " + author.getHandleRate());
			tvRank.setText(RankUtil.getRankText(author.getPart_in_rank_no()));
			bindFollow(tvFollow, author);
		}

		@Override
		public void onClick(View v) {
			callbackOnItemViewClickListener(position, v);
		}
	}
}
