/*
 * Wraps an InviteFriend as a FollowEvent and hands it to the shared FollowManager, which reads the
 * friend's user id and follow type and writes a type back. Each write updates the friend and
 * redraws the given adapter, so the row reflects every state FollowManager sets. The two public
 * methods differ only in the kind of adapter they redraw.
 */
package com.valrabex.BanTang.helper;

import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;

import com.valrabex.bt.bean.community.invite.InviteFriend;
import com.valrabex.bt.observer.follow.FollowEvent;
import com.valrabex.bt.observer.follow.FollowManager;

/**
 * Follows or unfollows a friend of an invite list through {@link FollowManager}; the row shows the
 * new state at once and the old one again if the server refuses.
 */
public class FollowStateHelper {

    public static void toggleFollow(InviteFriend friend, final BaseAdapter adapter, Object requestOwner) {
        FollowManager.getInstance().toggleFollow(new FriendFollow(friend) {
            @Override
            void refresh() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    public static void toggleFollow(InviteFriend friend, final BaseExpandableListAdapter adapter, Object requestOwner) {
        FollowManager.getInstance().toggleFollow(new FriendFollow(friend) {
            @Override
            void refresh() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    private abstract static class FriendFollow implements FollowEvent {
        private final InviteFriend friend;

        FriendFollow(InviteFriend friend) {
            this.friend = friend;
        }

        /**
         * Each public method supplies this to notify its own adapter.
         */
        abstract void refresh();

        @Override
        public String getAttrUserId() {
            return friend.getUser_id();
        }

        @Override
        public String getAttrFollowType() {
            return friend.getAttention_type();
        }

        @Override
        public void setAttrFollowType(String followType) {
            // The type is stored on the friend before refresh, so the redrawn row reads the new
            // value.
            friend.setAttention_type(followType);
            refresh();
        }
    }
}
