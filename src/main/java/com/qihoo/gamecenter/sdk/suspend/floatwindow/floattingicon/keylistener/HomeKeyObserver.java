/*
 * Holds the pieces of a home-key watcher: the context, the filter, the receiver and the listener
 * it notifies, with a static flag recording whether a receiver is registered.
 */
package com.qihoo.gamecenter.sdk.suspend.floatwindow.floattingicon.keylistener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.qihoo.gamecenter.sdk.support.planning.HomeKeyListener;

public final class HomeKeyObserver {
    /**
     * Static, so one flag is shared by every observer instance.
     */
    public static boolean registered = false;
    public IntentFilter intentFilter;
    public HomeKeyListener listener;
    public HomeKeyBroadcastReceiver receiver;
    public Context context;

    public HomeKeyObserver(Context context) {
        this.context = context;
    }

    public final void register() {
        this.intentFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        this.receiver = new HomeKeyBroadcastReceiver(this);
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

    /**
     * Turns system-dialog-close broadcasts into home-key callbacks on the observer's listener.
     */
    public static final class HomeKeyBroadcastReceiver extends BroadcastReceiver {
        final HomeKeyObserver observer;
        /**
         * These fields hold the same strings that onReceive compares against as literals.
         */
        final String reasonKey;
        final String homeKeyValue;
        final String recentAppsValue;

        public HomeKeyBroadcastReceiver(HomeKeyObserver homeKeyObserver) {
            this.observer = homeKeyObserver;

            this.reasonKey = "reason";
            this.homeKeyValue = "homekey";
            this.recentAppsValue = "recentapps";
        }

        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = intent.getStringExtra("reason");
                // A broadcast without a "reason" extra, or an observer with no listener, produces
                // no callback.
                if (reason != null) {
                    if (this.observer.listener != null) {
                        if (reason.equals("homekey"))
                            this.observer.listener.onHomeKeyPressed();
                        else {
                            // "recentapps" returns without a callback, and any other reason is
                            // ignored as well, so only "homekey" reaches onHomeKeyPressed.
                            if (reason.equals("recentapps"))
                                return;
                        }
                    }
                }
            }
        }
    }
}
