package com.valrabex.BanTang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.bean.DarenProduct;

/**
 * A product of an expert's page shown large, with its like count; a tap on the like count asks the
 * page to like or unlike it.
 */
public class DarenProduntDialog extends Dialog implements View.OnClickListener {

    /** A tap on the like count (tvNum) or its heart (ivSign). */
    public interface CallDoLikeEvent {
        void doLike(TextView tvNum, ImageView ivSign);
    }

    private final TextView tvNum;
    private final ImageView ivSign;
    private final AsyncImageView aivProductPic;
    private final TextView tvProductName;
    private final TextView tvDarenDes;
    private DarenProduct data;
    private CallDoLikeEvent callDoLikeEvent;

    public DarenProduntDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_daren_product);
        aivProductPic = (AsyncImageView) findViewById(R.id.aivProductPic);
        tvProductName = (TextView) findViewById(R.id.tvProductName);
        tvDarenDes = (TextView) findViewById(R.id.tvDarenDes);
        tvNum = (TextView) findViewById(R.id.tvNum);
        ivSign = (ImageView) findViewById(R.id.ivSign);
        tvNum.setOnClickListener(this);
        ivSign.setOnClickListener(this);
    }

    public void setData(DarenProduct data) {
        this.data = data;
        aivProductPic.setAsyncCacheImage(data.getThumb_pic());
        tvProductName.setText(data.getTitle());
        tvDarenDes.setText(data.getDesc());
        refreshLikeStatus();
    }

    public DarenProduct getData() {
        return data;
    }

    public void setCallDoLikeEvent(CallDoLikeEvent callDoLikeEvent) {
        this.callDoLikeEvent = callDoLikeEvent;
    }

    /** Shows the product's current like count and state. */
    public void refreshLikeStatus() {
        if (data != null) {
            tvNum.setText(data.getLikes());
            ivSign.setImageResource(data.getIslike() ? R.drawable.ic_like_red : R.drawable.ic_like_normal);
        }
    }

    @Override
    public void onClick(View v) {
        if (callDoLikeEvent != null) {
            callDoLikeEvent.doLike(tvNum, ivSign);
        }
    }
}
