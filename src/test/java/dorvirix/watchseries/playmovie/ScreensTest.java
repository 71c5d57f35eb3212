/*
 * Robolectric tests that walk the app's chain of choice screens, from the privacy policy and first
 * screen through to the main screen. Each test builds a screen with Robolectric, seeds the shared
 * preferences the screen reads, clicks its buttons and checks the next started activity through
 * assertOpened. Click counts and ad units live in two preference files: "mysession" for most
 * screens, and "com.app.locationtracker" for the privacy policy, program and watch-now screens.
 * Static state outlives a test, so the loaded interstitial is cleared before each test and the VPN
 * fields are cleared after it.
 */
package dorvirix.watchseries.playmovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import dorvirix.watchseries.playmovie.Activity.ClarityActivity;
import dorvirix.watchseries.playmovie.Activity.EightlyPluseActivity;
import dorvirix.watchseries.playmovie.Activity.FirstActivity;
import dorvirix.watchseries.playmovie.Activity.FreePremiumActivity;
import dorvirix.watchseries.playmovie.Activity.LanguageActivity;
import dorvirix.watchseries.playmovie.Activity.MainActivity;
import dorvirix.watchseries.playmovie.Activity.OnlineOflineActivity;
import dorvirix.watchseries.playmovie.Activity.PrivacyPolicyActivity;
import dorvirix.watchseries.playmovie.Activity.SelectProgremActivity;
import dorvirix.watchseries.playmovie.Activity.WatchNowActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.strongswan.android.data.VpnProfileControlActivity;
import org.strongswan.android.logic.VpnStateService;

import unnamed.InterstitialAdManager;
import unnamed.LoadedAd;
import unnamed.VpnProfileUtils;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * JUnit makes a new instance for every test method, so these are looked up afresh each time;
     * the file names must match the ones the screens read, or seeded values go unseen.
     */
    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences session = app.getSharedPreferences("mysession", Context.MODE_PRIVATE);
    SharedPreferences tracker = app.getSharedPreferences("com.app.locationtracker", Context.MODE_PRIVATE);

    @Before
    public void noAdLoaded() {
        // The field is static, so every test starts with no interstitial and only sees an ad it
        // loads itself.
        InterstitialAdManager.interstitialAd = null;
    }

    @After
    public void vpnDown() {
        // Both are static, so without this a VPN connected in the profile test would still count
        // as connected in the next test.
        VpnStateService.connected = false;
        FirstActivity.vpnService = null;
    }

    static void assertOpened(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call checks the
        // next start in order, and a second check of the same click finds nothing.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened from " + from.getClass().getSimpleName(), next);
        // The intent's component holds the target as a class name, so the expected class is
        // compared by its name.
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void privacyPolicyButtonOpensFirstAndBackStays() {
        Activity screen = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // Back is expected to be ignored here: the screen stays open until its button is used.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.relbtn).performClick();
        assertOpened(screen, FirstActivity.class);
        assertTrue(screen.isFinishing());
        // This screen counts its clicks in the tracker file, not in "mysession", and the test
        // expects "2" there once the button has been clicked.
        assertEquals("2", tracker.getString("clickcount", null));
    }

    @Test
    public void eachChoiceButtonOpensTheNextScreenAndBackLeaves() {
        // Each row names a screen, the screen its buttons must open, and every button to try; all
        // buttons of a row lead to the same next screen.
        Object[][] chain = {
                {FreePremiumActivity.class, ClarityActivity.class, new int[]{R.id.free_btn, R.id.premium_btn}},
                {ClarityActivity.class, OnlineOflineActivity.class, new int[]{R.id.btn_1080, R.id.btn_720, R.id.btn_360}},
                {OnlineOflineActivity.class, SelectProgremActivity.class, new int[]{R.id.online_btn, R.id.offline_btn}},
                {SelectProgremActivity.class, EightlyPluseActivity.class,
                        new int[]{R.id.movies_btn, R.id.web_series_btn, R.id.other_btn}},
                {EightlyPluseActivity.class, LanguageActivity.class, new int[]{R.id.etAbove_btn, R.id.etbelow_btn}},
                {LanguageActivity.class, WatchNowActivity.class, new int[]{R.id.conti_btn}},
                {WatchNowActivity.class, MainActivity.class, new int[]{R.id.watch_now_btn}},
        };
        for (Object[] step : chain) {
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) step[0]).setup().get();
            // SelectProgremActivity and WatchNowActivity keep their click count in the tracker
            // file, and the other screens keep theirs in "mysession".
            SharedPreferences gate = screen instanceof SelectProgremActivity || screen instanceof WatchNowActivity
                    ? tracker : session;
            // Seeding "1" fixes the starting count, so the final value can be predicted.
            gate.edit().putString("clickcount", "1").commit();
            for (int button : (int[]) step[2]) {
                screen.findViewById(button).performClick();
                // The check follows each click, as assertOpened consumes one started intent per
                // call.
                assertOpened(screen, (Class<? extends Activity>) step[1]);
            }
            // Back is expected to close these screens, unlike the privacy policy screen.
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
            // Every click and the back press each add one: for ClarityActivity with three buttons,
            // 1 + 3 + 1 gives "5".
            assertEquals(String.valueOf(((int[]) step[2]).length + 2), gate.getString("clickcount", null));
        }
    }

    @Test
    public void clickGateShowsAnInterstitialAtTheLimitOfEitherFamily() {
        // Both families get a limit of "2", set by "timeinterval" in "mysession" and by
        // "saveStaticCurrentTimeStamp" in the tracker file, together with an interstitial unit to
        // load.
        session.edit().putString("timeinterval", "2").putString("admobinterstitial", "interstitial-unit").commit();
        tracker.edit().putString("saveStaticCurrentTimeStamp", "2").commit();
        // One row per family: the screen, the button to click, the screen it opens, and the
        // preferences that hold its count.
        Object[][] gates = {{FreePremiumActivity.class, R.id.free_btn, ClarityActivity.class, session},
                {SelectProgremActivity.class, R.id.movies_btn, EightlyPluseActivity.class, tracker}};
        for (Object[] gate : gates) {
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) gate[0]).setup().get();
            SharedPreferences counts = (SharedPreferences) gate[3];
            View button = screen.findViewById((Integer) gate[1]);

            // With no interstitial loaded yet, the first click only counts to "2" and moves on.
            button.performClick();
            assertEquals("2", counts.getString("clickcount", null));
            assertOpened(screen, (Class<? extends Activity>) gate[2]);

            // The ad is loaded by hand between the clicks, so the second click finds an ad ready.
            InterstitialAdManager.load(screen);
            // The ad is kept before the click because the manager's field is expected to hold a
            // newly loaded ad afterwards, as the last assertion checks.
            LoadedAd interstitial = InterstitialAdManager.interstitialAd;
            button.performClick();
            assertTrue(interstitial.shown);
            // Showing the ad sets the count back to "1", so counting starts over, and the next
            // screen still opens.
            assertEquals("1", counts.getString("clickcount", null));
            assertOpened(screen, (Class<? extends Activity>) gate[2]);
            assertNotNull("the next interstitial is loaded", InterstitialAdManager.interstitialAd);
        }
    }

    @Test
    public void nativeAdShowsForAUnitAndIsGoneWithout() {
        // This screen is built before any native unit is stored, so its container is expected to
        // be hidden.
        ViewGroup empty = Robolectric.buildActivity(WatchNowActivity.class).setup().get().findViewById(R.id.adsContainer);
        assertEquals(View.GONE, empty.getVisibility());

        // Each new screen reads the unit when it is built, so a second screen built after this
        // write shows the ads.
        session.edit().putString("admobnative", "native-unit").commit();
        Activity screen = Robolectric.buildActivity(WatchNowActivity.class).setup().get();
        ViewGroup big = screen.findViewById(R.id.adsContainer);
        ViewGroup banner = screen.findViewById(R.id.adsContainer1);
        assertEquals(View.VISIBLE, big.getVisibility());
        assertEquals(1, big.getChildCount());
        assertEquals(1, banner.getChildCount());
        // Both containers get one ad view, and the one in adsContainer is expected to be taller
        // than the banner in adsContainer1.
        assertTrue(big.getChildAt(0).getLayoutParams().height > banner.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void firstStartsOpensFreePremiumAndConnectsTheVpnProfile() throws Exception {
        // The path is relative to the working directory of the test run, and the first entry of
        // the "vpn" array is the profile the app reads.
        JSONObject config = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/config.json")), "UTF-8"));
        String profile = config.getJSONArray("vpn").getJSONObject(0).toString();
        // The VPN is switched on with "isvpn" set to "1", and the profile is stored where the
        // first screen looks for it: under "profile" in "DATA".
        session.edit().putString("isvpn", "1").commit();
        app.getSharedPreferences("DATA", 0).edit().putString("profile", profile).commit();
        // Binding to VpnStateService from the screen gets this same instance, so the test can read
        // the profile the service was handed.
        VpnStateService vpn = Robolectric.buildService(VpnStateService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, VpnStateService.class), vpn.onBind(null));

        ActivityController<FirstActivity> screen = Robolectric.buildActivity(FirstActivity.class).setup();
        FirstActivity first = screen.get();
        // The certificate text from the profile is parsed to find the alias the first screen
        // stored it under.
        X509Certificate certificate = VpnProfileUtils.parseCertificate(new JSONObject(profile).getString("certificate"));
        KeyStore store = KeyStore.getInstance("LocalCertificateStore");
        // A KeyStore must be loaded before use, even when, as here, there is nothing to read.
        store.load(null, null);
        String alias = store.getCertificateAlias(certificate);
        assertTrue(alias, alias.startsWith("local:"));
        // Right after setup the certificate is already stored, but the VPN is not yet connected.
        assertFalse(VpnProfileControlActivity.isConnected());

        // The connection is expected only after MainLooper.runFor(2000).
        MainLooper.runFor(2000);
        assertTrue(VpnProfileControlActivity.isConnected());
        // The profile handed to the service carries the store alias in place of the certificate
        // text, plus the gateway from the config.
        assertEquals(alias, vpn.profile.getString("certificate"));
        assertEquals("vpn.example.com", vpn.profile.getString("gateway"));

        first.findViewById(R.id.start_btn).performClick();
        assertOpened(first, FreePremiumActivity.class);
        // Destroying the screen must release the service binding through its vpnConnection.
        screen.destroy();
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(first.vpnConnection));
    }

    @Test
    public void firstBackOpensTheExitSheet() {
        // With the quiz option on, the exit sheet is expected to hide the main ad area and show a
        // quiz row that opens the given URL.
        session.edit().putString("isqureka", "1").putString("urlqureka", "https://example.com/quiz").commit();
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.onBackPressed();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, sheet.findViewById(R.id.main_ad_ly).getVisibility());
        sheet.findViewById(R.id.qureka_liner).performClick();
        // Tapping the quiz row closes the sheet and opens the link with an ACTION_VIEW intent.
        assertFalse(sheet.isShowing());
        Intent quiz = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, quiz.getAction());
        assertEquals("https://example.com/quiz", quiz.getDataString());

        // The same screen is backed out of again after this change, so the sheet must read the
        // preferences on every back press, not only once at creation.
        session.edit().putString("isqureka", "0").putString("admobnative", "native-unit").commit();
        first.onBackPressed();
        sheet = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, sheet.findViewById(R.id.qureka_liner).getVisibility());
        // With the quiz off and a native unit set, the quiz row is hidden and one native ad view
        // fills the sheet's container.
        assertEquals(1, ((ViewGroup) sheet.findViewById(R.id.adsContainer)).getChildCount());
        sheet.findViewById(R.id.tv_exit).performClick();
        assertTrue(first.isFinishing());
    }
}
