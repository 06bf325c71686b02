/*
 * Binds one pushed notice row. It shows the title, a picture that falls back to a bundled default
 * asset when the push has none, and a divider only when the next row is another item in the same
 * section. The whole row is the click target and forwards to the adapter's item-click dispatch.
 */
package com.valrabex.bt.adapter.message;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.BaseViewHolder;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.StringUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.message.NoticePushMsg;

final class NoticePushViewHolder extends BaseViewHolder implements View.OnClickListener{

    final NoticePushAdapter adapter;

    private AsyncImageView picture;
    private TextView title;
    private View divider;

    NoticePushViewHolder(NoticePushAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemNoticePush;
    }

    @Override
    public void initViews(View view) {
        view.setOnClickListener(this);

        picture = (AsyncImageView) view.findViewById(ViewIds.picture);
        title = (TextView) view.findViewById(ViewIds.pushTitle);
        divider = view.findViewById(ViewIds.divider);
    }

    @Override
    public void bindData() {
        NoticePushMsg push = adapter.getItem(position);

        title.setText(push.getTitle());

        if(StringUtils.isEmpty(push.getPic())){

            // An empty picture field loads the default asset rather than leaving the previous
            // row's image.
            picture.loadImage("assets://" + DrawableIds.defaultPushPic);
        }else{
            picture.loadImage(push.getPic());
        }

        // Looks one row ahead: a following section header hides the divider, and so does a null
        // from getItem past the end, so the last item of each section has no divider.
        NoticePushMsg nextItem = adapter.getItem(position + 1);
        if (null == nextItem || nextItem.isLocalItemSectionType()) {
            EditTextUtils.invisibleView(divider);
        } else {
            EditTextUtils.showView(divider);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.dispatchItemClick(position, view);
    }
}
