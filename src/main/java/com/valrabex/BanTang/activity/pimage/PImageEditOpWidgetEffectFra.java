/*
 * Bottom panel of the image editor: a title bar with back, title and next, plus a radio tab bar
 * that switches among the tag, filter and sticker widgets. Each tab shows its own widget, hides
 * the other two, sets the title and tells editListener which mode is now active. Filter and
 * sticker choices from the widgets arrive here and are forwarded to the listeners set through
 * PImageEditOpWidget; each forward is skipped when no listener is set. Sticker packages are
 * requested over HTTP right after the layout is set.
 */
package com.valrabex.BanTang.activity.pimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valrabex.BanTang.R;
import com.valrabex.BanTang.api.StickerApi;
import com.valrabex.BanTang.bean.pimage.StickerPackage;
import com.valrabex.BanTang.util.FontHelper;
import com.valrabex.lib.activity.JzydFragment;

/**
 * 特效
 */
public class PImageEditOpWidgetEffectFra extends JzydFragment implements RadioGroup.OnCheckedChangeListener,
        PImageFilterListener, PImageStickerListener {

    RadioGroup tabGroup;
    private TextView titleView;
    PImageEditListener editListener;
    private PImageTagWidget tagView;
    private PImageFilterWidget filterView;
    PImageStickerWidget stickerView;
    private PImageFilterListener filterListener;
    private PImageStickerListener effectListener;
    private final int httpTaskId = 1;

    public static PImageEditOpWidgetEffectFra newInstance(Context context) {
        // Built through Fragment.instantiate with no arguments bundle, so the listeners must be
        // supplied afterwards through the setters.
        return (PImageEditOpWidgetEffectFra) Fragment.instantiate(context,
                PImageEditOpWidgetEffectFra.class.getName());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitleView() {
        getTitleView().setBackgroundColor(0xffffffff);

        addTitleLeftImageView(R.drawable.ic_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back and next do nothing until PImageEditOpWidget has passed in an edit
                // listener.
                if (editListener != null) {
                    editListener.onEditBack();
                }
            }
        });

        titleView = addTitleMiddleTextView("");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        FontHelper.applyFont(titleView);
        TextView nextText = addTitleRightTextView("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editListener != null) {
                    editListener.onEditNext();
                }
            }
        });
        nextText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        FontHelper.applyFont(nextText);
    }

    /**
     * The widgets are created in initContentView, so the tab methods must not run before it.
     */
    private void showTagTab() {
        titleView.setText("标签");
        tagView.show();
        filterView.hide();
        stickerView.hide();
        if (editListener != null) {
            editListener.onTagModeSelected();
        }
    }

    public void selectTagTab() {
        // Ignored until tabGroup has been found in initContentView.
        if (tabGroup != null) {
            tabGroup.check(R.id.rbTag);
        }
    }

    private void showFilterTab() {
        titleView.setText("滤镜");
        filterView.show();
        tagView.hide();
        stickerView.hide();
        if (editListener != null) {
            editListener.onFilterModeSelected();
        }
    }

    private void showStickerTab() {
        titleView.setText("贴纸");
        stickerView.show();
        tagView.hide();
        filterView.hide();
        if (editListener != null) {
            editListener.onStickerModeSelected();
        }
    }

    @Override
    protected void initContentView() {
        // Each tab widget wraps its own frame; the filter and sticker widgets report back to this
        // fragment, which forwards to the editor.
        tagView = new PImageTagWidget(getActivity(), findViewById(R.id.flMidTagDiv));
        filterView = new PImageFilterWidget(getActivity(), findViewById(R.id.flMidFilterDiv));
        filterView.setFilterListener(this);
        stickerView = new PImageStickerWidget(getActivity(), findViewById(R.id.flMidStickerDiv));
        stickerView.setStickerListener(this);
        tabGroup = (RadioGroup) findViewById(R.id.rgBtmBar);
        View repalceView = findViewById(R.id.flMidDiv);
        repalceView.getViewTreeObserver().addOnGlobalLayoutListener(
                new EffectMidDivLayoutListener(this, repalceView));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.act_pimage_edit_op_effect_fra);
        // Sticker packages are requested only after the layout is set; the response goes to
        // StickerPackageResponseListener.
        loadStickerPackages();
    }

    private void loadStickerPackages() {
        executeHttpTask(1, StickerApi.getStickerPackageParams(),
                new StickerPackageResponseListener(this, StickerPackage.class));
    }

    public void setEditListener(PImageEditListener editListener) {
        this.editListener = editListener;
    }

    public void setFilterListener(PImageFilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public void setEffectListener(PImageStickerListener effectListener) {
        this.effectListener = effectListener;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbTag:
                showTagTab();
                break;
            case R.id.rbFilter:
                showFilterTab();
                break;
            case R.id.rbSticker:
                showStickerTab();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFilterSelected(int filterId) {
        if (filterListener != null) {
            filterListener.onFilterSelected(filterId);
        }
    }

    @Override
    public Bitmap getFilterBitmap(int filterId) {
        // Returns null when no filter listener is set, so callers must handle a missing preview.
        return filterListener == null ? null : filterListener.getFilterBitmap(filterId);
    }

    @Override
    public void onStickerSelected(StickerPackage sticker) {
        if (effectListener != null) {
            effectListener.onStickerSelected(sticker);
        }
    }

    public void setTagEnabled(boolean enabled) {
        // Before the views exist the call is dropped, so a tag limit reported earlier is not
        // applied.
        if (tagView != null) {
            tagView.setTagEnabled(enabled);
        }
    }
}
