// Stand-in for the game-center SDK's container activity: hosts its quit choice, sign-in and bind-phone screens.
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.support.planning.BindPhoneNumberModule;
import com.qihoo.gamecenter.sdk.support.planning.CallbackHost;
import com.qihoo.gamecenter.sdk.support.planning.SdkSession;
import com.qihoo.gamecenter.sdk.suspend.local.QLocalService;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Screens here are plain views built in code. A missing or unknown function code (0 by default)
 * leaves an empty padded screen. Bind-phone is handed to the module's layer, including every
 * lifecycle event and the back key. The quit and sign-in screens each answer the Matrix callback
 * once with a JSON string and then finish: the quit screen sends which and label, and a sign-in
 * always sends errno 0.
 */
public class ContainerActivity extends Activity implements CallbackHost {
    public static final int FUNCTION_CODE_LOGIN = 1;
    public static final int FUNCTION_CODE_BIND_PHONE = 2;
    private static final int FUNCTION_CODE_QUIT = 2050;

    private IDispatcherCallback callback;
    private BindPhoneNumberModule module;
    private LinearLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callback = Matrix.getCallback();
        int functionCode = getIntent().getIntExtra("function_code", 0);
        if (functionCode == FUNCTION_CODE_BIND_PHONE) {
            module = new BindPhoneNumberModule(this, getIntent().getExtras());
            module.layer.onCreateControl(savedInstanceState);
            return;
        }
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(32, 32, 32, 32);
        setContentView(content);
        if (functionCode == FUNCTION_CODE_QUIT) {
            showQuitChoice();
        } else if (functionCode == FUNCTION_CODE_LOGIN) {
            showLogin();
        }
    }

    private TextView addText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        content.addView(view);
        return view;
    }

    private Button addButton(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        content.addView(button);
        return button;
    }

    // which 0 = continue the game, 1 = quit.
    private void showQuitChoice() {
        addText("确定要退出游戏吗？");
        String[] labels = {"继续游戏", "退出游戏"};
        for (int i = 0; i < labels.length; i++) {
            final int which = i;
            final String label = labels[i];
            addButton(label, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> result = new HashMap<String, Object>();
                    result.put("which", which);
                    result.put("label", label);
                    execCallback(new JSONObject(result).toString());
                    finish();
                }
            });
        }
    }

    private void showLogin() {
        addText("帐号登录");
        final EditText account = new EditText(this);
        account.setHint("帐号");
        content.addView(account);
        final TextView error = addText("");
        error.setVisibility(View.GONE);
        addButton("登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = account.getText().toString().trim();
                if (name.length() == 0) {
                    error.setText("请输入帐号");
                    error.setVisibility(View.VISIBLE);
                    return;
                }
                signIn(name);
            }
        });
    }

    // No account server here: the account name is the user id, the session cookies are made from it.
    private void signIn(String userId) {
        String[] cookies = {"Q=" + Uri.encode(userId), "T=" + Integer.toHexString(userId.hashCode())};
        SdkSession.setUser(userId, cookies);
        QLocalService.userId = userId;
        sendBroadcast(new Intent("action_login_finish"));
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("id", userId);
        user.put("name", userId);
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("errno", 0);
        result.put("data", user);
        execCallback(new JSONObject(result).toString());
        finish();
    }

    @Override
    public void execCallback(String result) {
        if (callback != null) {
            callback.onFinished(result);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (module != null) {
            module.layer.onResumeControl();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (module != null) {
            module.layer.onPauseControl();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (module != null) {
            module.layer.onDestroyControl();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (module != null) {
            module.layer.onActivityResultControl(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (module != null) {
            module.layer.onBackPressedControl();
        } else {
            super.onBackPressed();
        }
    }
}
