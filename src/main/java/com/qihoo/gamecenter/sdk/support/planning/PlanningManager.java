package com.qihoo.gamecenter.sdk.support.planning;

import android.content.Context;
import android.content.IntentFilter;
import android.view.View;

/**
 * Holds the planning view and keeps it in step with the app's state broadcasts through
 * PlanningManager$3. No anonymous classes here: javac would name one PlanningManager$3.
 */
public final class PlanningManager {
    private final Context context;
    private View planningView;
    private final PlanningManager$3 receiver;

    public PlanningManager(Context context, View planningView) {
        this.context = context;
        this.planningView = planningView;
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_app_on_top");
        filter.addAction("action_app_on_background");
        filter.addAction("action_matrix_destroyed");
        this.receiver = new PlanningManager$3(this);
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
}
