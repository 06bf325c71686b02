/*
 * Shows one row of up to four share channels. bindConvertView works out the four absolute channel
 * indices from the row position, stores them in fields, and fills or hides each TextView. The four
 * click listeners read those fields at tap time and report the channel index, not the row, to the
 * adapter.
 */
package com.valrabex.bt.adapter.share;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolder;
import com.rentalor.util.EditTextUtils;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.share.ShareChannelInfo;

final class ShareChannelViewHolder extends ExViewHolder {

    final ShareChannelAdapter owner;

    private TextView firstView;
    private TextView secondView;
    private TextView thirdView;
    private TextView fourthView;

    /**
     * Absolute channel indices of the row last bound, read by the click listeners.
     */
    int firstPosition;
    int secondPosition;
    int thirdPosition;
    int fourthPosition;

    ShareChannelViewHolder(ShareChannelAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.item_share_channel_row;
    }

    @Override
    public void initConvertView(View view) {
        firstView = (TextView) view.findViewById(ViewIds.tv_channel1);
        firstView.setOnClickListener(new ShareFirstClickListener(this));

        secondView = (TextView) view.findViewById(ViewIds.tv_channel2);
        secondView.setOnClickListener(new ShareSecondClickListener(this));

        thirdView = (TextView) view.findViewById(ViewIds.tv_channel3);
        thirdView.setOnClickListener(new ShareThirdClickListener(this));

        fourthView = (TextView) view.findViewById(ViewIds.tv_channel4);
        fourthView.setOnClickListener(new ShareFourthClickListener(this));
    }

    @Override
    public void bindConvertView() {
        // Row 2 covers channels 8 to 11; slots past the channel count are bound to null and
        // hidden.
        firstPosition = position * 4;
        bindChannel(owner.isPositionValid(firstPosition) ? owner.getItem(firstPosition) : null, firstView);

        secondPosition = position * 4 + 1;
        bindChannel(owner.isPositionValid(secondPosition) ? owner.getItem(secondPosition) : null, secondView);

        thirdPosition = position * 4 + 2;
        bindChannel(owner.isPositionValid(thirdPosition) ? owner.getItem(thirdPosition) : null, thirdView);

        fourthPosition = position * 4 + 3;
        bindChannel(owner.isPositionValid(fourthPosition) ? owner.getItem(fourthPosition) : null, fourthView);
    }

    private void bindChannel(ShareChannelInfo channelInfo, TextView textView) {
        if (channelInfo == null) {
            EditTextUtils.hideView((View) textView);
            // The icon and text are cleared too, so a recycled row keeps nothing from a channel it
            // showed before.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            textView.setText("");
        } else {
            // The channel's icon goes above its name.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, textView.getContext().getResources().getDrawable(channelInfo.getIconRes()), null, null);
            textView.setText(channelInfo.getName());
            // The view is shown only after icon and text are set, undoing a hide from an earlier
            // bind.
            EditTextUtils.showView((View) textView);
        }
    }

}
