/*
 * Builds an expandable list from groups that are DataSets of children; the child count and child
 * lookup read the group itself, so a group that is not a DataSet shows no children. Rows come from
 * the subclass's holder factories, are inflated from the holder's layout id and keep the holder in
 * the row view's tag. A recycled row is reused only when its tag is a holder of the matching kind.
 * Each bind refreshes the holder's positions before binding, and dispatchChildClick lets a holder
 * report clicks to the child view listener.
 */
package com.rentalor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * {@link ExExpendAdapter} whose groups are {@link DataSet}s of children; rows come from group and
 * child holders, and clicks inside a child row reach the {@link OnItemChildViewClickListener}.
 */
public abstract class ExpandableAdapter<G, C> extends ExExpendAdapter<G> {

	private OnItemChildViewClickListener childViewClickListener;

	protected abstract GroupViewHolder createGroupViewHolder(int groupPosition, boolean isExpanded);

	protected abstract ChildViewHolder createChildViewHolder(int groupPosition, int childPosition, boolean isLastChild);

	@Override
	public int getChildrenCount(int groupPosition) {
		G group = getGroup(groupPosition);
		// A null group, from an out-of-range position, also fails instanceof, so it gives 0.
		return group instanceof DataSet ? ((DataSet<?>) group).size() : 0;
	}

	@Override
	@SuppressWarnings("unchecked")
	public C getChild(int groupPosition, int childPosition) {
		G group = getGroup(groupPosition);
		// childPosition is passed to the DataSet's get without a range check.
		return group instanceof DataSet ? ((DataSet<C>) group).get(childPosition) : null;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		// A tag of another type, such as a child holder on a row passed to getGroupView, leads to
		// a new row instead of a failed cast.
		if (convertView == null || !(convertView.getTag() instanceof GroupViewHolder)) {
			holder = createGroupViewHolder(groupPosition, isExpanded);
			// The parent is given for layout params but the view is not attached, as an
			// AdapterView requires.
			convertView = LayoutInflater.from(parent.getContext()).inflate(holder.getLayoutId(), parent, false);
			// Set before initConvertView so the holder has its group while finding views; the
			// assignments after the branch cover recycled rows.
			holder.groupPosition = groupPosition;
			holder.initConvertView(convertView, groupPosition);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		holder.groupPosition = groupPosition;
		// Set directly because group rows are bound with bindView(isExpanded), not
		// invalidateConvertView, which would otherwise set it.
		holder.position = groupPosition;
		holder.bindView(isExpanded);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		if (convertView == null || !(convertView.getTag() instanceof ChildViewHolder)) {
			holder = createChildViewHolder(groupPosition, childPosition, isLastChild);
			convertView = LayoutInflater.from(parent.getContext()).inflate(holder.getLayoutId(), parent, false);
			holder.groupPosition = groupPosition;
			holder.childPosition = childPosition;
			holder.initConvertView(convertView, childPosition);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		holder.groupPosition = groupPosition;
		holder.childPosition = childPosition;
		// This sets the holder's position to the child position; groupPosition keeps the group.
		holder.invalidateConvertView(childPosition);
		return convertView;
	}

	public void setOnChildViewClickListener(OnItemChildViewClickListener listener) {
		this.childViewClickListener = listener;
	}

	public void setOnItemChildViewClickListener(OnItemChildViewClickListener listener) {
		setOnChildViewClickListener(listener);
	}

	public void dispatchChildClick(int groupPosition, int childPosition, View view) {
		if (childViewClickListener != null) {
			childViewClickListener.onItemChildViewClick(groupPosition, childPosition, view);
		}
	}
}
