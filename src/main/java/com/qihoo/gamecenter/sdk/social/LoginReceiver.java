/*
 * Broadcast receiver bound to one personal page activity; the action check makes it ignore any
 * other broadcast it receives.
 */
package com.qihoo.gamecenter.sdk.social;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.suspend.personal.PersonalActivity;

/**
 * Reloads the personal page when a sign-in finishes.
 */
public class LoginReceiver extends BroadcastReceiver {
    private final PersonalActivity activity;

    public LoginReceiver(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the constant means a null action gives false instead of a
        // NullPointerException.
        if ("action_login_finish".equals(intent.getAction())) {
            activity.loadData();
        }
    }
}
