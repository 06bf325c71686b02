/*
 * Clears cached singletons between Robolectric tests. For each listed class, every static field
 * whose declared type is exactly that class is set to null, so the next read of that field finds
 * null and not an object bound to an earlier application. Tests call reset before they touch app
 * state.
 */
package com.valrabex.bt;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Robolectric builds a new application for each test but keeps static fields, so the singletons
 * that hold the previous application's preferences are dropped before a test starts.
 */
public final class Fresh {

    private Fresh() {
    }

    /**
     * The check compares types exactly, so a field declared as an interface or superclass of its
     * class is left alone; setAccessible lets private fields be written.
     */
    public static void reset() throws Exception {
        for (Class<?> c : new Class<?>[] {com.valrabex.bt.storage.AppPrefs.class, com.valrabex.bt.storage.AppSettings.class,
                com.valrabex.bt.storage.HomeTopicCache.class, com.valrabex.bt.manager.LauncherConfigManager.class,
                com.valrabex.bt.manager.CookieHelper.class, com.valrabex.bt.manager.pingback.PingbackManager.class,
                com.valrabex.bt.observer.account.AccountManager.class, com.valrabex.bt.observer.follow.FollowManager.class,
                com.valrabex.bt.observer.follow.GroupFollowManager.class, com.valrabex.bt.observer.follow.UnreadMessageManager.class,
                com.valrabex.bt.observer.user.follow.FollowManager.class, com.valrabex.bt.observer.user.follow.UserFollowManager.class,
                com.valrabex.bt.observer.article.draft.DraftManager.class, com.valrabex.bt.observer.topic.CommentPublisher.class,
                com.valrabex.bt.observer.topic.ChangeDispatcher.class, com.valrabex.bt.observer.wish.ChangeDispatcher.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    // A null receiver is allowed because the field is static.
                    f.set(null, null);
                }
            }
        }
    }
}
