/*
 * Callbacks a search bar fires when a keyword is submitted or the input is cleared.
 */
package com.valrabex.bt.fragment.wish;

public interface SearchActionListener {
public void onSearch( String keyword );

public void onClear();
}
