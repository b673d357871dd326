/*
 * Retry handler: a click reruns the page's loadData, the same reload LoginReceiver triggers after
 * a sign-in.
 */
package com.qihoo.gamecenter.sdk.social;

import android.view.View;

import com.qihoo.gamecenter.sdk.suspend.personal.PersonalActivity;

public class ReloadClickListener implements View.OnClickListener {
    private final PersonalActivity activity;

    public ReloadClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
