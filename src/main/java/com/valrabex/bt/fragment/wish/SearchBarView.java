/*
 * Builds a search bar with a rounded, theme-coloured input area and a clear button, and reports
 * submitted keywords and clears to an optional SearchActionListener. The input gets this widget as
 * its key listener and a SearchTextWatcher; the clear button starts hidden and is wired to
 * SearchClearClickListener. The input, clear button and listener are package-visible so those
 * helper classes can reach them.
 */
package com.valrabex.bt.fragment.wish;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.widget.ViewWidget;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.util.DrawableFactory;

public class SearchBarView extends ViewWidget implements View.OnKeyListener, AppConstants {

EditText inputField;
ImageView clearButton;
SearchActionListener listener;
private FrameLayout searchContainer;

public SearchBarView( Activity context ) {
    super(context);
}

@Override
protected View onCreateView( Activity context, Object... params ) {
    View searchBarView = context.getLayoutInflater().inflate(LayoutIds.searchBarView, null);
    searchContainer = (FrameLayout) searchBarView.findViewById(ViewIds.searchContainer);
    // The background is a rounded theme drawable with a 30 dp radius, converted to pixels for the
    // current screen density.
    EditTextUtils.setBackground(searchContainer, DrawableFactory.createRoundedTheme(DensityUtils.dp2px(30.0F), ThemeManager.getInstance().getThemeColor()));

    inputField = (EditText) searchBarView.findViewById(ViewIds.searchInput);

    inputField.setOnKeyListener(this);
    inputField.addTextChangedListener(new SearchTextWatcher(this));

    clearButton = (ImageView) searchBarView.findViewById(ViewIds.searchClear);
    EditTextUtils.hideView(clearButton);

    clearButton.setOnClickListener(new SearchClearClickListener(this));

    return searchBarView;
}

public void setListener( SearchActionListener listener ) {
    this.listener = listener;
}

@Override
public boolean onKey( View v, int keyCode, KeyEvent event ) {
    // Only Enter on key release counts. Its press returns false and passes on, so one Enter
    // triggers one search.
    boolean rclConsume = false;

    switch (keyCode) {
        case KeyEvent.KEYCODE_ENTER:
            if (event.getAction() == KeyEvent.ACTION_UP) {
                rclConsume = true;
                // With no listener set, the key is still consumed but no search runs.
                if (listener != null) {
                    listener.onSearch(getKeyword());
                }
            }

            break;
        default:
            break;
    }

    return rclConsume;
}

public String getKeyword() {
    return inputField.getText().toString();
}
}
