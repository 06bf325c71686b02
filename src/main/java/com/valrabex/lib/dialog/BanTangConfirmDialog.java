/*
 * Confirm dialog whose title, text and two buttons are all built in the constructor, so the
 * setters work before the dialog is shown. onDialogCreate only lays these views out in a column,
 * with the buttons side by side.
 */
package com.valrabex.lib.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title, text and two buttons; a button without a listener does nothing.
 */
public class BanTangConfirmDialog extends BanTangBaseDialog {

	private TextView mTvTitle;
	private TextView mTvContent;
	private Button mBtnLeft;
	private Button mBtnRight;
	private OnBanTangDialogClickListener mLeftListener;
	private OnBanTangDialogClickListener mRightListener;

	public BanTangConfirmDialog(Context context) {
		super(context);
		Context c = getContext();
		// Padding of 16 dp converted to pixels; for example, 32 px at density 2.0.
		int pad = (int) (16 * c.getResources().getDisplayMetrics().density);
		mTvTitle = new TextView(c);
		mTvTitle.setGravity(Gravity.CENTER);
		// The title stays hidden until setTitleText makes it visible.
		mTvTitle.setVisibility(View.GONE);
		mTvContent = new TextView(c);
		mTvContent.setGravity(Gravity.CENTER);
		mTvContent.setPadding(pad, pad, pad, pad);
		mBtnLeft = new Button(c);
		mBtnRight = new Button(c);
		mBtnLeft.setText(android.R.string.cancel);
		mBtnRight.setText(android.R.string.ok);
		// The click is passed on together with this dialog. The dialog is not dismissed here, so a
		// listener that wants it closed must dismiss it itself.
		mBtnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mLeftListener != null) {
					mLeftListener.onClick(BanTangConfirmDialog.this);
				}
			}
		});
		mBtnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mRightListener != null) {
					mRightListener.onClick(BanTangConfirmDialog.this);
				}
			}
		});
	}

	/**
	 * Called from the base onCreate after the title has been removed, so this layout is built once
	 * each time the dialog is created.
	 */
	@Override
	protected void onDialogCreate(Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(mTvTitle);
		root.addView(mTvContent);
		LinearLayout buttons = new LinearLayout(getContext());
		// Zero width with weight 1 for both buttons splits the row into equal halves.
		buttons.addView(mBtnLeft, new LinearLayout.LayoutParams(0, -2, 1));
		buttons.addView(mBtnRight, new LinearLayout.LayoutParams(0, -2, 1));
		root.addView(buttons);
		setContentView(root);
	}

	public void setTitleText(String text) {
		mTvTitle.setText(text);
		// Setting any title, even an empty one, makes the title row show.
		mTvTitle.setVisibility(View.VISIBLE);
	}

	public void setTitleText(int resId) {
		setTitleText(getContext().getString(resId));
	}

	public void setContentText(String text) {
		mTvContent.setText(text);
	}

	public void setLeftButtonText(String text) {
		mBtnLeft.setText(text);
	}

	public void setLeftButtonText(int resId) {
		mBtnLeft.setText(resId);
	}

	public void setRightButtonText(String text) {
		mBtnRight.setText(text);
	}

	public void setRightButtonText(int resId) {
		mBtnRight.setText(resId);
	}

	public void setLeftButtonClickListener(OnBanTangDialogClickListener listener) {
		mLeftListener = listener;
	}

	public void setRightButtonClickListener(OnBanTangDialogClickListener listener) {
		mRightListener = listener;
	}
}
