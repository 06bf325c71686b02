/*
 * Builds the header row shown above an article preview: onCreateView inflates a layout holding a
 * cover image, title, author avatar and name, and a like count, and bindEditor fills those views
 * from an ArticleEditor. bindEditor relies on the view fields that onCreateView assigns, so it
 * must run after the view has been created.
 */
package com.valrabex.bt.activity.topic.article;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.animation.ExViewWidget;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.publish.article.ArticleEditor;
import com.valrabex.bt.core.AppConstants;

public class TopicArticleHeaderView extends ExViewWidget implements AppConstants {

	private AsyncImageView coverImage;
	private TextView titleText;
	private AsyncImageView avatarImage;
	private TextView userNameText;
	private TextView likeCountText;
	
	public TopicArticleHeaderView(Activity activity) {
		super(activity);
	}

	@Override
	protected View onCreateView(Activity activity, Object... params) {
		View convertView = activity.getLayoutInflater().inflate(LayoutIds.articlePreviewHeader, null);
		coverImage = (AsyncImageView) convertView.findViewById(ViewIds.ivCover);
		// The cover width takes the inherited firstResolvedInt, and its height is derived from
		// that width, so a width of 720 gives 720 * 440 / 800 = 396.
		coverImage.getLayoutParams().width = firstResolvedInt;
		// 封面按 800:440 的宽高比显示
		coverImage.getLayoutParams().height = (int) (firstResolvedInt * 440.0F / 800.0F);
		titleText = (TextView) convertView.findViewById(ViewIds.tvTitle);
		avatarImage = (AsyncImageView) convertView.findViewById(ViewIds.ivAvatar);
		avatarImage.setCircle(true);
		userNameText = (TextView) convertView.findViewById(ViewIds.tvUserName);
		likeCountText = (TextView) convertView.findViewById(ViewIds.tvLikeCount);
		return convertView;
	}
	
	public void bindEditor(ArticleEditor articleEditor) {
		// A null editor is replaced with a new, blank ArticleEditor so the getters below can still
		// be called, and each field then takes that object's defaults.
		if (articleEditor == null)
			articleEditor = new ArticleEditor();
		// Without a cover URL the cover view is removed through gone, so the header collapses to
		// the title and the author row.
		if (StringUtils.isEmpty(articleEditor.getCover_url())) {
			EditTextUtils.gone(coverImage);
		} else {
			coverImage.loadImage(articleEditor.getCover_url());
		}
		titleText.setText(articleEditor.getTitle());
		// Both author views depend only on the user id. An empty id hides them, and otherwise they
		// are shown and filled from the avatar URL and the user name.
		if (StringUtils.isEmpty(articleEditor.getUserId())) {
			EditTextUtils.hide(userNameText);
			EditTextUtils.hide(avatarImage);
		} else {
			EditTextUtils.show(userNameText);
			EditTextUtils.show(avatarImage);
			avatarImage.loadImage(articleEditor.getUserAvatar());
			userNameText.setText(articleEditor.getUserName());
		}
		// The like count is always set to "0", whatever the editor holds.
		likeCountText.setText("0");
	}

}
