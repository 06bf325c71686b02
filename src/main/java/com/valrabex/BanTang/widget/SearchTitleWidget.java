package com.valrabex.BanTang.widget;

import android.app.Activity;
import android.widget.EditText;

import com.rentalor.widget.ViewWidget;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

/**
 * Keyword box for a title bar (the search_bar_view layout). The screen that holds it listens to
 * the edit text itself.
 */
public class SearchTitleWidget extends ViewWidget {
    private final EditText editText;

    public SearchTitleWidget(Activity activity) {
        super(activity, activity.getLayoutInflater().inflate(LayoutIds.searchBarView, null));
        editText = (EditText) getContentView().findViewById(ViewIds.searchInput);
        editText.setSingleLine();
    }

    public EditText getEditText() {
        return editText;
    }
}
