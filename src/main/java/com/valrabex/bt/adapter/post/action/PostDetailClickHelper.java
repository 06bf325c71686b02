/*
 * Routes taps on a post detail screen, and on products shown inside that post, to the matching
 * action: opening the author's profile, the comment list or the comment composer, following the
 * author, opening a product, liking it or buying it. handleDetailClick and
 * handleProductClickInPost each branch on the tapped view's id, so views with other ids do
 * nothing. Follow and product like check login first and then the network; writing a comment
 * checks only login. A not-logged-in user is sent to the login screen instead. A successful like
 * of a product that was not yet liked plays a grow-and-fade animation on a child view, which
 * ViewAnimationListener shows for the length of the animation. An analytics event is logged after
 * most actions.
 */
package com.valrabex.bt.adapter.post.action;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import com.rentalor.util.NetworkUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.post.PostCommentListAct;
import com.valrabex.bt.activity.post.PostCommentPublishAct;
import com.valrabex.bt.activity.product.ProductWishDialogAct;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.adapter.product.click.ProductClickHelper;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.post.PostDetail;
import com.valrabex.bt.bean.product.BrandProductDetail;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.post.action.PostActionManager;
import com.valrabex.bt.observer.follow.FollowManager;
import com.valrabex.bt.product.wish.ProductWishManager;
import com.valrabex.bt.util.AliBaichuanUtil;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.bt.widget.IncomeToast;
import com.valrabex.lib.analytics.AppEventsHelper;

/**
 * click帮助类
 */
public class PostDetailClickHelper {

    /**
     * Returns quietly when the activity or post is null; view must not be null because its id is
     * read in every branch.
     */
    public static void handleDetailClick(Activity activity, View view, PostDetail postDetail) {
        if(activity == null || postDetail == null) {
            return;
        }
        // 帖子头像
        if (view.getId() == ViewIds.ivAvatar || view.getId() == ViewIds.tvName) {
            // The avatar and the name both open the post author's profile.
            PersonalAct.start(activity, postDetail.getAuthorId());
            AppEventsHelper.onEvent(activity, "CLICK_TOPIC_DETAIL_POST_AVATAR");

        } else if (view.getId() == ViewIds.btnFollow) {
            // 关注
            if (BtApp.getApp().getAccount().isLogin()) {
                if (NetworkUtils.isNetworkEnable()) {
                    // The post's user is passed to the follow manager. The follow event is logged
                    // only when isDynamicLike() is false.
                    FollowManager.getInstance().updateFollow(postDetail.getUser());

                    if (!postDetail.isDynamicLike()) {
                        AppEventsHelper.onEvent(activity, "CLICK_TOPIC_DETAIL_POST_FOLLOW");
                    }
                } else {
                    // When offline, only a toast is shown and nothing is sent.
                    ToastUtils.showResId(StringRes.networkUnavailable);
                }
            } else {
                LoginAct.start(activity);
            }

        } else if (view.getId() == ViewIds.tvComments || view.getId() == ViewIds.llComments) {
            PostCommentListAct.start(activity, postDetail.getId(), false);
            AppEventsHelper.onEvent(activity, "COUNT_TOPIC_DETAIL_POST_COMMENT_LIST");

        } else if (view.getId() == ViewIds.tvCommentOne ||
                view.getId() == ViewIds.tvCommentTwo ||
                view.getId() == ViewIds.tvCommentThree) {

            // In the three preview comment lines, a String tag is treated as a profile id and
            // opens that profile. Any other tag, including null, falls back to the full comment
            // list.
            if(view.getTag() instanceof String) {
                PersonalAct.start(activity, (String) view.getTag());

            } else {
                PostCommentListAct.start(activity, postDetail.getId(), false);
            }

        } else if (view.getId() == ViewIds.tvWriteComment) {
            if (BtApp.getApp().getAccount().isLogin()) {
                // The success event key is handed to the composer rather than logged here; only
                // the click event is logged now.
                PostCommentPublishAct.start(activity, postDetail.getId(), false, "COUNT_TOPIC_DETAIL_POST_COMMENT_SUCCESS");
                AppEventsHelper.onEvent(activity, "CLICK_TOPIC_DETAIL_POST_COMMENT");

            } else {
                LoginAct.start(activity);
            }
        }
    }

    /**
     * Same as handleProductClickInPost with an empty post trace id.
     */
    public static void handleProductClick(Activity activity, View view, PostDetail postDetail, BrandProductDetail productDetail, IncomeToast incomeToast) {
        handleProductClickInPost(activity, view, "", postDetail, productDetail, incomeToast);
    }

    /**
     * 处理单品点击
     */
    public static void handleProductClickInPost(Activity activity, View view, String postTraceId, PostDetail postDetail, BrandProductDetail productDetail, IncomeToast incomeToast) {
        // Only a null product ends early here. A null postDetail reaches likeProduct, which then
        // does nothing and returns false.
        if (activity == null || productDetail == null) {
            return;
        }
        if (view.getId() == ViewIds.productItem) {
            ProductClickHelper.openProductDetail(activity, productDetail);
            AppEventsHelper.onEvent(activity, "CLICK_TOPIC_DETAIL_POST_PRODUCT_ITEM");

        } else if (view.getId() == ViewIds.flLike) {
            // The liked state is read before likeProduct runs, so the animation and event follow
            // the state at tap time. Example: tapping an already liked product opens the wish
            // dialog, returns true and plays nothing.
            boolean isLiked = productDetail.islike();
            if (likeProduct(activity, postTraceId, postDetail, productDetail, productDetail.getTrace_id(), incomeToast)) {
                if (!isLiked) {
                    // The animated overlay is looked up inside the tapped like container, not in
                    // the whole screen.
                    playLikeAnimation(view.findViewById(ViewIds.ivLikeAnim));
                    AppEventsHelper.onEvent(activity, "CLICK_TOPIC_DETAIL_POST_PRODUCT_ITEM_LIKE");

                }
            }

        } else if (view.getId() == ViewIds.flBuy) {
            AliBaichuanUtil.showProductInfo(activity, productDetail);
            AppEventsHelper.onEvent(activity, "CLICK_TOPIC_DETAIL_POST_PRODUCT_ITEM_BUY");
        }
    }

    /**
     * Scales from 0 to 2x around the view's centre while fading from opaque to transparent, over
     * 500 ms with a decelerating curve. The listener makes the view visible only while this plays.
     */
    private static void playLikeAnimation(View view) {
        ScaleAnimation shrink = new ScaleAnimation(0, 2f, 0, 2f, Animation.RELATIVE_TO_SELF,
                .5f, Animation.RELATIVE_TO_SELF, .5f);
        AlphaAnimation fading = new AlphaAnimation(1f, 0f);

        // true makes both child animations share the set's interpolator.
        AnimationSet animSet = new AnimationSet(true);
        animSet.setInterpolator(new DecelerateInterpolator());
        animSet.setDuration(500);
        animSet.addAnimation(shrink);
        animSet.addAnimation(fading);
        animSet.setAnimationListener(new ViewAnimationListener(view));

        view.startAnimation(animSet);
    }

    /**
     * 点击喜欢
     */
    private static boolean likeProduct(Activity activity, String postTraceId, PostDetail postDetail, Product product, String productTraceId, IncomeToast incomeToast) {
        // Returns true whenever product and post are non-null, the user is logged in and the
        // network is up, whether the product was already liked or not. It returns false for the
        // login redirect, for offline and for null inputs.
        boolean success = false;

        if (product != null && postDetail != null) {
            if (!BtApp.getApp().getAccount().isLogin()) {
                LoginAct.start(activity);

            } else if (NetworkUtils.isNetworkDisable()) {
                ToastUtils.showResId(StringRes.networkUnavailable);

            } else {
                // An already liked product opens the wish dialog with the literal "2" and a Folder
                // whose box id is an empty string, instead of adding a second wish.
                if (product.islike()) {
                    Folder folder = new Folder();
                    folder.setBox_id("");
                    ProductWishDialogAct.startWithProduct(activity, "2", folder, product);

                } else {
                    // Adds the wish with the product's own trace id. The post like is toggled only
                    // when isDynamicLike() is false, and it gets both the post's trace id and the
                    // caller's postTraceId.
                    ProductWishManager.getInstance().addWish(product, productTraceId);

                    if (!postDetail.isDynamicLike()) {
                        PostActionManager.getInstance().toggleLike(postDetail, postDetail.getTrace_id(), postTraceId);
                    }

                    // The notice dialog takes priority; the income toast with the product picture
                    // shows only when no dialog is due and a toast was supplied.
                    if (BtApp.getApp().shouldShowNoticeDialog()) {
                        DialogFactory.showNoticeDialog(activity);

                    } else {
                        if (incomeToast != null) {
                            incomeToast.showIncome(product.getPic());
                        }

                    }
                }
                success = true;
            }
        }

        return success;
    }


}
