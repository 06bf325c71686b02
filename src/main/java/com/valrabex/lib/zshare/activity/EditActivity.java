/*
 * Share editor for a Sina Weibo or Qzone post. initData reads the SNS type from the launch intent
 * and picks the word limit and the matching prefs; initContentView then builds the counter, the
 * account line and the image preview and fills the text box from prefs. Send checks the network,
 * loads the stored image bytes on a background thread if needed, and posts text and image through
 * HttpTask. Results go to ShareManager callbacks, and every close through finish() clears the
 * ShareManager listener.
 */
package com.valrabex.lib.zshare.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.activity.SoftInputHandler;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.http.task.HttpTask;
import com.rentalor.http.task.listener.HttpTaskStringListener;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.valrabex.lib.R;
import com.valrabex.lib.zshare.http.SnsHtpUtil;
import com.valrabex.lib.zshare.http.response.SinaUpdateResp;
import com.valrabex.lib.zshare.http.response.SinaUserInfoResp;
import com.valrabex.lib.zshare.prefs.SinaPrefs;
import com.valrabex.lib.zshare.prefs.TencentPrefs;

public class EditActivity extends BaseSnsActivity {

	private TextView mTvWordCount, mTvAccount;
	private EditText mEtShareContent;
	/**
	 * Word limit chosen in initData: 140 for Sina, 80 for Qzone, 0 for any other type.
	 */
	private int mMaxWordCount;
	/**
	 * True only when the stored Sina image URI is usable; decides whether the post carries image
	 * bytes.
	 */
	private boolean mSendImage;
	private SoftInputHandler mSoftInputHandler;
	private SinaPrefs mSinaPrefs;
	private TencentPrefs mTencentPrefs;
	private Dialog mLoadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gwx_lib_act_share_edit);
		// A recreated instance with saved state closes at once instead of restoring the editor.
		if (savedInstanceState != null) {
			finish();
		}
	}
	
	@Override
	public void initData() {
		mSoftInputHandler = new SoftInputHandler(this);
		setSnsType(getIntent().getIntExtra(EXTRA_KEY_SNS_TYPE, EXTRA_VAL_SNS_TYPE_NONE));
		if (isSinaSnsType()) {
			mMaxWordCount = 140;
			mSinaPrefs = SinaPrefs.newInstance(this);
		} else if (isQzoneSnsType()) {
			mMaxWordCount = 80;
			mTencentPrefs = TencentPrefs.newInstance(this);
		}
	}

	@Override
	public void initTitleView() {
		addTitleLeftBackView(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mSoftInputHandler.finishActivityBySoftInput(mEtShareContent);
			}
		});
		if (isSinaSnsType()) {
			addTitleMiddleTextView(R.string.gwx_lib_share_sina_weibo);
		} else if (isQzoneSnsType()) {
			addTitleMiddleTextView(R.string.gwx_lib_share_qzone);
		}
		addTitleRightTextView(R.string.gwx_lib_send, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendShareContentBySnsType();
			}
		});
	}
	
	@Override
	public void initContentView() {
		// Order matters: initStateViewBySnsType sets mTvWordCount, which the text watcher added
		// next uses as soon as the initial text is set.
		initStateViewBySnsType();
		initEditTextBySnsType();
	}

	private void initEditTextBySnsType() {
		mEtShareContent = (EditText) findViewById(R.id.etShareContent);
		mEtShareContent.requestFocus();
		mEtShareContent.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Shows the remaining allowance, which goes negative past the limit; e.g. a Sina
				// limit of 140 with text measured at 150 shows -10.
				mTvWordCount.setText("" + (mMaxWordCount - TextUtil.calculateWeiboLength(s)));
			}
		});
		// Setting the text fires afterTextChanged, so the counter already reflects the prefilled
		// text; the cursor is then moved to the end.
		mEtShareContent.setText(getShareTextBySnsType());
		mEtShareContent.setSelection(mEtShareContent.length());
	}

	private void initStateViewBySnsType() {
		mTvWordCount = (TextView) findViewById(R.id.tvWordCount);
		mTvWordCount.setText(String.valueOf(mMaxWordCount));
		// Qzone hides the account row and leaves mTvAccount unset; every other type takes the Sina
		// path, whose body is skipped when mSinaPrefs is null.
		if (isQzoneSnsType()) {
			findViewById(R.id.llAccount).setVisibility(View.INVISIBLE);
		} else {
			mTvAccount = (TextView) findViewById(R.id.tvAccount);
			if (mSinaPrefs != null) {
				String imageUri = mSinaPrefs.getImageUri();
				// A local URI is sent as is; a remote one is sent only if AsyncImageView reports
				// it as present, because the send step reads it from AsyncImageView's local file.
				if (!TextUtil.isEmpty(imageUri)) {
					if (ImageUtil.isRemoteUri(imageUri)) {
						if (AsyncImageView.isRemoteImageExists(imageUri))
							mSendImage = true;
					} else {
						mSendImage = true;
					}
					if (mSendImage) {
						AsyncImageView preView = (AsyncImageView) findViewById(R.id.ivPic);
						// Passes the preview's layout width times its height as the second
						// argument.
						preView.setAsyncScaleImage(mSinaPrefs.getImageUri(), preView.getLayoutParams().width * preView.getLayoutParams().height);
					}
				}
				String nickName = mSinaPrefs.getNickName();
				// With no saved nickname the account line stays empty until the user-info request
				// returns.
				if (TextUtils.isEmpty(nickName)) {
					startGetSinsUserInfo();
				} else {
					mTvAccount.setText(nickName);
				}
			}
		}
	}

	/**
	 * Requests Sina user info with the stored token and uid; if the screen is still open and the
	 * reply succeeds, the nickname is saved to prefs and shown, so later opens skip this request.
	 */
	private void startGetSinsUserInfo() {
		HttpTask ht = new HttpTask();
		ht.setHttpTaskParams(SnsHtpUtil.getUserInfo(mSinaPrefs.getAccessToken(), mSinaPrefs.getUid()));
		ht.setListener(new HttpTaskStringListener<SinaUserInfoResp>() {

			@Override
			public SinaUserInfoResp onTaskResponse(String text) {
				SinaUserInfoResp resp = new SinaUserInfoResp();
				resp.setDataFromJson(text);
				return resp;
			}
			
			@Override
			public void onTaskSuccess(SinaUserInfoResp resp) {
				if (!isFinishing()) {
					if (resp.isSuccess()) {
						mSinaPrefs.saveNickName(resp.getNickName());
						mTvAccount.setText(resp.getNickName());
					}
				}
			}
			
			@Override
			public boolean onTaskSaveCache(SinaUserInfoResp resp) {
				return false;
			}
		});
		ht.execute();
	}
	
	/***根据分享SNS的类型====发送分享内容***/
	private void sendShareContentBySnsType() {
		// Without a network, failure code -1 is reported and the editor stays open.
		if (!DeviceUtil.isNetworkEnable()) {
			ShareManager.callbackOnFailed(-1);
		} else {
			// The keyboard is hidden before any upload starts.
			mSoftInputHandler.hideSoftInput(mEtShareContent);
			if (isSinaSnsType()) {
				startSinaShareTask();
			} else if (isQzoneSnsType()) {
				
			}
		}
	}

	private void startSinaShareTask() {
		// The loading dialog is shown first and is dismissed by the task callbacks or by
		// onDestroy.
		showLoadingTipDialog();
		if (!mSendImage) {
			// Null image bytes are passed when no image is to be sent.
			startSinaShareTask(null);
		} else {
			// Image bytes are read off the main thread; onPostExecute then starts the upload back
			// on the main thread.
			new AsyncTask<Void, Void, byte[]> () {
				@Override
				protected byte[] doInBackground(Void... params) {
					String imageUri = mSinaPrefs.getImageUri();
					if (ImageUtil.isRemoteUri(imageUri)) {
						LogMgr.e("image uri " + mSinaPrefs.getImageUri());
						// A remote URI is swapped for the absolute path of AsyncImageView's local
						// file before loading.
						imageUri = AsyncImageView.getRemoteImageFile(imageUri).getAbsolutePath();
					}
					byte[] bmp = ImageUtil.loadBitmapByteArray(imageUri, 80);
					return bmp;
				}
				@Override
				protected void onPostExecute(byte[] result) {
					startSinaShareTask(result);
				};
				
			}.execute(new Void[] {});
		}
	}

	/**
	 * Posts the current text box content, with the given image bytes, using the stored Sina access
	 * token.
	 */
	private void startSinaShareTask(byte[] bmp) {
		HttpTask ht = new HttpTask();
		ht.setHttpTaskParams(SnsHtpUtil.updateWeibo(mSinaPrefs.getAccessToken(), mEtShareContent.getText().toString(), bmp));
		ht.setListener(new HttpTaskStringListener<SinaUpdateResp>() {
			
			@Override
			public SinaUpdateResp onTaskResponse(String text) {
				SinaUpdateResp resp = new SinaUpdateResp();
				resp.setDataFromJson(text);
				return resp;
			}
			
			@Override
			public void onTaskSuccess(SinaUpdateResp resp) {
				dismissLoadingTipDialog();
				// On success the result is reported before finish(), which then clears the
				// listener.
				if (resp.isSuccess()) {
					ShareManager.callbackSuccess();
					finish();
				} else {
					int errorCode = resp.getErrorCode();
					// The failure code is reported before finish(), which clears the listener. For
					// these two error codes the stored Sina login is then cleared and the screen
					// closes.
					ShareManager.callbackOnFailed(resp.getErrorCode()); 
					if (errorCode == 21315 || errorCode == 21327) {
						mSinaPrefs.loginOut();
						finish();
					}
				}
			}
			
			@Override
			public boolean onTaskSaveCache(SinaUpdateResp result) {
				return false;
			}
			
			/*****分享失败回调**********/
			@Override
			public void onTaskFailed(int failedCode) {
				dismissLoadingTipDialog();
				// A failed request reports -2 when its failure code is 3 and -5 otherwise; unlike
				// the error-code path above, the editor stays open.
				if (failedCode == 3) {
					ShareManager.callbackOnFailed(-2);
				} else {
					ShareManager.callbackOnFailed(-5);
				}
			}
		});
		ht.execute();
	}
	
	/**根据分享SNS的类型====界面输入框内容***/
	private String getShareTextBySnsType() {
		// The prefill text comes from the chosen platform's prefs; any other type gets an empty
		// string.
		return isSinaSnsType() ? mSinaPrefs.getShareText() : (isQzoneSnsType() ? mTencentPrefs.getSummary() : "");
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean modify = false;
		// Releasing back is consumed and shows the give-up dialog instead of closing, unless the
		// screen is already finishing.
		if (keyCode == KeyEvent.KEYCODE_BACK && !isFinishing()) {
			showExitTipDialog();
			modify = true;
		} else {
			modify = super.onKeyUp(keyCode, event);
		}
		return modify;
	}
	
	private void showExitTipDialog() {
		// Confirm closes the editor through finish(), so the listener is cleared; cancel only
		// dismisses the dialog.
		AlertDialog ad = new AlertDialog.Builder(this).create();
		ad.setMessage(getResources().getString(R.string.gwx_lib_giveup_edit));
		ad.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.gwx_lib_confirm), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		ad.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.gwx_lib_cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		ad.show();
	}

	private void showLoadingTipDialog() {
		mLoadingDialog = createProgressDialog();
		mLoadingDialog.show();
	}
		
	private void dismissLoadingTipDialog() {
		// Does nothing when no dialog was created or it is already hidden, so onDestroy can call
		// it unconditionally.
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		dismissLoadingTipDialog();
		super.onDestroy();
	}

	private Dialog createProgressDialog() {
		ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(getResources().getString(R.string.gwx_lib_loading_sending));
		pd.setCanceledOnTouchOutside(false);
		// Neither outside touches nor back cancel the dialog, so it stays until a task callback or
		// onDestroy dismisses it.
		pd.setCancelable(false);
		return pd;
	}
	
	@Override
	public void finish() {
		// Every close through this override clears the ShareManager listener, so results have to
		// be reported before calling it.
		super.finish();
		ShareManager.clearListener();
	}
	
	public static void startSinaActivity(Activity activity) {
		startActivity(activity, EXTRA_VAL_SNS_TYPE_SINA);
	}
	
	public static void startQzoneActivity(Activity activity) {
		startActivity(activity, EXTRA_VAL_SNS_TYPE_QZONE);
	}
	
	/**
	 * Explicit intent to EditActivity carrying only the SNS type; text and image come from the
	 * platform prefs.
	 */
	private static void startActivity(Activity activity, int type) {
		Intent intent = new Intent();
		intent.setClass(activity, EditActivity.class);
		intent.putExtra(EXTRA_KEY_SNS_TYPE, type);
		activity.startActivity(intent);
	}
}
