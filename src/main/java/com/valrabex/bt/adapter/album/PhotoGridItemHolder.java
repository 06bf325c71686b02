/*
 * Drives one cell of a photo grid row: it sizes the cell, shows a photo thumbnail or the camera
 * tile, and shows the selection shadow and check mark. PhotoGridRowHolder creates four of these
 * and calls bind with flat photo indexes. A tap on the image dispatches an item click. A tap on
 * the cell or the check mark flips the PhotoItem's local selected flag when the adapter is
 * selectable, unless the adapter's long-click dispatch returns true. Selection is kept on the
 * PhotoItem itself, so it survives recycling and is restored on the next bind.
 */
package com.valrabex.bt.adapter.album;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.EditTextUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.album.PhotoItem;
import com.valrabex.bt.view.TouchFeedbackListener;
import com.valrabex.bt.view.album.PhotoShadowView;

class PhotoGridItemHolder implements View.OnClickListener {

	final PhotoGridAdapter owner;
	private int position;
	private View itemView;
	private AsyncImageView imageView;
	private PhotoShadowView shadowView;
	private ImageView checkView;

	protected PhotoGridItemHolder(PhotoGridAdapter owner, View itemView) {
		this.owner = owner;
		this.itemView = itemView;
		this.itemView.setOnClickListener(this);

		LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) itemView.getLayoutParams();
		// Both the cell and its image take the row height computed by the adapter from the list
		// width.
		llp.height = owner.itemHeight;

		// @formatter:off
        imageView = (AsyncImageView) itemView.findViewById(ViewIds.photoImage);
        imageView.setOnClickListener(this);
        //@formatter:on
		android.widget.FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
		lp.height = owner.itemHeight;

		// @formatter:off
        shadowView = (PhotoShadowView) itemView.findViewById(ViewIds.photoShadow);
        checkView = (ImageView) itemView.findViewById(ViewIds.photoCheck);
        checkView.setOnClickListener(this);
        checkView.setOnTouchListener(new TouchFeedbackListener());
        //@formatter:on
	}

	protected void bind(int position) {
		this.position = position;
		PhotoItem item = null;
		// Indexes past the photo count belong to empty slots in the last row: with 6 photos, row 1
		// binds 4 to 7, and cells 6 and 7 are hidden.
		if (position < this.owner.getPhotoCount()) {
			item = this.owner.getItem(position);
		}

		if (item == null) {
			EditTextUtils.hide(this.itemView);
			// Resetting the image keeps a hidden, recycled cell from holding the previous photo.
			this.imageView.resetImage(true);
		} else {
			EditTextUtils.show(this.itemView);
			// The camera entry shows a fixed drawable and never shows a check mark or a shadow.
			if (item.isPhotoCameraType()) {
				this.imageView.loadScaledImageWithDefault(null, 1, 1, DrawableIds.cameraPhoto);
				EditTextUtils.hide(this.checkView);
				EditTextUtils.hide(this.shadowView);
			} else {
				this.imageView.loadScaledImageWithDefault("thumbnails://" + item.getId(), 1, 1, this.owner.thumbSize);
				// The check view's selected state mirrors the model flag, and the shadow and hint
				// visibility below are decided from it.
				this.checkView.setSelected(item.isLocalSelected());
				if (this.checkView.isSelected()) {
					this.shadowView.showSelected();
					EditTextUtils.show(this.shadowView);
				} else {
					EditTextUtils.hide(this.shadowView);
				}
				// Check mark visibility follows the adapter's hint flags: shown when selected and
				// showWhenSelected is set, or when unselected and showWhenUnselected is set, and
				// hidden otherwise.
				if (this.checkView.isSelected() && owner.showWhenSelected) {
					EditTextUtils.show(this.checkView);
				} else if (!this.checkView.isSelected() && this.owner.showWhenUnselected) {
					EditTextUtils.show(this.checkView);
				} else {
					EditTextUtils.hide(this.checkView);
				}
			}
		}
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// Only the image view dispatches a plain item click; clicks on the root cell view and on
		// the check mark fall through to toggling.
		if (v.getId() == ViewIds.photoImage) {
			owner.dispatchItemClick(this.position, v);
		} else {
			PhotoItem item = owner.getItem(this.position);
			// The item is null for empty slots, and toggling does nothing unless the adapter is in
			// selectable mode.
			if (item != null && owner.selectable) {
				// A true result from the long-click dispatch stops the toggle, for example when
				// the receiver refuses another selection.
				if (owner.dispatchItemLongClick(this.position, v)) {
					return;
				}

				item.setLocalSelected(!item.isLocalSelected());

				this.checkView.setSelected(item.isLocalSelected());
				// The shadow is shown before either animation, so the unselect animation is
				// visible too.
				EditTextUtils.show(this.shadowView);

				if (this.checkView.isSelected()) {
					this.shadowView.playSelectAnimation();
				} else {
					this.shadowView.playUnselectAnimation();
				}
			}
		}
	}

}
