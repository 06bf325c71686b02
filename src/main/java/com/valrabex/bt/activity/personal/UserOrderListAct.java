/*
 * Lists the user's web orders and opens the link of the order that is tapped. onCreate installs a
 * ListView built in code with the id order_list. initData creates the adapter, fills it from
 * WebOrderFactory and registers this activity as its click listener. initContentView then finds
 * that list by id and attaches the adapter, so it depends on both of those steps having run first.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.adapter.favorite.WebOrderAdapter;
import com.valrabex.bt.bean.launcher.WebOrder;
import com.valrabex.bt.theme.ThemeUtils;
import com.valrabex.bt.util.WebOrderFactory;
import com.valrabex.bt.util.AppConfig;
import com.valrabex.bt.util.FooterStyle;
import com.valrabex.bt.util.AliBaichuanUtil;

/**
 * Shows the web orders from WebOrderFactory. Tapping a row opens that order's URL.
 */
public class UserOrderListAct extends BtActivity 
				  implements OnItemViewClickListener
{
	private WebOrderAdapter orderAdapter;

	public static void start(Activity context)
	{
		Intent intent = new Intent();
		intent.setClass(context, UserOrderListAct.class);
		context.startActivity(intent);
	}

	@Override
	public void onItemViewClick(int pos, View view) {
		WebOrder order = orderAdapter.getItem(pos);
		// When the adapter gives no order for the position, the tap does nothing.
		if(order != null)
		{
			// Only Taobao orders with AppConfig feature two go through AliBaichuanUtil. Every other case
			// opens in BrowserActivity.
			if("taobao".equals(order.getChannel()) && AppConfig.getFeatureTwo()) {
				AliBaichuanUtil.showItemDetail(this, order.getUrl(), "");
			}else {

				BrowserActivity.startActivity(this, order.getUrl(),"");
			}
		}
	}

	@Override
	protected void initContentView()
	{
		ListView listView = (ListView) findViewById(IdRes.order_list);
		// The divider color is resolved from the current theme only once, here, and a divider
		// height of 1 is measured in pixels.
		listView.setDivider(new ColorDrawable(ThemeUtils.resolveColor(getTheme(), ColorRes.list_divider)));
		listView.setDividerHeight(1);
		listView.setAdapter(orderAdapter);
	}

	@Override
	protected void initData()
	{
		orderAdapter = new WebOrderAdapter();
		orderAdapter.setData(WebOrderFactory.getWebOrders());
		
        orderAdapter.setOnItemViewClickListener(this);
	}

	@Override
	protected void initTitleView()
	{
		TextView titleTextView = addTitleMiddleTextViewWithBack("我的订单");
		FooterStyle.apply(titleTextView);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The list is built in code with the id that initContentView looks up, so no layout
		// resource is inflated.
		setContentView(ViewUtil.createListView(this, IdRes.order_list));
	}
}
