/*
 * Gates analytics lifecycle and event reporting behind one static switch that starts off, so
 * nothing is reported until turnOn runs. Online-config calls and whitelist lookups ignore the
 * switch and go straight to MobclickAgent, using the application context.
 */
package com.valrabex.lib.umeng;

import android.content.Context;

import com.rentalor.context.ExApplication;
import com.rentalor.util.TextUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

public class UmengAgent {

	private static boolean mTrunOn;

	public static void turnOn() {
		mTrunOn = true;
	}

	public static void turnOff() {
		mTrunOn = false;
	}

	public static void onResume(Context context) {
		if (mTrunOn) {
			MobclickAgent.onResume(context);
		}
	}

	public static void onPause(Context context) {
		if (mTrunOn) {
			MobclickAgent.onPause(context);
		}
	}

	public static void onEvent(Context context, String event) {
		if (mTrunOn) {
			MobclickAgent.onEvent(context, event);
		}
	}

	public static void onEvent(Context context, String event, String value) {
		if (mTrunOn) {
			MobclickAgent.onEvent(context, event, value);
		}
	}
	
	public static void updateOnlineConfig(){
		MobclickAgent.updateOnlineConfig(ExApplication.getContext());
	}
	
	public static void setUmengOnlineConfigureListener(UmengOnlineConfigureListener lisn){
		MobclickAgent.setOnlineConfigureListener(lisn);
	}
	
	public static boolean isGeosEmpty(){
		String uids = MobclickAgent.getConfigParams(ExApplication.getContext(), "im_whitelist");
		// Null and "" both count as empty.
		return uids == null || uids.length() == 0;
	}
	
	public static boolean isGeoer(String uid){
		if(!TextUtil.isEmpty(uid)){
			String uids = MobclickAgent.getConfigParams(ExApplication.getContext(), "im_whitelist");
			if(!TextUtil.isEmpty(uids)){
				// The "im_whitelist" value is split on commas with no trimming. For example, "a,b"
				// matches uid "b", but "a, b" does not.
				String[] ids = uids.split(",");
				if(ids != null && ids.length != 0){
					for(int i = 0; i < ids.length; i++){
						if(uid.equals(ids[i])){
							return true;
						}
					}
					return false;
				}
			}
		}
		// Reached for an empty uid or an empty config value.
		return false;
	}
}
