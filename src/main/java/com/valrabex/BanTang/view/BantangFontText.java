package com.valrabex.BanTang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valrabex.BanTang.util.FontHelper;

public class BantangFontText extends TextView {

	public BantangFontText(Context context) {
		super(context);
		initFont();
	}

	public BantangFontText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFont();
	}

	/**
	 * Applies FontHelper's font and turns off the extra top and bottom font padding.
	 */
	private void initFont() {
		FontHelper.applyFont(this);
		setIncludeFontPadding(false);
	}
}
