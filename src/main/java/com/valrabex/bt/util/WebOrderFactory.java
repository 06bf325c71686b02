/*
 * Provides the list of web order pages, falling back to three built-in entries when the launcher
 * configuration supplies none.
 */
package com.valrabex.bt.util;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.bean.launcher.WebOrder;
import com.rentalor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class WebOrderFactory
{

    public static List< WebOrder > getWebOrders()
    {
        // The defaults below are appended to the list object the launcher config returned, not to
        // a copy made here.
        List< WebOrder > webOrders = BtApp.getLauncherConfig().getWebOrders();
        if ( CollectionUtils.isEmpty( webOrders ) )
        {

            // A null list is replaced first so the defaults can be added to it.
            if ( webOrders == null )
            {
                webOrders = new ArrayList<>();
            }

            WebOrder taobao = new WebOrder();
            taobao.setChannel( "taobao" );
            taobao.setIcon( "resource://" + DrawableIds.orderIconTaobao );
            taobao.setTitle( "淘宝订单" );
            taobao.setUrl( "https://h5.m.taobao.com/mlapp/olist.html" );
            webOrders.add( taobao );

            WebOrder jd = new WebOrder();
            jd.setChannel( "jd" );
            jd.setIcon( "resource://" + DrawableIds.orderIconJd );
            jd.setTitle( "京东订单" );
            jd.setUrl( "http://home.m.jd.com/newAllOrders/newAllOrders.action" );
            webOrders.add( jd );

            WebOrder amazon = new WebOrder();
            amazon.setChannel( "amazon" );
            amazon.setIcon( "resource://" + DrawableIds.orderIconAmazon );
            amazon.setTitle( "亚马逊订单" );
            amazon.setUrl( "https://www.amazon.cn/gp/aw/ya/or" );
            webOrders.add( amazon );
        }

        return webOrders;
    }
}
