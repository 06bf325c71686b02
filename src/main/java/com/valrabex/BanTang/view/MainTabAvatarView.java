/*
 * Tab icon that shows either the default personal drawable or a user avatar loaded from a URL.
 * showDefault sizes the view 22 by 23 ONE_DP, stretches the drawable, forces full opacity and
 * clears avatarSet. setAvatar sizes it 25 square, center-crops the image and sets avatarSet. While
 * avatarSet is true, selection controls alpha: 1 when selected, 0.5 when not.
 */
package com.valrabex.BanTang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.listener.ActionListener;
import com.nineoldandroids.view.ViewHelper;

public class MainTabAvatarView extends AsyncImageView implements ActionListener {

	private boolean avatarSet;

	public MainTabAvatarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void showSelected() {
		// Comparing before setting skips redundant alpha writes when the value is already correct.
		if (ViewHelper.getAlpha(this) != 1) {
			ViewHelper.setAlpha(this, 1);
		}
	}

	private void updateAlpha(boolean selected) {
		if (selected) {
			showSelected();
		} else {
			showUnselected();
		}
	}

	private void showUnselected() {
		if (ViewHelper.getAlpha(this) != 0.5f) {
			ViewHelper.setAlpha(this, 0.5f);
		}
	}

	public void showDefault() {
		// Requires the parent to supply MarginLayoutParams; any other params type makes this cast
		// throw.
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
		layoutParams.width = ONE_DP * 22;
		layoutParams.height = ONE_DP * 23;
		layoutParams.bottomMargin = 0;
		setLayoutParams(layoutParams);
		setScaleType(ImageView.ScaleType.FIT_XY);
		loadImageWithPlaceholder(null, R.drawable.selector_main_tab_personal);
		showSelected();
		avatarSet = false;
	}

	public void setAvatar(String url) {
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
		layoutParams.width = ONE_DP * 25;
		layoutParams.height = layoutParams.width;
		setLayoutParams(layoutParams);
		setScaleType(ImageView.ScaleType.CENTER_CROP);
		loadImageWithPlaceholder(url, R.drawable.ic_default_avatar_circle);
		// Applies the current selection at once, since setSelected may have run before the avatar
		// was set.
		updateAlpha(isSelected());
		avatarSet = true;
	}
	
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// In default mode, selection never dims the icon; it stays at the full opacity showDefault
		// set.
		if (avatarSet) {
			updateAlpha(selected);
		}
	}
}
