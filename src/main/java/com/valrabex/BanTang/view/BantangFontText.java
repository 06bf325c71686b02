package com.valrabex.BanTang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valrabex.bt.util.TypefaceManager;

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
	 * Applies the app's regular font and turns off the extra top and bottom font padding.
	 */
	private void initFont() {
		TypefaceManager.applyRegular(this);
		setIncludeFontPadding(false);
	}
}
