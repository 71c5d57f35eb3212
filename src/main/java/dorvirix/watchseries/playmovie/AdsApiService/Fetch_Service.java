/*
 * Runs one GET of SplashActivity.CONFIG_URL per start, through a new Volley queue. Volley delivers
 * the response on the main thread, where the JSON is parsed and the result is broadcast. Any parse
 * problem, such as a missing "vpn" key or an empty array, ends with data_fetched false, and so
 * does any network error; in every case the service then stops itself.
 */
package dorvirix.watchseries.playmovie.AdsApiService;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import dorvirix.watchseries.playmovie.Activity.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the config, stores the first profile of its "vpn" array under "profile" in "DATA",
 * reports the result with the local broadcast "data_fetch_receiver", and stops.
 */
public class Fetch_Service extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        StringRequest request = new StringRequest(Request.Method.GET, SplashActivity.CONFIG_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject profile = new JSONObject(response).getJSONArray("vpn").getJSONObject(0);
                    // apply updates the in-memory preferences at once, so a receiver reading
                    // "profile" sees the new value even before it reaches disk.
                    getSharedPreferences("DATA", MODE_PRIVATE).edit().putString("profile", profile.toString()).apply();
                    finishFetch(true);
                } catch (JSONException e) {
                    finishFetch(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                finishFetch(false);
            }
        });
        // With caching off, every start asks the server, so a changed profile is seen at once.
        request.setShouldCache(false);
        Volley.newRequestQueue(this).add(request);
        // If the process is killed before the reply arrives, the system does not restart the
        // service.
        return START_NOT_STICKY;
    }

    public void finishFetch(boolean fetched) {
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent("data_fetch_receiver").putExtra("data_fetched", fetched));
        stopSelf();
    }
}
