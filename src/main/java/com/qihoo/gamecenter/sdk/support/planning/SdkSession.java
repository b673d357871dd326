package com.qihoo.gamecenter.sdk.support.planning;

/**
 * The signed-in user of the SDK: its id and the cookies of its session ("Q=..." and "T=...").
 * Both are null while nobody is signed in.
 */
public final class SdkSession {
    private static String userId;
    private static String[] cookies;

    public static void setUser(String id, String[] sessionCookies) {
        userId = id;
        cookies = sessionCookies;
    }

    public static String getUserId() {
        return userId;
    }

    public static String[] getCookies() {
        return cookies;
    }
}
