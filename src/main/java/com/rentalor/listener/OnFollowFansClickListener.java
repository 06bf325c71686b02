package com.rentalor.listener;

import android.view.View;

/** A click on a profile's follow or fans count. */
public interface OnFollowFansClickListener {
	void onFollowFansClick(View v);
}
