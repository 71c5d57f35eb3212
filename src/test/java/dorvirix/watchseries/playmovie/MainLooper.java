/*
 * runUntil polls up to 200 times with a 25 ms sleep, about 5 s in all, running only tasks that are
 * already due. runFor instead advances the looper clock, and runFor(0) runs the tasks due now.
 */
package dorvirix.watchseries.playmovie;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper while other threads (Volley's, the media loader) finish their work.
 */
final class MainLooper {

    static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
