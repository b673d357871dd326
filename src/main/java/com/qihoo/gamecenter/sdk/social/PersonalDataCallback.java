/*
 * Connects the loader to the page. On success it stores the data on the activity, hides the status
 * views and applies the data; on failure it hides the loading view and shows the error view.
 */
package com.qihoo.gamecenter.sdk.social;

import android.view.View;

import com.qihoo.gamecenter.sdk.suspend.personal.PersonalActivity;

/**
 * Hands the loaded data to the page, or shows its error view.
 */
public class PersonalDataCallback {
    private final PersonalActivity activity;

    public PersonalDataCallback(PersonalActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(PersonalData data) {
        activity.personalData = data;
        activity.hideStatusViews();
        PersonalActivity.applyPersonalData(activity, data);
    }

    public void onFailure() {
        activity.loadingView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
    }
}
