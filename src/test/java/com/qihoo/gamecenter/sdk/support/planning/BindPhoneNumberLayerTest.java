/*
 * Drives the bind-phone flow through the container activity, opened with the bind-phone function
 * code, and collects every result string its callback reports. It checks three cases: no signed-in
 * user, back in the first step, and back in the later steps. SdkSession's user is static state
 * shared by all tests, so it is reset after each one.
 */
package com.qihoo.gamecenter.sdk.support.planning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.login.plugin.accountBindInLogin.view.VerifyPhoneNumberDialog;
import com.qihoo.gamecenter.sdk.login.plugin.accountBindInLogin.view.VerifySMSCodeDialog;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneNumberLayerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the callback handed to Matrix.invokeActivity, with one entry per reported result,
     * null entries included.
     */
    private final List<String> results = new ArrayList<>();

    @After
    public void signOut() {
        // Clears the static session so that a signed-in test does not leak its user into the next
        // test.
        SdkSession.setUser(null, null);
    }

    private ContainerActivity open() {
        Intent intent = new Intent(app, ContainerActivity.class)
                .putExtra("function_code", ContainerActivity.FUNCTION_CODE_BIND_PHONE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Must run before the activity is built, because the container reads Matrix's stored
        // callback in onCreate. Robolectric only records the started intent, so the activity is
        // then built by hand with the same intent.
        Matrix.invokeActivity(app, intent, results::add);
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    /**
     * Depth-first search of the view tree, the root included, for the first view of the given
     * type. It returns null when no view matches.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void withoutUserHostGets4001AndFinishes() throws Exception {
        ContainerActivity activity = open();
        assertEquals(1, results.size());
        // With no user, the host reports error code 4001 as JSON and closes itself.
        assertEquals(4001, new JSONObject(results.get(0)).getInt("error_code"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signedInShowsPhoneStepAndBackRefusesBinding() {
        SdkSession.setUser("tester", new String[]{"Q=q1", "T=t1"});
        ContainerActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // isShown also needs every ancestor to be visible, so this proves the phone step is really
        // on screen while the SMS step is not.
        assertTrue(find(root, VerifyPhoneNumberDialog.class).isShown());
        assertFalse(find(root, VerifySMSCodeDialog.class).isShown());
        assertTrue(results.isEmpty());

        activity.onBackPressed();
        // Backing out of the phone step stores a refusal flag in the SDK preferences, then reports
        // one null result and finishes.
        assertTrue(app.getSharedPreferences("gamecenter_sdk", Context.MODE_PRIVATE)
                .getBoolean("gamecenter_sdk_plugin_key_refuse_bind", false));
        assertEquals(1, results.size());
        assertNull(results.get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backInSteps3And5And6IsSwallowed() {
        SdkSession.setUser("tester", new String[]{"Q=q1", "T=t1"});
        ContainerActivity activity = open();
        // A module of the test's own on the same host, to move it to the later steps.
        BindPhoneNumberModule module = new BindPhoneNumberModule(activity, null);
        // Run by hand, because only the activity's own module gets onCreateControl in onCreate.
        module.layer.onCreateControl(null);
        // In each of steps 3, 5 and 6, back is ignored: the activity stays open and nothing is
        // reported.
        for (int step : new int[]{3, 5, 6}) {
            module.showStep(step, null);
            module.layer.onBackPressedControl();
            assertFalse(activity.isFinishing());
        }
        assertTrue(results.isEmpty());
    }
}
