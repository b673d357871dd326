// Stand-in for China Unicom's billing SDK: no billing service here, so every purchase answers unpaid.
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {
    private static final String TAG = "UnicomPay";
    private static final int PAY_FAILED = 2;
    private static final int ERROR_NO_SERVICE = -1;
    private static Utils instance;

    public interface UnipayPayResultListener {
        void PayResult(String code, int flag, int error, String msg);
    }

    public static synchronized Utils getInstances() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    /**
     * Takes no payment and ignores the context, unlike the real SDK, which runs its billing flow.
     * The listener is called before pay returns, always with flag 2 and error -1.
     */
    public void pay(Context context, String code, UnipayPayResultListener listener) {
        Log.i(TAG, "pay " + code + ": unpaid");
        listener.PayResult(code, PAY_FAILED, ERROR_NO_SERVICE, "no billing service");
    }
}
