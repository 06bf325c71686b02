/*
 * Builds the load-more footer in code: an outer vertical layout holding one 50 dp centred row with
 * an arrow, a spinner and the hint text. setState stores a state and applyState redraws from that
 * state and the current FooterConfig, so both state and config changes end in applyState. The
 * inner row is what XListView hides, clicks and resizes, while the outer layout's bottom padding
 * adds space below it.
 */
package com.rentalor.view.Listview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.view.progress.ProgressWheel;

/**
 * Load-more footer of {@link XListView}: a hint, an optional arrow and a spinner. Built in code.
 */
public class XListViewFooter extends LinearLayout {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_LOADING = 2;
	/**
	 * STATE_FAILED has a fixed text that no config field overrides.
	 */
	public static final int STATE_FAILED = 3;

	/** The hint text of the footer. */
	public static class HintView extends TextView {
		public HintView(Context context) {
			super(context);
		}

		public void setHintColor(int color) {
			setTextColor(color);
		}
	}

	private final LinearLayout content;
	private final ImageView arrowView;
	private final ProgressWheel loadingView;
	private final HintView hintView;
	private FooterConfig config = new FooterConfig();
	/**
	 * setState accepts any int; values other than the four constants draw as normal.
	 */
	private int state = STATE_NORMAL;

	public XListViewFooter(Context context) {
		this(context, null);
	}

	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		float dp = getResources().getDisplayMetrics().density;
		content = new LinearLayout(context);
		content.setGravity(Gravity.CENTER);
		content.setOrientation(HORIZONTAL);
		// Height fixed in pixels from 50 dp at the screen density; XListView's setFooterHeight
		// changes it later.
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * dp)));
		arrowView = new ImageView(context);
		// Arrow and spinner start hidden; applyState decides their visibility.
		arrowView.setVisibility(GONE);
		content.addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		loadingView = new ProgressWheel(context);
		loadingView.setVisibility(GONE);
		content.addView(loadingView, new LayoutParams((int) (20 * dp), (int) (20 * dp)));
		hintView = new HintView(context);
		hintView.setTextColor(Color.GRAY);
		hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		hintView.setPadding((int) (8 * dp), 0, 0, 0);
		content.addView(hintView);
		// Draws the normal state with the empty config, so the built-in normal text shows.
		applyState();
	}

	public void setState(int state) {
		this.state = state;
		applyState();
	}

	public int getState() {
		return state;
	}

	private void applyState() {
		boolean loading = state == STATE_LOADING;
		loadingView.setVisibility(loading ? VISIBLE : GONE);
		if (loading) {
			// The spinner runs only in the loading state and is stopped in every other.
			loadingView.spin();
		} else {
			loadingView.stopSpinning();
		}
		// The arrow is hidden while loading, and otherwise shown only when the config names an
		// arrow and asks for it.
		arrowView.setVisibility(!loading && config.arrowShown() ? VISIBLE : GONE);
		// Turned 180 degrees in the ready state, upright otherwise.
		arrowView.setRotation(state == STATE_READY ? 180 : 0);
		String text;
		switch (state) {
		case STATE_READY:
			// Each text uses the config's value when non-null, else a built-in default.
			text = config.readyText != null ? config.readyText : "松开载入更多";
			break;
		case STATE_LOADING:
			text = config.loadingText != null ? config.loadingText : "正在加载...";
			break;
		case STATE_FAILED:
			// The failed text has no config field and is always the built-in one.
			text = "加载失败，点击重试";
			break;
		default:
			text = config.normalText != null ? config.normalText : "查看更多";
		}
		hintView.setText(text);
	}

	public FooterConfig getConfig() {
		return config;
	}

	public void setConfig(FooterConfig config) {
		// A null config is replaced by an empty one, which brings back the built-in texts.
		this.config = config == null ? new FooterConfig() : config;
		// A colour of 0 or a size of 0 or less leaves the current text look, so an earlier setting
		// stays.
		if (this.config.textColor != 0) {
			hintView.setTextColor(this.config.textColor);
		}
		if (this.config.textSize > 0) {
			hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.config.textSize);
		}
		if (this.config.arrowShown()) {
			// The image is set only when the arrow is shown; turning it off leaves the old image
			// but applyState hides it.
			arrowView.setImageResource(this.config.arrow());
		}
		applyState();
	}

	/** Sets the hint's typeface. */
	public void setStyle(Typeface typeface) {
		hintView.setTypeface(typeface);
	}

	public void setNormalText(String text) {
		// Changes the current config object in place, the same one getConfig returns.
		config.normalText = text;
		applyState();
	}

	public HintView getHintView() {
		return hintView;
	}

	public ProgressWheel getLoadingView() {
		return loadingView;
	}

	public LinearLayout getContentView() {
		return content;
	}

	public void setContentVisible(boolean visible) {
		// GONE, so the hidden row takes no height; only the outer layout's padding remains.
		content.setVisibility(visible ? VISIBLE : GONE);
	}

	public boolean isContentVisible() {
		return content.getVisibility() == VISIBLE;
	}
}
