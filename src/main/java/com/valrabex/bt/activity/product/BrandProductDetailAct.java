/*
 * Hosts the brand product detail fragment for a product id that arrives either as the "productId"
 * extra or as the "id" query parameter of an intent URI. onCreate copies any URI id into the extra
 * before the fragment is built from it, then registers the activity with the app's recycle
 * manager. When the manager triggers a recycle the fragment is removed, and onRestart adds it
 * again. onStop asks the manager to check for recycling, and onDestroy unregisters the activity.
 */
package com.valrabex.bt.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentalor.recycle.ActivityRecycleListener;
import com.rentalor.util.LogUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.theme.ThemeManager;

/** 
 * 品牌商品详情Act. 
 */
public class BrandProductDetailAct extends BtFragmentActivity implements ActivityRecycleListener
{
	
	public static void start(Activity act, String brandProductId)
	{
		// Both short start overloads end in startWithTrace, and the forms that take only an id
		// pass an empty trace id.
		startByProductId(act, brandProductId);
	}
	
	public static void start(Activity act, String brandProductId, String traceId)
	{
		startWithTrace(act, brandProductId, traceId);
	}
	
	public static void startByProductId(Activity act, String brandProductId)
	{
		startWithTrace(act, brandProductId, "");
	}
	
	public static void startWithTrace(Activity act, String brandProductId, String traceId)
	{
		Intent intent = new Intent();
		intent.setClass(act, BrandProductDetailAct.class);
		intent.putExtra("productId", brandProductId);
		intent.putExtra("traceId", traceId);
		act.startActivity(intent);
	}
	
	public static void startByUri(Activity act, String uri)
	{
		Intent intent = new Intent();
		intent.setClass(act, BrandProductDetailAct.class);
		intent.setData(Uri.parse(uri));
		act.startActivity(intent);
	}
	
	private void loadFragment()
	{
		addFragment(BrandProductDetailActFra.newInstance(this, getIntent().getStringExtra("productId")));
	}
	
	private void parseIntentUri()
	{
		Uri uri = getIntent().getData();
		if (uri != null)
		{
			// When a URI is present, its id replaces any productId extra, so startByUri callers
			// need no extras.
			getIntent().putExtra("productId", StringUtils.filterNull(uri.getQueryParameter("id")));
		}
	}
	
	@Override
	protected void initData()
	{
	}

	@Override
	protected void initTitle()
	{
	}

	@Override
	protected void initContentView()
	{
	}

	@Override
	public void onActivityTriggerRecycle()
	{
		removeFragment();
		if (LogUtils.isDebug())
		{
			LogUtils.d(getLogTag(), getLogTag() + " onActivityTriggerRecycle");
		}
	}
	
	@Override
	protected void onRelease()
	{
		ThemeManager.getInstance().release(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before loadFragment, which reads the productId extra that this call may set.
		parseIntentUri();
		loadFragment();
		BtApp.getRecycleManager().register(this);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		BtApp.getRecycleManager().unregister(this);
	}
	
	@Override
	protected void onRestart()
	{
		super.onRestart();
		// the fragment may have been removed while the activity was recycled
		if (getCurrentFragment() == null)
		{
			loadFragment();
		}
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		BtApp.getRecycleManager().checkRecycle();
	}
}
