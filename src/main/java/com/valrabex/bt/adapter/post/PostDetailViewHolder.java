/*
 * Binds one post row: author and follow state, a picture pager with a page counter, text blocks,
 * brand product rows, likes, up to three comments, and a banner. initViews runs once per inflated
 * view and caches the child views. bindData then runs for each position and reads
 * adapter.getItem(position). Text and product child views are created only when needed and kept
 * across rebinds. Extra ones are hidden rather than removed. Clicks on views all go to
 * adapter.dispatchItemClick with the row position. Comment text links set the clicked view's tag
 * first.
 */
package com.valrabex.bt.adapter.post;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.LayoutViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.SpanUtils;
import com.rentalor.util.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.bean.comment.PostComment;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.bean.product.BrandProductDetail;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.view.BantangFontText;

import java.util.List;

final class PostDetailViewHolder extends LayoutViewHolder implements OnPageChangeListener, View.OnClickListener {

    private AsyncImageView avatarImage;
    private TextView authorNameText;
    private FrameLayout followLayout;
    private TextView followText;
    private ViewPager picturePager;
    private TextView pageIndicator;
    private LinearLayout tagLayout;
    private PostDetailShowImageAdapter picAdapter;
    private LinearLayout brandLayout;
    private TextView likeText;
    private LinearLayout commentLayout;
    private TextView moreCommentText;
    private TextView comment1Text;
    private TextView comment2Text;
    private TextView comment3Text;
    private AsyncImageView bannerImage;
    /**
     * The adapter supplies item data, banner settings and click dispatch. CommentClickListener and
     * ProductClickListener2 also use it through this field.
     */
    final PostDetailAdapter adapter;

    PostDetailViewHolder(PostDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemPostDetail;
    }

    @Override
    public void initViews(View convertView) {
        initAuthorViews(convertView);
        initPictureViews(convertView);
        initTagViews(convertView);
        initBrandViews(convertView);
        initLikeCommentViews(convertView);
    }

    @Override
    public void bindData() {
        PostDetail postDetail = adapter.getItem(this.position);
        bindAuthor(postDetail);
        bindPictures(postDetail);
        bindTags(postDetail.getLocalContentList());
        bindBrandProducts(postDetail);
        bindLikesAndComments(postDetail);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Avatar, name, follow, likes, the comment area, the "all comments" text and the banner
        // all arrive here. The adapter tells them apart by the view it receives.
        adapter.dispatchItemClick(this.position, v);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The pager index starts at zero but the counter starts at one. For example, the third of
        // five pictures shows "3/5".
        this.pageIndicator.setText(position + 1 + "/" + this.picAdapter.getCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void initAuthorViews(View convertView) {
        this.avatarImage = (AsyncImageView) convertView.findViewById(ViewIds.ivAuthorAvatar);
        this.avatarImage.setFadeIn(true);
        this.avatarImage.setDefaultImageUri("resource://" + DrawableIds.icDefaultImage);
        this.avatarImage.setOnClickListener(this);
        this.authorNameText = (TextView) convertView.findViewById(ViewIds.tvAuthorName);
        this.authorNameText.setOnClickListener(this);
        this.followLayout = (FrameLayout) convertView.findViewById(ViewIds.flFollow);
        this.followLayout.setOnClickListener(this);
        this.followText = (TextView) convertView.findViewById(ViewIds.tvFollow);
    }

    private void initPictureViews(View convertView) {
        View picLayout = convertView.findViewById(ViewIds.flPics);
        ViewGroup.LayoutParams lp = picLayout.getLayoutParams();
        // The picture area height and the image adapter both use AppConstants.firstResolvedInt, so
        // pages fill the container exactly.
        lp.height = AppConstants.firstResolvedInt;

        picAdapter = new PostDetailShowImageAdapter(AppConstants.firstResolvedInt);
        picAdapter.setCenterCrop(true);

        picturePager = (ViewPager) convertView.findViewById(ViewIds.vpPics);
        picturePager.addOnPageChangeListener(this);
        picturePager.setAdapter(picAdapter);
        pageIndicator = (TextView) convertView.findViewById(ViewIds.tvPicIndex);
    }

    private void initTagViews(View convertView) {
        tagLayout = (LinearLayout) convertView.findViewById(ViewIds.llContent);
    }

    private void initBrandViews(View convertView) {
        brandLayout = (LinearLayout) convertView.findViewById(ViewIds.llProducts);
    }

    private void initLikeCommentViews(View convertView) {
        likeText = (TextView) convertView.findViewById(ViewIds.tvLikes);
        likeText.setOnClickListener(this);
        commentLayout = (LinearLayout) convertView.findViewById(ViewIds.llComments);
        commentLayout.setOnClickListener(this);
        moreCommentText = (TextView) convertView.findViewById(ViewIds.tvAllComments);
        moreCommentText.setOnClickListener(this);
        comment1Text = (TextView) convertView.findViewById(ViewIds.tvComment1);
        // LinkMovementMethod lets the clickable nickname and @ spans inside the comment text
        // receive taps.
        comment1Text.setMovementMethod(LinkMovementMethod.getInstance());
        comment2Text = (TextView) convertView.findViewById(ViewIds.tvComment2);
        comment2Text.setMovementMethod(LinkMovementMethod.getInstance());
        comment3Text = (TextView) convertView.findViewById(ViewIds.tvComment3);
        comment3Text.setMovementMethod(LinkMovementMethod.getInstance());
        bannerImage = (AsyncImageView) convertView.findViewById(ViewIds.ivBanner);
        bannerImage.setFadeIn(true);
        bannerImage.setDefaultImageUri("resource://" + DrawableIds.icDefaultImage);
        View bannerLayout = convertView.findViewById(ViewIds.flBanner);
        bannerLayout.setOnClickListener(this);
    }

    private void bindAuthor(PostDetail postDetail) {
        avatarImage.loadImage(postDetail.getAuthorAvatar());
        authorNameText.setText(postDetail.getAuthorName());
        // When followed, the layout is selected and 0 is passed instead of the follow icon.
        // Otherwise the layout is unselected and shows the icon.
        if (postDetail.isFollowAuthor()) {
            followLayout.setSelected(true);
            followText.setText("已关注");
            EditTextUtils.setTextDrawable(followText, 0);
        } else {
            followLayout.setSelected(false);
            followText.setText("关注");
            EditTextUtils.setTextDrawable(followText, DrawableIds.icFollow);
        }
    }

    private void bindPictures(PostDetail postDetail) {
        picAdapter.setData(postDetail.getPics());
        picAdapter.notifyDataSetChanged();
        // A recycled row may have been left on another page, so each bind goes back to the first
        // picture. The counter is set directly below instead of waiting for onPageSelected.
        picturePager.setCurrentItem(0);
        // With zero or one picture the counter is made invisible instead of gone, so it keeps its
        // space.
        if (picAdapter.getCount() <= 1) {
            EditTextUtils.invisibleView(pageIndicator);
        } else {
            pageIndicator.setText(picturePager.getCurrentItem() + 1 + "/" + picAdapter.getCount());
            EditTextUtils.showView(pageIndicator);
        }
    }

    private void bindTags(List<String> tags) {
        int tagCount = 0;
        // The loop bound is the larger of the existing child count and the text count, so
        // leftovers from an earlier post get hidden. For example, with 4 existing views and 2
        // texts, indices 0–1 are filled and 2–3 are gone. With 1 view and 3 texts, index 0 is
        // reused and 1–2 are created.
        if (tagLayout.getChildCount() > CollectionUtils.size(tags)) {
            tagCount = tagLayout.getChildCount();
        } else {
            tagCount = CollectionUtils.size(tags);
        }

        TextView textView = null;
        String tagText = null;
        if (tagCount == 0) {
            EditTextUtils.goneView(tagLayout);
        } else {
            for (int i = 0; i < tagCount; i++) {
                textView = (TextView) tagLayout.getChildAt(i);
                tagText = CollectionUtils.getItem(tags, i);
                if (textView != null && tagText != null) {
                    textView.setText(tagText);
                    EditTextUtils.showView(textView);
                } else if (textView == null) {
                    // Children are appended in index order, so the new view lands at position i.
                    createTagView(i, tagLayout).setText(tagText);
                } else {
                    EditTextUtils.goneView(textView);
                }
            }
            EditTextUtils.showView(tagLayout);
        }

    }

    private void bindBrandProducts(PostDetail postDetail) {
        int productCount = 0;
        // Uses the same max-count rule as bindTags. Each product row keeps its
        // PostDetailHeaderHolder in the view tag, so rebinding reuses it instead of inflating
        // again.
        if (brandLayout.getChildCount() > CollectionUtils.size(postDetail.getBrand_product())) {
            productCount = brandLayout.getChildCount();
        } else {
            productCount = CollectionUtils.size(postDetail.getBrand_product());
        }

        View productItemLayout = null;
        PostDetailHeaderHolder productHolder = null;
        BrandProductDetail productDetail = null;
        if (productCount == 0) {
            EditTextUtils.goneView(brandLayout);
        } else {
            for (int i = 0; i < productCount; i++) {
                productItemLayout = brandLayout.getChildAt(i);
                productDetail = CollectionUtils.getItem(postDetail.getBrand_product(), i);
                if (productItemLayout != null && productDetail != null) {
                    // This cast relies on the tag that createProductItem set.
                    productHolder = (PostDetailHeaderHolder) productItemLayout.getTag();
                    productHolder.bind(postDetail, productDetail);
                    EditTextUtils.showView(productItemLayout);
                } else if (productItemLayout == null) {
                    productHolder = createProductItem(brandLayout);
                    productHolder.bind(postDetail, productDetail);
                } else {
                    EditTextUtils.goneView(productItemLayout);
                }
            }
            EditTextUtils.showView(brandLayout);
        }

    }

    private void bindLikesAndComments(PostDetail postDetail) {
        // A count of zero or less hides the likes line. Otherwise it shows the count followed by
        // the label text.
        if (postDetail.getDynamicLikes() <= 0) {
            EditTextUtils.goneView(likeText);
        } else {
            likeText.setText(postDetail.getDynamicLikes() + "人喜欢");
            EditTextUtils.showView(likeText);
        }
        List<PostComment> commentList = postDetail.getComments();
        if (CollectionUtils.isEmpty(commentList)) {
            EditTextUtils.goneView(commentLayout);
        } else {
            // Shows whichever is larger, the number of loaded comments or the post's dynamic
            // count. For example, after addComment makes 4 local comments while the dynamic count
            // is still 3, it shows 4.
            int commentCount = commentList.size() > postDetail.getDynamicComments() ? postDetail.getComments().size() :
                    postDetail.getDynamicComments();
            moreCommentText.setText("查看 全部" + commentCount + "条评论");

            // Indices past the end give null, and bindComment hides those slots. A post with 2
            // comments therefore shows slots 1 and 2 and hides slot 3.
            bindComment(comment1Text, CollectionUtils.getItem(postDetail.getComments(), 0));
            bindComment(comment2Text, CollectionUtils.getItem(postDetail.getComments(), 1));
            bindComment(comment3Text, CollectionUtils.getItem(postDetail.getComments(), 2));
            EditTextUtils.showView(commentLayout);
        }
        // An empty URL falls back to the default drawable. A non-empty URL uses the placeholder
        // set through setBannerUrl.
        if (StringUtils.isEmpty(adapter.bannerUrl)) {
            bannerImage.loadImageWithDefault(adapter.bannerUrl, DrawableIds.icDefaultImage);
        } else {
            bannerImage.loadImageWithDefault(adapter.bannerUrl, adapter.placeholderRes);
        }

    }

    /**
     * The parent's context is cast to Activity, so the list must be inflated with an Activity
     * context. The holder stored as the view tag is what bindBrandProducts reads back.
     */
    private PostDetailHeaderHolder createProductItem(LinearLayout parent) {
        PostDetailHeaderHolder productHolder = new PostDetailHeaderHolder((Activity) parent.getContext());
        parent.addView(productHolder.getContentView(), LayoutParamsUtils.newLinearMatchWrapParams());
        productHolder.getContentView().setTag(productHolder);
        // The click listener keeps this holder and the product row, so it forwards whatever post
        // and product the row was last bound to.
        productHolder.setOnWidgetViewClickListener(new ProductClickListener2(this, productHolder));
        return productHolder;
    }

    private TextView createTagView(int index, LinearLayout tagParent) {
        TextView textView = new BantangFontText(tagParent.getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setTextColor(ThemeColors.getColor(tagParent.getContext().getTheme(), ThemeAttrs.contentTextColor));
        textView.setLineSpacing(DensityUtils.dipToPx(7), 1);
        LinearLayout.LayoutParams lp = LayoutParamsUtils.newLinearMatchWrapParams();
        // Every text view after the first gets a 12dp top margin, giving spacing between blocks
        // with no space above the first.
        if (index > 0) {
            lp.topMargin = DensityUtils.dipToPx(12);
        }
        tagParent.addView(textView, lp);

        return textView;
    }

    private void bindComment(TextView itemCommentText, PostComment comment) {
        if (comment == null) {
            EditTextUtils.goneView(itemCommentText);
            // Clearing the tag means a hidden slot keeps no stale user id from an earlier binding.
            itemCommentText.setTag(null);
        } else {
            itemCommentText.setText(buildCommentText(comment));
            // The commenter's user id is stored as the tag, the same value CommentClickListener
            // puts on the widget it is given.
            itemCommentText.setTag(comment.getUser_id());
            EditTextUtils.showView(itemCommentText);
        }
    }

    private SpannableStringBuilder buildCommentText(PostComment comment) {
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(SpanUtils.createLinkText(comment.getNickname() + "：", 13, -10642244,
                new CommentClickListener(this, comment)));
        if (!StringUtils.isEmpty(comment.getAtUserId())) {
            span.append("回复 ");
            span.append(SpanUtils.createLinkText("@" + comment.getAtUserNickName(), 13, -10642244, new AtUserClickListener
                    (this, comment)));
        }
        span.append(comment.getConent());
        // This is applied after all appends, so its range from 0 to the length covers the whole
        // text, links included.
        span.setSpan(new ClearTagClickListener(this), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }

}
