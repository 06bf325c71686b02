/*
 * Builds a flow of tappable subject chips inside a PImageFlowLayout and reports choices through a
 * PImageActionCallback. setSubjects rebuilds the chips and keeps an optional custom-subject chip
 * first. Tapping a subject with subclasses goes through SubjectTagClickListener into
 * onSubjectClicked, which marks that chip selected and shows its subclasses in a
 * PImageFlowSubLayout inserted after the chip's row. selectedView and subLayout track the single
 * current selection and its sub layout. onInitContentView must have set flowLayout before any
 * method that uses it runs.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.animation.BaseViewWidget;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.bean.publish.pimage.PImageSubject;
import com.valrabex.bt.core.AppConstants;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.util.DrawableFactory;
import com.valrabex.bt.view.BantangFontText;
import com.valrabex.bt.view.PImageFlowLayout;
import com.valrabex.bt.view.PImageFlowSubLayout;

import java.util.List;

public class PImageSubjectPicker extends BaseViewWidget implements AppConstants
{
    /**
     * One instance is shared by every subject chip; it reads the PImageSubject stored in the
     * view's tag.
     */
    private View.OnClickListener subjectClickListener = new SubjectTagClickListener(this);
    /**
     * One instance is shared by every subclass chip; those chips carry no tag, so it reports their
     * text.
     */
    private View.OnClickListener subclassClickListener = new SubclassClickListener(this);
    private PImageFlowLayout flowLayout;
    /**
     * textColor is resolved from the theme in onInitContentView; the other two are fixed ARGB
     * colors for subclass chips and for the selected chip.
     */
    private int textColor, subclassColor = 0xffff9200, selectedColor = 0xfffd6363;
    /**
     * customSubjectView survives setSubjects, which puts it back first; selectedView is the chip
     * currently drawn in selectedColor.
     */
    private TextView customSubjectView, selectedView;
    /**
     * The sub layout currently shown after the selected subject's row, or null before the first
     * selection.
     */
    private PImageFlowSubLayout subLayout;
    /**
     * Package-private so the click listener classes can call it; it may be null, and each shown
     * caller checks it first.
     */
    PImageActionCallback listener;

    public PImageSubjectPicker(Activity activity, PImageFlowLayout contentView)
    {
        super(activity, contentView);
    }


    /**
     * Null subjects are skipped. The subject is stored as the view's tag so
     * SubjectTagClickListener can read it back.
     */
    private void addSubject(PImageSubject subject)
    {
        if (subject != null)
        {
            TextView view = createSubjectView(subject, textColor, DrawableFactory.createRounded(ThemeManager.getInstance().getThemeType()));
            view.setTag(subject);
            view.setOnClickListener(subjectClickListener);
            flowLayout.addView(view, createLayoutParams());
        }
    }

    /**
     * Builds one chip with fixed padding, 12dp single-line text, and the given color and
     * background. The second setEllipsize call replaces the first, so long names are cut in the
     * middle.
     */
    private TextView createSubjectView(PImageSubject subject, int textColor, Drawable drawable)
    {
        TextView textView = new BantangFontText(getActivity());
        textView.setPadding(DensityUtils.dip2px(14), DensityUtils.dip2px(6), DensityUtils.dip2px(14), DensityUtils.dip2px(6));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setTextColor(textColor);
        textView.setText(subject.getName());
        EditTextUtils.setBackground(textView, drawable);
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        return textView;
    }

    /**
     * SubjectTagClickListener calls this for subjects with subclasses. Tapping the already
     * selected chip only repeats onNameChanged and leaves the layout as it is. Otherwise the
     * method finds or creates the sub layout after the chip's row, fills it with the subclass
     * chips, restores the old selection's colors, drops any other sub layout and marks this chip
     * selected.
     */
    void onSubjectClicked(PImageSubject subject, TextView view)
    {
        if (view == selectedView)
        {
            if (listener != null)
            {
                listener.onNameChanged(subject.getName());
            }
            return;
        }

        // -1 means the chip is no longer a child of flowLayout, and nothing changes.
        int viewIndex = flowLayout.getChildPosition(view);
        if (viewIndex != -1)
        {
            // the sub layout goes right after the last view of the clicked view's row
            int startIndex = flowLayout.getRowLastIndex(viewIndex) + 1;
            // Example: if the clicked chip is at index 2 and getRowLastIndex returns 3, startIndex
            // is 4; a value equal to the child count means the layout goes at the end.
            if (startIndex >= 0 && startIndex <= flowLayout.getChildCount())
            {
                PImageFlowSubLayout tempLayout = null;
                // A sub layout already sitting right after the row is reused rather than adding a
                // second one; the length check keeps getChildAt in range.
                if (startIndex < flowLayout.getChildCount() && flowLayout.getChildAt(startIndex) instanceof PImageFlowSubLayout)
                {
                    tempLayout = (PImageFlowSubLayout) flowLayout.getChildAt(startIndex);
                }

                if (tempLayout == null)
                {
                    tempLayout = new PImageFlowSubLayout(getActivity());
                    ViewGroup.LayoutParams layoutParams = createLayoutParams();
                    // Set to full width, unlike the wrap-content chips, so it spans the flow
                    // layout.
                    layoutParams.width = LayoutParamsUtils.matchParent;
                    flowLayout.addView(tempLayout, startIndex, layoutParams);
                }
                else
                {
                    // Makes a reused layout visible in case it was hidden.
                    EditTextUtils.showView(tempLayout);
                }

                // Old subclass chips are cleared so the layout holds only this subject's
                // subclasses.
                if (tempLayout.getChildCount() > 0)
                {
                    tempLayout.removeAllViews();
                }

                if (!CollectionUtils.isEmpty(subject.getSubclass()))
                {
                    tempLayout.setAnchorView(view);
                    for (int i = 0; i < subject.getSubclass().size(); i++)
                    {
                        // Each subclass chip uses subclassColor and the subclass background, and
                        // gets no tag.
                        PImageSubject sub = (PImageSubject) subject.getSubclass().get(i);
                        TextView subclassView = createSubjectView(sub, subclassColor, DrawableFactory.createSubclassRounded(ThemeManager.getInstance().getThemeType()));
                        subclassView.setOnClickListener(subclassClickListener);
                        tempLayout.addView(subclassView, createLayoutParams());
                    }
                }

                // The previous selection goes back to the normal text color and background.
                if (selectedView != null)
                {
                    selectedView.setTextColor(textColor);
                    EditTextUtils.setBackground(selectedView, DrawableFactory.createRounded(ThemeManager.getInstance().getThemeType()));
                }
                // A sub layout belonging to a different row is removed and its chips are reset to
                // plain colors; a reused layout stays in place.
                if (subLayout != null && subLayout != tempLayout)
                {
                    flowLayout.removeView(subLayout);
                    updateSubLayoutColors(subLayout);
                }
                // The clicked chip becomes the selection, and tempLayout becomes the tracked sub
                // layout for the next click.
                view.setTextColor(selectedColor);
                EditTextUtils.setBackground(view, DrawableFactory.createSelectedRounded(ThemeManager.getInstance().getThemeType()));
                selectedView = view;
                subLayout = tempLayout;
            }
        }
    }

    /**
     * Resets every child of the given sub layout to textColor and the normal rounded background;
     * each child must be a TextView.
     */
    private void updateSubLayoutColors(PImageFlowSubLayout subLayout)
    {
        if (subLayout.getChildCount() > 0)
        {
            for (int i = 0; i < subLayout.getChildCount(); i++)
            {
                TextView subclassView = (TextView) subLayout.getChildAt(i);
                subclassView.setTextColor(textColor);
                EditTextUtils.setBackground(subclassView, DrawableFactory.createRounded(ThemeManager.getInstance().getThemeType()));
            }
        }
    }

    /**
     * Wrap-content size with a 7dp margin on every side. Each call returns a new object, so
     * changing the width for a sub layout affects only that one.
     */
    private ViewGroup.LayoutParams createLayoutParams()
    {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginsValue = DensityUtils.dip2px(7);
        params.leftMargin = marginsValue;
        params.rightMargin = marginsValue;
        params.bottomMargin = marginsValue;
        params.topMargin = marginsValue;
        return params;
    }


    @Override
    protected void onInitContentView(View contentView, Object... arrayOfObject)
    {
        // The theme's subject text color is read once here, and chips created later use it.
        textColor = ThemeColors.resolveColor(getActivity().getTheme(), ThemeAttrs.subjectTextColor);
        // The content view must be a PImageFlowLayout, or this cast throws.
        flowLayout = (PImageFlowLayout) contentView;
    }

    public void setListener(PImageActionCallback listener)
    {
        this.listener = listener;
    }

    /**
     * Empty or null names are ignored. A new name replaces the old custom chip and is inserted at
     * index 0, with white text on the createPinkRounded background. Clicking it calls the
     * listener's onRefresh.
     */
    public void setCustomSubject(String subject)
    {
        if (!StringUtils.isEmpty(subject))
        {
            if (customSubjectView != null)
            {
                flowLayout.removeView(customSubjectView);
            }
            PImageSubject imageSubject = new PImageSubject();
            imageSubject.setName(subject);
            customSubjectView = createSubjectView(imageSubject, 0xffffffff, DrawableFactory
                    .createPinkRounded());
            flowLayout.addView(customSubjectView, 0, createLayoutParams());
            customSubjectView.setOnClickListener(new CustomSubjectClickListener(this));
        }
    }

    /**
     * Rebuilds all chips. removeAllViews also drops any sub layout; the custom chip, if set, then
     * goes back in first, and the subjects follow in list order. A null or empty list leaves only
     * the custom chip.
     */
    public void setSubjects(List<PImageSubject> subjects)
    {
        if (flowLayout.getChildCount() > 0)
        {
            flowLayout.removeAllViews();
        }

        if (customSubjectView != null)
        {
            flowLayout.addView(customSubjectView);
        }

        if (!CollectionUtils.isEmpty(subjects))
        {
            for (int i = 0; i < subjects.size(); i++)
            {
                addSubject(subjects.get(i));
            }
        }
    }
}
