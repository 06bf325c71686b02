/*
 * Inflates a product detail layout and fills it from a BrandProductDetail: a photo carousel with a
 * page indicator, a title, score and likes summary, a collapsible brand block, and a price line
 * over a collapsible list of purchase channels. Every view field is assigned only in onCreateView,
 * so bind, setLikes and the channel accessors need it to have run first. bind fans out to one bind
 * method per section. Each collapsible section is reset to collapsed on every bind, and onClick
 * then toggles it by flipping its arrow's selected state.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.SpanUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.view.LinearListView;
import com.rentalor.view.pager.autoscroll.AutoScrollViewPager;
import com.rentalor.view.pager.indicator.IconPageIndicator;
import com.rentalor.widget.ExViewWidget;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.product.BrandProductDetailPhotoAdapter;
import com.valrabex.bt.adapter.product.PurchaseWayAdapter;
import com.valrabex.bt.bean.product.Brand;
import com.valrabex.bt.bean.product.BrandProductDetail;
import com.valrabex.bt.bean.product.ProductBuyChannel;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.lib.analytics.UmengAgent;

import java.util.List;

/**
 * 品牌详情，包含轮播图，详情，品牌详情以及购买渠道。
 */
public class BrandDetailView extends ExViewWidget implements View.OnClickListener, AppConstants {

    // 商品图片
    private AutoScrollViewPager photoPager;
    private IconPageIndicator pageIndicator;
    private BrandProductDetailPhotoAdapter photoAdapter;

    // 商品标题，评分等
    private TextView titleText, scoreText, likesText, descText;
    private RatingBar ratingBar;

    // 品牌信息
    private View brandArea, expandArrow, brandSection;
    private AsyncImageView brandLogo;
    private TextView brandNameText, brandCountryText, brandDescText;

    // 商品价格，渠道
    private View channelArea, channelArrow;
    private TextView priceText;
    private LinearListView channelList;

    private PurchaseWayAdapter channelAdapter;

    public BrandDetailView(Activity activity) {
        super(activity);
    }

    /**
     * 绑定品牌。
     *
     * @param brand Brand
     */
    private void bindBrand(Brand brand) {
        // A null brand becomes an empty Brand, so the isDataNone check below hides both the brand
        // area and the brand section instead of failing on null.
        brand = brand == null ? new Brand() : brand;
        if (brand.isDataNone()) {
            EditTextUtils.goneView(brandArea);
            EditTextUtils.goneView(brandSection);
        } else {
            EditTextUtils.showView(brandArea);
            EditTextUtils.showView(brandSection);

            brandLogo.loadImage(brand.getPic());
            brandNameText.setText(brand.getName());

            // The alias is shown after the name, so name "A" with alias "B" reads "A / B"; with no
            // alias only the name is shown.
            if (!StringUtils.isEmpty(brand.getAlias())) {
                brandNameText.append(" / " + brand.getAlias());
            }

            brandCountryText.setText(brand.getCountry());
            brandDescText.setText(brand.getDesc());

            // Without a description there is nothing to expand, so the click listener and arrow
            // background are removed. Both branches clear the arrow's selected state and hide the
            // description, because onClick reads that state to decide whether to show or hide it.
            if (StringUtils.isEmpty(brand.getDesc())) {
                brandArea.setOnClickListener(null);
                EditTextUtils.setBackground(expandArrow, (Drawable) null);
                expandArrow.setSelected(false);
                EditTextUtils.goneView((View) brandDescText);
            } else {
                brandArea.setOnClickListener(this);
                expandArrow.setBackgroundResource(DrawableIds.expandArrowBg);
                expandArrow.setSelected(false);
                EditTextUtils.goneView((View) brandDescText);
            }
        }
    }

    /**
     * 绑定图片。
     *
     * @param photos List<String>
     */
    private void bindPhotos(List<String> photos) {
        // Auto-scroll is stopped before the data is replaced, and the adapter is set again so the
        // pager rebuilds its pages from the new list.
        photoPager.stopAutoScroll();
        photoAdapter.setData(photos);
        photoPager.setAdapter(photoAdapter);
        photoAdapter.notifyDataSetChanged();

        // The indicator is refreshed and moved back to the first page, matching the rebuilt pager.
        pageIndicator.notifyDataSetChanged();
        pageIndicator.setCurrentItem(0);

        // The indicator is shown only when there are two or more photos; with zero or one photo it
        // is hidden.
        if (CollectionUtils.size(photos) > 1) {
            EditTextUtils.showView(pageIndicator);
        } else {
            EditTextUtils.hideView(pageIndicator);
        }
    }

    /**
     * 绑定摘要信息。
     *
     * @param detail BrandProductDetail
     */
    private void bindSummary(BrandProductDetail detail) {
        // When a brand name is present it is put before the title with a space, for example "Brand
        // Title".
        if (StringUtils.isEmpty(detail.getBrandName())) {
            titleText.setText(detail.getTitle());
        } else {
            titleText.setText(detail.getBrandName() + " " + detail.getTitle());
        }

        // The rating bar gets half the score, so a score of 9 shows 4.5 on the bar while the text
        // shows the score itself.
        ratingBar.setRating(detail.getScore() / 2.0F);
        scoreText.setText(String.valueOf(detail.getScore()));

        // The like count is followed by the suffix "人喜欢".
        likesText.setText(detail.getLikes() + "人喜欢");
        descText.setText(detail.getDesc());
    }

    private void initSummaryViews(View view) {
        titleText = (TextView) view.findViewById(ViewIds.titleText);
        ratingBar = (RatingBar) view.findViewById(ViewIds.ratingBar);
        scoreText = (TextView) view.findViewById(ViewIds.scoreText);
        // The score text is drawn in the bold typeface from TypefaceManager.
        TypefaceManager.applyBold(scoreText);
        likesText = (TextView) view.findViewById(ViewIds.likesText);
        descText = (TextView) view.findViewById(ViewIds.descText);
    }

    /**
     * 绑定购买渠道信息。
     *
     * @param detail BrandProductDetail
     */
    private void bindChannels(BrandProductDetail detail) {
        // 价格信息
        priceText.setText(buildPriceText(detail));

        // 列表
        channelAdapter.setData(detail.getPurchase_way());
        channelList.setAdapter(channelAdapter);

        // This is the same pattern as the brand block. With no channels, the area cannot be
        // clicked and the arrow has no background. In both cases the list starts collapsed, so
        // onClick's toggle stays in step with the arrow state.
        if (channelAdapter.isEmpty()) {
            channelArea.setOnClickListener(null);
            EditTextUtils.setBackground(channelArrow, (Drawable) null);
            channelArrow.setSelected(false);
            EditTextUtils.goneView(channelList);
        } else {
            channelArea.setOnClickListener(this);
            channelArrow.setBackgroundResource(DrawableIds.expandArrowBg);
            channelArrow.setSelected(false);
            EditTextUtils.goneView(channelList);
        }
    }

    /**
     * Returns an empty string when detail is null or has no minimum price. Otherwise it builds "¥
     * " in small grey, then the price in large bold orange, then " 起" when there is more than one
     * purchase way. For example, a price of "99" with 3 channels gives "¥ 99 起".
     */
    private CharSequence buildPriceText(BrandProductDetail detail) {
        CharSequence priceText = "";

        if (detail != null && !StringUtils.isEmpty(detail.getMin_price())) {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            priceText = spannable;
            spannable.append(SpanUtils.createStyledText("¥ ", 12, 0xFF999999, false));
            spannable.append(SpanUtils.createTypefaceText(detail.getMin_price(), 23, 0xFFFF6800, false, TypefaceManager.getBold()));
            if (CollectionUtils.size(detail.getPurchase_way()) > 1) {
                spannable.append(SpanUtils.createStyledText(" 起", 12, 0xFF999999, false));
            }
        }

        return priceText;
    }

    private void initPhotoPager(View view) {
        photoPager = (AutoScrollViewPager) view.findViewById(ViewIds.photoPager);
        // The pager auto-advances at the 3000 interval, animates each move over the 800 duration,
        // wraps from the last page to the first, and stops auto-scrolling when touched.
        EditTextUtils.setScrollDuration(photoPager, 800);
        photoPager.setInterval(3000);
        photoPager.setCycle(true);
        photoPager.setStopScrollWhenTouch(true);
        // The adapter is given 226dp converted to pixels for the current screen density.
        photoAdapter = new BrandProductDetailPhotoAdapter(activity, DensityUtil.dip2px(226.0F));
        photoPager.setAdapter(photoAdapter);

        pageIndicator = (IconPageIndicator) view.findViewById(ViewIds.pageIndicator);
        pageIndicator.setIconSpacing(DensityUtil.dip2px(3.0F));
        // The indicator is tied to the pager so its icons follow the current page; icons are
        // spaced 3dp apart.
        pageIndicator.setViewPager(photoPager);
    }

    private void initBrandViews(View view) {
        brandSection = view.findViewById(ViewIds.brandSection);
        brandArea = view.findViewById(ViewIds.brandArea);
        expandArrow = view.findViewById(ViewIds.expandArrow);
        brandLogo = (AsyncImageView) view.findViewById(ViewIds.brandLogo);
        brandNameText = (TextView) view.findViewById(ViewIds.brandNameText);
        brandCountryText = (TextView) view.findViewById(ViewIds.brandCountryText);
        brandDescText = (TextView) view.findViewById(ViewIds.brandDescText);
        // The brand description starts gone and is shown only through onClick.
        EditTextUtils.goneView((View) brandDescText);
    }

    private void initChannelViews(View view) {
        channelArea = view.findViewById(ViewIds.channelArea);
        channelArrow = view.findViewById(ViewIds.channelArrow);

        priceText = (TextView) view.findViewById(ViewIds.priceText);
        priceText.setIncludeFontPadding(true);

        channelList = (LinearListView) view.findViewById(ViewIds.channelList);
        channelAdapter = new PurchaseWayAdapter();
        // The channel list starts gone. The adapter is created here but only filled in
        // bindChannels.
        EditTextUtils.goneView(channelList);
    }

    @Override
    protected View onCreateView(Activity activity, Object... objects) {
        // The layout is inflated with no parent, and the resulting view is what ExViewWidget
        // receives from onCreateView.
        View view = activity.getLayoutInflater().inflate(LayoutIds.brandDetailView, null);

        initPhotoPager(view);
        initSummaryViews(view);
        initBrandViews(view);
        initChannelViews(view);

        return view;
    }

    /**
     * Returns the channel at pos in the adapter's current data, so pos must come from the list
     * bound by the last bind.
     */
    public ProductBuyChannel getBuyChannel(int pos) {
        return channelAdapter.getItem(pos);
    }

    public void setChannelObserver(ItemClickListener listener) {
        channelAdapter.setItemClickListener(listener);
    }

    /**
     * A null detail leaves every view as it was.
     */
    public void bind(BrandProductDetail detail) {
        if (detail != null) {
            bindPhotos(detail.getPics());
            bindSummary(detail);
            bindBrand(detail.getBrand());
            bindChannels(detail);
        }
    }

    public void setLikes(String likes) {
        // A null likes value becomes empty, so the text reads only "人喜欢".
        likesText.setText(StringUtils.nullToEmpty(likes) + "人喜欢");
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Each branch flips the section's arrow and shows or hides its content to match, then
        // records an analytics event.
        if (view.getId() == ViewIds.brandArea) {
            expandArrow.setSelected(!expandArrow.isSelected());
            if (expandArrow.isSelected()) {
                EditTextUtils.showView((View) brandDescText);
            } else {
                EditTextUtils.goneView((View) brandDescText);
            }

            UmengAgent.onEvent(getActivity(), "CLICK_BRAND_PRODUCT_DETAIL_PRICE");
        } else if (view.getId() == ViewIds.channelArea) {
            channelArrow.setSelected(!channelArrow.isSelected());
            if (channelArrow.isSelected()) {
                EditTextUtils.showView(channelList);
            } else {
                EditTextUtils.goneView(channelList);
            }

            UmengAgent.onEvent(getActivity(), "CLICK_BRAND_PRODUCT_DETAIL_BRAND");
        }
    }
}
