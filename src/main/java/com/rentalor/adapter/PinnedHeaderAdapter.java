/*
 * Flattens the sections into one list, with each section giving a header row followed by
 * getCountForSection item rows. locate walks the sections to turn a flat position into a section
 * and an in-section index. getItem, getView, isSectionHeader and getItemViewType all use it, so
 * each lookup takes time linear in the section count. Section counts come from the subclass's
 * getSectionCount while getSection reads the data list, so the two must agree.
 */
package com.rentalor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over sections: each section is a header row followed by its item rows. Positions
 * are flat list positions; getSectionForPosition and isSectionHeader map them back.
 */
public abstract class PinnedHeaderAdapter<S, I> extends BaseAdapter {

	private List<S> data;
	private OnItemGroupViewClickListener groupViewClickListener;
	private OnItemChildViewClickListener childViewClickListener;

	public abstract int getSectionCount();

	public abstract int getCountForSection(int section);

	public abstract I getItem(int section, int position);

	public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

	public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

	public List<S> getData() {
		return data;
	}

	public void setData(List<S> data) {
		this.data = data;
	}

	public S getSection(int section) {
		return data != null && section >= 0 && section < data.size() ? data.get(section) : null;
	}

	@Override
	public int getCount() {
		// Each section adds its header row, so item counts 2 and 0 give 3 + 1 = 4.
		int count = 0;
		for (int s = 0; s < getSectionCount(); s++) {
			count += 1 + getCountForSection(s);
		}
		return count;
	}

	/** {section, position in section or -1 for the header}. */
	private int[] locate(int position) {
		for (int s = 0; s < getSectionCount(); s++) {
			int size = 1 + getCountForSection(s);
			// With counts 2 and 3, position 4 skips section 0 (size 3) and leaves 1, giving {1,
			// 0}, while position 0 gives {0, -1}, the header. A negative position passes at once,
			// so -1 gives {0, -2}, which is read as section 0's header.
			if (position < size) {
				return new int[] {s, position - 1};
			}
			position -= size;
		}
		// Positions past the end, like 7 with those counts, give {-1, -1}.
		return new int[] {-1, -1};
	}

	public int getSectionForPosition(int position) {
		return locate(position)[0];
	}

	public boolean isSectionHeader(int position) {
		int[] at = locate(position);
		return at[0] >= 0 && at[1] < 0;
	}

	@Override
	public Object getItem(int position) {
		int[] at = locate(position);
		// Headers give the section object from the data list, items give the subclass's getItem,
		// and positions past the end give null.
		return at[0] < 0 ? null : at[1] < 0 ? getSection(at[0]) : getItem(at[0], at[1]);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types let the list recycle headers and items separately, so each view method's
		// convertView comes from its own kind of row.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return isSectionHeader(position) ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int[] at = locate(position);
		// A position past the end has index -1 and so goes to getSectionHeaderView with section
		// -1.
		return at[1] < 0 ? getSectionHeaderView(at[0], convertView, parent) : getItemView(at[0], at[1], convertView, parent);
	}

	public void setOnItemGroupViewClickListener(OnItemGroupViewClickListener listener) {
		this.groupViewClickListener = listener;
	}

	public void setOnItemChildViewClickListener(OnItemChildViewClickListener listener) {
		this.childViewClickListener = listener;
	}

	/**
	 * Header or item views call these to report a click; nothing happens while no listener is set.
	 */
	public void callbackItemGroupViewClick(int section, View view) {
		if (groupViewClickListener != null) {
			groupViewClickListener.onItemGroupViewClick(section, view);
		}
	}

	public void callbackItemChildViewClick(int section, int position, View view) {
		if (childViewClickListener != null) {
			childViewClickListener.onItemChildViewClick(section, position, view);
		}
	}
}
