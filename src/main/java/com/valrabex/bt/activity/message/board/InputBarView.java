/*
 * Builds the message-board input bar: an inflated layout holding the text field, plus a
 * LoadingView appended as the send button. The view watches its own text field and enables the
 * send label only while the trimmed text is non-empty. The owning fragment attaches the click
 * handler through getSendButton and switches the spinner with showLoading and hideLoading while a
 * post is in flight.
 */
package com.valrabex.bt.activity.message.board;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.view.ViewWidget;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.widget.LoadingView;

public class InputBarView extends ViewWidget implements TextWatcher
{

    private EditText inputEdit;
    private LoadingView sendButton;

    public InputBarView(Activity activity)
    {
        super(activity);
    }

    @Override
    protected View createView(Activity activity, Object... params)
    {
        LinearLayout linearLayout = (LinearLayout) activity.getLayoutInflater()
                .inflate(LayoutIds.msgBoardInputBar, null);
        // Clickable so touches on the bar are consumed by it instead of reaching the list it is
        // laid over.
        linearLayout.setClickable(true);
        inputEdit = (EditText) linearLayout
                .findViewById(ViewIds.inputEdit);
        inputEdit.addTextChangedListener(this);
        initSendButton(linearLayout);
        return linearLayout;
    }

    private void initSendButton(LinearLayout linearLayout)
    {
        sendButton = new LoadingView(getActivity());
        sendButton.getMessageView().setText("留言");
        sendButton.getMessageView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
        sendButton.hideLoading();
        LinearLayout.LayoutParams params = LayoutParamsUtils.newLinearWrapParams();
        // Zero weight keeps the button at its wrap width, leaving the rest of the row to the other
        // children; bottom gravity aligns it with the row's bottom edge.
        params.weight = 0.0F;
        params.gravity = Gravity.BOTTOM;
        linearLayout.addView(sendButton.getContentView(), params);
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Whitespace-only input such as "  " trims to length 0, so the label is disabled.
        sendButton.getMessageView().setEnabled(StringUtils.trim(s.toString()).length() != 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    public EditText getInputEdit()
    {
        return inputEdit;
    }

    public TextView getSendButton()
    {
        return sendButton.getMessageView();
    }

    public void showLoading()
    {
        sendButton.showLoading();
    }

    public void hideLoading()
    {
        sendButton.hideLoading();
    }

}
