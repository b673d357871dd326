/*
 * Checks that a PlanningManager follows app-state broadcasts. Going to the background hides its
 * view, coming to the top shows it, and the matrix-destroyed broadcast drops the view and
 * unregisters the receiver. Built without a view, it reacts to none of these and keeps its
 * receiver.
 */
package com.qihoo.gamecenter.sdk.support.planning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlanningManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void send(String action) {
        app.sendBroadcast(new Intent(action));
        // Broadcasts are delivered on the main looper, so idling it runs the receiver before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appStateBroadcastsDriveTheViewUntilDestroyed() {
        View view = new View(app);
        PlanningManager manager = new PlanningManager(app, view);
        send("action_app_on_background");
        assertEquals(View.GONE, view.getVisibility());
        send("action_app_on_top");
        assertEquals(View.VISIBLE, view.getVisibility());

        send("action_matrix_destroyed");
        // A null here shows the manager has let go of its view.
        assertNull(PlanningManager.getPlanningView(manager));
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("action_app_on_background")));
        send("action_app_on_background");
        // The view is still visible, because no receiver is left to hide it.
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void withoutViewEveryActionIsIgnored() {
        new PlanningManager(app, null);
        send("action_app_on_background");
        send("action_matrix_destroyed");
        // Not even destroyed unregisters: the receiver stays.
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent("action_app_on_top")));
    }
}
