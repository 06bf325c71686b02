/*
 * Base activity for the share screens that keeps the chosen SNS type and reports whether it is
 * Sina or Qzone; the extra key names are shared with the launchers of both subclasses.
 */
package com.valrabex.lib.zshare.activity;

import com.valrabex.lib.activity.BanTangHttpActivity;

public abstract class BaseSnsActivity extends BanTangHttpActivity {

	protected static final String EXTRA_KEY_SNS_TYPE = "snsType", EXTRA_KEY_APP_KEY = "appKey", EXTRA_KEY_APP_SEC = "appSec";
	protected static final String EXTRA_KEY_REDIRECT_URL = "redirectUrl", EXTRA_KEY_ONLY_OAUTH = "onlyOauth";
	
	/**
	 * Stays 0, the NONE value, until setSnsType runs, so both type checks return false before
	 * then.
	 */
	private int mSnsType;
	
	public static final int EXTRA_VAL_SNS_TYPE_NONE = 0x00, EXTRA_VAL_SNS_TYPE_SINA = 0x01, EXTRA_VAL_SNS_TYPE_QZONE = 0x02;
	
	protected void setSnsType(int type) {
		mSnsType = type;
	}
	
	protected boolean isSinaSnsType() {
		return mSnsType == EXTRA_VAL_SNS_TYPE_SINA;
	}
	
	protected boolean isQzoneSnsType() {
		return mSnsType == EXTRA_VAL_SNS_TYPE_QZONE;
	}
	
	
}
