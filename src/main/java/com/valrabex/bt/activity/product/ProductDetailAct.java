/*
 * Product detail screen that only hosts ProductDetailActFra and passes results through to it.
 * Every start variant except startFromUri ends in startWithOptions, filling missing trace and
 * related-product ids with empty strings and setting the pointComment flag only for
 * startPointingComment. startFromUri instead passes a URI, whose id query parameter onCreate
 * copies into the productId extra before attaching the fragment. The activity registers with the
 * app's recycle manager on create, asks it to check for recycling on stop, and unregisters on
 * destroy.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentalor.listener.ActivityRecycleListener;
import com.rentalor.util.LogUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.theme.ThemeManager;

/**
 * 商品详情页
 */
public class ProductDetailAct extends BtFragmentActivity implements ActivityRecycleListener, AppConstants
{
	public static void start(Activity from, String productId)
	{
		startProductWithRelate(from, productId, "", "");
	}

	public static void start(Activity from, String productId, String traceId)
	{
		startProductWithTrace(from, productId, traceId);
	}

	public static void startProduct(Activity from, String productId)
	{
		start(from, productId);
	}

	public static void startProductWithTrace(Activity from, String productId, String traceId)
	{
		startProductWithRelate(from, productId, traceId, "");
	}

	public static void startProductWithRelate(Activity from, String productId, String traceId, String relateProductId)
	{
		startWithOptions(from, productId, traceId, relateProductId, false);
	}

	public static void startPointingComment(Activity from, String productId, String traceId)
	{
		startWithOptions(from, productId, traceId, "", true);
	}

	/**
	 * The extras productId, traceId, relateProductId and pointComment are the names the rest of
	 * this activity writes and reads.
	 */
	private static void startWithOptions(Activity from, String productId, String traceId, String relateProductId, boolean isOpenComment)
	{
		Intent intent = new Intent();
		intent.setClass(from, ProductDetailAct.class);
		intent.putExtra("productId", productId);
		intent.putExtra("traceId", traceId);
		intent.putExtra("relateProductId", relateProductId);
		intent.putExtra("pointComment", isOpenComment);
		from.startActivity(intent);
	}

	public static void startFromUri(Activity from, String productId)
	{
		Intent intent = new Intent();
		intent.setClass(from, ProductDetailAct.class);
		intent.setData(Uri.parse(productId));
		from.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Runs before setFragment so the intent already holds productId and FIRST_READ when the
		// fragment is attached.
		parseIntentData();
		setFragment(ProductDetailActFra.class.getName());
		BtApp.getActivityRecycleManager().add(this);
	}

	private void parseIntentData()
	{
		Uri data = getIntent().getData();
		if (data != null)
		{
			getIntent().putExtra("productId", StringUtils.filterNull(data.getQueryParameter("id")));
			// FIRST_READ is added only on the URI path.
			getIntent().putExtra("FIRST_READ", "1");
		}
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// Attaches a fresh fragment if none is present when the activity comes back.
		if (getFragment() == null)
			setFragment(ProductDetailActFra.class.getName());
	}

	/** The page's fragment opens the comment box through this activity; its answer goes back to the fragment. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (getFragment() != null)
			getFragment().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		BtApp.getActivityRecycleManager().remove(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Each stop asks the manager to check for recycling; the manager may then call
		// onActivityTriggerRecycle on registered activities.
		BtApp.getActivityRecycleManager().checkRecycle();
	}

	@Override
	protected void initData()
	{
	}

	@Override
	protected void initTitleView()
	{
	}

	@Override
	protected void initContentView()
	{
	}

	@Override
	protected void onCreateInitNmTheme()
	{
		ThemeManager.getInstance().initFragmentActivityTheme(this);
	}

	@Override
	public void onActivityTriggerRecycle()
	{
		recycle();
		if (LogUtils.isDebug())
			LogUtils.d(getLogTag(), getLogTag() + " onActivityTriggerRecycle");
	}
}
