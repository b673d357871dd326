/*
 * Each id is hashed on the first request and cached in a static field. Both getters are
 * synchronized, so concurrent first calls compute the value only once. md5 renders the digest as
 * 32 lowercase hex characters.
 */
package com.qihoo.gamecenter.sdk.social;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Device values the requests carry: the platform SDK level and two hashed device ids.
 */
public final class DeviceParams {
    public static final int sk = Build.VERSION.SDK_INT;
    private static String m1;
    private static String m2;

    // MD5 of ANDROID_ID.
    public static synchronized String getM1(Context context) {
        if (m1 == null) {
            m1 = md5(androidId(context));
        }
        return m1;
    }

    // MD5 of the device maker, model and ANDROID_ID.
    public static synchronized String getM2(Context context) {
        if (m2 == null) {
            m2 = md5(Build.MANUFACTURER + Build.MODEL + androidId(context));
        }
        return m2;
    }

    private static String androidId(Context context) {
        // String.valueOf turns a null ANDROID_ID into the text "null", so md5 always receives a
        // string.
        return String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes())) {
                // b & 0xff maps negative bytes to 0..255, so byte -1 prints as "ff", and %02x
                // gives every byte exactly two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java requires every platform to provide MD5, so this is not expected; it is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
