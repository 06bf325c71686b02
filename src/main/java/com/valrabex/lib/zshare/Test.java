/*
 * Abstract activity base with a static launcher that opens Test.class through an explicit intent,
 * and two abstract hooks that subclasses implement to create an SNS instance and run its
 * authorized login.
 */
package com.valrabex.lib.zshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class Test extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
	public static void startActivity(Activity activity, int type) { 
		Intent intent = new Intent();
		intent.setClass(activity, Test.class);
		activity.startActivity(intent);
	}
	
	/**创建相关sns的实例**/
	public abstract void createSNSInstance();
	
	/**SNS授权登陆**/
	public abstract void doAuthLogin();
	
}
