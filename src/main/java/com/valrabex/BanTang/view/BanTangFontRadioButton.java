package com.valrabex.BanTang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.valrabex.BanTang.util.FontHelper;

/**
 * Both constructors apply FontHelper's font, so buttons built in code and from XML look alike.
 */
public class BanTangFontRadioButton extends RadioButton {
	
	public BanTangFontRadioButton(Context context) {
		super(context);
		FontHelper.applyFont(this);
	}

	public BanTangFontRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		FontHelper.applyFont(this);
	}
}
