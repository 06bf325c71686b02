/*
 * Clear-button handler: it tells the search bar's listener, if any, that the input was cleared,
 * then empties the input field.
 */
package com.valrabex.bt.fragment.wish;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class SearchClearClickListener implements View.OnClickListener {

final SearchBarView searchBar;

SearchClearClickListener( SearchBarView searchBarView ) {
    this.searchBar = searchBarView;
}

@Override
@Instrumented
public void onClick( View v ) {
    VdsAgent.onClick(this, v);
    if (searchBar.listener != null) {
        searchBar.listener.onClear();
    }

    // Setting empty text also notifies the input's text watchers, after onClear has already run.
    searchBar.inputField.setText("");
}
}
