package com.valrabex.bt.tab;

/**
 * Marks a fragment that is one page of the older main screen's bottom tabs.
 */
public interface MainTab {
}
