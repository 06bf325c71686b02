/*
 * Shows the community product ranking as a web page, keeping the web view hidden until the first
 * page finishes loading. Link taps go to a BtSchemeHelper that has this activity as its action
 * listener, and the activity implements the product and picture like callbacks. Each like runs
 * only for a logged-in user with a network, pushes the state before the tap to a shared manager,
 * and may show a tip. From onCreate to onDestroy the activity listens to ProductWishManager and
 * writes product like changes back into the page. Handled link taps are logged as analytics events
 * by link kind.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.setting.LoginAct;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.activity.web.BtSchemeHelper;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.bean.topic.TopicNewsPic;
import com.valrabex.bt.product.newspic.ChangeDispatcher;
import com.valrabex.bt.product.wish.ProductListener;
import com.valrabex.bt.product.wish.ProductMoveToWish;
import com.valrabex.bt.product.wish.ProductBatchMove;
import com.valrabex.bt.product.wish.ProductLikeState;
import com.valrabex.bt.product.wish.ProductWishManager;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.bt.util.SchemeLauncher;
import com.valrabex.bt.widget.IncomeToast;

import static com.rentalor.util.ViewUtils.hideView;
import static com.rentalor.util.ViewUtils.showView;

public class CommunityProductRankActivity extends BrowserActivity implements ProductListener
{
	/**
	 * Created on first use by showProductLikeTipWidget and reused after that.
	 */
	private IncomeToast mProductLikeTipWidget;
	
	private BtSchemeHelper mBtSchemeHelper;
	
	/**
	 * True until the first page finishes loading; later page loads leave visibility alone.
	 */
	private boolean mFirstLoad = true;
	
	@Override
	protected void initContentView()
	{
		super.initContentView();
		// Hidden here and shown by onWebViewPageFinished after the first finished load.
		hideView(getWebView());
	}

	@Override
	protected void initData()
	{
		super.initData();
		mBtSchemeHelper = new BtSchemeHelper();
		mBtSchemeHelper.setBtSchemeActionListener(this);
	}

	private void registerListener()
	{
		ProductWishManager.getInstance().addListener(this);
	}
	
	private void unRegisterListener()
	{
		ProductWishManager.getInstance().removeListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		registerListener();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		unRegisterListener();
	}
	
	final void showProductLikeTipWidget(String productFace, String folderName)
	{
		// The tip is built and attached to the decor view only once, centered at the bottom; later
		// calls just show it again with a new picture and folder name.
		if (mProductLikeTipWidget == null)
		{
			mProductLikeTipWidget = new IncomeToast(this);
			FrameLayout.LayoutParams lpTipWidget = LayoutParamsUtils.newFrameMatchWrapParams();
			lpTipWidget.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
			getExDecorView().addView(mProductLikeTipWidget.getContentView(), lpTipWidget);
		}
		mProductLikeTipWidget.showIncomeFor(productFace, StringUtils.filterNull(folderName));
	}
	
	
	@Override
	public void onBtSchemeBrandProductLikeUrlClick(final String productId, final boolean oldState, final String productFace)
	{
		checkLoginAndNetwork(new Runnable()
		{
			@Override
			public void run()
			{
				// A temporary Product carries only the id and the state before the tap, and the
				// wish manager takes it from there. The tip or notice dialog appears only when
				// that old state was false.
				Product tmpPro = new Product();
				tmpPro.setId(productId);
				tmpPro.setIslike(oldState);
				ProductWishManager.getInstance().updateLikeState(tmpPro);
				
				if (oldState == false)
				{
					if (BtApp.getInstance().needShowNoticeDialog())
					{
						DialogFactory.showNoticeDialog(CommunityProductRankActivity.this);
					}
					else
					{
						showProductLikeTipWidget(productFace, "我的喜欢");
					}
				}
			}
		});
	}
	
	@Override
	public void onBtSchemeNewsPicLikeUrlClick(final String newsPicId, final boolean oldState, final String newsPicFace)
	{
		checkLoginAndNetwork(new Runnable()
		{
			@Override
			public void run()
			{
				// News pictures follow the same pattern through ChangeDispatcher, but the tip is
				// shown without the notice dialog check.
				TopicNewsPic tmp = new TopicNewsPic();
				tmp.setId(newsPicId);
				tmp.setIslike(oldState);
				ChangeDispatcher.getInstance().updateLikeState(tmp);
				if (oldState == false)
				{
					showProductLikeTipWidget(newsPicFace, "想要的同款");
				}
			}
		});
	}
	
	private void checkLoginAndNetwork(Runnable task)
	{
		// Login is checked before network, so a logged-out user goes to login even when offline;
		// on success the task runs at once, on this thread.
		if (BtApp.getInstance().getUser().isLogin())
		{
			if (NetworkUtils.isNetworkAvailable())
			{
				task.run();
			}
			else
			{
				showToast(StringRes.networkUnavailable);
			}
		}
		else
		{
			LoginAct.start(this);
		}
	}
	
	@Override
	protected boolean onWebViewUrlClick(String url)
	{
		// Only URLs the helper handles are logged. The product detail, like and buy checks are
		// tried in that order, and the first match wins.
		boolean handled = mBtSchemeHelper.handleBtSchemeUrl(this, url);
		if (handled)
		{
			if (SchemeLauncher.isProductDetailUrl(url))
			{
				onUmengEvent("CLICK_MAIN_TAB_COMMUNITY_RANK_ITEM");
			}
			else if (SchemeLauncher.isProductLikeUrl(url))
			{
				onUmengEvent("CLICK_MAIN_TAB_COMMUNITY_RANK_ITEM_LIKE");
			}
			else if (SchemeLauncher.isProductBuyUrl(url))
			{
				onUmengEvent("CLICK_MAIN_TAB_COMMUNITY_RANK_ITEM_BUY");
			}
		}
		return handled;
	}

	@Override
	protected void onWebViewPageFinished(WebView view, String url)
	{
		if (mFirstLoad)
		{
			showView(getWebView());
			mFirstLoad = false;
		}
	}
	
	@Override
	public void onProductBatchMoveToWish(ProductBatchMove productBatchMoveToWish)
	{
		
	}
	
	@Override
	public void onProductLikeStateUpdate(ProductLikeState productLikeState)
	{
		if (!isFinishing() && productLikeState != null)
		{
			// Pushes like changes made anywhere in the app into the page, so its like buttons
			// match.
			mBtSchemeHelper.setWebViewProductLikeState(getWebView(), productLikeState.getId(), productLikeState.islike());
		}
	}
	
	@Override
	public void onProductMoveToWish(ProductMoveToWish productMoveToWish)
	{
	}
	
	public static void startActivity(Activity from, String url)
	{
		Intent intent = getStartIntent(from, CommunityProductRankActivity.class, url, "", "");
		from.startActivity(intent);
	}

}
