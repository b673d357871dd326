package com.qihoo.gamecenter.sdk.support.planning;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Results that SDK screens hand back to their caller.
 */
public final class ResultHelper {

    /**
     * Closes the soft keyboard of the activity's window before the activity finishes.
     */
    public static void prepareFinish(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * An error result, e.g. {"error_code":4001,"error_msg":"sdk user is not login"}.
     */
    public static String buildError(int code, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("error_code", code);
            json.put("error_msg", message);
        } catch (JSONException e) {
            SdkLogger.error("SupportModule.", "ResultHelper", "", e);
        }
        return json.toString();
    }
}
