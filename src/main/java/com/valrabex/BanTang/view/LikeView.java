/*
 * Plain view whose clicks go to a LikeClickListener built around it. Both constructors require
 * attributes, so there is no Context-only constructor.
 */
package com.valrabex.BanTang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 喜欢
 */
public class LikeView extends View {

	public LikeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListeners();
	}

	public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initListeners();
	}

	private void initListeners() {
		setOnClickListener(new LikeClickListener(this));
	}
}
