/*
 * Shows a fixed list of web order entries from WebOrderFactory and opens the tapped entry's URL.
 * Taobao entries open through AliBaichuanUtil when AppConfig.getFeatureTwo is on; every other
 * entry, or a Taobao entry with the flag off, opens in BrowserActivity. initContentView uses the
 * adapter created in initData, so initData has to run first.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.rentalor.adapter.ItemClickListener;
import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.adapter.favorite.WebOrderAdapter;
import com.valrabex.bt.bean.launcher.WebOrder;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.util.AliBaichuanUtil;
import com.valrabex.bt.util.AppConfig;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.bt.util.WebOrderFactory;

public class PersonalOrderListAct extends BtActivity implements ItemClickListener
{
    private WebOrderAdapter orderAdapter;

    public static void start(Activity activity)
    {
        Intent starter = new Intent();
        starter.setClass(activity, PersonalOrderListAct.class);
        activity.startActivity(starter);
    }

    @Override
    protected void initContentView()
    {
        // Looks up the list that onCreate creates with the same ViewIds.list_view id.
        ListView listView = (ListView) findViewById(ViewIds.list_view);
        listView.setDivider(new ColorDrawable(ThemeColors.getColor(getTheme(), ThemeAttrs.dividerColor)));
        // A 1px divider in the theme's divider colour separates the orders.
        listView.setDividerHeight(1);
        listView.setAdapter(orderAdapter);
    }

    @Override
    protected void initData()
    {
        orderAdapter = new WebOrderAdapter();
        orderAdapter.setData(WebOrderFactory.getWebOrders());
        orderAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initTitleView()
    {
        TypefaceManager.applyRegular(addTitleMiddleTextViewWithBack("我的订单"));
    }

    @Override
    public void onItemClick(int position, View view)
    {
        // A null item is skipped, so a tap with no order behind it does nothing.
        WebOrder order = orderAdapter.getItem(position);
        if (order != null)
        {
            //淘宝
            if ("taobao".equals(order.getChannel()) && AppConfig.getFeatureTwo())
            {
                AliBaichuanUtil.showItemDetail(PersonalOrderListAct.this, order.getUrl(), "");
            }
            else
            {
                BrowserActivity.startActivity(PersonalOrderListAct.this, order.getUrl(), "");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(EditTextUtils.createListView(this, ViewIds.list_view));
    }
}
