package com.example.sodasoccer.host;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.net.BindException;
import java.time.Duration;

import backend.BackendServer;
import de.greenrobot.event.EventBus;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the back-end stand-in, running the main looper while the network answers, lookups. */
public class TestHost {

    /**
     * Starts the back-end stand-in at the settings' port, once for the whole test run. Each test also gets a
     * fresh event bus: screens of earlier tests, never destroyed, would otherwise still receive its events.
     */
    public static void startBackend() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        try {
            BackendServer.start(StartHost.port());
        } catch (BindException alreadyRunning) {
            // started by an earlier test class
        }
    }

    /** Runs the main looper for ms of app time while the network threads answer. */
    public static void settle(long ms) throws InterruptedException {
        for (long t = 0; t <= ms; t += 50) {
            step();
        }
    }

    /** Lets app time pass until nothing is due on the main looper (a running scroll animation has ended). */
    public static void drain() throws InterruptedException {
        for (int i = 0; i < 200 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            step();
        }
    }

    /**
     * 50 ms of app time: the clock moves on, then the tasks due run. A task that posts itself again at once (as
     * a Scroller-driven view does while its animation runs) runs again in the next step, when time has passed,
     * as on a device, instead of holding the looper for ever.
     */
    public static void step() throws InterruptedException {
        Thread.sleep(5);
        ShadowSystemClock.advanceBy(Duration.ofMillis(50));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }

    public static <T extends View> T view(Activity activity, String idName) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "com.example.sodasoccer");
        return activity.findViewById(id);
    }

    /** Whether a shown TextView under view has exactly this text. */
    public static boolean shows(View view, String text) {
        return StartHost.findText(view, text) != null;
    }

    /** All texts shown under view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
