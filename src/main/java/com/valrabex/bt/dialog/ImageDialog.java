/*
 * Dialog whose only content is one wrap-sized ImageView showing a fixed drawable. It overrides
 * registerDialog with an empty body, so it is never registered with ThemeManager.
 */
package com.valrabex.bt.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.rentalor.util.LayoutParamsUtils;
import com.valrabex.bt.DrawableIds;

public class ImageDialog extends BaseDialog
{

    public ImageDialog(Context context)
    {
        super(context);
    }

    private void initImage()
    {
        ImageView image = new ImageView(getContext());
        image.setImageResource(DrawableIds.imageDialogPicture);
        setContentView(image, LayoutParamsUtils.newWrapParams());
    }

    @Override
    protected void registerDialog()
    {
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        // BaseDialog.onCreate runs first and here only calls the empty hooks, so the image is set
        // after it.
        super.onCreate(savedInstanceState);
        initImage();
    }
}
