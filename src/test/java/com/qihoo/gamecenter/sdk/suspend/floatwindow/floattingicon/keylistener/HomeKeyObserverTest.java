/*
 * Checks that HomeKeyObserver passes the close-system-dialogs broadcast to its listener only when
 * the reason is the home key. It does so only between register and unregister.
 */
package com.qihoo.gamecenter.sdk.suspend.floatwindow.floattingicon.keylistener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeKeyObserverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void closeDialogs(String reason) {
        // The reason extra is what the observer reads. Idling the main looper then runs the
        // receiver before the count is checked.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyHomeKeyReachesListenerWhileRegistered() {
        HomeKeyObserver observer = new HomeKeyObserver(app);
        int[] pressed = {0};
        observer.listener = () -> pressed[0]++;
        observer.register();
        closeDialogs("homekey");
        assertEquals(1, pressed[0]);
        closeDialogs("recentapps");
        assertEquals(1, pressed[0]);

        observer.unregister();
        // registered is static, so the flag is shared by every observer instance.
        assertFalse(HomeKeyObserver.registered);
        closeDialogs("homekey");
        assertEquals(1, pressed[0]);
    }
}
