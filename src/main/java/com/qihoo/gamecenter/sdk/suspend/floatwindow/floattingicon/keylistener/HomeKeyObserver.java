/*
 * Holds the pieces of a home-key watcher: the context, the filter, the receiver and the listener
 * it notifies, with a static flag recording whether a receiver is registered.
 */
package com.qihoo.gamecenter.sdk.suspend.floatwindow.floattingicon.keylistener;

import android.content.Context;
import android.content.IntentFilter;

import com.qihoo.gamecenter.sdk.support.planning.HomeKeyListener;

public final class HomeKeyObserver {
    /**
     * Static, so one flag is shared by every observer instance.
     */
    public static boolean registered = false;
    public IntentFilter intentFilter;
    public HomeKeyListener listener;
    public HomeKeyObserver$HomeKeyBroadcastReceiver receiver;
    public Context context;

    public HomeKeyObserver(Context context) {
        this.context = context;
    }

    public final void register() {
        this.intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        this.receiver = new HomeKeyObserver$HomeKeyBroadcastReceiver(this);
        context.registerReceiver(this.receiver, this.intentFilter);
        registered = true;
    }

    public final void unregister() {
        if (this.receiver != null) {
            try {
                // If unregisterReceiver throws, the flag is not cleared, because the reset comes
                // after it inside the try block.
                if (registered)
                    context.unregisterReceiver(this.receiver);
                registered = false;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
