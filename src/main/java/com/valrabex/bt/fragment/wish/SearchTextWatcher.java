package com.valrabex.bt.fragment.wish;

import android.text.Editable;
import android.text.TextWatcher;

import com.rentalor.util.EditTextUtils;

/**
 * Shows the clear button of the search bar only while the field holds text.
 */
class SearchTextWatcher implements TextWatcher {

final SearchBarView searchBar;

SearchTextWatcher( SearchBarView searchBarView ) {
    this.searchBar = searchBarView;
}

@Override
public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
}

@Override
public void onTextChanged( CharSequence s, int start, int before, int count ) {
}

@Override
public void afterTextChanged( Editable s ) {
    if (s.length() > 0) {
        EditTextUtils.showView(searchBar.clearButton);
    } else {
        EditTextUtils.hideView(searchBar.clearButton);
    }
}
}
