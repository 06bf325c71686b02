package com.valrabex.bt.message.personal;

import com.valrabex.bt.bean.pesonal.PersonalMsgPkg;
import com.valrabex.bt.message.UnreadCountManager;

/**
 * Loads the logged-in user's unread notice counts (users/notice/unread) for the older main screen
 * and its message tab.
 */
public class PersonalMsgManager extends UnreadCountManager<PersonalMsgListener, PersonalMsgPkg> {

    private static PersonalMsgManager instance;

    private PersonalMsgManager() {
        super("users/notice/unread", PersonalMsgPkg.class);
    }

    public static synchronized PersonalMsgManager getInstance() {
        if (instance == null) {
            instance = new PersonalMsgManager();
        }
        return instance;
    }

    public void refresh() {
        load();
    }

    @Override
    protected void tell(PersonalMsgListener listener, PersonalMsgPkg result) {
        listener.onPersonalMsg(result);
    }
}
