/*
 * Static helpers that manage WebView cookies through the shared CookieManager, syncing with
 * CookieSyncManager after each write. setCookie copies session cookies onto a URL, isCookiesSynced
 * checks whether they arrived, and clearCookie removes everything.
 */
package com.qihoo.gamecenter.sdk.support.share3rd.sinaweibo.weibobind;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.qihoo.gamecenter.sdk.support.planning.SdkLogger;
import com.qihoo.gamecenter.sdk.support.planning.SdkSession;

public class WebViewHelper {
    private static final String DOMAIN_PATH = "; path=/; domain=.gamecenter.example";
    private static final String TAG = "WebViewHelper";

    public static void clearCookie(Context context) {
        SdkLogger.error("SupportModule.", "WebViewHelper", "clear all cookies");
        try {
            // CookieSyncManager.getInstance requires createInstance to have run first, so it is
            // created here before the sync call. Any failure is only logged.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            SdkLogger.error("SupportModule.", "WebViewHelper", "", e);
        }
    }

    public static String getCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        // The value can be null when no cookie is stored for the URL.
        String cookie = cookieManager.getCookie(url);
        return cookie;
    }

    public static boolean isCookiesSynced(String url) {
        boolean value = false;
        SdkLogger.debug("SupportModule.", "WebViewHelper", "The request url: " + url);
        if (TextUtils.isEmpty(url)) {
            SdkLogger.debug("SupportModule.", "WebViewHelper", "The url is undefined");
        } else {
            String cookie = getCookie(url);
            // cookie values are session credentials, so only their presence is logged
            SdkLogger.debug("SupportModule.", "WebViewHelper", "The Synced Cookie present: " + !TextUtils.isEmpty(cookie));
            // True only when the cookie string contains both "Q=" and "T="; for example "Q=abc;
            // T=def" gives true and "Q=abc" alone gives false.
            if (!TextUtils.isEmpty(cookie) && cookie.indexOf("Q=") != -1 && cookie.indexOf("T=") != -1) {
                value = true;
            }
        }

        return value;
    }

    public static boolean setCookie(Context context, String url) {
        String[] cookies = SdkSession.getCookies();
        // Uses the cookies of the current SDK session.
        return setCookie(context, url, cookies);
    }

    public static boolean setCookie(Context context, String url, String[] cookies) {
        boolean value = true;
        SdkLogger.debug("SupportModule.", "WebViewHelper", "set cookie url: " + url + "   cookie count: " + (cookies == null ? 0 : cookies.length));
        // Returns false only for an empty URL or a null or empty array. Empty entries inside the
        // array are skipped, and the result is still true even if every entry is empty.
        if (TextUtils.isEmpty(url) || cookies == null || cookies.length <= 0) {
            SdkLogger.warn("SupportModule.", "WebViewHelper", "The url or cookie is undefined");
            value = false;
        } else {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            for (String cookie : cookies) {
                if (!TextUtils.isEmpty(cookie)) {
                    // Adds path and domain attributes, so "Q=abc" becomes "Q=abc" followed by ";
                    // path=/" and the domain attribute.
                    cookie = cookie + DOMAIN_PATH;
                    cookieManager.setCookie(url, cookie);
                }
            }

            CookieSyncManager.getInstance().sync();
            String attachedCookie = cookieManager.getCookie(url);
            // Only whether a cookie is present is logged, never its value.
            SdkLogger.debug("SupportModule.", "WebViewHelper", "Attached Cookie present:　" + !TextUtils.isEmpty(attachedCookie));
        }

        return value;
    }
}
