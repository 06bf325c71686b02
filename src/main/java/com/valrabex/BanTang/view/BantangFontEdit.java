package com.valrabex.BanTang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.valrabex.bt.util.TypefaceManager;

public class BantangFontEdit extends EditText {

	public BantangFontEdit(Context context) {
		super(context);
		initFont();
	}

	public BantangFontEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFont();
	}

	/**
	 * Applies the regular font and turns off the extra top and bottom font padding.
	 */
	private void initFont() {
		TypefaceManager.applyRegular(this);
		setIncludeFontPadding(false);
	}
}
