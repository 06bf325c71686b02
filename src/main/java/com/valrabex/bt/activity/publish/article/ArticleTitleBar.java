/*
 * Builds the title row as a vertical LinearLayout holding a single-line EditText and a 1px inset
 * divider, and relays the edit's events to optional listeners. Text changes go to
 * OnTitleChangeListener after each edit, and focus changes go to OnEditFocusListener. A tap goes
 * first to the widget click listener, then to OnTitleClickListener. The keyboard's next action is
 * consumed here and reported as onTitleNextAction. getTitleText and setTitleText use titleEdit, so
 * onCreateView must have run before they are called.
 */
package com.valrabex.bt.activity.publish.article;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.rentalor.animation.OnFocusChangeListener;
import com.rentalor.util.DensityUtils;
import com.rentalor.widget.ExViewWidget;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.theme.ThemeColors;

/**
 * The title of the article being written, shown as the first row of the content list: a one-line
 * edit whose "next" key moves on to the body, under a thin divider.
 */
public class ArticleTitleBar extends ExViewWidget implements TextWatcher, View.OnFocusChangeListener,
        View.OnClickListener, TextView.OnEditorActionListener {

    private EditText titleEdit;
    private OnEditFocusListener editFocusListener;
    private OnTitleClickListener titleClickListener;
    private OnTitleChangeListener titleChangeListener;

    public ArticleTitleBar(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        Resources.Theme theme = activity.getTheme();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView.LayoutParams are used because the root becomes a row of the content
        // RecyclerView.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        titleEdit = new EditText(activity);
        titleEdit.setId(ViewIds.articleTitle);
        // With the background removed, the edit draws no underline of its own, and the divider
        // below is the only line.
        titleEdit.setBackgroundDrawable(null);
        titleEdit.setHint("标题");
        titleEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        titleEdit.setTextColor(ThemeColors.getColor(theme, ThemeAttrs.primaryTextColor));
        titleEdit.setHintTextColor(ThemeColors.getColor(theme, ThemeAttrs.textColorTip));
        titleEdit.setSingleLine(true);
        // A single line with plain text input and IME_ACTION_NEXT makes the keyboard offer a next
        // key, handled in onEditorAction, instead of a newline.
        titleEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        titleEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // The same 16dp value later sets the divider's side margins, so the divider lines up with
        // the text.
        int padding = DensityUtils.dp2px(16.0F);
        titleEdit.setPadding(padding, padding, padding, padding);
        titleEdit.addTextChangedListener(this);
        titleEdit.setOnFocusChangeListener(this);
        titleEdit.setOnClickListener(this);
        titleEdit.setOnEditorActionListener(this);
        layout.addView(titleEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(activity);
        divider.setBackgroundColor(ThemeColors.getColor(theme, ThemeAttrs.dividerColor));
        // The divider is 1 pixel high, not 1dp, so it stays a hairline at any density.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        dividerParams.leftMargin = padding;
        dividerParams.rightMargin = padding;
        layout.addView(divider, dividerParams);
        return layout;
    }

    public String getTitleText() {
        return titleEdit.getText().toString();
    }

    public void setTitleText(String title) {
        titleEdit.setText(title);
    }

    /**
     * The framework's widget click listener: it hears the taps on the title.
     */
    public void setFocusChangeListener(OnFocusChangeListener listener) {
        setWidgetClickListener(listener);
    }

    public void setEditFocusListener(OnEditFocusListener listener) {
        this.editFocusListener = listener;
    }

    public void setTitleClickListener(OnTitleClickListener listener) {
        this.titleClickListener = listener;
    }

    public void setTitleChangeListener(OnTitleChangeListener listener) {
        this.titleChangeListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Each edit reports the whole current text, including changes made through setTitleText, since
     * setText also triggers the watcher.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (titleChangeListener != null) {
            titleChangeListener.onTitleChanged(s);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus changes are dropped while no listener is set.
        if (editFocusListener != null) {
            editFocusListener.onFocusChanged(v, hasFocus);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The widget click listener runs before titleClickListener, so both hear every tap, in
        // that order.
        callbackWidgetViewClick(v);
        if (titleClickListener != null) {
            titleClickListener.onTitleClick();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            if (titleClickListener != null) {
                titleClickListener.onTitleNextAction();
            }
            // The next action is consumed even when no listener is set, so the framework does not
            // move focus by itself. Other actions return false and keep their default handling.
            return true;
        }
        return false;
    }
}
