/*
 * Transparent, centered dialog that shows a single image, given as a drawable resource id, with
 * its own window animation.
 */
package com.valrabex.BanTang.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;

import com.valrabex.BanTang.R;
import com.valrabex.lib.dialog.BanTangBaseDialog;

/**
 * 类描述：自定义弹窗--用户操作成功/失败提示
 */
public class ShowResultMsg extends BanTangBaseDialog {
	
	private int resId;
	
    public static final int SUCCESS = 1;
    public static final int FAIL = -1;

	/**
	 * res is only applied in onCreate, when the dialog is first shown.
	 */
	public ShowResultMsg(Activity context,int res) {
		super(context , R.style.ex_theme_dialog_bg_transparent);
		resId = res;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState);
		setContentView(R.layout.dialog_msg);
		ImageView ivMsg = (ImageView) findViewById(R.id.ivMsg);
		ivMsg.setImageResource(resId);
		getWindow().setGravity(Gravity.CENTER);
		getWindow().setWindowAnimations(R.style.dialog_msg_animstyle);
	}
	

}
