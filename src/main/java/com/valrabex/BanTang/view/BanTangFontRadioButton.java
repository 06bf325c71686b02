package com.valrabex.BanTang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.valrabex.bt.util.TypefaceManager;

/**
 * Both constructors apply the regular font, so buttons built in code and from XML look alike.
 */
public class BanTangFontRadioButton extends RadioButton {
	
	public BanTangFontRadioButton(Context context) {
		super(context);
		TypefaceManager.applyRegular(this);
	}

	public BanTangFontRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypefaceManager.applyRegular(this);
	}
}
