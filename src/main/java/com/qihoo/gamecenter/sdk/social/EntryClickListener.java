/*
 * The clicked view's id selects the float item to launch. For the message and service entries, it
 * also selects which red dot to hide.
 */
package com.qihoo.gamecenter.sdk.social;

import android.view.View;

import com.qihoo.gamecenter.sdk.suspend.local.QLocalService;
import com.qihoo.gamecenter.sdk.suspend.personal.PersonalActivity;

/**
 * Opens the float item of the clicked entry. Opening msg or service also clears its red dot.
 */
public class EntryClickListener implements View.OnClickListener {
    private final PersonalActivity activity;

    public EntryClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FloatItem item = PersonalActivity.findFloatItem(activity, v.getId());
        // When no float item matches, nothing is launched, but the checks below still clear that
        // entry's red dot.
        if (item != null) {
            activity.startTargetActivity(item.params, item.pkgname, item.activity);
        }
        if (v.getId() == PersonalIds.MSG_ENTRY) {
            PersonalActivity.getMsgDot(activity).setVisibility(View.GONE);
            // The key joins the entry type and the current user id, so "float_msg" with user id 42
            // gives "float_msg42"; only this user's dot is cleared.
            QLocalService.getInstance().redDotMap.remove("float_msg" + QLocalService.userId);
        } else if (v.getId() == PersonalIds.SERVICE_ENTRY) {
            PersonalActivity.getServiceDot(activity).setVisibility(View.GONE);
            QLocalService.getInstance().redDotMap.remove("float_service" + QLocalService.userId);
        }
    }
}
