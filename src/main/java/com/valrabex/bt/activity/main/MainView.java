package com.valrabex.bt.activity.main;

/**
 * What the older main screen's tab bar (MainPresenter) asks of its screen: a true result means the
 * user was sent to log in, so the message tab (ensureLoggedIn) or the personal tab
 * (ensureLoggedInAgain) stays unselected.
 */
public interface MainView {

    boolean ensureLoggedIn();

    boolean ensureLoggedInAgain();
}
