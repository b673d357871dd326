/*
 * Turns system-dialog-close broadcasts into home-key callbacks on the observer's listener.
 */
package com.qihoo.gamecenter.sdk.suspend.floatwindow.floattingicon.keylistener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class HomeKeyObserver$HomeKeyBroadcastReceiver extends BroadcastReceiver {
    final HomeKeyObserver observer;
    /**
     * These fields hold the same strings that onReceive compares against as literals.
     */
    final String reasonKey;
    final String homeKeyValue;
    final String recentAppsValue;

    public HomeKeyObserver$HomeKeyBroadcastReceiver(HomeKeyObserver homeKeyObserver) {
        this.observer = homeKeyObserver;

        this.reasonKey = "reason";
        this.homeKeyValue = "homekey";
        this.recentAppsValue = "recentapps";
    }

    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
            String reason = intent.getStringExtra("reason");
            // A broadcast without a "reason" extra, or an observer with no listener, produces no
            // callback.
            if (reason != null) {
                if (this.observer.listener != null) {
                    if (reason.equals("homekey"))
                        this.observer.listener.onHomeKeyPressed();
                    else {
                        // "recentapps" returns without a callback, and any other reason is ignored
                        // as well, so only "homekey" reaches onHomeKeyPressed.
                        if (reason.equals("recentapps"))
                            return;
                    }
                }
            }
        }
    }
}
