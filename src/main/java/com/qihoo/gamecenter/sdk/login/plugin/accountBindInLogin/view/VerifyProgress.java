package com.qihoo.gamecenter.sdk.login.plugin.accountBindInLogin.view;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ProgressBar;

/**
 * The spinner shown over the bind-phone dialogs while a request runs.
 */
public class VerifyProgress extends ProgressBar {

    public VerifyProgress(Context context, Resources uiResources) {
        super(context);
    }

    /**
     * No request running: the spinner is hidden.
     */
    public void reset() {
        setVisibility(GONE);
    }
}
