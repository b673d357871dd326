/*
 * Checks WebViewHelper's cookies for one URL. With a signed-in session, setCookie succeeds and the
 * cookies count as synced, and clearCookie removes them again. With no session, or with an empty
 * URL, nothing is set and nothing counts as synced.
 */
package com.qihoo.gamecenter.sdk.support.share3rd.sinaweibo.weibobind;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.support.planning.SdkSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewHelperTest {
    private static final String URL = "http://u.gamecenter.example/bind";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        SdkSession.setUser(null, null);
    }

    @Test
    public void sessionCookiesAreSetCheckedAndCleared() {
        SdkSession.setUser("tester", new String[]{"Q=q1", "T=t1"});
        assertTrue(WebViewHelper.setCookie(app, URL));
        assertTrue(WebViewHelper.isCookiesSynced(URL));

        WebViewHelper.clearCookie(app);
        // After clearing, the cookie string for the URL is null or empty.
        assertTrue(TextUtils.isEmpty(WebViewHelper.getCookie(URL)));
        assertFalse(WebViewHelper.isCookiesSynced(URL));
    }

    @Test
    public void noSessionOrNoUrlSetsNothing() {
        assertFalse(WebViewHelper.setCookie(app, URL));
        assertFalse(WebViewHelper.isCookiesSynced(URL));
        SdkSession.setUser("tester", new String[]{"Q=q1", "T=t1"});
        // An empty URL fails even with a user signed in.
        assertFalse(WebViewHelper.setCookie(app, ""));
        assertFalse(WebViewHelper.isCookiesSynced(""));
    }
}
