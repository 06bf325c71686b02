/*
 * Lists followers either of the logged-in user or of another user passed in as a "UserInfo" extra,
 * and titles the page to match. checkIsSelf runs in initTitleView and sets isSelf, which
 * getUserListRequest then uses to choose the query.
 */
package com.valrabex.bt.activity.personal;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.api.ApiUrls2;
import com.valrabex.bt.bean.community.ComUserListJsonResult;
import com.valrabex.bt.bean.pesonal.UserInfo;
import com.valrabex.lib.http.ApiRequest;

public class FansListAct extends BaseUserListAct {

    boolean isSelf;

    @Override
    protected void initTitleView() {
        checkIsSelf();
        if(isSelf){
            addTitleMiddleTextViewWithBack((CharSequence)"我的粉丝");
        }else{
            addTitleMiddleTextViewWithBack((CharSequence)"Ta的粉丝");
        }
    }

    @Override
    public ApiRequest getUserListRequest(int pageno, int size) {

        if(isSelf){
            // Own fans use mode 1 with an empty user id; another user's fans use mode 2 with that
            // user's id.
            return new ApiRequest(ApiUrls2.getFansList(pageno, size, 1, ""), ComUserListJsonResult.class);

        }else {
            // Reached only when isSelf is false, which checkIsSelf sets only when this extra is
            // non-null.
            UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra("UserInfo");
            return new ApiRequest(ApiUrls2.getFansList(pageno, size, 2, userInfo.getUser_id()), ComUserListJsonResult.class);
        }


    }

    public void checkIsSelf(){
        User mUser = BtApp.getApp().getUser();
        UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra("UserInfo");
        // With no UserInfo extra, the list is treated as the logged-in user's.
        if(userInfo == null){
            isSelf = true;
        }else{
            isSelf = mUser.getUser_id().equals(userInfo.getUser_id());
        }
    }
}
