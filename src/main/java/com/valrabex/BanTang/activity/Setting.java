/*
 * Settings screen whose rows lead to sharing, the contribution page, feedback, update checks,
 * cache clearing, about and logout. Each click first runs its action and then logs an analytics
 * event. A push switch stores its state in common prefs and starts or stops the push service. The
 * cache label shows the picture directory size in megabytes and is recomputed after a clear.
 * Logout uses the QQ auth made in onCreate, then opens the main tab and broadcasts a logout
 * action.
 */
package com.valrabex.BanTang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.rentalor.util.AppInfoUtil;
import com.rentalor.util.StorageUtil;
import com.rentalor.util.ToastUtil;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.dialog.DialogUtil;
import com.valrabex.BanTang.dialog.ShareDialog;
import com.valrabex.BanTang.push.MiPushReceiver;
import com.valrabex.BanTang.umeng.UmengEvent;
import com.valrabex.lib.activity.BanTangActivity;
import com.valrabex.lib.dialog.BanTangBaseDialog;
import com.valrabex.lib.util.FileUtils;
import com.tencent.connect.auth.QQAuth;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class Setting extends BanTangActivity implements View.OnClickListener,UmengEvent {
	private LinearLayout linShareApp;
	private LinearLayout linContribute;
	private LinearLayout linFeedBack;
	private LinearLayout linLogout;
	private LinearLayout linClearCache;
	private LinearLayout linAboutUs;
	private LinearLayout linCheckVersion;
	private Switch swBrocast;
	private TextView tvTotleCacheSize;
	/**
	 * Created on the first share click and reused afterwards.
	 */
	private ShareDialog mShareDialog;
	/**
	 * Made in onCreate and used only by the logout click to end the QQ session.
	 */
	private QQAuth mQQAuth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_setting);
		// QQ
		mQQAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", Setting.this);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextView("设  置");
		addTitleLeftImageView(R.drawable.ic_back, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Setting.this.onBackPressed();
			}
		});
	}
	

	@Override
	public void onBackPressed() {
		// Closes the screen and then records the back event.
		finish();
		onUmengEvent("clickBackToIndexFromPersonalCenter");
	}
	
	@Override
	protected void initContentView() {
		linShareApp = (LinearLayout) findViewById(R.id.linShareApp);
		linFeedBack = (LinearLayout) findViewById(R.id.linFeedBack);
		linContribute = (LinearLayout) findViewById(R.id.linContribute);
		linLogout = (LinearLayout) findViewById(R.id.linLogout);
		linClearCache = (LinearLayout) findViewById(R.id.linClearCache);
		linAboutUs = (LinearLayout) findViewById(R.id.linAboutUs);
		linCheckVersion = (LinearLayout) findViewById(R.id.linCheckVersion);
		swBrocast = (Switch) findViewById(R.id.swBrocast);
		// The saved state is applied before the listener is attached, so setting it does not start
		// or stop the push service.
		swBrocast.setChecked(BanTangApp.getCommonPrefs().getPushStatus());
		swBrocast.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The choice is stored first, then the push service is started or stopped to
				// match.
				BanTangApp.getCommonPrefs().setPushStatus(isChecked);
				if(isChecked){
					MiPushReceiver.startPushService(getApplicationContext());
				}else{
					MiPushReceiver.stopPushService(getApplicationContext());
				}
			}
		});
		
		tvTotleCacheSize = (TextView) findViewById(R.id.tvTotleCacheSize);
		// The label is filled at startup and again after clearing.
		refreshCacheSize();
		TextView tvCurVersion =(TextView) findViewById(R.id.tvCurVersion);
		tvCurVersion.setText(getString(R.string.fmt_cur_version, AppInfoUtil.getVersionName()));
		linShareApp.setOnClickListener(this);
		linContribute.setOnClickListener(this);
		linFeedBack.setOnClickListener(this);
		linLogout.setOnClickListener(this);
		linClearCache.setOnClickListener(this);
		linAboutUs.setOnClickListener(this);
		linCheckVersion.setOnClickListener(this);
	}
	
	private void refreshCacheSize(){
		// Counts only the picture directory. For example, 5,242,880 bytes / 1024 / 1024 gives
		// 5.00, shown as "5.00  M   ".
		long totalSize = FileUtils.getTotalSizeOfFilesInDir(StorageUtil.getAppPicDir());
		tvTotleCacheSize.setText(String.format("%.2f ", (float)totalSize/1024f/1024f)+" M   ");
	}
	
	public static void startActivity(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, Setting.class);
		activity.startActivity(intent);
	}

	/**
	 * Sends the logout action with an empty "msg" extra; receivers registered for this action can
	 * react to the logout.
	 */
	private void sendLogoutBrocast(){
		Intent intent = new Intent();
		intent.setAction("com.valrabex.bantang.logout");
		intent.putExtra("msg", "");
		sendBroadcast(intent);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linShareApp://分享App
			showShareDialog();
			onUmengEvent("click_APPSHAR");
			break;
		case R.id.linContribute://投稿
			BrowserActivity.startActivity(Setting.this, "http://www.app.example/tougao.html", "投稿");
			onUmengEvent("click_TOUGAO");
			break;
		case R.id.linFeedBack://反馈
			FeedbackActivity.startActivity(this);
			onUmengEvent("clickFeedback");
			break;
		case R.id.linCheckVersion://检查更新
			umengCheckUpdate();
			onUmengEvent("click_CheckVersion");
			break;
		case R.id.linClearCache://清除缓存
			// Both picture and file directories are deleted before the size label is recomputed.
			FileUtils.deleteFile(StorageUtil.getAppPicDir());
			FileUtils.deleteFile(StorageUtil.getAppFileDir());
			ToastUtil.showToast("清除成功");
			refreshCacheSize();
			onUmengEvent("click_ClearCache");
			break;
		case R.id.linAboutUs://关于我们
			AboutActivityDetail.startActivity(this);
			onUmengEvent("clickAboutUs");
			break;
		case R.id.linLogout://退出登录
			// Clears stored login, then the QQ session, then returns to the main tab and
			// broadcasts the logout.
			BanTangApp.getCommonPrefs().loginOut();
			mQQAuth.logout(this);
			MainTab.startActivity(this);
			onUmengEvent("click_LoginOut");
			sendLogoutBrocast();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * 检查友盟更新
	 */
	private void umengCheckUpdate(){
		UmengUpdateAgent.update(this);//检查更新
		UmengUpdateAgent.setUpdateOnlyWifi(false);//非WiFi网络下也检查更新
		UmengUpdateAgent.setUpdateAutoPopup(true);
		UmengUpdateAgent.setDownloadListener(null);
		UmengUpdateAgent.setDialogListener(null);
		// A new listener is set on each check. Status 0 shows the update dialog, 1 shows the
		// already-latest toast, and any other status is ignored.
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				switch (updateStatus) {
				case 0: // 有更新，显示更新信息
					UmengUpdateAgent.showUpdateDialog(Setting.this, updateInfo);
					break;
				case 1: // 无更新，提示客户当前已经是最新版本
					ToastUtil.showToast(getResources().getString(R.string.check_app_result_version));
					break;
				default:
					break;
				}
			}
		});
	}

	public void showShareDialog(){
		// Built once with a listener that only dismisses it; the app link is set at creation.
		if(mShareDialog==null){
			mShareDialog = DialogUtil.getShareDialog(this, ShareDialog.SHARE_TYPE_APP, new BanTangBaseDialog.OnBanTangDialogClickListener() {
				
				@Override
				public void onClick(BanTangBaseDialog dialog) {
					dialog.dismiss();
				}
			});
			mShareDialog.setActivityShareLinkUrl("http://m.app.example/");
		}
		// Skips show when the dialog is already visible.
		if (!mShareDialog.isShowing()) {
			mShareDialog.show();
		}
	}
	
}
