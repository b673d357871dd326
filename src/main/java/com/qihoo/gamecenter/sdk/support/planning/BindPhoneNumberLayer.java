/*
 * Hosts the phone-number binding screen inside the owner module's activity, with the layer driving
 * lifecycle and back handling while the module holds the views and step state. On create it checks
 * for a logged-in session user: without one it finishes at once with an error result, otherwise it
 * builds the view tree, stores the views on the module and opens step 2. Every exit goes through
 * finishWithResult, which passes the result string to the activity's callback before finishing it.
 */
package com.qihoo.gamecenter.sdk.support.planning;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.qihoo.gamecenter.sdk.login.plugin.accountBindInLogin.view.VerifyPhoneNumberDialog;
import com.qihoo.gamecenter.sdk.login.plugin.accountBindInLogin.view.VerifyProgress;
import com.qihoo.gamecenter.sdk.login.plugin.accountBindInLogin.view.VerifySMSCodeDialog;
import com.qihoo.gamecenter.sdk.login.plugin.component.ResizeRelativeLayout;

/**
 * The owner module holds the activity, the views built here and currentStep, which
 * onBackPressedControl reads.
 */
final class BindPhoneNumberLayer extends BaseLayer {
    /**
     * Set only after onCreateControl finishes building the screen, and cleared on the next resume.
     */
    private boolean layerReady;
    final BindPhoneNumberModule owner;

    public BindPhoneNumberLayer(BindPhoneNumberModule bindPhoneNumberModule,
            LayerContext layerContext) {
        super(layerContext);
        this.owner = bindPhoneNumberModule;
    }

    /**
     * The activity must implement CallbackHost or the cast fails. A null string means the user
     * backed out, and an error string means the layer could not start.
     */
    private void finishWithResult(String result) {
        ResultHelper.prepareFinish(this.owner.activity);
        ((CallbackHost) this.owner.activity).execCallback(result);
        this.owner.activity.finish();
    }

    public final void onActivityResultControl(int requestCode, int resultCode, Intent intent) {
        super.onActivityResultControl(requestCode, resultCode, intent);
        SdkLogger.debug("LoginModule.", "BindPhoneNumberLayer", "requestCode=" + requestCode + " resultCode=" + resultCode);
    }

    public final void onBackPressedControl() {
        // In steps 3, 5 and 6 back is swallowed and the screen stays open; any other step closes
        // it.
        switch (this.owner.currentStep) {
            default: {
                // Stores the refusal flag before finishing, so the back press is recorded as a
                // refusal to bind.
                SdkPreferences.putBoolean(this.owner.activity, "gamecenter_sdk_plugin_key_refuse_bind", true);
                this.finishWithResult(null);
                super.onBackPressedControl();
                break;
            }
            case 3:
            case 5:
            case 6:
        }
    }

    public final void onCreateControl(Bundle bundle) {
        super.onCreateControl(bundle);
        String userId = SdkSession.getUserId();
        // A missing or empty user id skips all view setup and ends with error 4001 below.
        if (!TextUtils.isEmpty(userId)) {
            BindPhoneNumberModule module = this.owner;
            module.rootLayout = new ResizeRelativeLayout(module.activity);
            // The root view fills the activity and is the view passed to setContentView.
            module.rootLayout.setId(ResourceIds.baseId - 1);
            module.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The wrap-content content column sits in the middle of the root.
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            module.contentLayout = new LinearLayout(module.activity);
            module.contentLayout.setLayoutParams(params);
            module.rootLayout.addView(module.contentLayout);
            module.activity.setContentView(module.rootLayout);
            module.verifyProgress = new VerifyProgress(module.activity, module.uiResources);
            module.verifyProgress.reset();
            // The progress view is added to the root after the content column, so it is drawn on
            // top of both dialogs.
            module.rootLayout.addView(module.verifyProgress);
            module.verifyPhoneNumberDialog = new VerifyPhoneNumberDialog(module.activity, module.uiResources, module.loginParams, module);
            ScrollView phoneScrollView = new ScrollView(module.activity);
            phoneScrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            phoneScrollView.addView(module.verifyPhoneNumberDialog);
            // Both dialogs go in scroll views inside the same content column and share one
            // progress view, so scrolling and progress work the same in either step.
            module.contentLayout.addView(phoneScrollView);
            module.verifyPhoneNumberDialog.setVerifyProgress(module.verifyProgress);
            module.verifySmsCodeDialog = new VerifySMSCodeDialog(module.activity, module.uiResources, module.loginParams, module);
            ScrollView smsScrollView = new ScrollView(module.activity);
            smsScrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            smsScrollView.addView(this.owner.verifySmsCodeDialog);
            this.owner.contentLayout.addView(smsScrollView);
            this.owner.verifySmsCodeDialog.setVerifyProgress(this.owner.verifyProgress);
            // The keyboard starts hidden and the window resizes around it when it opens.
            this.owner.activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            this.owner.showStep(2, null);
            this.layerReady = true;
            return;
        }
        String error = ResultHelper.buildError(4001, "sdk user is not login");
        this.finishWithResult(error);
    }

    public final void onDestroyControl() {
        super.onDestroyControl();
        SdkLogger.debug("LoginModule.", "BindPhoneNumberLayer", "onDestroyControl");
    }

    public final void onPauseControl() {
        SdkLogger.debug("LoginModule.", "BindPhoneNumberLayer", "onPauseControl");
        super.onPauseControl();
    }

    public final void onResumeControl() {
        super.onResumeControl();
        SdkLogger.debug("LoginModule.", "BindPhoneNumberLayer", "onResumeControl");
        // The flag is true only on the first resume after a successful create.
        if (this.layerReady) {
            this.layerReady = false;
        }
    }
}
