/*
 * Creates Android LayoutParams for plain ViewGroups, FrameLayout, LinearLayout and RelativeLayout
 * from a width and height, plus an optional gravity or weight. The no-argument factories read the
 * mutable matchParent and wrapContent fields, so reassigning either field changes every params
 * object those factories create afterwards. The final MATCH_PARENT and WRAP_CONTENT hold the same
 * values and cannot change. The get methods only forward to the matching new methods.
 */
package com.rentalor.util;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class LayoutParamsUtils {

    /**
     * The value is read through FrameLayout.LayoutParams but declared on ViewGroup.LayoutParams,
     * so it is valid for every layout type in this class.
     */
    public static int matchParent = FrameLayout.LayoutParams.MATCH_PARENT;

    public static int wrapContent = FrameLayout.LayoutParams.WRAP_CONTENT;

    public static final int MATCH_PARENT = FrameLayout.LayoutParams.MATCH_PARENT;

    public static final int WRAP_CONTENT = FrameLayout.LayoutParams.WRAP_CONTENT;

    public static ViewGroup.LayoutParams newMatchParams() {
        return new ViewGroup.LayoutParams(matchParent, matchParent);
    }

    public static ViewGroup.LayoutParams newWrapParams() {
        return new ViewGroup.LayoutParams(wrapContent, wrapContent);
	}

    public static ViewGroup.LayoutParams newParams(int width, int height) {
        return new ViewGroup.LayoutParams(width, height);
	}

    public static FrameLayout.LayoutParams newFrameMatchParams() {
        return new FrameLayout.LayoutParams(matchParent, matchParent);
	}

    public static FrameLayout.LayoutParams newFrameWrapParams() {
        return new FrameLayout.LayoutParams(wrapContent, wrapContent);
    }

    public static FrameLayout.LayoutParams newFrameMatchWrapParams() {
        // Arguments are width then height: the params take the full parent width, and the height
        // fits the content.
        return new FrameLayout.LayoutParams(matchParent, wrapContent);
    }

    public static FrameLayout.LayoutParams newFrameParams(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
	}

    /**
     * gravity takes android.view.Gravity flags, such as Gravity.CENTER, which place the child
     * inside the FrameLayout.
     */
    public static FrameLayout.LayoutParams newFrameGravityParams(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(width, height, gravity);
	}
	
	public static LinearLayout.LayoutParams newLinearMatchParams() {
        return new LinearLayout.LayoutParams(matchParent, matchParent);
	}

    public static LinearLayout.LayoutParams newLinearWrapParams() {
        return new LinearLayout.LayoutParams(wrapContent, wrapContent);
    }

    public static LinearLayout.LayoutParams newLinearWrapMatchParams() {
        // Wrap width with full height is the usual shape for an item in a horizontal row.
        return new LinearLayout.LayoutParams(wrapContent, matchParent);
    }

    public static LinearLayout.LayoutParams newLinearMatchWrapParams() {
        return new LinearLayout.LayoutParams(matchParent, wrapContent);
    }

    public static LinearLayout.LayoutParams newLinearParams(int width, int height) {
        return new LinearLayout.LayoutParams(width, height);
	}

    public static LinearLayout.LayoutParams newLinearWeightParams(int width, int height, int weight) {
        // The int weight widens to the float the constructor expects, so 1 becomes 1.0f. With a
        // width of 0 in a horizontal layout, children split the spare space in the ratio of their
        // weights.
        return new LinearLayout.LayoutParams(width, height, weight);
	}

    public static RelativeLayout.LayoutParams newRelativeParams(int width, int height) {
        // Relative rules, such as alignment to a sibling, must be added to the returned object by
        // the caller.
        return new RelativeLayout.LayoutParams(width, height);
	}


    /**
     * The third value is a weight, as the callers use it: four match_parent cells of a row that
     * share the row, a search box that leaves room for the icon beside it.
     */
    public static LinearLayout.LayoutParams newLinearGravityParams(int width, int height, int weight) {
        return new LinearLayout.LayoutParams(width, height, weight);
    }

    public static LinearLayout.LayoutParams getLinearParams(int width, int height) {
        return newLinearParams(width, height);
    }

    public static FrameLayout.LayoutParams getFrameParams(int width, int height, int gravity) {
        return newFrameGravityParams(width, height, gravity);
    }
}
