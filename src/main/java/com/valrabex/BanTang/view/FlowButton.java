/*
 * Frame layout that stacks a 15 dp progress spinner and a white label, both centered, and switches
 * between them by a numeric state. init builds both children in code and adds the spinner first,
 * so the label is drawn above it, then starts in state 1. setState makes states 1, 2 and 4
 * clickable with the label shown and the spinner hidden. State 3 is not clickable, with the
 * spinner shown and the label hidden. State 5 is not clickable, with the label shown. Any other
 * value leaves clickability and visibility unchanged.
 */
package com.valrabex.BanTang.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtils;

public class FlowButton extends FrameLayout {

	private ProgressBar progressBar;
	private BantangFontText textView;

	private Context context;

	public FlowButton(Context context) {
		super(context);
		init(context);
	}

	public FlowButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FlowButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void setState(int state) {
		switch (state) {
		case 1:
			setClickable(true);
			ViewUtils.invisible(progressBar);
			ViewUtils.show((View) textView);
			break;
		case 2:
			setClickable(true);
			ViewUtils.invisible(progressBar);
			ViewUtils.show((View) textView);
			break;
		case 3:
			setClickable(false);
			ViewUtils.show(progressBar);
			ViewUtils.invisible(textView);
			break;
		case 4:
			setClickable(true);
			ViewUtils.invisible(progressBar);
			ViewUtils.show((View) textView);
			break;
		case 5:
			setClickable(false);
			ViewUtils.invisible(progressBar);
			ViewUtils.show((View) textView);
			break;
		}
	}

	public void init(Context context) {
		this.context = context;

		progressBar = new ProgressBar(context);
		textView = new BantangFontText(context);

		FrameLayout.LayoutParams params = new LayoutParams(DensityUtil.dpToPx(15), DensityUtil.dpToPx(15));
		params.gravity = Gravity.CENTER;
		progressBar.setLayoutParams(params);
		FrameLayout.LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params2.gravity = Gravity.CENTER;
		textView.setLayoutParams(params2);
		textView.setText("签到");
		textView.setTextColor(Color.parseColor("#ffffff"));
		// Because the size is in dip rather than sp, the label ignores the user's font-scale
		// setting.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		this.addView(progressBar);
		this.addView(textView);

		setState(1);

	}

}
