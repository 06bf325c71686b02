/*
 * Builds the invite-friend groups from the phone's address book. startLoad stores the context and
 * starts the task; loadInviteFriends, run by the InviteFriendTask base, reads the contacts, sends
 * all their numbers in one request and splits the contacts into those the server matched and the
 * rest. The listener given to setOnLoadListener turns the base task's callbacks into two outcomes:
 * a non-empty group list, or an empty relation, which covers both no groups and failure.
 * readContacts queries through the stored context, so startLoad must set it before the load runs.
 */
package com.valrabex.BanTang.api.loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rentalor.http.request.HttpRequest;
import com.rentalor.http.task.HttpTaskLoader;
import com.valrabex.bt.api.InviteFriendListener;
import com.valrabex.bt.api.InviteFriendTask;
import com.valrabex.bt.bean.community.invite.InviteFriend;
import com.valrabex.bt.bean.community.invite.InviteFriendPkg;
import com.valrabex.bt.user.BaseApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone's contacts and asks the server which of them have an account: those come as
 * the group to follow (type 2), the others as the group to invite by SMS (type 1).
 */
public class ContactRelationLoader extends InviteFriendTask {

    public interface OnLoadListener {
        void onRelationsForResult(List<InviteFriendPkg> pkgs);

        void onEmptyRelation();
    }

    private Context context;

    public void setOnLoadListener(final OnLoadListener listener) {
        setListener(new InviteFriendListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<InviteFriendPkg> result) {
                // A loaded but empty list (no contacts, or both groups empty) is reported the same
                // way as a failure.
                if (result.isEmpty()) {
                    listener.onEmptyRelation();
                } else {
                    listener.onRelationsForResult(result);
                }
            }

            @Override
            public void onFailure() {
                listener.onEmptyRelation();
            }
        });
    }

    public void startLoad(Context context) {
        this.context = context;
        start2();
    }

    public void stopLoad() {
        cancel();
    }

    @Override
    protected List<InviteFriendPkg> loadInviteFriends(HttpTaskLoader loader) {
        List<InviteFriend> contacts = readContacts();
        List<InviteFriendPkg> pkgs = new ArrayList<InviteFriendPkg>();
        // No contacts means no server request and an empty list.
        if (contacts.isEmpty()) {
            return pkgs;
        }
        StringBuilder phones = new StringBuilder();
        for (InviteFriend contact : contacts) {
            // Numbers are joined by commas in contact order, so contacts A, B, C give A,B,C; that
            // order matters because the answer points back to contacts by index.
            phones.append(phones.length() > 0 ? "," : "").append(contact.getPhone());
        }
        HttpRequest request = BaseApi.newRequest("users/relation/contacts");
        request.addParam("phones", phones.toString());
        JSONObject answer;
        try {
            answer = JSON.parseObject(loader.load(request));
        } catch (Exception e) {
            // A failed load or an answer that cannot be parsed gives null instead of a list, as
            // does a status other than 1 below.
            return null;
        }
        if (answer.getIntValue("status") != 1) {
            return null;
        }
        InviteFriendPkg members = new InviteFriendPkg();
        members.setType(InviteFriendPkg.TYPE_INVITE_ALREADY);
        boolean[] isMember = new boolean[contacts.size()];
        JSONArray users = answer.getJSONArray("data");
        for (int i = 0; i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            // Each matched user carries "contact", the index of its phone in the list sent;
            // contact 2 marks the third contact as a member. The key is removed and the rest of
            // the user object is bound to an InviteFriend.
            isMember[user.getIntValue("contact")] = true;
            user.remove("contact");
            members.addFriend(user.toJavaObject(InviteFriend.class));
        }
        InviteFriendPkg others = new InviteFriendPkg();
        others.setType(InviteFriendPkg.TYPE_INVITE_NOT);
        // Contacts whose index no user claimed form the invite group, keeping the name and
        // stripped phone read from the address book.
        for (int i = 0; i < contacts.size(); i++) {
            if (!isMember[i]) {
                others.addFriend(contacts.get(i));
            }
        }
        // Empty groups are left out, so the result holds zero, one or two groups, members first.
        if (members.size() > 0) {
            pkgs.add(members);
        }
        if (others.size() > 0) {
            pkgs.add(others);
        }
        return pkgs;
    }

    private List<InviteFriend> readContacts() {
        List<InviteFriend> contacts = new ArrayList<InviteFriend>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // A null cursor gives no contacts, which ends in an empty list.
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                InviteFriend contact = new InviteFriend();
                contact.setNickname(cursor.getString(0));
                // Spaces and dashes are removed before sending, so a number stored as "12 34-56"
                // is sent as "123456".
                contact.setPhone(cursor.getString(1).replace(" ", "").replace("-", ""));
                contacts.add(contact);
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }
        return contacts;
    }
}
