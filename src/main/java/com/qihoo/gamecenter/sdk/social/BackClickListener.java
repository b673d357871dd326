/*
 * Click handler that finishes the personal page activity it was built with, so any click on its
 * view closes the page.
 */
package com.qihoo.gamecenter.sdk.social;

import android.view.View;

import com.qihoo.gamecenter.sdk.suspend.personal.PersonalActivity;

public class BackClickListener implements View.OnClickListener {
    private final PersonalActivity activity;

    public BackClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
