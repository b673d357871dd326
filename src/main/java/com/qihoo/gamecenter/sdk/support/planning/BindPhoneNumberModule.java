package com.qihoo.gamecenter.sdk.support.planning;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.qihoo.gamecenter.sdk.login.plugin.accountBindInLogin.view.VerifyPhoneNumberDialog;
import com.qihoo.gamecenter.sdk.login.plugin.accountBindInLogin.view.VerifyProgress;
import com.qihoo.gamecenter.sdk.login.plugin.accountBindInLogin.view.VerifySMSCodeDialog;
import com.qihoo.gamecenter.sdk.login.plugin.component.ResizeRelativeLayout;

/**
 * The phone-number binding screen: holds the host activity, the views its layer builds and the
 * step shown. The host activity forwards its lifecycle and back presses to {@link #layer}.
 */
public final class BindPhoneNumberModule implements LayerContext {
    public final Activity activity;
    public final BaseLayer layer;
    Resources uiResources;
    Bundle loginParams;
    ResizeRelativeLayout rootLayout;
    LinearLayout contentLayout;
    VerifyProgress verifyProgress;
    VerifyPhoneNumberDialog verifyPhoneNumberDialog;
    VerifySMSCodeDialog verifySmsCodeDialog;
    int currentStep;

    public BindPhoneNumberModule(Activity activity, Bundle loginParams) {
        this.activity = activity;
        this.uiResources = activity.getResources();
        this.loginParams = loginParams;
        this.layer = new BindPhoneNumberLayer(this, this);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * Step 2 shows the phone-number dialog; the later steps (3, 5 and 6 among them) work on the
     * SMS code and show its dialog.
     */
    public void showStep(int step, Bundle data) {
        currentStep = step;
        verifyPhoneNumberDialog.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        verifySmsCodeDialog.setVisibility(step == 2 ? View.GONE : View.VISIBLE);
    }
}
