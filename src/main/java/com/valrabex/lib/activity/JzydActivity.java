package com.valrabex.lib.activity;

/** App name of BanTangHttpActivity. */
public abstract class JzydActivity extends BanTangHttpActivity {

	/** The display width in pixels, for screens that size views to it; set before the hooks run. */
	protected int screenWidth;

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
	}
}
