/*
 * Builds the content of a toast-style popup as one centered text label with a nearly opaque white
 * background and gray text.
 */
package com.valrabex.BanTang.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

public class ToastView extends BaseToastView {

	private BantangFontText fontTextView;

	public ToastView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ToastView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public View createView() {
		fontTextView = new BantangFontText(context);
		// ARGB form: alpha F5 (245 of 255) leaves the white slightly see-through.
		fontTextView.setBackgroundColor(Color.parseColor("#F5FFFFFF"));
		// Unit is dip, so 14 scales with screen density.
		fontTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		fontTextView.setTextColor(Color.parseColor("#666666"));
		fontTextView.setGravity(Gravity.CENTER);
		return fontTextView;
	}

}
