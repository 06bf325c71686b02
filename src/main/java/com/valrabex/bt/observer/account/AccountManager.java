package com.valrabex.bt.observer.account;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.storage.AppSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the current user (kept in AppSettings) and tells the registered screens when the user logs
 * in, logs out or changes.
 */
public class AccountManager {

    private static AccountManager instance;

    private final List<AccountListener> listeners = new ArrayList<AccountListener>();

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Same instance; the edit-info and topic-detail screens reach the manager under this name.
     */
    public static AccountManager cancelPendingTasks() {
        return getInstance();
    }

    private AppSettings settings() {
        return BtApp.getAppSettings();
    }

    // ------------------------------------------------------------------ the user

    public User getUser() {
        return settings().getUser();
    }

    public boolean isLogin() {
        return getUser().isLogin();
    }

    public String getUser_id() {
        return getUser().getUser_id();
    }

    public void saveUser(User user) {
        settings().setUser(user);
    }

    /**
     * Stores the user's newest info without telling the screens.
     */
    public void update(User user) {
        saveUser(user);
    }

    /**
     * Forgets the stored user without telling the screens; logout() tells them.
     */
    public void clear() {
        settings().clearUser();
    }

    // ------------------------------------------------------------------ events

    public void notifyUserLogin(User user) {
        saveUser(user);
        for (AccountListener l : snapshot()) {
            l.onAccountLogin(user);
        }
    }

    public void logout() {
        clear();
        for (AccountListener l : snapshot()) {
            l.onAccountLogout();
        }
    }

    public void updateAvatar(User user) {
        saveUser(user);
        for (AccountListener l : snapshot()) {
            l.onAccountAvatarChange(user);
        }
    }

    public void updateInfo(User user) {
        saveUser(user);
        for (AccountListener l : snapshot()) {
            l.onAccountInfoChange(user);
        }
    }

    /**
     * A password was set for the account; with bound true the phone was bound with it.
     */
    public void notifyPhoneSet(boolean bound) {
        User user = getUser();
        user.setIs_set_password(1);
        if (bound) {
            user.setIs_set_phone(1);
        }
        saveUser(user);
        for (AccountListener l : snapshot()) {
            if (bound) {
                l.onAccountBindPhone();
            } else {
                l.onAccountSetPhone();
            }
        }
    }

    // ------------------------------------------------------------------ listeners

    public synchronized void addListener(AccountListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(AccountListener listener) {
        listeners.remove(listener);
    }

    public void register(AccountListener listener) {
        addListener(listener);
    }

    public void unregister(AccountListener listener) {
        removeListener(listener);
    }

    public void registerListener(AccountListener listener) {
        addListener(listener);
    }

    public void unregisterListener(AccountListener listener) {
        removeListener(listener);
    }

    private synchronized List<AccountListener> snapshot() {
        return new ArrayList<AccountListener>(listeners);
    }
}
