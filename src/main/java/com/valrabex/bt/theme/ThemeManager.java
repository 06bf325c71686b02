package com.valrabex.bt.theme;

import android.app.Activity;
import android.content.Context;

import com.valrabex.bt.R;
import com.valrabex.bt.storage.AppSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Day/night mode. The mode is kept in AppSettings ("night_theme"); screens take the matching
 * theme before they inflate their views, and registered listeners are told when it changes.
 */
public class ThemeManager {

    public static final int THEME_DAY = 0;

    public static final int THEME_NIGHT = 1;

    private static ThemeManager instance;

    private Context context;

    private boolean nightMode;

    private final List<Object> listeners = new ArrayList<Object>();

    public static synchronized ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    /**
     * Reads the stored mode; the application calls it once at start.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.nightMode = AppSettings.getInstance(this.context).isNightTheme();
    }

    // ------------------------------------------------------------------ the mode

    public boolean isNightMode() {
        return nightMode;
    }

    public boolean isNightTheme() {
        return nightMode;
    }

    /**
     * True at night; the topic requests send it as their night flag.
     */
    public boolean getCurrentTheme() {
        return nightMode;
    }

    /**
     * True by day; the rounded search boxes pick their colour with it.
     */
    public boolean getThemeColor() {
        return !nightMode;
    }

    public int getThemeType() {
        return nightMode ? THEME_NIGHT : THEME_DAY;
    }

    public int getThemeResId() {
        return nightMode ? R.style.AppTheme_Night : R.style.AppTheme_Day;
    }

    public void setNightMode(boolean night) {
        changeMode(night, null);
    }

    public void toggleNightMode(Activity activity) {
        changeMode(!nightMode, activity);
    }

    public void switchTheme(Activity activity) {
        toggleNightMode(activity);
    }

    // ------------------------------------------------------------------ screens

    /**
     * Sets the theme of the current mode on a screen; before setContentView it decides the colours
     * of everything the screen inflates.
     */
    public void applyTheme(Activity activity) {
        activity.setTheme(getThemeResId());
    }

    public void initActivityTheme(Activity activity) {
        applyTheme(activity);
    }

    public void initFragmentActivityTheme(Activity activity) {
        applyTheme(activity);
    }

    public void dispatchTheme(Activity activity) {
        applyTheme(activity);
    }

    // ------------------------------------------------------------------ listeners

    public synchronized void register(Object listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(Object listener) {
        listeners.remove(listener);
    }

    public void addListener(Object listener) {
        register(listener);
    }

    public void removeListener(Object listener) {
        unregister(listener);
    }

    public void registerListener(Object listener) {
        register(listener);
    }

    public void unregisterListener(Object listener) {
        unregister(listener);
    }

    public void removeActivity(Activity activity) {
        unregister(activity);
    }

    public void release(Activity activity) {
        unregister(activity);
    }

    /**
     * Stores the mode, gives the screens involved their new theme, then tells the listeners, which
     * read their colours from those themes.
     */
    private void changeMode(boolean night, Activity activity) {
        if (night == nightMode) {
            return;
        }
        nightMode = night;
        if (context != null) {
            AppSettings.getInstance(context).setNightTheme(night);
        }
        List<Object> copy;
        synchronized (this) {
            copy = new ArrayList<Object>(listeners);
        }
        if (activity != null) {
            applyTheme(activity);
        }
        for (Object l : copy) {
            if (l instanceof Activity) {
                applyTheme((Activity) l);
            }
        }
        int type = getThemeType();
        for (Object l : copy) {
            if (l instanceof ThemeChangeListener) {
                ((ThemeChangeListener) l).onThemeChanged(type);
            }
        }
    }
}
