package com.rentalor.adapter;

import android.view.View;

/**
 * A list row: the adapter inflates {@link #getLayoutId()}, calls {@link #initConvertView(View, int)}
 * once for the new view and {@link #invalidateConvertView(int)} on every bind. Subclasses override
 * one name of each hook; the names lead to each other: the layout is getLayoutId / getLayoutResId /
 * getConvertViewRid / getConvertViewLayoutId, the views are found in initConvertView(View) /
 * initViews / initView and the row is bound in invalidateConvertView() / bindConvertView /
 * bindData / bindView.
 * The other holder names are thin subclasses in one line (ExViewHolder, BaseHolder, BaseViewHolder,
 * then Item-/Adapter-/LayoutViewHolder), so a holder of any of them fits where another is expected.
 */
public abstract class ViewHolder {

	/** The position the row shows now. */
	public int position;
	public int mPosition;

	public int getLayoutId() {
		return getLayoutResId();
	}

	public int getLayoutResId() {
		return getConvertViewRid();
	}

	public int getConvertViewRid() {
		return getConvertViewLayoutId();
	}

	public int getConvertViewLayoutId() {
		return 0;
	}

	public void initConvertView(View convertView, int position) {
		setPosition(position);
		initConvertView(convertView);
	}

	public void initConvertView(View convertView) {
		initViews(convertView);
	}

	protected void initViews(View convertView) {
		initView(convertView);
	}

	protected void initView(View convertView) {
	}

	public void invalidateConvertView(int position) {
		setPosition(position);
		invalidateConvertView();
	}

	public void invalidateConvertView() {
		bindConvertView();
	}

	public void bindConvertView() {
		bindData();
	}

	protected void bindData() {
		bindView();
	}

	protected void bindView() {
	}

	private void setPosition(int position) {
		this.position = position;
		this.mPosition = position;
	}

	public int getPosition() {
		return position;
	}
}
