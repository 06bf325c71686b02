/*
 * Builds the share card for a topic: a cover with title and description, plus up to four product
 * sections, all inside one layout that is later rendered to a JPEG. bindTopicDetail zeroes the
 * load counters, starts the image loads and hides sections that have no product. A hidden section
 * counts as a finished load at once, while a visible one reports later through its
 * ContentImageCallback into onImageLoaded. After five completions, ShareImageSaveTask is posted to
 * the content layout; it captures the layout if every load succeeded and hands the file path to
 * the ShareImageListener. clearContent and every new bind cancel any capture still pending.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.BitmapUtils;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.util.StorageUtils;
import com.rentalor.widget.ExViewWidget;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.product.TopicDetailProduct;
import com.valrabex.bt.bean.topic.detail.TopicDetail;

import java.io.File;

/**
 * 专题列表分享内容View.
 * 顶部专题具体内容。
 */
public class TopicDetailContentHolder extends ExViewWidget
{
    // region Res

    private LinearLayout contentLayout;

    /**
     * The cover and each of the four product sections has an image view, a title and a
     * description; every product section also has a container that is hidden when its slot is
     * empty.
     */
    private AsyncImageView coverImage;
    private TextView coverTitle;
    private TextView coverDesc;

    private View product1Container;
    private TextView product1Title;
    private AsyncImageView product1Image;
    private TextView product1Desc;

    private View product2Container;
    private TextView product2Title;
    private AsyncImageView product2Image;
    private TextView product2Desc;

    private View product3Container;
    private TextView product3Title;
    private AsyncImageView product3Image;
    private TextView product3Desc;

    private View product4Container;
    private TextView product4Title;
    private AsyncImageView product4Image;
    private TextView product4Desc;

    // endregion


    // 图片加载计数.
    private final int imageCount = 5;
    /**
     * imageCount covers the cover plus four product slots. Both counters are zeroed only by
     * resetLoading and raised only by onImageLoaded; ShareImageSaveTask reads them to decide
     * whether to capture.
     */
    int successCount;
    int loadedCount;
    /**
     * Stored by bindTopicDetail after the image loads have started; the save task reads it when it
     * runs.
     */
    ShareImageListener listener;
    /**
     * Created once and then reused, so resetLoading can remove this same Runnable from the
     * layout's queue.
     */
    private ShareImageSaveTask saveTask;

    public TopicDetailContentHolder(Activity context)
    {
        super(context);
    }

    @Override
    protected View onCreateView(Activity context, Object... params)
    {
        LayoutInflater inflater = context.getLayoutInflater();
        View rootView = inflater.inflate(LayoutIds.topic_detail_share_content, null);

        EditTextUtils.closeScreenAdapt(rootView);

        // This layout is both the region captured into the share image and the view whose queue
        // runs the save task.
        contentLayout = (LinearLayout)rootView.findViewById(ViewIds.share_content_layout);

        initCover(rootView);
        initProduct1(rootView);
        initProduct2(rootView);
        initProduct3(rootView);
        initProduct4(rootView);

        return rootView;
    }

    private void initCover(View rootView)
    {
        coverImage = (AsyncImageView)rootView.findViewById(ViewIds.share_cover_image);
        coverImage.setFadeInEnable(false);
        coverImage.setMemoryCacheEnable(false);
        // The cover image reports to onImageLoaded through its own callback, with fade-in and
        // memory caching turned off.
        coverImage.setAsyncImageListener(new ContentImageCallback1(this));

        ViewGroup.LayoutParams params = coverImage.getLayoutParams();
        // The height follows the declared width at a ratio of 0.55; for example, a width of 720
        // gives a height of 396.
        params.height = (int)(params.width * 0.55f);

        coverTitle = (TextView)rootView.findViewById(ViewIds.share_cover_title);
        coverDesc = (TextView)rootView.findViewById(ViewIds.share_cover_desc);
    }

    private void initProduct1(View rootView)
    {
        product1Container = rootView.findViewById(ViewIds.share_product1_layout);
        product1Title = (TextView)rootView.findViewById(ViewIds.share_product1_title);
        product1Desc = (TextView)rootView.findViewById(ViewIds.share_product1_desc);
        product1Image = (AsyncImageView)rootView.findViewById(ViewIds.share_product1_image);
        // Each product image is set up like the cover: fade-in and memory cache off, with a
        // dedicated callback into onImageLoaded.
        product1Image.setFadeInEnable(false);
        product1Image.setMemoryCacheEnable(false);
        product1Image.setAsyncImageListener(new ContentImageCallback2(this));
    }

    private void initProduct2(View rootView)
    {
        product2Container = rootView.findViewById(ViewIds.share_product2_layout);
        product2Title = (TextView)rootView.findViewById(ViewIds.share_product2_title);
        product2Desc = (TextView)rootView.findViewById(ViewIds.share_product2_desc);
        product2Image = (AsyncImageView)rootView.findViewById(ViewIds.share_product2_image);
        product2Image.setFadeInEnable(false);
        product2Image.setMemoryCacheEnable(false);
        product2Image.setAsyncImageListener(new ContentImageCallback3(this));
    }

    private void initProduct3(View rootView)
    {
        product3Container = rootView.findViewById(ViewIds.share_product3_layout);
        product3Title = (TextView)rootView.findViewById(ViewIds.share_product3_title);
        product3Desc = (TextView)rootView.findViewById(ViewIds.share_product3_desc);
        product3Image = (AsyncImageView)rootView.findViewById(ViewIds.share_product3_image);
        product3Image.setFadeInEnable(false);
        product3Image.setMemoryCacheEnable(false);
        product3Image.setAsyncImageListener(new ContentImageCallback4(this));
    }

    private void initProduct4(View rootView)
    {
        product4Container = rootView.findViewById(ViewIds.share_product4_layout);
        product4Title = (TextView)rootView.findViewById(ViewIds.share_product4_title);
        product4Desc = (TextView)rootView.findViewById(ViewIds.share_product4_desc);
        product4Image = (AsyncImageView)rootView.findViewById(ViewIds.share_product4_image);
        product4Image.setFadeInEnable(false);
        product4Image.setMemoryCacheEnable(false);
        product4Image.setAsyncImageListener(new ContentImageCallback5(this));
    }

    public void bindTopicDetail(TopicDetail topicDetail, ShareImageListener __listener)
    {
        // Resetting first keeps completions from an earlier topic from counting toward this one
        // and drops a capture that is still queued.
        resetLoading();

        coverImage.asyncLoadImage(topicDetail.getPic());
        coverTitle.setText(topicDetail.getTitle());
        coverDesc.setText(topicDetail.getDesc());

        // List positions 0 to 3 fill the four sections, and a null item hides its section. For
        // example, with two products, sections 3 and 4 count two completions right away, so the
        // capture waits for the cover and two product images.
        bindProductSection(CollectionUtils.getItem(topicDetail.getProduct_list(), 0),
                product1Title, product1Image, product1Desc, product1Container);
        bindProductSection(CollectionUtils.getItem(topicDetail.getProduct_list(), 1),
                product2Title, product2Image, product2Desc, product2Container);
        bindProductSection(CollectionUtils.getItem(topicDetail.getProduct_list(), 2),
                product3Title, product3Image, product3Desc, product3Container);
        bindProductSection(CollectionUtils.getItem(topicDetail.getProduct_list(), 3),
                product4Title, product4Image, product4Desc, product4Container);

        // The listener is assigned only after every load has been started; the save task runs
        // later from the queue and reads it then.
        listener = __listener;
        if (listener != null)
        {
            listener.onContentBound();
        }
    }

    /**
     * Counts one completion per image slot, whether it succeeded or not. Hidden sections call in
     * directly with a null URL and success set to true.
     */
    void onImageLoaded(String imageUrl, boolean success)
    {
        loadedCount++;
        if (success)
        {
            successCount++;
        }

        if (LogUtils.isLoggable())
        {
            LogUtils.debug(getLogTag(), "onImageLoadCompleted cur count=" + loadedCount + ", succ count=" + successCount);
        }

        // Equality, not a greater-or-equal test, means that a sixth or later completion does not
        // post the task again.
        if (loadedCount == imageCount)
        {
            if (saveTask == null)
            {
                saveTask = new ShareImageSaveTask(this);
            }
            // Posting defers the capture to the layout's message queue, so it runs after the
            // current call returns rather than inside it.
            contentLayout.post(saveTask);
        }
    }

    public void clearContent()
    {
        // All five images are cleared, then the counters are zeroed and any queued capture is
        // removed.
        coverImage.clearAsyncImage(true);
        product1Image.clearAsyncImage(true);
        product2Image.clearAsyncImage(true);
        product3Image.clearAsyncImage(true);
        product4Image.clearAsyncImage(true);

        resetLoading();
    }

    private void resetLoading()
    {
        loadedCount = 0;
        successCount = 0;

        if (saveTask != null)
        {
            contentLayout.removeCallbacks(saveTask);
        }
    }

    /**
     * Renders contentLayout to a bitmap. A null bitmap yields an empty path without touching
     * storage.
     */
    final String captureShareImage()
    {
        Bitmap bitmap = EditTextUtils.getViewBitmap(contentLayout);
        return bitmap == null ? "" : saveBitmap2File(bitmap);
    }

    private void bindProductSection(TopicDetailProduct product,
                                   TextView titleView,
                                   AsyncImageView productImage,
                                   TextView descView, View containerView)
    {
        // The text is blanked and the image cleared before hiding, so a reused holder shows
        // nothing from a previous topic.
        if (product == null)
        {
            titleView.setText("");
            productImage.clearAsyncImage(true);
            descView.setText("");

            EditTextUtils.goneView((View)titleView);
            EditTextUtils.goneView((View)productImage);
            EditTextUtils.goneView((View)descView);
            EditTextUtils.goneView(containerView);

            // No image is loaded for a hidden section, so its slot counts as completed.
            onImageLoaded(null, true);
        }
        else
        {
            // A visible section starts an asynchronous load; its completion arrives later through
            // the section's callback.
            titleView.setText(product.getTitle());
            productImage.asyncLoadImage(product.getFirstPicUrl());
            descView.setText(product.getDesc());

            EditTextUtils.showView((View)titleView);
            EditTextUtils.showView((View)productImage);
            EditTextUtils.showView((View)descView);
            EditTextUtils.showView(containerView);
        }
    }

    /**
     * 保存截图.
     */
    private String saveBitmap2File(Bitmap bitmap)
    {
        // The target is the cache location named topic_share_image. If there is no cache location,
        // the result is an empty path.
        File screenShotDir = StorageUtils.getCacheFile("topic_share_image");
        if (screenShotDir == null) { return ""; }

        // The bitmap is saved as JPEG at quality 90. The returned path is the absolute path of
        // that cache File, or empty if the save fails.
        return BitmapUtils.saveBitmapToFile(bitmap, screenShotDir, 90, Bitmap.CompressFormat.JPEG) ?
                screenShotDir.getAbsolutePath() : "";
    }
    /**
     * Same effect as bindTopicDetail.
     */
    public void load(TopicDetail topicDetail, ShareImageListener __listener)
    {
        bindTopicDetail(topicDetail, __listener);
    }

}
