/*
 * Builds a pull-to-refresh header entirely in code: an outer vertical layout holds a
 * bottom-gravity container whose height is the visible strip. Inside that container is a fixed
 * 60dp content row with an arrow, a ProgressWheel and a column of hint and time text. setState
 * chooses which of these show and takes the hint text from the HeaderConfig, falling back to
 * built-in strings when a text is null. setVisibleHeight resizes only the container, so the
 * content stays pinned to its bottom edge and is revealed from below. setConfig and
 * setRefreshStyle replace the config and redraw the current state, and markRefreshed stamps the
 * time row.
 */
package com.rentalor.view.Listview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.view.progress.ProgressWheel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pull-to-refresh header of {@link XListView}: an arrow, a spinner, a hint and the last refresh
 * time, shown in a strip whose height follows the pull. Built in code.
 */
public class XListViewHeader extends LinearLayout {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_REFRESHING = 2;

	private final LinearLayout container;
	private final LinearLayout content;
	private final ImageView arrowView;
	private final ProgressWheel loadingView;
	private final TextView hintView;
	private final TextView timeView;
	private HeaderConfig config = new HeaderConfig();
	/**
	 * Starts at -1 so that the constructor's setState(STATE_NORMAL) is not skipped by the equality
	 * check in setState.
	 */
	private int state = -1;

	public XListViewHeader(Context context) {
		this(context, null);
	}

	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		float dp = getResources().getDisplayMetrics().density;
		container = new LinearLayout(context);
		container.setGravity(Gravity.BOTTOM);
		// The container starts at height 0, so the header is collapsed until setVisibleHeight
		// grows it; the BOTTOM gravity set above makes the content appear from its lower edge
		// first.
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		content = new LinearLayout(context);
		content.setGravity(Gravity.CENTER);
		content.setOrientation(HORIZONTAL);
		// The content has a fixed height of 60dp, and getContentHeight reports this value; for
		// example, at density 2 it is 120 px.
		container.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (60 * dp)));
		arrowView = new ImageView(context);
		arrowView.setVisibility(GONE);
		content.addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		loadingView = new ProgressWheel(context);
		loadingView.setVisibility(GONE);
		LayoutParams lp = new LayoutParams((int) (22 * dp), (int) (22 * dp));
		content.addView(loadingView, lp);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setGravity(Gravity.CENTER);
		texts.setPadding((int) (8 * dp), 0, 0, 0);
		content.addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		hintView = new TextView(context);
		hintView.setTextColor(Color.GRAY);
		hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		texts.addView(hintView);
		timeView = new TextView(context);
		timeView.setTextColor(Color.GRAY);
		timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		timeView.setVisibility(GONE);
		texts.addView(timeView);
		setState(STATE_NORMAL);
	}

	public void setState(int state) {
		// A repeated call with the same state returns here, so the spinner is not restarted;
		// setConfig depends on this by resetting the state to -1 to force a full redraw.
		if (state == this.state) {
			return;
		}
		this.state = state;
		boolean refreshing = state == STATE_REFRESHING;
		loadingView.setVisibility(refreshing ? VISIBLE : GONE);
		if (refreshing) {
			loadingView.spin();
		} else {
			loadingView.stopSpinning();
		}
		// The arrow is hidden while refreshing, and also whenever the config turns it off.
		arrowView.setVisibility(!refreshing && config.arrowShown() ? VISIBLE : GONE);
		// In the ready state the arrow is turned 180 degrees; in the normal and refreshing states
		// it is upright.
		arrowView.setRotation(state == STATE_READY ? 180 : 0);
		String text;
		if (state == STATE_READY) {
			text = config.readyText != null ? config.readyText : "松开刷新数据";
		} else if (refreshing) {
			text = config.loadingText != null ? config.loadingText : "正在加载...";
		} else {
			text = config.normalText != null ? config.normalText : "下拉刷新";
		}
		hintView.setText(text);
		// A null config text falls back to a default, but an empty configured text hides the hint
		// view entirely.
		hintView.setVisibility(text.length() == 0 ? GONE : VISIBLE);
	}

	public int getState() {
		return state;
	}

	public void setVisibleHeight(int height) {
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		// Negative heights are clamped to 0, so over-collapsing the header cannot give an invalid
		// layout height.
		lp.height = Math.max(0, height);
		container.setLayoutParams(lp);
	}

	public int getVisibleHeight() {
		return container.getLayoutParams().height;
	}

	/** Height of the content; pulling further than this arms the refresh. */
	public int getContentHeight() {
		return content.getLayoutParams().height;
	}

	/** Shows the time of the last finished refresh. */
	void markRefreshed() {
		// Formats the time as 24-hour hours and minutes in the default locale; the time row stays
		// hidden until this method is first called.
		timeView.setText("最后更新: " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
		timeView.setVisibility(VISIBLE);
	}

	public HeaderConfig getConfig() {
		return config;
	}

	public void setConfig(HeaderConfig config) {
		this.config = config == null ? new HeaderConfig() : config;
		// A text colour of 0 is treated as unset and leaves the current colours unchanged.
		if (this.config.textColor != 0) {
			setTextColor(this.config.textColor);
		}
		// The configured size applies only to the hint; the time view keeps its 11sp size.
		if (this.config.textSize > 0) {
			hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.config.textSize);
		}
		if (this.config.arrowShown()) {
			arrowView.setImageResource(this.config.arrow());
		}
		// Clears the stored state and reapplies it, so the new texts and arrow take effect without
		// changing which state the header is in.
		int s = state;
		this.state = -1;
		setState(s);
	}

	public RefreshStyle getRefreshStyle() {
		RefreshStyle s = new RefreshStyle();
		s.pullText = config.normalText;
		s.releaseText = config.readyText;
		s.refreshingText = config.loadingText;
		s.textColor = config.textColor;
		s.textSize = config.textSize;
		s.arrowResId = config.arrow();
		s.arrowVisible = config.arrowShown();
		return s;
	}

	/**
	 * s is dereferenced directly, so a null style throws a NullPointerException, whereas setConfig
	 * itself accepts null.
	 */
	public void setRefreshStyle(RefreshStyle s) {
		HeaderConfig c = new HeaderConfig();
		c.normalText = s.pullText;
		c.readyText = s.releaseText;
		c.loadingText = s.refreshingText;
		c.textColor = s.textColor;
		c.textSize = s.textSize;
		c.arrowRes = s.arrowResId;
		c.showArrow = s.arrowVisible;
		setConfig(c);
	}

	public void setTextColor(int color) {
		hintView.setTextColor(color);
		timeView.setTextColor(color);
	}

	public ProgressWheel getLoadingView() {
		return loadingView;
	}

	public TextView getHintTextView() {
		return hintView;
	}

	public TextView getTimeView() {
		return timeView;
	}

	View getContentView() {
		return content;
	}
}
