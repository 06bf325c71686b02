/*
 * Receives the share-image callbacks for the album detail fragment. Once content is bound, it
 * frees the image memory cache and unregisters the fragment's listeners. Once the image is saved,
 * it ends loading and then either shares the image or reports a timeout.
 */
package com.valrabex.bt.fragment.topic.detail;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.share.WeChatShare;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.util.AppConfig;

class TopicDetailUISCFraLoadListener implements ShareImageListener
{
    final TopicDetailUISCFra fragment;

    TopicDetailUISCFraLoadListener(TopicDetailUISCFra _topicfragment)
    {
        super();
        fragment = _topicfragment;
    }

    @Override
    public void onContentBound()
    {
        AsyncImageView.clearMemoryCache();
        fragment.unregisterListeners();
    }

    @Override
    public void onShareImageSaved(String imagePath)
    {
        fragment.hideLoading();
        fragment.onHeightReady();
        // An empty path means no image was produced, so a timeout toast is shown instead of
        // sharing.
        if (StringUtils.isEmpty(imagePath)) {
            fragment.showToast("请求超时，请重试...");
        } else {
            WeChatShare.shareImageToTimeline(fragment.getActivity(), AppConfig.WECHAT_APP_ID, imagePath);
        }
    }
}
