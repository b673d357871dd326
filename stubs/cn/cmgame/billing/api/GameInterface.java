// Stand-in for China Mobile's game billing SDK: no billing service here, so every purchase answers unpaid.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class GameInterface {
    private static final String TAG = "GameInterface";

    public interface IPayCallback {
        void onResult(int resultCode, String billingIndex, Object obj);
    }

    public static void initializeApp(Activity activity) {
        Log.i(TAG, "initializeApp " + activity.getPackageName());
    }

    public static void doBilling(Context context, boolean isUseSdkUi, boolean isRepeated,
            String billingIndex, String cpParam, IPayCallback callback) {
        Log.i(TAG, "doBilling " + billingIndex + ": unpaid");
        callback.onResult(BillingResult.FAILED, billingIndex, null);
    }

    // The game hall is not here: says so in a toast.
    public static void viewMoreGames(Context context) {
        Toast.makeText(context, "更多游戏", Toast.LENGTH_SHORT).show();
    }
}
