/*
 * Edits an existing wish folder's title and description, or creates a folder when a default folder
 * is passed. Saving goes through one HTTP request whose result WishBoxSaveCallback handles. In
 * create mode it first asks for the default folder's liked products, so the bottom button can read
 * "下一步" and the save callback can go on to the move-likes screen. In edit mode the button reads
 * "保存" at once. The box menu offers two deletions, each handled by its own callback that closes
 * the screen on success. These callbacks read and write this activity's package-private fields.
 */
package com.valrabex.bt.activity.wish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rentalor.animation.KeyboardHelper;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtFragmentActivity;
import com.valrabex.bt.bean.EditBoxId;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.PersonalLikeProduct;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.bt.widget.LoadingView;
import com.valrabex.lib.stat.StatUtil;

/**
 * 心愿单修改界面
 */
public class PersonalWishEditAct extends BtFragmentActivity implements TextWatcher, View.OnClickListener, AppConstants{
	
	/**
	 * The folder being edited. WishBoxSaveCallback writes the new title, description and box id
	 * into it and returns it as the result.
	 */
	Folder folder;
	private EditText nameEdit, descEdit;
    private LinearLayout boxLayout;
	/**
	 * The bottom submit button. It starts hidden and shows a loading state while the save request
	 * runs.
	 */
	LoadingView bottomBar;
	private KeyboardHelper loadingDialog;
	/**
	 * Set only by PersonalWishEditLikesCallback and read by WishBoxSaveCallback after a successful
	 * create.
	 */
	boolean moveLikesPending;			//是否需要移动我默认心愿单内容
	Folder defaultFolder;				//默认心愿单
	/**
	 * True exactly when a default folder was passed in.
	 */
	private boolean isCreate;
	
	/**
	 * 编辑心愿单入口
	 */
    public static void start(Activity context, Folder folder, int requestCode){
    	// Passing a null default folder puts the screen in edit mode.
    	startWithDefault(context, folder, requestCode, null);
	}
    
    /**
     * 编辑心愿单入口，带默认心愿单
     */
    public static void startWithDefault(Activity context, Folder folder, int requestCode, Folder defaultFolder){
		Intent intent = new Intent();
		intent.setClass(context, PersonalWishEditAct.class);
		intent.putExtra("folder", folder);
		intent.putExtra("defaultFolder", defaultFolder);
		// Only the create path in WishBoxSaveCallback sets RESULT_OK for the caller.
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void initData() {
		folder 					    = (Folder) getIntent().getSerializableExtra("folder");
		defaultFolder 				= (Folder) getIntent().getSerializableExtra("defaultFolder");
		isCreate 					= (defaultFolder != null);
		loadingDialog               = new KeyboardHelper(this);
	}

	@Override
	protected void initTitleView() {
		View view = addTitleBackView();
		view.setId(ViewIds.titleBack);
		view.setOnClickListener(this);
		
		if (isCreate) {
			setTitleText("创建心愿单");
		} else {
			setTitleText("编辑心愿单");
		} 
		
		bottomBar = new LoadingView(this);
		// Kept hidden until initFolderData or the likes callback has set the mode-specific label.
		bottomBar.hideLoading();
		bottomBar.getMessageView().setText("下一步");
		bottomBar.getMessageView().setOnClickListener(this);
		addBottomView(bottomBar.getContentView(), LayoutParamsUtils.newLinearParams(LayoutParamsUtils.wrapContent, appConfigInt));
		EditTextUtils.hideView(bottomBar.getContentView());
	}

	@Override
	protected void initContentView() {
		nameEdit = (EditText) findViewById(ViewIds.etWishTitle);
		descEdit = (EditText) findViewById(ViewIds.etWishDesc);
        
        boxLayout = (LinearLayout)findViewById(ViewIds.llWishBoxMenu);
        boxLayout.setOnClickListener(this);
                
		if (folder != null) {
			if (!StringUtils.isEmpty((CharSequence) folder.getTitle())) {
				nameEdit.setText(folder.getTitle());
			}
			if (!StringUtils.isEmpty((CharSequence) folder.getDesc())) {
				descEdit.setText(folder.getDesc());
			}
			// A folder without a box id gets no box menu, so delete and move cannot be offered for
			// it.
			if (StringUtils.isEmpty((CharSequence)folder.getBox_id())) {
			    boxLayout.setVisibility(View.GONE);
			}
		}
		nameEdit.addTextChangedListener(this);
		// Runs the enable check once so that the button state matches a prefilled title.
		afterTextChanged(nameEdit.getText());
	}
	
	private void saveBox(String title, String desc){
		// Task id 122 is the one handleBack checks. A null box id is sent as "".
		executeHttpTask(122,
				UserApi.editBoxInfo(title,desc,
						folder.getBox_id() == null ? "" : folder.getBox_id()),
				new WishBoxSaveCallback(this, EditBoxId.class, title, desc));
	}
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// initFolderData relies on isCreate and bottomBar having already been set by initData and
		// initTitleView.
		setContentView(LayoutIds.actPersonalWishEdit);
		initFolderData();
		onStatEvent("click_Edit_Box");
	}

	private void handleBack(boolean back) {
	    // While save task 122 is running, both back paths only show a toast. The delete tasks 123
	    // and 124 are not checked.
	    if (isHttpTaskRunning(122)) {
			showToastRes(StringRes.toastRequestRunning);
		} else if (back) {
			super.onBackPressed();
		} else {
			// The title back button hides the keyboard and closes the screen.
			loadingDialog.hideSoftInput(nameEdit);
			super.onBackPressed();
		}
	}
	
	private void initFolderData() {
		defaultFolder = (Folder) getIntent().getSerializableExtra("defaultFolder");
		if (isCreate) {
			User user = BtApp.getInstance().getLoginUser();
			// Task 2 asks for the default folder's liked products. Its callback sets the button
			// label and moveLikesPending and then shows the bar.
			executeHttpTask(2, UserApi.getLikedProductsByBox(defaultFolder.getBox_id(), "2",0 , 10, 1,user.getAccess_token(), "0"),new PersonalWishEditLikesCallback(this, PersonalLikeProduct.class));
		} else {
			bottomBar.getMessageView().setText("保存");
			EditTextUtils.showView(bottomBar.getContentView());
		}
	}

	private void showBoxMenu() {
        String[] itemNames = new String[] { "删除心愿单和单品", "将单品移动至我的喜欢", "取消" };
        onStatEvent("click_DeleteBox");
        ChoiceDialog choiceDialog = DialogFactory.showChoiceDialog(this, itemNames);
        // removeToDefault and deleteAllSubjects below are package-private, so classes in this
        // package, such as the menu listener, can call them.
        choiceDialog.setItemListener(new WishBoxMenuListener(this,choiceDialog));
    }

    final void removeToDefault() {
        onStatEvent("click_RemoveTo_DefaltBox");
        // This sends "1" to the same request that deleteAllSubjects sends "0" to. The two results
        // go to different callbacks, which send different folder notifications.
        executeHttpTask(124,UserApi.deleteBoxProducts(folder.getBox_id(),"1"),new WishBoxRemoveCallback(this, Result.class));
	}
	
	final void deleteAllSubjects() {
	    onStatEvent("click_Delete_AllSubject");
        executeHttpTask(123,UserApi.deleteBoxProducts(folder.getBox_id(),"0"),new WishBoxDeleteCallback(this, Result.class));
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = StringUtils.filterNull(s.toString());
		// The button is disabled while the trimmed title is empty, so a title of only spaces such
		// as "   " disables it.
		bottomBar.getMessageView().setEnabled(text.trim().length() != 0);
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void onBackPressed() {
		handleBack(true);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
        if (v.getId() == ViewIds.llWishBoxMenu) {
            showBoxMenu();
        } else if (v.getId() == ViewIds.titleBack) {
			handleBack(false);
		} else if (v == bottomBar.getMessageView()) {
			String name = nameEdit.getText().toString();
			String desc = descEdit.getText().toString();
			// The checks run in order and stop at the first failure. For example, a 16-character
			// title is rejected before the description length is looked at.
			if (StringUtils.isEmpty((CharSequence) name)) {
				ToastUtils.showMessage("标题不能为空");
			} else if (name.length() > 15) {
				ToastUtils.showMessage("标题不能超过15字符");
			} else if (desc.length() > 25) {
				ToastUtils.showMessage("简介不能超过25字符");
			} else {
				saveBox(name, desc);
				StatUtil.onEvent(this, "click_Publish");
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		
	}
}
