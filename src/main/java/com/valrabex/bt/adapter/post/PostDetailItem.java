/*
 * Holds and fills the views of one post row in the mixed post list. initConvertView looks up every
 * child view once and wires the click handlers. invalidateConvertView then fetches the PostDetail
 * at the holder's position from postAdapter and runs the bind steps for author, pictures, like
 * state, tags, products, counts, comments and the logged-in user's avatar. Plain taps go to
 * postAdapter.onItemViewClick with the position. The span and listener classes in this package
 * call back into context, postAdapter, showAllText, handleProductClick, showAllProducts and
 * collapseProducts. The product list's expanded state is stored on the PostDetail item, so it
 * survives view reuse.
 */
package com.valrabex.bt.adapter.post;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.AdapterViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.util.NumberUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.view.TagGroup;
import com.rentalor.view.pager.indicator.IconPageIndicator;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.adapter.community.PostPicsAdapter;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.bean.comment.PostComment;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.bean.post.PostTag;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringIds;

import java.util.ArrayList;
import java.util.List;

final class PostDetailItem extends AdapterViewHolder implements View.OnClickListener
{
	/**
	 * Set from the row view in initConvertView and used by the bind steps. The span classes cast
	 * it to Activity to open a profile, so the row must be inflated with an Activity context.
	 */
	Context context;
	
	private View footerView;
	
	private AsyncImageView authorAvatar;
	private ImageView recommendBadge;
	private ImageView authorBadge;
	private TextView authorName;
	private TextView dateText;
	
	private ViewPager picturePager;
	private PostPicsAdapter picsAdapter;
	private IconPageIndicator pageIndicator;
	
	private ImageView likeIcon;
	private ImageView moreIcon;
	private ImageView shareIcon;
	private ImageView commentIcon;

	private LinearLayout tagsLayout;
	private TagGroup tagGroup;
	
	private TextView likesText;
	private TextView commentsText;
	private TextView contentText;
	
	private LinearLayout productsHeader;
	private LinearLayout productsLayout;
	private FrameLayout showAllContainer;
	/**
	 * Package-visible so ShowAllProductClickListener can switch its label and icon on tap.
	 */
	TextView showAllText;
	
	private LinearLayout commentsLayout;
	private LinearLayout commentLayout1;
	private LinearLayout commentLayout2;
	private LinearLayout commentLayout3;
	private LinearLayout moreCommentsLayout;
	
	private AsyncImageView currentUserAvatar;
	
	/**
	 * Shared adapter. It supplies the item data, the optional listener for detail, product and tag
	 * taps, and the avatar default color cached across all holders.
	 */
	final PostMixedAdapter postAdapter;
	
	PostDetailItem(PostMixedAdapter postAdapter) 
	{
		this.postAdapter = postAdapter;
	}
	
	/**
	 * Shows the recommend and official badges only when the item flags them, then fills the
	 * avatar, name and date.
	 */
	private void bindAuthor(PostDetail postDetail)
	{
		if (postDetail.isRecommend())
		{
			this.recommendBadge.setVisibility(View.VISIBLE);
		} 
		else 
		{
			this.recommendBadge.setVisibility(View.GONE);
		}

		this.authorAvatar.loadImage(postDetail.getAuthorAvatar());
		if (postDetail.isAuthorOffical()) 
		{
			this.authorBadge.setVisibility(View.VISIBLE);
		} 
		else 
		{
			this.authorBadge.setVisibility(View.GONE);
		}

		this.authorName.setText(postDetail.getAuthorName());
		this.dateText.setText(postDetail.getDatestr());
	}

	/**
	 * Fills one of the three preview rows. It builds a colored, tappable comment line, shows or
	 * hides the attached product bar, and finally makes the row visible.
	 */
	private void bindComment(final PostDetail postDetail, View commentLayout, final PostComment comment)
	{
		AsyncImageView imageView = (AsyncImageView) commentLayout.findViewById(ViewIds.iv_product_pic);
		TextView contentText = (TextView) commentLayout.findViewById(ViewIds.tv_comment_content);
		TextView pricetemTitle = (TextView) commentLayout.findViewById(ViewIds.tv_product_title);
		TextView itemPrice = (TextView) commentLayout.findViewById(ViewIds.tv_product_price);
		View bottomLayout = commentLayout.findViewById(ViewIds.ll_comment_product);

		// The prefix is the nickname plus a colon and a space, and nicknameLength covers both. For
		// example, nickname Ann gives a 5-char prefix.
		String toName = (comment.getNickname() + ": ");

		int nicknameLength = toName.length();
		// Without an at-user nickname the line is prefix plus content. The prefix is colored and
		// opens the commenter's profile; the rest opens the post detail.
		if (comment.getAt_user() == null || StringUtils.isEmpty(comment.getAt_user().getNickname())) 
		{
			SpannableString spannableString = new SpannableString(toName + comment.getConent());
			spannableString.setSpan(new ForegroundColorSpan(-10642244), 0, nicknameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new CommentAuthorSpan(PostDetailItem.this, comment), 0, nicknameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			// toName is reused here only to get the full text length, which marks the end of the
			// content span.
			toName += comment.getConent();

			int textLength = toName.length();
			spannableString.setSpan(new CommentContentSpan(PostDetailItem.this, postDetail), nicknameLength, textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			// Needed so taps on the text view reach the click spans; without it the spans would
			// only be drawn.
			contentText.setMovementMethod(LinkMovementMethod.getInstance());
			contentText.setText(spannableString);
		} else 
		{
			// Reply form: the prefix, then a reply marker holding the at-user's nickname and a
			// trailing space, then the content.
			String answertoName = "回复 @" + comment.getAt_user().getNickname() + " ";

			SpannableString spannableString = new SpannableString(toName + answertoName + comment.getConent());
			spannableString.setSpan(new ForegroundColorSpan(-10642244), 0, nicknameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new CommentUserSpan(PostDetailItem.this, comment), 0, nicknameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The offset 3 skips the marker's first three characters, so the colored, tappable
			// part starts at the at sign. For example, prefix Ann: (length 5) and nickname Bo give
			// a 7-char marker, so the at-user span runs from 8 to 12 and the content span from 12
			// to the end.
			spannableString.setSpan(new ForegroundColorSpan(-10642244), nicknameLength + 3, nicknameLength + answertoName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new AtUserSpan(PostDetailItem.this, comment), nicknameLength + 3, nicknameLength + answertoName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			toName += (answertoName + comment.getConent());

			int length = nicknameLength + answertoName.length();
			int textLength = toName.length();
			spannableString.setSpan(new PostContentSpan(PostDetailItem.this, postDetail), length, textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			contentText.setMovementMethod(LinkMovementMethod.getInstance());
			contentText.setText(spannableString);
		}

		// The product bar is hidden when the comment has no product or the product url is empty.
		// Otherwise it shows image, title and price, and a tap goes to handleProductClick.
		if (comment.getProduct() == null || StringUtils.isEmpty(comment.getProduct().getUrl())) 
		{
			EditTextUtils.goneView(bottomLayout);
		} 
		else 
		{
			Product product = comment.getProduct();
			imageView.loadImage(product.getPic());
			
			// platform: 1 Taobao, 2 Tmall, 3 JD
			switch (NumberUtils.parseInt(product.getPlatform(), 1)) 
			{
				case 1:
					pricetemTitle.setText("淘宝 | " + product.getTitle());
					break;
				case 2:
					pricetemTitle.setText("天猫 | " + product.getTitle());
					break;
				case 3:
					pricetemTitle.setText("京东 | " + product.getTitle());
					break;
				default:
					pricetemTitle.setText(product.getTitle());
					break;
			}

			itemPrice.setText(product.getRmbPrice());

			EditTextUtils.showView(bottomLayout);
			bottomLayout.setOnClickListener(new ProductItemClickListener(this, product));
		}

		// Shown last so a row that bindComments hid for a shorter comment list comes back when the
		// holder is reused.
		EditTextUtils.showView(commentLayout);
	}

	/**
	 * Shared entry point for both product listeners. It does nothing when the adapter has no
	 * listener.
	 */
	void handleProductClick(Product product)
	{
		if (postAdapter.listener != null)
		{
			postAdapter.listener.onProductClick(product);
		}
	}
	
	/**
	 * Fills one product row and points its tap at handleProductClick. Unknown platform codes get
	 * the same source label and icon as code 1, and the title is trimmed before display.
	 */
	private void bindProduct(Product product, View view)
	{
		AsyncImageView productImage = (AsyncImageView) view.findViewById(ViewIds.iv_product_pic);
		TextView productTitle = (TextView) view.findViewById(ViewIds.tv_product_title);
		TextView productPrice = (TextView) view.findViewById(ViewIds.tv_product_price);
		TextView productFrom = (TextView) view.findViewById(ViewIds.tv_product_from);
		
		// platform: 1 Taobao, 2 Tmall, 3 JD
		switch (NumberUtils.parseInt(product.getPlatform(), 1)) 
		{
			case 1:
				productFrom.setText("来自淘宝");
				EditTextUtils.setDrawableLeft(productFrom, DrawableIds.ic_platform_taobao);
				break;
			case 2:
				productFrom.setText("来自天猫");
				EditTextUtils.setDrawableLeft(productFrom, DrawableIds.ic_platform_tmall);
				break;
			case 3:
				productFrom.setText("来自京东");
				EditTextUtils.setDrawableLeft(productFrom, DrawableIds.ic_platform_jd);
				break;
			default:
				productFrom.setText("来自淘宝");
				EditTextUtils.setDrawableLeft(productFrom, DrawableIds.ic_platform_taobao);
				break;
		}
		
		// The placeholder color is read from the current theme attribute on each bind.
		productImage.loadImageWithDefault(product.getPic(), ThemeColors.getColor(context.getTheme(), ThemeAttrs.productPicDefaultColor));
		productTitle.setText(product.getTitle().trim());
		productPrice.setText(product.getRmbPrice());
		
		view.setOnClickListener(new ProductClickListener(PostDetailItem.this, product));
	}
	
	/**
	 * Avatar and name taps both go through onClick, so the adapter receives them with this row's
	 * position.
	 */
	private void initHeader(View mView)
	{
		authorAvatar = (AsyncImageView) mView.findViewById(ViewIds.iv_author_avatar);
		authorAvatar.setCircle(true);
		authorAvatar.setPlaceholderUri("resource://" + DrawableIds.ic_default_avatar);
		authorAvatar.setOnClickListener(this);
		
		authorName = (TextView) mView.findViewById(ViewIds.tv_author_name);
		dateText = (TextView) mView.findViewById(ViewIds.tv_date);
		
		recommendBadge = (ImageView) mView.findViewById(ViewIds.iv_recommend);
		authorBadge = (ImageView) mView.findViewById(ViewIds.iv_official);
		
		authorName.setOnClickListener(this);
	}

	/**
	 * The indicator is hidden for zero or one picture and shown from two up. Both the pager
	 * adapter and the indicator are refreshed, because the same pager is reused between posts.
	 */
	private void bindPictures(PostDetail postDetail)
	{
		this.picsAdapter.setData(postDetail.getPics());
		if (CollectionUtils.size(postDetail.getPics()) < 2) 
		{
			EditTextUtils.hideView(pageIndicator);
		} 
		else 
		{
			EditTextUtils.showView(pageIndicator);
		}
			
		this.picsAdapter.notifyDataSetChanged();
		this.pageIndicator.notifyDataSetChanged();
	}

	/**
	 * Shows the logged-in user's avatar. With an empty avatar url the default avatar drawable is
	 * the fallback; otherwise the color cached on postAdapter is used.
	 */
	private void bindUserAvatar() 
	{
		User loginUser = BtApp.getInstance().getLoginUser();
		if (StringUtils.isEmpty(loginUser.getAvatar())) 
		{
			currentUserAvatar.loadImageWithDefault(loginUser.getAvatar(), DrawableIds.ic_default_avatar);
		} 
		else 
		{
			currentUserAvatar.loadImageWithDefault(loginUser.getAvatar(), postAdapter.avatarDefaultColor);
		}
	}
	
	/**
	 * The pager height is forced to the shared post picture height before the adapter is attached,
	 * and the indicator gets 3dp icon spacing.
	 */
	private void initPictures(View mView)
	{
		picturePager = (ViewPager) mView.findViewById(ViewIds.vp_pics);
		picturePager.getLayoutParams().height = AppConstants.postPicHeight;
		
		picsAdapter = new PostPicsAdapter();
		picturePager.setAdapter(picsAdapter);
		
		pageIndicator = (IconPageIndicator) mView.findViewById(ViewIds.indicator_pics);
		pageIndicator.setIconSpacing(DensityUtils.dip2px(3.0F));
		pageIndicator.setViewPager(picturePager);
		
		picturePager.setOnClickListener(this);
	}

	private void bindLikeState(PostDetail postDetail)
	{
		if (postDetail.isDynamicLike())
		{
			likeIcon.setImageResource(DrawableIds.ic_like_selected);
		}
		else
		{
			likeIcon.setImageResource(DrawableIds.ic_like_normal);
		}
	}
	
	/**
	 * Makes every product child visible, which undoes collapseProducts.
	 */
	void showAllProducts()
	{
		for (int i=0; i<productsLayout.getChildCount(); i++)
		{
			EditTextUtils.showView(productsLayout.getChildAt(i));
		}
	}
	
	/**
	 * All four action icons route through onClick, which reports the tapped view together with the
	 * position.
	 */
	private void initActions(View mView)
	{
		shareIcon = (ImageView) mView.findViewById(ViewIds.iv_share);
		commentIcon = (ImageView) mView.findViewById(ViewIds.iv_comment);
		likeIcon = (ImageView) mView.findViewById(ViewIds.iv_like);
		moreIcon = (ImageView) mView.findViewById(ViewIds.iv_more);
		
		shareIcon.setOnClickListener(this);
		commentIcon.setOnClickListener(this);
		moreIcon.setOnClickListener(this);
        likeIcon.setOnClickListener(this);
	}
	
	/**
	 * The tag group shows names only. TagSelectListener gets the original list so it can map a
	 * tapped name back to its id. The section is hidden when the list is null or empty.
	 */
	private void bindTags(PostDetail postDetail)
	{
		if (CollectionUtils.isEmpty(postDetail.getTags())) 
		{
			tagsLayout.setVisibility(View.GONE);
		} 
		else 
		{
			List<PostTag> tags = postDetail.getTags();
			List<String> strTags = new ArrayList<String>();
			for (int i=0; i<tags.size(); i++)
			{
				strTags.add(tags.get(i).getName());
			}
			
			this.tagGroup.setTags(strTags);
			
			this.tagGroup.setOnTagClickListener(new TagSelectListener(this, tags));
			
			tagsLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Hides every product child from index 1 on, so only the first stays visible. For example,
	 * with 3 children, children 1 and 2 are hidden.
	 */
	void collapseProducts()
	{
		for (int i=1; i<productsLayout.getChildCount(); i++)
		{
			EditTextUtils.goneView(productsLayout.getChildAt(i));
		}
	}
	
	private void initTags(View mView)
	{
		tagsLayout = (LinearLayout) mView.findViewById(ViewIds.ll_tags);
		tagGroup = (TagGroup) mView.findViewById(ViewIds.tg_tags);
		tagGroup.setTypeface(TypefaceManager.getTypeface());
	}
	
	/**
	 * The likes text is hidden unless the count is positive. The comments text and the post
	 * content fall back to fixed labels when the count is zero or the content is empty. Counts are
	 * formatted through string resources.
	 */
	private void bindCounts(PostDetail postDetail)
	{
		if (postDetail.getDynamicLikes() > 0) 
		{
			likesText.setText(String.format(context.getString(StringIds.post_likes_format), Integer.valueOf(postDetail.getDynamicLikes())));
			EditTextUtils.showView(likesText);
		} 
		else 
		{
			EditTextUtils.goneView(likesText);
		}

		if (postDetail.getDynamicComments() > 0) 
		{
			commentsText.setText(String.format(context.getString(StringIds.post_comments_format), Integer.valueOf(postDetail.getDynamicComments())));
		} 
		else 
		{
			commentsText.setText("评论");
		}
		
		if (StringUtils.isEmpty(postDetail.getContent())) 
		{
			contentText.setText("分享图片");
		}
		else 
		{
			contentText.setText(postDetail.getContent());
		}
	}
	
	private void initCounts(View mView)
	{
		contentText = (TextView) mView.findViewById(ViewIds.tv_content);
		likesText = (TextView) mView.findViewById(ViewIds.tv_likes);
		commentsText = (TextView) mView.findViewById(ViewIds.tv_comments);
		
		likesText.setOnClickListener(this);
		commentsText.setOnClickListener(this);
	}
	
	/**
	 * Reuses the product rows inside productsLayout, inflates more when needed, then applies the
	 * item's stored expanded state.
	 */
	private void bindProducts(PostDetail postDetail)
	{
		if (CollectionUtils.isEmpty(postDetail.getProduct())) 
		{
			EditTextUtils.goneView(productsHeader);
		}
		else 
		{
			ViewGroup.MarginLayoutParams productsParams = (ViewGroup.MarginLayoutParams) productsLayout.getLayoutParams();
			// With more than one product the show-all toggle appears and no bottom margin is set.
			// With exactly one, the toggle is hidden and a 10dp bottom margin is set instead.
			if (CollectionUtils.size(postDetail.getProduct()) > 1) 
			{
				productsParams.bottomMargin = DensityUtils.dip2px(0.0F);
				
				EditTextUtils.showView(productsHeader);
				
				EditTextUtils.showView(showAllContainer);
			} 
			else if (CollectionUtils.size(postDetail.getProduct()) == 1) 
			{
				EditTextUtils.showView(productsHeader);
				
				EditTextUtils.goneView(showAllContainer);
				
				productsParams.bottomMargin = DensityUtils.dip2px(10.0F);
			} 
			else 
			{
				productsParams.bottomMargin = DensityUtils.dip2px(0.0F);
				
				EditTextUtils.goneView(productsHeader);
			}
			// Loops to the larger of product count and existing child count so that leftover rows
			// get hidden. For example, 3 products and 2 children rebind 2 rows and inflate 1,
			// while 1 product and 3 children rebind 1 row and hide 2.
			int tagMaxSize = Math.max(CollectionUtils.size(postDetail.getProduct()), productsLayout.getChildCount());

			for (int i = 0; i < tagMaxSize; i++) 
			{
				if (i < postDetail.getProduct().size()) 
				{
					if (i < productsLayout.getChildCount()) 
					{
						View product = productsLayout.getChildAt(i);
						
						this.bindProduct((Product) postDetail.getProduct().get(i), product);
						
						EditTextUtils.showView(productsLayout.getChildAt(i));
					} 
					else 
					{
						// Inflated with no parent and added after binding, so the next bind on
						// this holder reuses it.
						View product = LayoutInflater.from(context).inflate(LayoutIds.item_post_product, null);
						
						this.bindProduct((Product) postDetail.getProduct().get(i), product);
						
						productsLayout.addView(product);
					}
				} 
				else 
				{
					EditTextUtils.goneView(productsLayout.getChildAt(i));
				}
			}

			// Applies the stored flag after all rows are bound; the collapsed state leaves only
			// the first product visible.
			if (!postDetail.isLocalShowAllProduct()) 
			{
				showAllText.setText("查看更多购买链接");
				
				EditTextUtils.setDrawableRight(showAllText, DrawableIds.ic_show_more);
				
				this.collapseProducts();
			} 
			else 
			{
				showAllText.setText("收起");
				
				EditTextUtils.setDrawableEnd(showAllText, DrawableIds.ic_show_less);
				
				this.showAllProducts();
			}
		}
	}
	
	/**
	 * A toggle tap goes to ShowAllProductClickListener, which flips the flag stored on the item.
	 */
	private void initProducts(View mView)
	{
		productsHeader = (LinearLayout) mView.findViewById(ViewIds.ll_products_header);
		productsLayout = (LinearLayout) mView.findViewById(ViewIds.ll_products);
		showAllContainer = (FrameLayout) mView.findViewById(ViewIds.fl_show_all);
		showAllText = (TextView) mView.findViewById(ViewIds.tv_show_all);
		
		showAllContainer.setOnClickListener(new ShowAllProductClickListener(this));
	}
	
	/**
	 * Shows at most the first three comments in the fixed rows. For example, 5 comments bind only
	 * rows 1 to 3.
	 */
	private void bindComments(PostDetail postDetail)
	{
		List<PostComment> comments = postDetail.getComments();
		
		if (CollectionUtils.isEmpty(comments)) 
		{
			EditTextUtils.goneView(commentsLayout);
		}
		else 
		{
			int tagMaxSize = comments.size() > 3 ? 3 : comments.size();
			
			for (int i = 0; i < tagMaxSize; i++) 
			{
				PostComment comment = comments.get(i);
				
				switch (i) 
				{
					case 0:
						this.bindComment(postDetail, commentLayout1, comment);
						break;
					case 1:
						this.bindComment(postDetail, commentLayout2, comment);
						break;
					case 2:
						this.bindComment(postDetail, commentLayout3, comment);
						break;
				}
			}

			// Hides the rows beyond the comment count. With three or more comments, bindComment
			// has already shown every row.
			if (comments.size() == 1) 
			{
				EditTextUtils.showView(commentLayout1);
				EditTextUtils.goneView(commentLayout2);
				EditTextUtils.goneView(commentLayout3);
			} 
			else if (comments.size() == 2) 
			{
				EditTextUtils.showView(commentLayout1);
				EditTextUtils.showView(commentLayout2);
				EditTextUtils.goneView(commentLayout3);
			}
			
			EditTextUtils.showView(commentsLayout);
		}
	}

	/**
	 * Each comment row and the more-comments row report taps through onClick with the position.
	 */
	private void initComments(View mView)
	{
		commentsLayout = (LinearLayout) mView.findViewById(ViewIds.ll_comments);
		commentLayout1 = (LinearLayout) mView.findViewById(ViewIds.ll_comment1);
		commentLayout2 = (LinearLayout) mView.findViewById(ViewIds.ll_comment2);
		commentLayout3 = (LinearLayout) mView.findViewById(ViewIds.ll_comment3);
		moreCommentsLayout = (LinearLayout) mView.findViewById(ViewIds.ll_more_comments);

		moreCommentsLayout.setOnClickListener(this);
		commentLayout1.setOnClickListener(this);
		commentLayout2.setOnClickListener(this);
		commentLayout3.setOnClickListener(this);
	}
	
	/**
	 * avatarDefaultColor is cached on the adapter. The first holder to init reads it from the
	 * theme, and later holders skip the lookup while it is nonzero.
	 */
	private void initUserAvatar(View mView)
	{
		currentUserAvatar = (AsyncImageView)mView.findViewById(ViewIds.iv_user_avatar);
		currentUserAvatar.setCircle(true);
		currentUserAvatar.setPlaceholderUri("resource://" + DrawableIds.ic_default_avatar);
		if (postAdapter.avatarDefaultColor == 0)
		{
			postAdapter.avatarDefaultColor = ThemeColors.getColor(currentUserAvatar.getContext().getTheme(), ThemeAttrs.avatarDefaultColor);
		}
	}
	
	@Override
	public int getLayoutId() 
	{
		return LayoutIds.item_post_detail;
	}
	
	/**
	 * Must run on a view before invalidateConvertView, because every bind step uses the views
	 * found here. context is captured here for the bind steps and the spans.
	 */
	@Override
	public void initConvertView(View mView) 
	{
		context = mView.getContext();
		
		initHeader(mView);
		initPictures(mView);
		initActions(mView);
		initTags(mView);
		initCounts(mView);
		initProducts(mView);
		initComments(mView);
		initUserAvatar(mView);
		
		footerView = mView.findViewById(ViewIds.v_footer);
	}

	/**
	 * Binds the item at position in a fixed order. When LogUtils reports debug, the time each step
	 * takes is logged and the timer restarts.
	 */
	@Override
	public void invalidateConvertView() 
	{
		PostDetail postDetail = (PostDetail) postAdapter.getItem(position);
		
		long timeStart = System.currentTimeMillis();
		
		bindAuthor(postDetail);
	
		long timeCost = 0L;
		if (LogUtils.isDebug()) 
		{
			timeCost = System.currentTimeMillis() - timeStart;
			LogUtils.debug("invalidate post user : " + timeCost + " -- " + postDetail.getContent());
			timeStart = System.currentTimeMillis();
		}
		
		bindPictures(postDetail);

		if (LogUtils.isDebug()) 
		{
			timeCost = System.currentTimeMillis() - timeStart;
			LogUtils.debug("invalidate post pictures : " + timeCost);
			timeStart = System.currentTimeMillis();
		}
		
		this.bindLikeState(postDetail);
		
		if (LogUtils.isDebug()) {
			timeCost = System.currentTimeMillis() - timeStart;
			LogUtils.debug("invalidate post tags : " + timeCost);
			timeStart = System.currentTimeMillis();
		}
		
		this.bindTags(postDetail);
		
		if (LogUtils.isDebug()) {
			timeCost = System.currentTimeMillis() - timeStart;
			LogUtils.debug("invalidate post tags : " + timeCost);
			timeStart = System.currentTimeMillis();
		}
		
		bindProducts(postDetail);

		if (LogUtils.isDebug()) 
		{
			timeCost = System.currentTimeMillis() - timeStart;
			LogUtils.debug("invalidate post product : " + timeCost);
			timeStart = System.currentTimeMillis();
		}

		bindCounts(postDetail);
		
		if (LogUtils.isDebug()) 
		{
			timeCost = System.currentTimeMillis() - timeStart;
			LogUtils.debug("invalidate post dynamic : " + timeCost);
			timeStart = System.currentTimeMillis();
		}
		
		bindComments(postDetail);
		
		if (LogUtils.isDebug()) 
		{
			timeCost = System.currentTimeMillis() - timeStart;
			LogUtils.debug("invalidate post comments : " + timeCost);
		}
		
		this.bindUserAvatar();
		// The footer is hidden only for the last row. For example, with 10 items it is hidden at
		// position 9.
		if (position == postAdapter.getCount() -1)
		{
			EditTextUtils.goneView(footerView);
		}
		else
		{
			EditTextUtils.showView(footerView);
		}
	}

	/**
	 * Every plain click registered on this holder ends up here. After VdsAgent sees it, the click
	 * is forwarded with the row position so the adapter can tell which view of which post was
	 * tapped.
	 */
	@Override
	@Instrumented
	public void onClick(View v) 
	{
		VdsAgent.onClick(this, v);
		postAdapter.onItemViewClick(position, v);
	}
}
