/*
 * Wraps an inflated text field in a rounded, theme-colored container with a clear button that
 * starts gone. ClearClickListener empties editText through package access, and InputTextWatcher
 * also receives this widget. The getters return the views found at creation.
 */
package com.valrabex.bt.widget;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.widget.ExWidget;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.util.DrawableFactory;

public class InputView extends ExWidget implements AppConstants {



    private FrameLayout container;

    EditText editText;

    /**
     * 清除按钮
     */
    ImageView clearButton;



    public InputView(Activity activity) {
        super(activity);
    }


    @Override
    protected View onCreateView(Activity activity, Object... params) {
        View rootView = activity.getLayoutInflater().inflate(LayoutIds.view_input, null);

        container = (FrameLayout) rootView.findViewById(ViewIds.input_container);

        // Corner radius 30 dp; the fill color is read from ThemeManager once, when the view is
        // created.
        EditTextUtils.setBackground(container, DrawableFactory.createRoundedTheme(DensityUtils.dpToPx(30f), ThemeManager.getInstance().getThemeColor()));

        editText = (EditText) rootView.findViewById(ViewIds.input_edit);
        editText.addTextChangedListener(new InputTextWatcher(this));

        clearButton = (ImageView) rootView.findViewById(ViewIds.input_clear);
        EditTextUtils.goneView(clearButton);

        clearButton.setOnClickListener(new ClearClickListener(this));

        return rootView;

    }


    public void setInputText(String text) {
        editText.setText(text);
        // Moves the cursor to the end of the new text, so after "abc" it sits at 3.
        editText.setSelection(editText.getText().length());
    }

    public EditText getEditText() {
        return editText;
    }

    public FrameLayout getContainer(){
        return container;
    }

    public String getInputText(){
        // An empty field gives an empty string, not null.
        return editText.getText().toString();
    }

}
