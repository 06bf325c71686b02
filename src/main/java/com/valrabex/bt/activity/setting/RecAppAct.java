/*
 * Lists the recommended apps passed in through the serializable "recommends" extra. onCreate
 * builds the list view in code with id lv_rec_app. initData creates and fills the adapter, and
 * initContentView finds the list by that id and attaches the adapter, so it needs the adapter
 * already built.
 */
package com.valrabex.bt.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.adapter.recapp.RecAppAdapter;
import com.valrabex.bt.bean.setting.RecApp;
import com.valrabex.bt.util.TypefaceManager;
import com.rentalor.util.EditTextUtils;

import java.util.ArrayList;

public class RecAppAct extends BtActivity {
	
	RecAppAdapter adapter;
	
	public static void start(Activity activity, ArrayList<RecApp> recommends) {
		Intent intent = new Intent();
		intent.setClass(activity, RecAppAct.class);
		// ArrayList is Serializable, so this picks the Serializable overload that initData reads
		// back with getSerializableExtra.
		intent.putExtra("recommends", recommends);
		activity.startActivity(intent);
	}

	@Override
	protected void initContentView() {
		ListView listView = (ListView) findViewById(ViewIds.lv_rec_app);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initData() {
		adapter = new RecAppAdapter();
		adapter.setData((ArrayList<RecApp>) getIntent().getSerializableExtra("recommends"));
		// Item clicks go to RecAppClickListener2, which holds this activity.
		adapter.setOnItemClickListener(new RecAppClickListener2(this));
	}

	@Override
	protected void initTitleView() {
		TypefaceManager.applyRegular(addTitleMiddleTextViewWithBack(""));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No layout resource is used; initContentView finds the created list by this id.
		setContentView(EditTextUtils.createListView(this, ViewIds.lv_rec_app));
	}
}
