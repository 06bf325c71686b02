/*
 * Binds one editable text block of an article editor list and keeps the shared adapter's content,
 * focus position and caret index in step with its EditText. Edits flow back into the item through
 * afterTextChanged. Clicks and focus gains record this row as the adapter's focus position. On key
 * up, Enter splits the text at the caret: the head stays in this item and the tail goes to the
 * adapter as a new text item. Delete with the caret at the start merges this text into the text
 * item above and removes this row. refresh redraws the text, then reapplies focus and caret from
 * the adapter state.
 */
package com.valrabex.bt.adapter.article.editor;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LogUtils;
import com.rentalor.util.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.publish.article.ArticleContentText;
import com.valrabex.bt.bean.publish.article.ArticleContentType;
import com.valrabex.bt.manager.ThemeManager;

public final class ArticleTextHolder extends BaseArticleHolder
        implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    private EditText editText;
    private ImageView imageView;

    private ArticleContentAdapter adapter;

    public ArticleTextHolder(View itemView, ArticleContentAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    /**
     * Guards the merge in handleDeleteKey. A merge sets it to this row's position, and the next
     * key up at the same position resets it to 0 without merging, so consecutive key ups at one
     * position alternate between merging and not.
     */
    private int lastClickedPosition;

    /**
     * The first colour is used in night mode and the second otherwise; the size is applied in dip.
     */
    private void applyTextStyle(int normalColor, int normalVipColor, float textSize) {
        if (ThemeManager.getInstance().isNightMode()) {
            editText.setTextColor(normalColor);
        } else {
            editText.setTextColor(normalVipColor);
        }
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    /**
     * The hint appears only when the item is empty, is at row 0 and is the only content item;
     * every other case clears it so a recycled view keeps no stale hint. Title-style items show
     * the marker image and use 14 dip, others hide it and use 13 dip.
     */
    private void bindText(ArticleContentText articleContentType) {
        if (StringUtils.isEmpty(articleContentType.getText_content()) && position == 0 && adapter.getContentCount() == 1) {
            editText.setHint("正文");
        } else {
            editText.setHint("");
        }
        // setText fires afterTextChanged, which writes the same text back into the item and calls
        // notifyContentChanged.
        editText.setText(articleContentType.getText_content());
        editText.setTag(position);

        if (articleContentType.isTitleStyle()) {
            EditTextUtils.showView(imageView);
            applyTextStyle(Color.parseColor("#afafaf"), Color.parseColor("#444444"), 14);
        } else {
            EditTextUtils.goneView(imageView);
            applyTextStyle(Color.parseColor("#a9a9a9"), Color.parseColor("#666666"), 13);
        }
    }

    @Override
    public void refresh() {
        if (LogUtils.isDebug()) {
            LogUtils.debug("invalidateConvertView : " + position);
        }
        // Binding runs before updateFocus so the caret is placed against the new text; the cast
        // requires the item at this position to be a text item.
        bindText((ArticleContentText) adapter.getContentItem(position));
        updateFocus();
    }

    /**
     * Only the row matching the adapter's focus position keeps focus. requestFocus is skipped when
     * the row is already focused, but the caret is restored either way.
     */
    private void updateFocus() {
        //update curFocus
        if (position == adapter.getFocusPosition()) {
            if (!editText.isFocused()) {
                editText.requestFocus();
            }
            restoreSelection();
        } else {
            editText.clearFocus();
        }
    }

    /**
     * Clamps the adapter's insert position to the text length, e.g. insert position 10 on a
     * 6-character text puts the caret at 6; empty text puts it at 0.
     */
    private void restoreSelection() {
        if (!StringUtils.isEmpty(editText.getText())) {
            int finalSelectIndex = adapter.getInsertPosition() < editText.getText().length() ?
                    adapter.getInsertPosition() : editText.getText().length();
            editText.setSelection(finalSelectIndex);
        } else {
            editText.setSelection(0);
        }
    }

    @Override
    public void initViews(View itemView) {
        // Runs from the BaseArticleHolder constructor before this.adapter is assigned, so it only
        // looks up views and wires listeners.
        editText = (EditText) itemView.findViewById(ViewIds.contentEdit);
        editText.setOnKeyListener(this);
        editText.setOnClickListener(this);
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);
        imageView = (ImageView) itemView.findViewById(ViewIds.titleMark);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is copied into the model only when this row holds a text item, but the adapter
        // is notified either way.
        if (adapter.getContentItem(position) instanceof ArticleContentText) {
            ArticleContentText articleContentText = (ArticleContentText) adapter.getContentItem(position);
            if (s != null) {
                articleContentText.setText_content(s.toString());
            }
        }
        adapter.notifyContentChanged();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The focus position is recorded before the click is reported to the adapter.
        adapter.setFocusPosition(position);
        adapter.notifyItemViewClick(position, v);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (LogUtils.isDebug()) {
            LogUtils.debug("edit text has focus : " + hasFocus + " mPosition : " + position);
        }
        // Only focus gains act: the click is reported, this row becomes the focus position, and
        // the caret is restored from the insert position. Losing focus changes nothing.
        if (hasFocus) {
            adapter.notifyItemViewClick(position, v);
            adapter.setFocusPosition(position);
            restoreSelection();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only Enter and Delete from this holder's EditText are handled. Text and caret are read
        // before any change so both handlers see the state before the key, and the returned flag
        // says whether the event is consumed.
        boolean isConsumed = false;
        if (v == editText) {
            String textNeedsToBeInserted = editText.getText().toString();
            int curEditFocusIndex = editText.getSelectionStart();

            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    isConsumed = handleEnterKey(event, textNeedsToBeInserted, curEditFocusIndex);
                    break;
                case KeyEvent.KEYCODE_DEL:
                    isConsumed = handleDeleteKey(event, isConsumed, textNeedsToBeInserted, curEditFocusIndex);
                    break;
            }
        }
        return isConsumed;
    }

    /**
     * Acts only with the caret at index 0 and a text item directly above. On key up the insert
     * position becomes the previous text's length, read before appending, so the caret lands at
     * the join; e.g. previous length 5 gives 5. Focus then moves up, this row's full text is
     * appended there and this row is removed. Key down and key up are both consumed in that case;
     * otherwise false leaves the key to default handling.
     */
    private boolean handleDeleteKey(KeyEvent event, boolean isConsumed, String textNeedsToBeInserted, int curEditFocusIndex) {
        if (curEditFocusIndex == 0) {
            ArticleContentType articleContentType2 = (ArticleContentType) adapter.getContentItem(position - 1);
            //previous is an article text type,merge them
            if (articleContentType2 instanceof ArticleContentText) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (lastClickedPosition == position) {
                        lastClickedPosition = 0;
                    } else {
                        lastClickedPosition = position;
                        adapter.setInsertPosition(((ArticleContentText) articleContentType2).getTextContentLength());
                        adapter.setFocusPosition(position - 1);
                        ((ArticleContentText) articleContentType2).addTextContent(textNeedsToBeInserted);
                        adapter.removeText(position);
                    }
                }
                isConsumed = true;
            }
        }
        return isConsumed;
    }

    /**
     * Returns true for every event except a key up on a non-text item, so Enter's key down is
     * always consumed and never reaches the EditText.
     */
    private boolean handleEnterKey(KeyEvent event, String textNeedsToBeInserted, int curEditFocusIndex) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            ArticleContentType currentArticleContentType = (ArticleContentType) adapter.getContentItem(position);

            ArticleContentText articleContentText2 = null;

            if (currentArticleContentType instanceof ArticleContentText) {
                articleContentText2 = (ArticleContentText) currentArticleContentType;
            }
            if (articleContentText2 == null) {
                return false;
            }

            //modify the current editText's text
            if (curEditFocusIndex == 0 || StringUtils.isEmpty(textNeedsToBeInserted)) {
                if (curEditFocusIndex == 0) {
                    articleContentText2.setText_content("");
                }
            } else {
                String modifiedText = StringUtils.filterNull(textNeedsToBeInserted.substring(0, curEditFocusIndex));
                if (modifiedText.endsWith("\n")) {
                    articleContentText2.setText_content(modifiedText.substring(0, modifiedText.length() - 1));
                } else {
                    articleContentText2.setText_content(modifiedText);
                }
            }

            //get the new inserted text
            ArticleContentText articleContentText1 = new ArticleContentText();
            // The new item uses text type 2 and takes the text from the caret to the end. Insert
            // position 0 puts the caret at the start of that item.
            articleContentText1.setText_type(2);
            String insertedText = StringUtils.isEmpty(textNeedsToBeInserted) ? "" :
                    StringUtils.filterNull(textNeedsToBeInserted.substring(curEditFocusIndex, textNeedsToBeInserted.length()));
            articleContentText1.setText_content(insertedText);
            adapter.addText(articleContentText1);
            adapter.setInsertPosition(0);
        }
        return true;
    }
}
