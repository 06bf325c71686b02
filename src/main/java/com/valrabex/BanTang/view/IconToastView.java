/*
 * Banner toast that shows an icon loaded from a URL next to a message line, both taken from the
 * inflated toast_favorite layout. createView runs from the BaseToastView constructor, before this
 * class's constructor body, so setMessage and setIcon work right after construction.
 */
package com.valrabex.BanTang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.BanTang.R;

public class IconToastView extends BaseToastView {

    /**
     * These fields have no initializers on purpose. Values assigned by createView during the
     * superclass constructor therefore survive, whereas even "= null" would run afterwards and
     * overwrite them.
     */
    private AsyncImageView iconView;
    private TextView messageView;

    public IconToastView(Context context) {
        super(context);
    }

    public IconToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconToastView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置消息内容
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * 设置图标
     */
    public void setIcon(String url) {
        iconView.loadImage(url);
    }

    @Override
    public View createView() {
        // Inflating with a null root ignores the root's XML layout params; BaseToastView adds the
        // view as match-parent width by 48 dp.
        View rootView = LayoutInflater.from(context).inflate(R.layout.toast_favorite, null);
        iconView = (AsyncImageView) rootView.findViewById(R.id.asyIcon);
        messageView = (TextView) rootView.findViewById(R.id.tvMSg);
        return rootView;
    }

}
