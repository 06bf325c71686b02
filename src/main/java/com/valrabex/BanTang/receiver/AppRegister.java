/*
 * Receives a broadcast, builds a WeChat API object for it, registers the app's WeChat ID, and
 * passes the incoming intent to the SDK with this receiver as the event handler for any request or
 * response the intent carries.
 */
package com.valrabex.BanTang.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valrabex.bt.util.AppConfig;

public class AppRegister extends BroadcastReceiver implements IWXAPIEventHandler {

	  @Override
	  public void onReceive(Context context, Intent intent) {	    
	        // A fresh API object is built for every broadcast, so no WeChat state is kept between
	        // deliveries.
	        final IWXAPI api = WXAPIFactory.createWXAPI(context,null);
	        // WeChat asks for the app to be registered again: it is registered under its app ID.
	        api.registerApp(AppConfig.wechatAppId);

	        // handleIntent routes a request in the intent to onReq and a response to onResp on
	        // this receiver.
	        if(api.handleIntent(intent, this)) {
	        }

	  }
	  
	@Override
	public void onReq(BaseReq req) {
	
		
	}

	@Override
	public void onResp(BaseResp resp) {
	
		
	}
}
