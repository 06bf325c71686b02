package com.valrabex.bt.activity.search;

/**
 * Runs a chosen tag as the search text once the soft keyboard is hidden; the text watcher of the
 * screen starts the search. The tag goes into the history.
 */
class TagSearchCallback implements Runnable {
	private final SearchMainAct act;
	private final String tag;

	TagSearchCallback(SearchMainAct act, String tag) {
		this.act = act;
		this.tag = tag;
	}

	@Override
	public void run() {
		if (act.isFinishing()) {
			return;
		}
		act.searchHelper.getSearchEditText().setText(tag);
		act.searchHelper.getSearchEditText().setSelection(tag.length());
		act.tagFragment.addHistory(tag);
	}
}
