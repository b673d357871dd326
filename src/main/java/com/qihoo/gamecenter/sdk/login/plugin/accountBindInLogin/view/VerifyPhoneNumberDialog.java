package com.qihoo.gamecenter.sdk.login.plugin.accountBindInLogin.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.support.planning.BindPhoneNumberModule;

/**
 * The bind-phone step that asks for the phone number. Sending the SMS code needs the account
 * server and is not part of this build.
 */
public class VerifyPhoneNumberDialog extends LinearLayout {
    final EditText phoneInput;
    VerifyProgress verifyProgress;

    public VerifyPhoneNumberDialog(Context context, Resources uiResources, Bundle loginParams,
            BindPhoneNumberModule module) {
        super(context);
        setOrientation(VERTICAL);
        TextView title = new TextView(context);
        title.setText("绑定手机号");
        addView(title);
        phoneInput = new EditText(context);
        phoneInput.setHint("请输入手机号");
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        addView(phoneInput);
    }

    public void setVerifyProgress(VerifyProgress verifyProgress) {
        this.verifyProgress = verifyProgress;
    }
}
