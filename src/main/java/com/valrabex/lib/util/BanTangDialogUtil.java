/*
 * Static factories that build dialogs without showing them, so the caller must call show. The
 * overloads taking a string resource id resolve the text and delegate to the String versions.
 * Confirm dialogs close on an outside touch or on back, and their left button only dismisses. The
 * right button runs the caller's listener, and nothing here dismisses the dialog for it. The
 * four-argument confirm variant also sets a title and both button labels, and can raise the window
 * to system-alert type.
 */
package com.valrabex.lib.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.view.WindowManager;

import com.valrabex.lib.R;
import com.valrabex.lib.dialog.BanTangBaseDialog;
import com.valrabex.lib.dialog.BanTangBaseDialog.OnBanTangDialogClickListener;
import com.valrabex.lib.dialog.BanTangConfirmDialog;
import com.valrabex.lib.dialog.BanTangLoadingDimDialog;

public class BanTangDialogUtil {

	public static Dialog getLoadingDimDialog(Context context,
			boolean isCanTouchOutside) {
		BanTangLoadingDimDialog dialog = new BanTangLoadingDimDialog(context);
		// One flag controls both back-key cancel and outside-touch cancel, so they cannot differ.
		dialog.setCancelable(isCanTouchOutside);
		dialog.setCanceledOnTouchOutside(isCanTouchOutside);
		return dialog;
	}

	/**
	 * 获得确认对话框
	 */
	public static BanTangConfirmDialog getConfirmDialog(Context context,
			int textId, OnBanTangDialogClickListener confirmListener) {
		return getConfirmDialog(context, context.getString(textId),
				confirmListener);
	}

	public static BanTangConfirmDialog getConfirmDialog(Context context,
			int textId, OnBanTangDialogClickListener confirmListener,
			boolean isSystem) {
		return getConfirmDialog(context, context.getString(textId),
				confirmListener, isSystem);
	}

	/**
	 * 获得确认对话框
	 */
	public static BanTangConfirmDialog getConfirmDialog(Context context,
			String text, OnBanTangDialogClickListener confirmListener) {
		BanTangConfirmDialog dialog = new BanTangConfirmDialog(context);
		dialog.setCanceledOnTouchOutside(true);
		// A cancel triggered by an outside touch also dismisses the dialog.
		dialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
			}
		});

		dialog.setContentText(text);

		dialog.setLeftButtonClickListener(new OnBanTangDialogClickListener() {
			@Override
			public void onClick(BanTangBaseDialog dialog) {
				dialog.dismiss();
			}
		});
		// Only the caller's listener handles the confirm tap, so it must dismiss the dialog itself
		// if that is wanted.
		dialog.setRightButtonClickListener(confirmListener);
		return dialog;
	}

	/**
	 * 获得确认对话框
	 */
	public static BanTangConfirmDialog getConfirmDialog(Context context,
			String text,
			OnBanTangDialogClickListener confirmClickLisn,
			boolean isSystem) {
		BanTangConfirmDialog dialog = new BanTangConfirmDialog(context);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
			}
		});

		dialog.setTitleText(R.string.gwx_lib_tip);
		dialog.setContentText(text);
		dialog.setLeftButtonText(R.string.gwx_lib_cancel);

		dialog.setLeftButtonClickListener(new OnBanTangDialogClickListener() {

			@Override
			public void onClick(BanTangBaseDialog dialog) {
				dialog.dismiss();
			}
		});
		
		if(isSystem){
			// The window type is set before the dialog is shown. The system-alert type lets it
			// appear above other apps' windows, and Android requires the SYSTEM_ALERT_WINDOW
			// permission for that.
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		}

		dialog.setRightButtonText(R.string.gwx_lib_confirm_ding);
		dialog.setRightButtonClickListener(confirmClickLisn);

		return dialog;
	}

	/**
	 * 获得安卓progress对话框
	 * 
	 * @param tipContextResId
	 *            对话框提示语
	 * @param outSideCancelable
	 *            是否可以点击外围取消
	 */
	public static Dialog getAndroidProgressDialog(Context context,
			int tipContextResId, boolean outSideCancelable) {

		String tip = context.getString(tipContextResId);
		return getAndroidProgressDialog(context, tip, outSideCancelable);
	}

	/**
	 * 获得安卓progress对话框
	 * 
	 * @param tipContext
	 *            对话框提示语
	 * @param outSideCancelable
	 *            是否可以点击外围取消
	 */
	public static Dialog getAndroidProgressDialog(Context context,
			String tipContext, boolean outSideCancelable) {

		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(tipContext);
		dialog.setCanceledOnTouchOutside(outSideCancelable);
		// As with the loading dialog, one flag controls both back-key and outside-touch
		// cancellation.
		dialog.setCancelable(outSideCancelable);
		return dialog;
	}
}
