// Stand-in for the game-center SDK's entry point: starts its container activity and keeps the caller's callback.
package com.qihoo.gamecenter.sdk.matrix;

import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class Matrix {
    private static IDispatcherCallback callback;

    public static void invokeActivity(Context context, Intent intent, IDispatcherCallback dispatcherCallback) {
        callback = dispatcherCallback;
        context.startActivity(intent);
    }

    // The callback of the last invokeActivity, for the container activity to answer.
    public static IDispatcherCallback getCallback() {
        return callback;
    }
}
