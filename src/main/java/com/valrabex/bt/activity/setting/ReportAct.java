/*
 * Report screen for an object. It is launched with the object id and a type id in the intent, and
 * startReport uses type 1. Each of the three reason radio buttons gets its own check listener
 * holding this activity. The title bar's right-hand text view gets a ReportClickListener.
 */
package com.valrabex.bt.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;

import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.util.TypefaceManager;

/**
 * 用户举报页面.
 */
public class ReportAct extends BtActivity {

	
	RadioButton firstRadio;
	RadioButton secondRadio;
	RadioButton thirdRadio;
	EditText descriptionEdit;
	
	
	public static void startReport(Activity activity,String objectId){
		startReportForType(activity, objectId, 1);
	}
	
	public static void start(Activity activity,String objectId,int type){
		startReportForType(activity, objectId, type);
	}

	/**
	 * Both startReport and start delegate here. The extras are stored under the keys object_id and
	 * type_id, and initData does not read them.
	 */
	public static void startReportForType(Activity activity,String objectId,int type){
		Intent intent=new Intent();
		intent.setClass(activity, ReportAct.class);
		intent.putExtra("object_id", objectId);
		intent.putExtra("type_id", type);
		activity.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.act_report);
	}

	
	/**
	 * 初始化视图
	 * */
	@Override
	protected void initContentView() {
		firstRadio=(RadioButton) findViewById(ViewIds.rb_report_reason_first);
		TypefaceManager.applyRegular(firstRadio);
		secondRadio=(RadioButton) findViewById(ViewIds.rb_report_reason_second);
		TypefaceManager.applyRegular(secondRadio);
		thirdRadio=(RadioButton) findViewById(ViewIds.rb_report_reason_third);
		TypefaceManager.applyRegular(thirdRadio);
		descriptionEdit=(EditText) findViewById(ViewIds.et_report_content);
		// The listeners are attached only after all four views have been found and assigned to the
		// fields.
		firstRadio.setOnCheckedChangeListener(new ReportOption1CheckListener(this));
		secondRadio.setOnCheckedChangeListener(new ReportOption2CheckListener(this));
		thirdRadio.setOnCheckedChangeListener(new ReportOption3CheckListener(this));
	}

	
	/**
	 * 初始化被启动时传递的数据
	 * */
	@Override
	protected void initData() {
	}

	
	/**
	 * 初始化标题栏
	 * */
	@Override
	protected void initTitleView() {
		TypefaceManager.applyRegular(addTitleMiddleTextViewWithBack(""));	
		// The right-hand title view is the only action in the title bar besides back.
		TypefaceManager.applyRegular(addTitleRightTextView("", new ReportClickListener(this)));	
	}

}
