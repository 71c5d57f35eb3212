/*
 * Launch screen. When VpnProfileControlActivity reports no VPN connection, it registers a local
 * receiver and starts Fetch_Service. It then checks network access. With a connection it requests
 * the config from CONFIG_URL through Volley, and ConfigResponseListener takes over on success.
 * Without one it shows a non-cancelable dialog whose buttons and key handling go to separate
 * listener classes. A request error shows a toast and closes the task.
 */
package dorvirix.watchseries.playmovie.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import dorvirix.watchseries.playmovie.AdsApiService.Fetch_Service;
import dorvirix.watchseries.playmovie.R;

import java.util.HashMap;
import java.util.Map;

import org.strongswan.android.data.VpnProfileControlActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import unnamed.BaseActivity;
import unnamed.CloseConnectionClickListener;
import unnamed.NoInternetKeyListener;
import unnamed.RetryConnectionClickListener;

public class SplashActivity extends BaseActivity {
    public static final String CONFIG_URL = "https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec";
    /**
     * Editor on "mysession", created in onCreate and written through by ConfigResponseListener; it
     * is null until onCreate runs.
     */
    public SharedPreferences.Editor editor;

    /**
     * Assigned in the offline branch of onCreate, so it stays unset when the network was up at
     * start.
     */
    public Dialog dialog;
    /**
     * Static, so the same receiver object is used by every splash instance.
     */
    public static BroadcastReceiver dataFetchReceiver = new BroadcastReceiver() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getBooleanExtra("data_fetched", false);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the splash.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        SharedPreferences mPrefs = getSharedPreferences("mysession", MODE_PRIVATE);
        editor = mPrefs.edit();

        getSharedPreferences("DATA", MODE_PRIVATE);

        // The receiver and Fetch_Service are set up only when isConnected returns false; the
        // network check below runs either way.
        if (!VpnProfileControlActivity.isConnected()) {
            // Register the data fetch receiver for local broadcasts.
            IntentFilter filter = new IntentFilter("data_fetch_receiver");
            LocalBroadcastManager.getInstance(this).registerReceiver(dataFetchReceiver, filter);

            try {
                // startService can throw IllegalStateException when the app may not start a
                // background service; the error is logged and the splash continues.
                startService(new Intent(this, Fetch_Service.class));
            } catch (IllegalStateException e1) {
                e1.printStackTrace();
            }
        }

        ConnectivityManager connMgr =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as offline.
        boolean isConnected = networkInfo != null && networkInfo.isConnected();
        if (isConnected) {
            _loadConfig();
        } else {

            dialog = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog_Alert);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so back or an outside touch cannot dismiss it; the key listener
            // handles keys instead.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_no_internet);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            dialog.setOnKeyListener(new NoInternetKeyListener(this));
            TextView retry = dialog.findViewById(R.id.retry_connection);
            TextView cancel = dialog.findViewById(R.id.close_connection);
            cancel.setOnClickListener(new CloseConnectionClickListener(this));
            retry.setOnClickListener(new RetryConnectionClickListener(this));
            dialog.show();
        }
    }

    public void _loadConfig() {
        // A new request queue is created on each call.
        RequestQueue queue = Volley.newRequestQueue(this);
        Request<String> dataTask = new StringRequest(Request.Method.GET,
                CONFIG_URL,
                new ConfigResponseListener(this), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SplashActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                SplashActivity.this.finishAffinity();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // An empty map, so no form parameters are added to the request.
                return new HashMap<>();
            }
        };

        // Caching is off so each launch reads the current config rather than a stored response.
        dataTask.setShouldCache(false);
        // 8 × 1000 = 8000 ms timeout, with Volley's default of one retry and backoff multiplier 1.0f.
        dataTask.setRetryPolicy(new DefaultRetryPolicy(8 * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request runs off the main thread; Volley calls both listeners back on the main
        // thread.
        queue.add(dataTask);
    }
}
