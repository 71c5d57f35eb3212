/*
 * Robolectric tests of the splash screen's start-up. The splash fetches the app config from
 * ConfigServer and stores every key of the first "app" entry as a string in "mysession". It then
 * loads an app-open ad and an interstitial, and at 4000 ms shows one of them and opens the privacy
 * policy screen. A config that lacks a key or cannot be fetched gives a "Please try again" toast
 * and closes the splash, and having no network gives a retry dialog. The served file follows the
 * system property named by ConfigServer.FILE, which serveEdited sets and the @After clears.
 */
package dorvirix.watchseries.playmovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dorvirix.watchseries.playmovie.Activity.PrivacyPolicyActivity;
import dorvirix.watchseries.playmovie.Activity.SplashActivity;
import dorvirix.watchseries.playmovie.Ads.AppOpenManager;
import dorvirix.watchseries.playmovie.AdsApiService.Fetch_Service;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ConfigServer;
import unnamed.InterstitialAdManager;
import unnamed.LoadedAd;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    Application app = RuntimeEnvironment.getApplication();
    JSONObject config;

    @Before
    public void serveConfig() throws Exception {
        ConfigServer.start();
        // The config is read afresh before each test, so edits one test makes through appConfig
        // never reach the next.
        config = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/config.json")), "UTF-8"));
        // Both ad fields are static, and clearing them lets each test see only the ads its own
        // splash loads.
        AppOpenManager.appOpenAd = null;
        InterstitialAdManager.interstitialAd = null;
    }

    @After
    public void serveDefault() {
        // Without this, a file set by one test would still be served to the next.
        System.clearProperty(ConfigServer.FILE);
    }

    /**
     * This returns the live object inside config, so put and remove on it change what serveEdited
     * writes.
     */
    JSONObject appConfig() throws Exception {
        return config.getJSONArray("app").getJSONObject(0);
    }

    /** Serves the config as it is now, from a file of its own. */
    void serveEdited() throws Exception {
        // This must run after the edits and before the splash is built, so the splash fetches the
        // edited file.
        File file = File.createTempFile("config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), config.toString().getBytes("UTF-8"));
        System.setProperty(ConfigServer.FILE, file.getPath());
    }

    SharedPreferences session() {
        return app.getSharedPreferences("mysession", Context.MODE_PRIVATE);
    }

    @Test
    public void onlineStoresConfigThenShowsAppOpenAdAndOpensPrivacyPolicy() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The test takes "isqureka" being stored as the sign that the fetched config has been
        // written.
        MainLooper.runUntil(() -> session().contains("isqureka"));

        // This local hides the field app, which is why this.app is used below.
        JSONObject app = appConfig();
        for (Iterator<String> keys = app.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Every value is expected as the string form of its JSON value, under the same key.
            assertEquals(key, app.getString(key), session().getString(key, null));
        }
        // The config's "timeinterval" is also copied to the tracker file, where the click gate of
        // some screens reads its limit.
        assertEquals(app.getString("timeinterval"), this.app.getSharedPreferences("com.app.locationtracker", 0)
                .getString("saveStaticCurrentTimeStamp", null));
        LoadedAd appOpenAd = AppOpenManager.appOpenAd;
        // Both ad units come from the fetched config.
        assertEquals("open-unit", appOpenAd.unitId);
        assertEquals("interstitial-unit", InterstitialAdManager.interstitialAd.unitId);

        // At 3900 ms nothing has started yet; 100 ms later, at 4000 ms, the app-open ad has been
        // shown and closed and the privacy policy screen has been opened.
        MainLooper.runFor(3900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        MainLooper.runFor(100);
        assertTrue(appOpenAd.shown);
        assertFalse(AppOpenManager.isShowingAd);
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutAppOpenUnitTheInterstitialLeadsOn() throws Exception {
        // An empty unit turns the app-open ad off, so the interstitial must take its place at the
        // 4000 ms mark.
        appConfig().put("admobopenads", "");
        serveEdited();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The test waits on the interstitial, because no app-open ad will ever appear to wait on.
        MainLooper.runUntil(() -> InterstitialAdManager.interstitialAd != null);
        LoadedAd interstitial = InterstitialAdManager.interstitialAd;
        assertNull(AppOpenManager.appOpenAd);

        MainLooper.runFor(4000);
        assertTrue(interstitial.shown);
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void configMissingAKeyAsksToTryAgainAndCloses() throws Exception {
        // The wait below is on "urlqureka", since the removed key itself is never stored.
        appConfig().remove("isqureka");
        serveEdited();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainLooper.runUntil(() -> session().contains("urlqureka"));
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void endpointErrorAsksToTryAgainAndCloses() throws Exception {
        // A file that does not exist makes the config fetch fail.
        System.setProperty(ConfigServer.FILE, "missing.json");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The test waits for the splash to close itself after the failed fetch.
        MainLooper.runUntil(splash::isFinishing);
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineDialogKeepsBackAndRetriesOrCloses() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network is expected to make the splash show its offline dialog during setup.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A full back key press, down and then up, must leave both the dialog and the splash open.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        assertFalse(splash.isFinishing());

        dialog.findViewById(R.id.retry_connection).performClick();
        // This runs the tasks already due, so the new dialog from the retry is in place before it
        // is checked.
        MainLooper.runFor(0);
        assertFalse(dialog.isShowing());
        Dialog again = ShadowDialog.getLatestDialog();
        // The device is still offline, so the retry closes the old dialog and shows a new one.
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());

        again.findViewById(R.id.close_connection).performClick();
        assertFalse(again.isShowing());
        // The dialog's context wraps the splash, so its base context leads back to the activity
        // that the close button must finish.
        assertTrue(((SplashActivity) ((ContextWrapper) again.getContext()).getBaseContext()).isFinishing());
    }

    @Test
    public void fetchServiceStoresTheVpnProfileAndReports() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash is expected to start Fetch_Service, and its intent is reused below to run the
        // service by hand.
        Intent started = shadowOf(splash).getNextStartedService();
        assertEquals(Fetch_Service.class.getName(), started.getComponent().getClassName());

        // An array is used so the anonymous receiver can write to it: [0] marks that a report
        // came, and [1] holds its "data_fetched" flag.
        boolean[] fetched = new boolean[2];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                fetched[0] = true;
                fetched[1] = intent.getBooleanExtra("data_fetched", false);
            }
        }, new IntentFilter("data_fetch_receiver"));
        // The service runs with start id 1; on success it is expected to store the first VPN
        // profile as JSON under "profile" in "DATA" and then stop itself.
        Fetch_Service service = Robolectric.buildService(Fetch_Service.class, started).create().startCommand(0, 1).get();
        MainLooper.runUntil(() -> fetched[0]);
        assertTrue(fetched[1]);
        assertEquals(config.getJSONArray("vpn").getJSONObject(0).toString(),
                app.getSharedPreferences("DATA", 0).getString("profile", null));
        assertTrue(shadowOf(service).isStoppedBySelf());

        fetched[0] = false;
        // A second run against a missing file is expected to report false.
        System.setProperty(ConfigServer.FILE, "missing.json");
        Robolectric.buildService(Fetch_Service.class, started).create().startCommand(0, 2);
        MainLooper.runUntil(() -> fetched[0]);
        assertFalse(fetched[1]);
    }
}
