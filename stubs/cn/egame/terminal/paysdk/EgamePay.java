// Stand-in for China Telecom's Egame billing SDK: no billing service here, so every purchase answers unpaid.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {
    private static final String TAG = "EgamePay";
    private static final int ERROR_NO_SERVICE = -1;

    public static void init(Activity activity) {
        Log.i(TAG, "init " + activity.getPackageName());
    }

    public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
        Log.i(TAG, "pay " + params + ": unpaid");
        listener.payFailed(params, ERROR_NO_SERVICE);
    }
}
