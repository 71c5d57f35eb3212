/*
 * Follows the app from its launcher screen. Each pass builds the screen named by the last started
 * intent and then waits for the next one; the loop ends when a wait passes with no new screen.
 */
package dorvirix.watchseries.playmovie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ConfigServer;

/**
 * The app's start under Robolectric: mvn -q test -Dtest=AppStart. With the config stand-in
 * serving stubs/config.json, it launches the launcher activity, runs the main looper past the
 * splash delay, and prints each screen the app opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ConfigServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            // The intent's component names the screen class, and asSubclass fails at once if that
            // class is not an Activity.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Robolectric.buildActivity(screen, intent).setup();
            System.out.println("Opened " + screen.getSimpleName());
            // The config arrives on Volley's threads; the splash waits 4 s after it.
            for (int i = 0; i < 100 && (intent = shadowOf(app).getNextStartedActivity()) == null; i++) {
                // Each pass sleeps in real time so Volley's threads can work, then advances the
                // main looper's clock by the same 50 ms. Up to 100 passes give about 5 s of each.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        }
    }
}
