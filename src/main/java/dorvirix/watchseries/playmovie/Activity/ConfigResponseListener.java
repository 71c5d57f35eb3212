/*
 * Bridges SplashActivity's Volley request and the ad launch. The activity passes itself in, this
 * listener writes through the activity's shared editor, and AdLaunchTask later reads the same
 * activity field to navigate away. Order matters: ads are initialized and preloaded before the
 * four-second delay that gives them time to load.
 */
package dorvirix.watchseries.playmovie.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

import dorvirix.watchseries.playmovie.Ads.AppOpenManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

import unnamed.AdsInitializer;
import unnamed.InterstitialAdManager;

/**
 * Stores each config field in "mysession", then initializes ads and schedules AdLaunchTask; a
 * malformed config closes the task as a failed request does.
 */
public class ConfigResponseListener implements Response.Listener<String> {

    /**
     * The splash screen whose editor receives the values; AdLaunchTask and AdCallbackStub reach it
     * through this field.
     */
    public final SplashActivity activity;

    public ConfigResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String json) {

        try {
            // Only the first element of "app" is read. An empty array or a missing key throws
            // JSONException, which ends like a failed request: a toast, and the task closes.
            JSONArray firstArray = new JSONObject(json).getJSONArray("app");
            JSONObject firstObject = firstArray.getJSONObject(0);

            // getString throws JSONException for a missing key, so one absent field stops the
            // rest. Fields written earlier stay saved because each is applied at once.
            activity.editor.putString("admobbanner", firstObject.getString("admobbanner"));
            activity.editor.apply();
            activity.editor.putString("admobinterstitial", firstObject.getString("admobinterstitial"));
            activity.editor.apply();

            activity.editor.putString("admobnative", firstObject.getString("admobnative"));
            activity.editor.apply();

            activity.editor.putString("admobappid", firstObject.getString("admobappid"));
            activity.editor.apply();


            activity.editor.putString("timeinterval", firstObject.getString("timeinterval"));
            activity.editor.apply();

            // The time interval is read again from the JSON and also copied into a separate
            // preferences file under its own key.
            String timeInterval = firstObject.getString("timeinterval");
            SharedPreferences prefs = activity.getSharedPreferences("com.app.locationtracker", Context.MODE_PRIVATE);
            @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = prefs.edit();
            editor.putString("saveStaticCurrentTimeStamp", timeInterval).apply();


            activity.editor.putString("admobopenads", firstObject.getString("admobopenads"));
            activity.editor.apply();

            activity.editor.putString("timeloop", firstObject.getString("timeloop"));
            activity.editor.apply();

            activity.editor.putString("isvpn", firstObject.getString("isvpn"));
            activity.editor.apply();

            activity.editor.putString("urlqureka", firstObject.getString("urlqureka"));
            activity.editor.apply();
            activity.editor.putString("isqureka", firstObject.getString("isqureka"));
            activity.editor.apply();

            // Initialization is started first; the stub's callback does nothing on completion, so
            // the loads below do not wait for it.
            AdsInitializer.initialize(activity, new AdCallbackStub(this));

            AppOpenManager.fetchAd();
            InterstitialAdManager.load(activity);

            // 4000 ms gives the app-open ad and the interstitial time to load before AdLaunchTask
            // tries to show one. The Handler binds to the thread delivering the response, which
            // for Volley is the main thread.
            new Handler().postDelayed(new AdLaunchTask(this), 4000);

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Please try again", Toast.LENGTH_SHORT).show();
            // finishAffinity closes this task's activities, so the app exits instead of staying on
            // a splash with no config.
            activity.finishAffinity();
        }
    }
}
