/*
 * Toast view that shows an async-loaded image above or beside a text, built when BaseToastView
 * calls createView. The view fields are assigned only inside createView, so they stay null until
 * that has run.
 */
package com.valrabex.bt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.LayoutRes;
import com.valrabex.BanTang.view.BaseToastView;

public class IconToastView extends BaseToastView {

	//图标
	private AsyncImageView iconView;
	//文本
	private TextView textView;
	
	public IconToastView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IconToastView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public View createView() {
		// Inflating with a null parent means the layout's root params are not applied against any
		// parent view.
		View root = LayoutInflater.from(context).inflate(LayoutRes.view_icon_toast, null);
		// The casts assume the layout's ivIcon and tvText views are an AsyncImageView and a
		// TextView; otherwise a ClassCastException is thrown.
		iconView = (AsyncImageView) root.findViewById(IdRes.ivIcon);
		textView = (TextView) root.findViewById(IdRes.tvText);
		return root;
	}

}
