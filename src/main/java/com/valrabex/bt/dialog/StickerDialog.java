/*
 * Bottom sheet for one sticker package: its icon, name and description sit above a list of the
 * package's stickers, with item width computed for four per row. The content height is fixed from
 * that width so that about three and a half item heights fit. Item taps go through
 * StickerItemClickListener to the listener given to setListener.
 */
package com.valrabex.bt.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StyleRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.publish.effect.StickerAdapter2;
import com.valrabex.bt.bean.publish.pimage.StickerPackage;
import com.valrabex.bt.core.AppConstants;

public class StickerDialog extends BaseDialog implements AppConstants {
    private StickerPackage sticker;

    /**
     * Read at each item tap by StickerItemClickListener, so it can be set after the dialog is
     * shown; when it is null, taps are ignored.
     */
    StickerSelectListener listener;

    public StickerDialog(Context context, StickerPackage sticker) {
        super(context, StyleRes.bottom_dialog);
        this.sticker = sticker;
    }

    /**
     * The adapter gets the package's subclass list and a click listener that holds the adapter, so
     * a tapped position can be mapped back to a sticker.
     */
    private StickerAdapter2 createAdapter(int width, int spacing) {
        StickerAdapter2 adapter = new StickerAdapter2(width, spacing);
        adapter.setData(sticker.getSubclass());
        adapter.setOnItemClickListener(new StickerItemClickListener(this, adapter));
        return adapter;
    }

    private void configureWindow() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private void bindViews() {
        AsyncImageView icon = (AsyncImageView) findViewById(ViewIds.aiv_image);
        icon.loadIconImage(sticker.getIcon(), DrawableIds.sticker_icon_default);
        ((TextView) findViewById(ViewIds.tv_name)).setText(sticker.getName());
        ((TextView) findViewById(ViewIds.tv_desc)).setText(sticker.getDesc());

        // grid
        int spacing = DensityUtils.dpToPx(6f);
        // Four items and five gaps share the screen width; on a 1080 px screen with 18 px spacing
        // this gives (1080 - 90) / 4 = 247 px, with integer division dropping any remainder.
        int width = (screenWidth - spacing * 5) / 4;

        ListView listView = (ListView) findViewById(ViewIds.list_view);
        // Spacer views of 7 dp pad the top and bottom of the list.
        listView.addHeaderView(EditTextUtils.createSpaceView(getContext(), DensityUtils.dpToPx(7f)));
        listView.addFooterView(EditTextUtils.createSpaceView(getContext(), DensityUtils.dpToPx(7f)));
        listView.setAdapter(createAdapter(width, spacing));

        // The height is 3.5 item widths plus three spacings plus 72 dp and 9 dp; with the numbers
        // above at 3x density, that is 864 + 54 + 216 + 27 = 1161 px.
        findViewById(ViewIds.content_layout).getLayoutParams().height =
                (int) (width * 3.5f) + spacing * 3 + DensityUtils.dpToPx(72f) + DensityUtils.dpToPx(9f);

    }

    public void setListener(StickerSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.dialog_sticker);
        configureWindow();
        // bindViews needs the layout from setContentView and a non-null sticker from the
        // constructor.
        bindViews();
    }
}
