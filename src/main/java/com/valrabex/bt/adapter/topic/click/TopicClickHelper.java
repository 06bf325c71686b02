/*
 * Routes taps on topic list items and banners to the screen that should open. Taps on author views
 * (avatar, author name and, in the dispatch path, the author row) open the author's personal page.
 * Other taps open topic detail. Video topics go through playVideo instead, which chooses between
 * direct full-screen playback, a mobile-data tip dialog and a no-network toast. The tip dialog
 * hands playback to VideoPlayConfirmListener. All entry points are static and return silently when
 * a required argument is null.
 */
package com.valrabex.bt.adapter.topic.click;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.activity.topic.TopicFullScreenPlayActivity;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.detail.TopicDetailIdsParam;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.bt.util.SchemeLauncher;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class TopicClickHelper {

    public static void openTopic(Activity activity, View view, Topic topic) {
        // The detail ids are built from the topic alone; callers that already hold a
        // TopicDetailIdsParam use openTopicWithParam instead.
        dispatchTopicClick(activity, view, topic, TopicDetailIdsParam.newInstance(topic));
    }

    public static void openTopicWithParam(Activity activity, View view, Topic topic,
                                          TopicDetailIdsParam param) {
        dispatchTopicClick(activity, view, topic, param);
    }

    private static void dispatchTopicClick(Activity activity, View view, Topic topic,
                                           TopicDetailIdsParam param) {
        if (activity == null || view == null || topic == null || param == null) {
            return;
        }
        // Clicks on the author views open the author's page, other clicks open the topic
        if (view.getId() == ViewIds.aiv_avatar
                || view.getId() == ViewIds.tv_author_name
                || view.getId() == ViewIds.ll_author) {
            // Author taps on news-type topics do nothing: neither the personal page nor the detail
            // page opens.
            if (!topic.isNewsType()) {
                PersonalAct.start(activity, topic.getUserId());
            }
        } else {
            // Only non-author taps reach here, so a video topic tapped on its avatar still opens
            // the author page rather than playing.
            if (topic.isVideoType()) {
                playVideo(activity, topic);
            } else {
                // Non-video topics open detail with the caller's param plus the topic's trace id.
                TopicDetailAct.launch(activity, param, topic.getTrace_id());
            }
        }
    }

    public static void openTopicWithDefaults(Activity activity, View view, Topic topic) {
        // Empty scheme strings skip both StatAgent events, so this is the untracked variant of
        // openTopicDetailOrUser.
        openTopicDetailOrUser(activity, view, topic, "", "");
    }

    public static void openTopicFromButton(Activity activity, View view, Topic topic) {
        if (activity != null && view != null && topic != null) {
            // Unlike dispatchTopicClick, ll_author is not treated as an author view here, and
            // news-type topics still open the personal page; every other view, including
            // ll_author, opens detail by topic id.
            if (view.getId() == ViewIds.aiv_avatar || view.getId() == ViewIds.tv_author_name) {
                PersonalAct.start(activity, topic.getUserId());
            } else {
                TopicDetailAct.launch(activity, topic.getId(), topic.getTrace_id());
            }
        }
    }

    public static void openTopicDetail(Activity activity, View view, Topic topic) {
        if (activity != null && view != null && topic != null) {
            TopicDetailAct.launch(activity, topic.getId(), topic.getTrace_id());
        }
    }

    public static void openTopicDetailFromList(Activity activity, View view, Topic topic) {
        if (activity != null && view != null && topic != null) {
            TopicDetailAct.launch(activity, topic.getId(), topic.getTrace_id());
        }
    }

    public static void openTopicDetailOrUser(Activity activity, View view, Topic topic, String userScheme,
                                             String topicScheme) {
        if (activity != null && view != null && topic != null) {
            if (view.getId() == ViewIds.aiv_avatar
                    || view.getId() == ViewIds.tv_author_name) {
                PersonalAct.start(activity, topic.getUserId());

                // The event is logged after the launch call, and only when StringUtils.isEmpty
                // rejects the scheme; the same rule applies to topicScheme below.
                if (!StringUtils.isEmpty(userScheme)) {
                    com.valrabex.lib.stat.StatAgent.onEvent(activity, userScheme);
                }
            } else {
                TopicDetailAct.launch(activity, topic.getId(), topic.getTrace_id());

                if (!StringUtils.isEmpty(topicScheme)) {
                    com.valrabex.lib.stat.StatAgent.onEvent(activity, topicScheme);
                }
            }
        }
    }

    public static void openBanner(Activity activity, Banner banner) {
        if (activity != null && banner != null) {
            // All routing is left to SchemeLauncher, which receives the banner's type, extend
            // data, title and product type unchanged.
            SchemeLauncher.launchActivityForType(activity, banner.getType(), banner.getExtend(), banner.getTitle(), banner.getProduct_type());
        }
    }

    /**
     * On mobile data the tip dialog comes first while the app still asks for it. On Wi-Fi playback
     * starts with no tip. With neither network, only a toast is shown.
     */
    public static void playVideo(Activity activity, Topic topic) {
        if (topic != null) {
            // Mobile is tested before Wi-Fi, so a device reporting both follows the mobile branch
            // and may see the tip.
            if (NetworkUtils.isMobile()) {
                if (BtApp.getInstance().needVideoPlayTip()) {
                    showVideoPlayDialog(activity, topic.getId(), topic.getVideoUrl(), topic.getTitle());
                } else {
                    TopicFullScreenPlayActivity.launch(activity, topic.getVideoUrl(),
                            JCVideoPlayerStandard.class, topic.getId(), topic.getTitle());
                }
            } else if (NetworkUtils.isWifi()) {
                TopicFullScreenPlayActivity.launch(activity, topic.getVideoUrl(),
                        JCVideoPlayerStandard.class, topic.getId(), topic.getTitle());
            } else {
                ToastUtils.showResId(StringRes.toast_network_none);
            }
        }
    }

    private static void showVideoPlayDialog(Activity activity, final String topicId, final String videoUrl,final String title) {
        if (activity != null) {
            // The listener takes videoUrl before topicId, the reverse of this method's parameter
            // order. Playback starts only from the listener's confirm callback, not here.
            Dialog dialog = DialogFactory.createVideoPlayTipDialog(activity, new VideoPlayConfirmListener(activity, videoUrl, topicId, title));
            if (dialog instanceof Dialog) {
                VdsAgent.showDialog((Dialog) dialog);
            } else {
                dialog.show();
            }
        }
    }
}
