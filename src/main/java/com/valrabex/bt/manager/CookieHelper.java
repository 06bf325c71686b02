/*
 * Writes the signed-in user's id, access token and nickname as cookies for three fixed domains
 * through the platform CookieManager, so pages loaded in a WebView see the login. Each method that
 * changes cookies first calls CookieSyncManager.createInstance with the app context, which must
 * come before CookieSyncManager.getInstance and sync. Errors are caught and logged only in debug
 * builds, and the boolean methods report them by returning false. saveCookieByLogin wipes and
 * rewrites all cookies, while saveCookieByLoginButCookieNone rewrites only the domains whose
 * cookie lacks the token.
 */
package com.valrabex.bt.manager;

import android.annotation.TargetApi;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.rentalor.util.LogUtils;
import com.rentalor.util.SdkUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * CookieSyncManager and removeAllCookie are deprecated platform APIs, so the warning is suppressed
 * for the whole class.
 */
@SuppressWarnings("deprecation")
public class CookieHelper {
    private static CookieHelper instance;
    /**
     * Each of the three domain fields receives the same three login cookies.
     */
    private final String domainPrimary = "m.shop-one.example";
    private final String domainSecondary = "m.shop-two.example";
    private final String domainTertiary = "shop-three.example";
    /**
     * Cookie names; each cookie is written as name=value with the user's field, for example
     * user_id=42.
     */
    private final String keyUserId = "user_id";
    private final String keyAccessToken = "access_token";
    private final String keyUserName = "user_name";

    private CookieHelper() {
    }

    /**
     * Created lazily on the first call; the instance holds only constants, so releasing it only
     * drops the reference.
     */
    public static CookieHelper getInstance() {
        if (instance == null) {
            instance = new CookieHelper();
        }
        return instance;
    }

    public static void releaseInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Same as releaseInstance; cookies already written stay in the CookieManager.
     */
    public static void clear() {
        releaseInstance();
    }

    /**
     * 开启后WebView才能实现第三方Cookie的读写(安卓Lollipop之后开启第三方Cookie)
     */
    @TargetApi(21)
    public void enableThirdPartyCookies(final WebView webView) {
        try {
            // setAcceptThirdPartyCookies exists only from API 21, so older devices skip it; any
            // exception is swallowed and printed only in debug.
            if (SdkUtils.isLollipopOrLater()) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            }
        } catch (final Exception e) {
            if (LogUtils.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each map key is the url or domain passed to setCookie and each array element is one cookie
     * string, so one key can set several cookies; a null or empty map returns before the
     * CookieManager is touched. A null array for a key throws inside the loop and is caught, which
     * skips the remaining entries.
     */
    public void setCookies(final Map<String, String[]> cookies) {
        if (cookies == null || cookies.size() == 0) {
            return;
        }
        try {
            CookieSyncManager.createInstance(BtApp.getAppContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            Set<Entry<String, String[]>> set = cookies.entrySet();
            for (final Entry<String, String[]> entry : set) {
                String[] value = entry.getValue();
                for (final String cookie : value) {
                    cookieManager.setCookie(entry.getKey(), cookie);
                }
            }
        } catch (final Exception e) {
            if (LogUtils.isDebug())
                LogUtils.debug("cookie", "setCookies error msg = " + e.getMessage());
        }
    }

    /**
     * 删除Cookie
     */
    public boolean removeAllCookies() {
        boolean success = true;
        try {
            // createInstance has to run before the CookieSyncManager.getInstance call below, which
            // throws if no instance exists yet.
            CookieSyncManager.createInstance(BtApp.getAppContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Removes the cookies of every host, not only the three login domains; sync then
            // writes the removal to storage.
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        } catch (Throwable e) {
            if (LogUtils.isDebug())
                LogUtils.debug("cookie", "remove Cookie error msg = " + e.getMessage());
            success = false;
        }
        return success;
    }

    /**
     * 登陆后传给web cookie
     */
    public boolean saveCookieByLogin(final User user) {
        boolean success = true;
        // A null user, or one who is not logged in, gives false without changing any cookie.
        if (user == null || !user.isLogin()) {
            success = false;
        } else {
            try {
                CookieSyncManager.createInstance(BtApp.getAppContext());
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                // Clearing first leaves only the freshly written login cookies, so a previous
                // user's cookies are gone.
                cookieManager.removeAllCookie();

                cookieManager.setCookie(domainPrimary, keyUserId + "=" + user.getUser_id());
                cookieManager.setCookie(domainPrimary, keyAccessToken + "=" + user.getAccess_token());
                cookieManager.setCookie(domainPrimary, keyUserName + "=" + user.getNickname());

                cookieManager.setCookie(domainSecondary, keyUserId + "=" + user.getUser_id());
                cookieManager.setCookie(domainSecondary, keyAccessToken + "=" + user.getAccess_token());
                cookieManager.setCookie(domainSecondary, keyUserName + "=" + user.getNickname());

                cookieManager.setCookie(domainTertiary, keyUserId + "=" + user.getUser_id());
                cookieManager.setCookie(domainTertiary, keyAccessToken + "=" + user.getAccess_token());
                cookieManager.setCookie(domainTertiary, keyUserName + "=" + user.getNickname());

                CookieSyncManager.getInstance().sync();
            } catch (Throwable e) {
                if (LogUtils.isDebug())
                    LogUtils.debug("cookie", "saveCookieByLogin error msg = " + e.getMessage());
                success = false;
            }
        }
        return success;
    }

    /**
     * 登录态检测,保存cookie可能已被系统清理的情况
     */
    public boolean saveCookieByLoginButCookieNone(final User user) {
        boolean success = true;
        if (user == null || !user.isLogin()) {
            success = false;
        } else {
            try {
                boolean save = false;
                CookieSyncManager.createInstance(BtApp.getAppContext());
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                // nullToEmpty covers a domain that has no cookies yet: contains below then sees an
                // empty string, and the domain is rewritten.
                String cookie = StringUtils.nullToEmpty(cookieManager.getCookie(domainPrimary));
                // This is only a substring test, so the domain counts as current if any of its
                // cookie text contains the token; a null access token makes contains throw, and
                // the catch turns that into false.
                if (!cookie.contains(user.getAccess_token())) {
                    save = true;
                    cookieManager.setCookie(domainPrimary, keyUserId + "=" + user.getUser_id());
                    cookieManager.setCookie(domainPrimary, keyAccessToken + "=" + user.getAccess_token());
                    cookieManager.setCookie(domainPrimary, keyUserName + "=" + user.getNickname());
                }
                cookie = StringUtils.nullToEmpty(cookieManager.getCookie(domainSecondary));
                if (!cookie.contains(user.getAccess_token())) {
                    save = true;
                    cookieManager.setCookie(domainSecondary, keyUserId + "=" + user.getUser_id());
                    cookieManager.setCookie(domainSecondary, keyAccessToken + "=" + user.getAccess_token());
                    cookieManager.setCookie(domainSecondary, keyUserName + "=" + user.getNickname());
                }
                cookie = StringUtils.nullToEmpty(cookieManager.getCookie(domainTertiary));
                if (!cookie.contains(user.getAccess_token())) {
                    save = true;
                    cookieManager.setCookie(domainTertiary, keyUserId + "=" + user.getUser_id());
                    cookieManager.setCookie(domainTertiary, keyAccessToken + "=" + user.getAccess_token());
                    cookieManager.setCookie(domainTertiary, keyUserName + "=" + user.getNickname());
                }
                // sync runs only when at least one domain was rewritten, so when all domains are
                // current nothing is written.
                if (save) {
                    CookieSyncManager.getInstance().sync();
                }
            } catch (Throwable e) {
                if (LogUtils.isDebug())
                    LogUtils.debug("cookie", "saveCookieByLoginButCookieNone error msg = " + e.getMessage());
                success = false;
            }
        }
        return success;
    }
}
