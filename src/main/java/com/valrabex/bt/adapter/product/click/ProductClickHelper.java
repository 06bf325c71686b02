/*
 * Static click handlers for product rows in article and topic screens. Each public handler returns
 * early on a null argument, then chooses an action by the clicked view's id: it opens a product
 * detail screen, runs the like flow, or opens the product's purchase page, and most of them log an
 * analytics event. The like flow in toggleLike checks login and network first and reports whether
 * it started a request. The burst animation plays only when that flow went ahead for a product
 * that was not liked before the click.
 */
package com.valrabex.bt.adapter.product.click;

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
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.product.BrandProductDetailAct;
import com.valrabex.bt.activity.product.ProductDetailAct;
import com.valrabex.bt.activity.product.ProductWishDialogAct;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.bean.publish.article.ArticleContentLink;
import com.valrabex.bt.product.wish.ProductWishManager;
import com.valrabex.bt.util.AliBaichuanUtil;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.bt.util.SchemeLauncher;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.widget.IncomeToast;
import com.valrabex.lib.stat.StatAgent;

public class ProductClickHelper
{

    /**
     * Handles taps inside an article's product card: the item opens detail, the like button runs
     * the like flow, and the buy button opens the product page, each followed by its own event.
     */
    public static void handleArticleProductClick(Activity act, View view, Product product, IncomeToast incomeToast)
    {
        if (act == null || view == null || product == null)
        {
            return;
        }

        if (view.getId() == ViewIds.productItem)
        {
            openProductDetail(act, product);
            StatAgent.onEvent(act, "CLICK_ARTICLE_DETAIL_PRODUCT_ITEM");
        }
        else if (view.getId() == ViewIds.likeButton)
        {
            // islike is read before toggleLike runs, so the check below reflects the state at tap
            // time; an already liked product only opens the wish dialog, with no animation or
            // event here.
            boolean isLike = product.islike();
            if (toggleLike(act, product, product.getTrace_id(), incomeToast) && !isLike)
            {
                // View.findViewById searches the clicked button and its descendants, so the
                // animation icon must sit inside the like button's own subtree.
                playLikeAnimation(view.findViewById(ViewIds.likeAnimIcon));
                StatAgent.onEvent(act, "CLICK_ARTICLE_DETAIL_PRODUCT_ITEM_LIKE");
            }
        }
        else if (view.getId() == ViewIds.buyButton)
        {
            AliBaichuanUtil.showProductInfo(act, product);
            StatAgent.onEvent(act, "CLICK_ARTICLE_DETAIL_PRODUCT_ITEM_BUY");
        }
    }

    /**
     * Product-detail URLs recognised by SchemeLauncher open through the shopping helper; any other
     * URL opens in the in-app browser. The link event is logged in both cases.
     */
    public static void handleArticleLinkClick(Activity act, View view, ArticleContentLink link)
    {
        if (act == null || view == null || link == null)
        {
            return;
        }

        if (SchemeLauncher.isMallProductDetailScheme(link.getProduct_url()))
        {
            AliBaichuanUtil.showProductByUrl(act, link.getProduct_url());
        }
        else
        {
            BrowserActivity.startActivity(act, link.getProduct_url());
        }
        StatAgent.onEvent(act, "CLICK_ARTICLE_DETAIL_PRODUCT_LINK");
    }

    /**
     * Brand products go to the brand detail screen and all others to the regular product detail;
     * both screens receive the product id and its trace id.
     */
    public static void openProductDetail(Activity activity, Product product)
    {
        if (activity == null || product == null)
            return;
        if (product.isBrandProduct())
        {
            BrandProductDetailAct.startWithTrace(activity, product.getId(), product.getTrace_id());
        }
        else
        {
            ProductDetailAct.startProductWithTrace(activity, product.getId(), product.getTrace_id());
        }
    }

    /**
     * Grows the icon from 0 to twice its size around its centre while fading it from opaque to
     * transparent. Both changes run together over 500 ms with a decelerating curve, because
     * AnimationSet(true) shares the set's interpolator with its children.
     */
    private static void playLikeAnimation(final View view)
    {
        ScaleAnimation sa = new ScaleAnimation(0f, 2.0f, 0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation aa = new AlphaAnimation(1, 0);
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(500);
        set.addAnimation(sa);
        set.addAnimation(aa);
        set.setAnimationListener(new LikeAnimationListener(view));
        view.startAnimation(set);
    }

    /**
     * Returns true only when the user is logged in and the network is up, which means a dialog was
     * opened or a wish was added. A logged-out user is sent to the login screen and an offline
     * device gets a toast; both of these cases return false.
     */
    private static boolean toggleLike(Activity act, Product product, String traceId, IncomeToast incomeToast)
    {
        boolean bToggle = false;
        if (product == null)
            return false;
        if (!BtApp.getInstance().getUser().isLogin())
        {
            LoginAct.start(act);
        }
        else
        {
            if (NetworkUtils.isDisconnected())
            {
                ToastUtils.showResId(StringRes.networkUnavailable);
            }
            else
            {
                // Already liked: instead of removing the like directly, this opens the wish dialog
                // with mode "2", a new Folder and the product.
                if (product.islike())
                {
                    Folder parentFolder = new Folder();
                    parentFolder.setBox_id("");
                    ProductWishDialogAct.startWithProduct(act, "2", parentFolder,
                            product);
                }
                else
                {
                    // 没有收藏过的商品,直接走收藏接口
                    ProductWishManager.getInstance().addWish(product, traceId);
                    // When the wish notice is enabled, the notice dialog replaces the income
                    // toast, so the user sees one or the other, never both.
                    if (BtApp.getInstance().isWishNoticeEnabled())
                    {
                        DialogFactory.showNoticeDialog(act);
                    }
                    else
                    {
                        if (incomeToast != null)
                        {
                            incomeToast.showIncome(product.getPic());
                        }
                    }
                }
                // Set in both branches: true means the action was started, not that the server
                // accepted it.
                bToggle = true;
            }
        }
        return bToggle;
    }

    /**
     * Same as handleTopicProductClick; it adds no behaviour of its own.
     */
    public static void onProductClick(Activity act, View view, Product product, IncomeToast incomeToast)
    {
        handleTopicProductClick(act, view, product, incomeToast);
    }

    /* 话题详情页中商品的点击 */
    public static void handleTopicProductClick(Activity act, View view, Product product, IncomeToast incomeToast)
    {
        // Topic-screen version of the article handler. It also accepts the product picture as a
        // detail target, and it logs a wish event when the like flow runs on an already liked
        // product.
        if (act == null || view == null || product == null)
        {
            return;
        }
        else
        {
            // The picture and the whole item both open detail; only the logged event tells them
            // apart.
            if (view.getId() == ViewIds.productPic || view.getId() == ViewIds.productItem/* 打开商品详情 */)
            {
                openProductDetail(act, product);
                if (view.getId() == ViewIds.productPic)
                {
                    StatAgent.onEvent(act, "CLICK_TOPIC_DETAIL_PRODUCT_PIC");
                }
                else
                {
                    StatAgent.onEvent(act, "CLICK_TOPIC_DETAIL_PRODUCT_ITEM");
                }
            }
            else if (view.getId() == ViewIds.likeButton/* 收藏 */)
            {
                boolean isLike = product.islike();
                // Both like outcomes are logged here, unlike the article handler: liked before
                // means the wish dialog was opened, and not liked means a new like, which gets the
                // animation.
                if (toggleLike(act, product, product.getTrace_id(), incomeToast))
                {
                    if (isLike)
                    {
                        StatAgent.onEvent(act, "CLICK_TOPIC_DETAIL_PRODUCT_WISH");
                    }
                    else
                    {
                        playLikeAnimation(view.findViewById(ViewIds.likeAnimIcon));
                        StatAgent.onEvent(act, "CLICK_TOPIC_DETAIL_PRODUCT_LIKE");
                    }
                }
            }
            else if (view.getId() == ViewIds.buyButton/* 购买 */)
            {
                AliBaichuanUtil.showProductInfo(act, product);
                StatAgent.onEvent(act, "CLICK_TOPIC_DETAIL_PRODUCT_BUY");
            }
        }
    }

    /**
     * Runs the same actions without analytics events or animation, and ignores toggleLike's
     * result. Detail opens from the productContent id rather than productItem.
     */
    public static void handleProductActionClick(Activity act, View view, Product product, IncomeToast incomeToast)
    {
        if (act == null || view == null || product == null)
        {
            return;
        }
        if (view.getId() == ViewIds.likeButton)/* 收藏 */
        {
            toggleLike(act, product, product.getTrace_id(), incomeToast);
        }
        else if (view.getId() == ViewIds.buyButton)/* 点击"购买" */
        {
            AliBaichuanUtil.showProductInfo(act, product);
        }
        else if (view.getId() == ViewIds.productContent)/* 点击item打开商品详情 */
        {
            openProductDetail(act, product);
        }
    }

}
