/*
 * Builds the invite-friend groups from the Weibo accounts that a given Weibo user follows. load
 * stores the uid and access token and starts the task; loadInviteFriends gets the friend list from
 * the Weibo friendships API, sends all their id strings to the server in one request, and splits
 * the friends into those the server returned as users and the rest, which are built from their
 * Weibo id, screen name and avatar. Any exception in these steps, and a status other than 1, gives
 * null.
 */
package com.valrabex.BanTang.api.sns;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.request.HttpRequest;
import com.rentalor.http.task.HttpTaskLoader;
import com.valrabex.bt.api.InviteFriendTask;
import com.valrabex.bt.bean.community.invite.InviteFriend;
import com.valrabex.bt.bean.community.invite.InviteFriendPkg;
import com.valrabex.bt.bean.community.invite.InviteFriendWeiboSina;
import com.valrabex.bt.user.BaseApi;
import com.valrabex.lib.zshare.http.SnsHtpUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Loads the Weibo friends of the signed-in Weibo account and asks the server which of them have
 * an account: those come as the group to follow (type 2), the others as the group to invite (type 1).
 */
public class SinaFriendLoader extends InviteFriendTask {
    private String uid;
    private String accessToken;

    public SinaFriendLoader(Context context) {
    }

    /**
     * loadInviteFriends reads uid and accessToken, so both are set before start2 runs it.
     */
    public void load(String uid, String accessToken) {
        this.uid = uid;
        this.accessToken = accessToken;
        start2();
    }

    @Override
    protected List<InviteFriendPkg> loadInviteFriends(HttpTaskLoader loader) {
        try {
            HttpTaskParams friendsRequest = HttpTaskParams.newGet(SnsHtpUtil.sinaApiUrl + "2/friendships/friends.json");
            friendsRequest.addParam("access_token", accessToken);
            friendsRequest.addParam("uid", uid);
            JSONArray weiboUsers = JSON.parseObject(loader.load(friendsRequest)).getJSONArray("users");
            List<InviteFriendPkg> pkgs = new ArrayList<InviteFriendPkg>();
            // A missing or empty "users" array gives an empty list and no server request.
            if (weiboUsers == null || weiboUsers.isEmpty()) {
                return pkgs;
            }
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < weiboUsers.size(); i++) {
                // Ids are joined by commas in friend order; friends 11 and 22 give "11,22".
                ids.append(i > 0 ? "," : "").append(weiboUsers.getJSONObject(i).getString("idstr"));
            }
            HttpRequest relationRequest = BaseApi.newRequest("users/relation/weibo");
            relationRequest.addParam("sns_ids", ids.toString());
            JSONObject answer = JSON.parseObject(loader.load(relationRequest));
            if (answer.getIntValue("status") != 1) {
                return null;
            }
            InviteFriendPkg members = new InviteFriendPkg();
            members.setType(InviteFriendPkg.TYPE_INVITE_ALREADY);
            Set<String> memberIds = new HashSet<String>();
            JSONArray users = answer.getJSONArray("data");
            for (int i = 0; i < users.size(); i++) {
                InviteFriend member = users.getJSONObject(i).toJavaObject(InviteFriend.class);
                // Members are matched back to friends by sns_user_id against the Weibo idstr, so
                // the order of the answer does not matter.
                memberIds.add(member.getSns_user_id());
                members.addFriend(member);
            }
            InviteFriendPkg others = new InviteFriendPkg();
            others.setType(InviteFriendPkg.TYPE_INVITE_NOT);
            for (int i = 0; i < weiboUsers.size(); i++) {
                JSONObject weiboUser = weiboUsers.getJSONObject(i);
                // Friends whose idstr the server did not return become invite entries, with their
                // Weibo id, screen name and profile image as avatar.
                if (!memberIds.contains(weiboUser.getString("idstr"))) {
                    InviteFriendWeiboSina friend = new InviteFriendWeiboSina();
                    friend.setSns_user_id(weiboUser.getString("idstr"));
                    friend.setNickname(weiboUser.getString("screen_name"));
                    friend.setAvatar(weiboUser.getString("profile_image_url"));
                    others.addFriend(friend);
                }
            }
            // Empty groups are left out, members before others.
            if (members.size() > 0) {
                pkgs.add(members);
            }
            if (others.size() > 0) {
                pkgs.add(others);
            }
            return pkgs;
        } catch (Exception e) {
            // Any exception, such as a failed load, an unparsable answer or a missing "data"
            // array, gives null.
            return null;
        }
    }
}
