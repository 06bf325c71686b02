package com.valrabex.bt.activity.community.invite;

import android.app.Activity;
import android.view.View;

import com.rentalor.view.OnViewClickListener;
import com.rentalor.widget.ViewWidget;
import com.valrabex.BanTang.R;

/**
 * Head of the invite friends page: the invite channels (WeChat, Weibo, QQ, contacts) and the
 * follow-all bar of the recommended friends. Taps go to the view click listener.
 */
class InviteFriendsHeaderWidget extends ViewWidget implements View.OnClickListener {
    private OnViewClickListener listener;

    InviteFriendsHeaderWidget(Activity activity) {
        super(activity, activity.getLayoutInflater().inflate(R.layout.invite_friends_header, null));
        int[] ids = {R.id.tvWeixin, R.id.tvWeiboSina, R.id.tvQQ, R.id.tvPhoneNum, R.id.llOneKeyAttention};
        for (int id : ids) {
            getContentView().findViewById(id).setOnClickListener(this);
        }
    }

    void setOnViewClickListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onViewClick(v);
        }
    }
}
