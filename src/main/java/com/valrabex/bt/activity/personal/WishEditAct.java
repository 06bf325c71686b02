/*
 * Creates or edits a wishlist folder and is always started for a result, with the folder in the
 * "folder" extra. When launched through start it also takes an optional default folder. The title
 * field controls whether the confirm button is enabled, ConfirmClickListener handles saving, and
 * the delete row opens a choice dialog handled by FolderDeleteMenuListener. Outcomes go back both
 * as an activity result and as broadcasts with the add, update and delete folder actions. When a
 * default folder is given, onCreate fetches its products so they can be moved into a newly created
 * folder.
 */
package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.LayoutRes;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.api.ApiUrls2;
import com.valrabex.bt.bean.EditBoxId;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.config.GlobalFlags;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.bt.theme.ThemeUtils;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.bt.util.FooterStyle;
import com.valrabex.bt.view.BantangFontText;

/**
 * 创建/编辑心愿单
 * 
 */
public class WishEditAct extends BtFragmentActivity implements View.OnClickListener {

	/**
	 * Read from the intent in initData, and null when no folder extra was sent.
	 */
	Folder folder;

	EditText titleEdit;
	EditText descEdit;
	TextView confirmButton;
	ProgressBar progressBar;
	private LinearLayout deleteLayout;

	boolean isSaving = false;

	/** Set when the default folder holds products to move into a newly created folder. */
	boolean moveLikesPending;

	/**
	 * 默认心愿单
	 */
	Folder defaultFolder;

	/**
	 * Also carries the default folder, and onCreate fetches that folder's products when it is not
	 * null.
	 */
	public static void start(Activity context, Folder folder,
			int requestCode, Folder defaultFolder) {
		Intent intent = new Intent();
		intent.setClass(context, WishEditAct.class);
		intent.putExtra("folder", folder);
		intent.putExtra("defaultFolder", defaultFolder);
		context.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * No default folder is sent, so no product fetch starts. The result goes to the fragment's
	 * onActivityResult.
	 */
	public static void startFromFragment(Fragment context, Folder folder,
			int requestCode) {
		Intent intent = new Intent();
		intent.setClass(context.getActivity(), WishEditAct.class);
		intent.putExtra("folder", folder);
		context.startActivityForResult(intent, requestCode);
	}

	void broadcastAddFolder(EditBoxId result) {

		Folder folder_ = new Folder();
		// Concatenating with an empty string turns the returned id into a String, so 42 becomes
		// "42". The count starts at "0" because the new folder holds nothing yet.
		folder_.setBox_id(result.getBox_id() + "");
		folder_.setTitle(result.getTitle());
		folder_.setCount("0");

		Intent intent = new Intent();
		intent.setAction("com.valrabex.bt.like.add.folder");
		intent.putExtra("folder", folder_);
		sendBroadcast(intent);
		
	}
	
	void updateConfirmState(CharSequence s) {
		// Any non-empty title, even one made only of spaces, enables the button. An empty title
		// disables it and greys its text.
		if (s.length() <= 0)
		{
			confirmButton.setTextColor(getResources().getColor(ColorIds.text_disabled));
			confirmButton.setEnabled(false);
		}
		else
		{
			confirmButton.setTextColor(ThemeUtils.resolveColor(getTheme(), ColorRes.text_primary));
			confirmButton.setEnabled(true);
		}
	}

	/** 修改心愿单操作广播 */
	final void broadcastUpdateFolder() {
		Intent intent = new Intent();
		intent.setAction("com.valrabex.bt.like.update.folder");
		// Sends whatever the folder field holds at call time, so the field must be updated before
		// this is called.
		intent.putExtra("folder", folder);
		sendBroadcast(intent);
	}
	
	/** 删除心愿单操作结果广播 */
	private void broadcastDeleteFolder() {
		// The global flag is set before the broadcast goes out, so it is already true when any
		// receiver runs.
		GlobalFlags.folderDeleted = true;
		Intent intent = new Intent();
		intent.setAction("com.valrabex.bt.like.del.folder");
		intent.putExtra("folder", folder);
		sendBroadcast(intent);
	}
	
	final void deleteFolderAndFinish() {
		// Reuses the launching intent as the result data and adds the folder with isDel set to
		// true. setResult must come before finish, or the caller will not receive the result.
		Intent intent = getIntent();
		intent.putExtra("folder", folder);
		intent.putExtra("isDel", true);
		setResult(Activity.RESULT_OK, intent);

		//通知数据变化
		broadcastDeleteFolder();

		finish();
	}

	@Override
	protected void initData() {
		folder = (Folder) getIntent().getSerializableExtra("folder");
	}

	@Override
	protected void initTitleView() {
		TextView textView = addTitleMiddleTextViewWithBack("编辑心愿单");
		FooterStyle.apply(textView);

		FrameLayout frameLayout = new FrameLayout(this);
		confirmButton = new BantangFontText(this);
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setText("确认");
		// The 60 x 45 dp button and the 26 dp spinner share one FrameLayout. Margins of 17 and 10
		// dp roughly center the spinner over the button, since (60 - 26) / 2 = 17 and (45 - 26) /
		// 2 = 9.5.
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				DensityUtil.dp2px(60f), DensityUtil.dp2px(45f));
		confirmButton.setLayoutParams(layoutParams);
		frameLayout.addView(confirmButton);
		addTitleRightView(frameLayout);

		progressBar = new ProgressBar(this);
		FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
				DensityUtil.dp2px(26f), DensityUtil.dp2px(26f));
		layoutParams2.setMargins(DensityUtil.dp2px(17f), DensityUtil.dp2px(10f), 0, 0);
		progressBar.setLayoutParams(layoutParams2);
		frameLayout.addView(progressBar);
		progressBar.setVisibility(View.INVISIBLE);

		confirmButton.setOnClickListener(new ConfirmClickListener(this));
	}

	@Override
	protected void initContentView() {

		titleEdit = (EditText) findViewById(IdRes.title_edit);
		descEdit = (EditText) findViewById(IdRes.desc_edit);
		deleteLayout = (LinearLayout) findViewById(IdRes.delete_layout);
		deleteLayout.setOnClickListener(this);

		titleEdit.addTextChangedListener(new TitleTextWatcher(this));

		// Only non-empty values are copied into the fields. Any setText here also fires the title
		// watcher added just above.
		if (folder != null) {
			if (!TextUtil.isEmpty((CharSequence) folder.getTitle())) {
				titleEdit.setText(folder.getTitle());
			}
			if (!TextUtil.isEmpty((CharSequence) folder.getDesc())) {
				descEdit.setText(folder.getDesc());
			}
		}
		// Sets the button state even when no title was filled in and the watcher never fired.
		updateConfirmState(titleEdit.getText());

		// A folder without a box id has nothing to delete, so the delete row is hidden.
		if (TextUtil.isEmpty((CharSequence) folder.getBox_id())) {
			deleteLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == IdRes.delete_layout) {
			// These are the same three choices as the long-press menu in the folder list.
			// FolderDeleteMenuListener gets this activity and the dialog so it can act on the
			// choice.
			String[] items = new String[] {"删除心愿单和单品", "将单品移动至我的喜欢", "取消"};

			trackEvent("click_DeleteBox");
			ChoiceDialog dialog = DialogFactory.showChoiceDialog(this, items);
			dialog.setItemListener(new FolderDeleteMenuListener(this, dialog));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.act_wish_edit);
		defaultFolder = (Folder) getIntent().getSerializableExtra("defaultFolder");
		// The product request runs only when a default folder came with the intent. It uses task
		// id 2, the signed-in user's access token, and parses the response as PersonalLikeProduct.
		if(defaultFolder != null) {
			User user = BtApp.getInstance().getUser();
			executeHttpTask(2, ApiUrls2.getBoxProducts(defaultFolder.getBox_id(), "2", 0, 10, 1, user.getAccess_token(), "0"), new DefaultFolderProductsCallback(this, PersonalLikeProduct.class));
		}
		trackEvent("click_Edit_Box");
	}
}
