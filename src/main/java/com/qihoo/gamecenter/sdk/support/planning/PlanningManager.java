package com.qihoo.gamecenter.sdk.support.planning;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

/**
 * Holds the planning view and keeps it in step with the app's state broadcasts through
 * AppStateReceiver.
 */
public final class PlanningManager {
    private final Context context;
    private View planningView;
    private final AppStateReceiver receiver;

    public PlanningManager(Context context, View planningView) {
        this.context = context;
        this.planningView = planningView;
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_app_on_top");
        filter.addAction("action_app_on_background");
        filter.addAction("action_matrix_destroyed");
        this.receiver = new AppStateReceiver(this);
        context.registerReceiver(this.receiver, filter);
    }

    public static View getPlanningView(PlanningManager planningManager) {
        return planningManager.planningView;
    }

    /**
     * The SDK is gone: stop listening and let the view go.
     */
    public static void handleMatrixDestroyed(PlanningManager planningManager) {
        planningManager.context.unregisterReceiver(planningManager.receiver);
        planningManager.planningView = null;
    }

    /**
     * Receives app state broadcasts for the planning manager and keeps its planning view in step
     * with them. When the app comes to the front a gone view is made visible again, and when the
     * app goes to the background a visible view is hidden. A "matrix destroyed" action is passed
     * to the manager.
     */
    static final class AppStateReceiver extends BroadcastReceiver {
        final PlanningManager planningManager;

        AppStateReceiver(PlanningManager planningManager) {
            this.planningManager = planningManager;
        }

        public final void onReceive(Context context, Intent intent) {
            SdkLogger.debug("SupportModule.", "PlanningManager",
                    "registerIntentReceivers = " + intent.getAction());
            // While the manager has no planning view, every action is ignored, including the
            // matrix-destroyed one.
            if (PlanningManager.getPlanningView(this.planningManager) != null) {
                if ("action_app_on_top".equals(intent.getAction())) {
                    // The view is changed only when it is not already in the target state.
                    if (PlanningManager.getPlanningView(this.planningManager).getVisibility() == View.GONE) {
                        PlanningManager.getPlanningView(this.planningManager).setVisibility(View.VISIBLE);
                    }
                } else if ("action_app_on_background".equals(intent.getAction())) {
                    if (PlanningManager.getPlanningView(this.planningManager).getVisibility() == View.VISIBLE) {
                        PlanningManager.getPlanningView(this.planningManager).setVisibility(View.GONE);
                    }
                } else if ("action_matrix_destroyed".equals(intent.getAction()))
                    PlanningManager.handleMatrixDestroyed(this.planningManager);
            }
        }
    }
}
