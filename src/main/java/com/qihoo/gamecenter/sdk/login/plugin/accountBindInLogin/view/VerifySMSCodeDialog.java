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
 * The bind-phone step that asks for the code sent by SMS. Checking the code needs the account
 * server and is not part of this build.
 */
public class VerifySMSCodeDialog extends LinearLayout {
    final EditText codeInput;
    VerifyProgress verifyProgress;

    public VerifySMSCodeDialog(Context context, Resources uiResources, Bundle loginParams,
            BindPhoneNumberModule module) {
        super(context);
        setOrientation(VERTICAL);
        TextView title = new TextView(context);
        title.setText("短信验证码");
        addView(title);
        codeInput = new EditText(context);
        codeInput.setHint("请输入短信验证码");
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(codeInput);
    }

    public void setVerifyProgress(VerifyProgress verifyProgress) {
        this.verifyProgress = verifyProgress;
    }
}
