package com.valrabex.bt.observer.follow;

import com.rentalor.http.request.HttpRequest;
import com.rentalor.util.NumberUtils;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.community.Dynamic;
import com.valrabex.bt.bean.community.group.GroupInfo;
import com.valrabex.bt.observer.BaseDataManager;
import com.valrabex.bt.user.CommunityApi;
import com.valrabex.lib.http.HttpCallback;

import java.util.List;

/**
 * 圈子加入/退出: joins a group the user is not in, or leaves it. Listeners get the new state at
 * once; when the server refuses, they get the old state back.
 */
public class GroupFollowManager extends BaseDataManager<GroupListener, GroupInfo> {

    private static GroupFollowManager instance;

    public static GroupFollowManager getInstance() {
        if (instance == null) {
            instance = new GroupFollowManager();
        }
        return instance;
    }

    public void add(GroupListener listener) {
        addListener(listener);
    }

    public void remove(GroupListener listener) {
        removeListener(listener);
    }

    public void updateFollow(GroupInfo group) {
        if (group == null) {
            return;
        }
        GroupInfo before = copy(group, group.isAttention());
        GroupInfo after = copy(group, !group.isAttention());
        request(true, "group_follow" + group.getId(), after);

        HttpRequest r = before.isAttention()
                ? CommunityApi.deleteCommunityGroup(group.getId())
                : CommunityApi.addCommunityGroup(group.getId());
        int requestId = ("group_follow" + group.getId()).hashCode();
        if (isRequesting(requestId)) {
            cancelRequest(requestId);
        }
        startRequest(requestId, r, new GroupFollowCallback(this, before));
    }

    /**
     * A copy of the group in the given joined state; the member count moves with it.
     */
    private static GroupInfo copy(GroupInfo group, boolean attention) {
        GroupInfo c = new GroupInfo();
        c.setId(group.getId());
        c.setName(group.getName());
        c.setDesc(group.getDesc());
        c.setPic(group.getPic());
        c.setPic2(group.getPic2());
        c.setShare_url(group.getShare_url());
        c.setAttention_type(attention ? "1" : "0");
        Dynamic dynamic = group.getDynamic() == null ? new Dynamic() : group.getDynamic().clone();
        if (attention != group.isAttention()) {
            int members = NumberUtils.parseInt(dynamic.getAttentions(), 0) + (attention ? 1 : -1);
            dynamic.setAttentions(String.valueOf(Math.max(members, 0)));
        }
        c.setDynamic(dynamic);
        return c;
    }

    @Override
    protected void notifyListeners(List<GroupListener> listeners, String type, GroupInfo state) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onGroupChanged(state);
        }
    }

    static class GroupFollowCallback extends HttpCallback<Result> {

        final GroupFollowManager manager;
        final GroupInfo before;

        GroupFollowCallback(GroupFollowManager manager, GroupInfo before) {
            super(Result.class);
            this.manager = manager;
            this.before = before;
        }

        @Override
        public void onFailure(int errorCode, String message) {
            manager.request(false, "group_follow" + before.getId(), before);
        }
    }
}
