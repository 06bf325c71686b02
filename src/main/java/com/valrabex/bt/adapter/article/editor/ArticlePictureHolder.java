/*
 * Edits a picture block. refresh sizes and loads the image, shows either the description text or
 * its edit area, and gives the description field focus only if this row is the adapter's focus
 * position. Typing writes the description back into the ArticleContentPicture and reports a
 * content change. Gaining focus claims the adapter's focus position, and Enter moves focus to the
 * next row; clicks on the remove button and the description field go to the adapter's item click
 * dispatch.
 */
package com.valrabex.bt.adapter.article.editor;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.rentalor.animation.KeyboardHelper;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.util.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.publish.article.ArticleContentPicture;
import com.valrabex.bt.bean.publish.article.ArticleContentText;
import com.valrabex.bt.bean.publish.article.ArticleContentType;
import com.valrabex.bt.core.AppConstants;

/**
 * text picture holder
 */
public final class ArticlePictureHolder extends BaseArticleHolder implements TextWatcher, OnClickListener, OnFocusChangeListener, OnKeyListener, AppConstants
{
    /**
     * Pixel width used for this holder's picture, set once in initViews.
     */
    private int imageWidth;

    private View container;
    private View removeButton;
    private AsyncImageView picture;
    private EditText descEdit;
    private ImageView clearButton;
    // 描述区
    private View editArea;
    private View descHint;

    private ArticleContentAdapter adapter;

    public ArticlePictureHolder(View view, ArticleContentAdapter adapter)
    {
        super(view);
        this.adapter = adapter;
    }

    private void bindPicture(ArticleContentPicture cpic)
    {
        // Height is width times scale. With valid dimensions the item's own scale is used and the
        // image is stretched to fit; otherwise scale stays 1, giving a square crop. Example: width
        // 966 and scale 0.75 give 724.5, which is cut to 724.
        float scale = 1.0f;
        // 长宽有效则计算长宽，否则采用默认固定值
        if (cpic.getImage_height() > 0 && cpic.getImage_width() > 0)
        {
            scale = cpic.getScale();

            picture.setScaleType(ScaleType.FIT_XY);
        } else
        {
            picture.setScaleType(ScaleType.CENTER_CROP);
        }

        int height = (int) (imageWidth * scale);
        // Layout params are written only when the height differs, and the container is kept the
        // same height as the image.
        if (picture.getLayoutParams().height != height)
        {
            picture.getLayoutParams().height = height;
            container.getLayoutParams().height = height;
        }

        picture.loadImage(cpic.getLocalImagePath());
    }

    private void bindDesc(ArticleContentPicture cpic)
    {
        // 显示描述填充区(编辑区)
        if (StringUtils.isEmpty(cpic.getImage_desc()))
        {
            EditTextUtils.invisibleView(descHint);
            EditTextUtils.showView(editArea);
        } else
        {
            EditTextUtils.showView(descHint);
            EditTextUtils.invisibleView(editArea);
        }
        // setText fires afterTextChanged, so each bind writes the text back to the item and calls
        // notifyContentChanged.
        descEdit.setText(cpic.getImage_desc());
    }

    /**
     * 恢复弹出键盘
     */
    private void restoreFocus()
    {
        // Only the focused row takes focus and the rest clear it, so after a full rebind the
        // keyboard stays on the adapter's focus row.
        if (position == adapter.getFocusPosition())
            descEdit.requestFocus();
        else
            descEdit.clearFocus();
    }

    @Override
    public void refresh()
    {
        ArticleContentPicture cpic = (ArticleContentPicture) adapter.getDataItem(position);

        bindPicture(cpic);
        bindDesc(cpic);

        restoreFocus();
    }

    @Override
    public void initViews(View view)
    {
        container = view.findViewById(ViewIds.contentLayout);

        // Width is firstResolvedInt minus 38dp; for example, 1080 minus 114 pixels gives 966 if
        // 38dp converts to 114 pixels.
        imageWidth = firstResolvedInt - DensityUtils.dip2px(38.0F);
        picture = (AsyncImageView) view.findViewById(ViewIds.ivContentPicture);
        picture.getLayoutParams().width = imageWidth;

        removeButton = view.findViewById(ViewIds.ivContentDelete);
        removeButton.setOnClickListener(this);

        editArea = view.findViewById(ViewIds.descEditLayout);
        editArea.setOnClickListener(this);

        descHint = view.findViewById(ViewIds.descHintLayout);
        descEdit = (EditText) view.findViewById(ViewIds.etContentDesc);

        descEdit.addTextChangedListener(this);
        descEdit.setOnClickListener(this);
        descEdit.setOnKeyListener(this);
        descEdit.setOnFocusChangeListener(this);

        clearButton = (ImageView) view.findViewById(ViewIds.ivDescClear);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Resource 0 removes the clear icon, so the icon shows only while there is text.
        if (StringUtils.isEmpty(s))
            clearButton.setImageResource(0);
        else
            clearButton.setImageResource(DrawableIds.icDescClear);

        ArticleContentType contentType = (ArticleContentType) adapter.getDataItem(position);
        // The write-back happens only when the item at this position is a picture.
        if (contentType != null && contentType instanceof ArticleContentPicture)
            ((ArticleContentPicture) contentType).setImage_desc(descEdit.getText().toString());

        adapter.notifyContentChanged();
    }

    /**
     * 更新描述显示区域状态<br>
     * 描述文字或显示，或编辑
     */
    public void updateDescVisibility()
    {
        ArticleContentType contentType = (ArticleContentType) adapter.getDataItem(position);
        if (contentType instanceof ArticleContentPicture)
        {
            ArticleContentPicture cpic = (ArticleContentPicture) contentType;
            // 显示描述或输入框
            if (StringUtils.isEmpty(cpic.getImage_desc()))
            {
                EditTextUtils.invisibleView(descHint);
                EditTextUtils.showView(editArea);
            } else
            {
                EditTextUtils.showView(descHint);
                // Unlike bindDesc, which makes the edit area invisible, this removes it from
                // layout (gone).
                EditTextUtils.goneView(editArea);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        if (v == editArea)
        {
            // 显示描述区，输入框获取焦点并弹出键盘
            EditTextUtils.showView(descHint);
            descEdit.requestFocus();

            // The cast requires the EditText's context to be an Activity.
            new KeyboardHelper((Activity) descEdit.getContext()).showSoftInput(descEdit);
        } else
            adapter.dispatchItemViewClick(position, v);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (LogUtils.isDebug())
            LogUtils.debug("edit text has focus : " + hasFocus + " start selection : " + descEdit.getSelectionStart());
        if (hasFocus)
        {
            // Gaining focus makes this row the adapter's focus, so later additions are placed
            // after it and rebinds keep the keyboard here.
            adapter.setFocusPosition(position);
            adapter.dispatchItemViewClick(position, v);
            // 调整光标
            if (!StringUtils.isEmpty(descEdit.getText()))
                descEdit.setSelection(descEdit.getText().length());
            // 获得焦点时隐藏编辑区，显示描述区
            EditTextUtils.goneView(editArea);
            EditTextUtils.showView(descHint);
        } else
        {
            // 失焦的时候需要更新描述显示区域状态
            updateDescVisibility();
            // 输入框失焦之后，如果当前项是文字类型，则描述不可见
            if (adapter.getDataItem(position) instanceof ArticleContentText)
                EditTextUtils.invisibleView(descHint);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        if (v == descEdit)
        {
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_ENTER:
                    // Only key-up moves focus: the adapter's focus becomes the next row and that
                    // row is scrolled into view. True is returned for both down and up, so Enter
                    // never reaches the EditText as a newline.
                    if (event.getAction() == KeyEvent.ACTION_UP)
                    {
                        adapter.setFocusPosition(position + 1);
                        adapter.notifyItemChanged(position + 2);
                        adapter.scrollTo(position + 1, true);
                    }
                    return true;
                default:
                    break;
            }
        }

        return false;
    }
}
