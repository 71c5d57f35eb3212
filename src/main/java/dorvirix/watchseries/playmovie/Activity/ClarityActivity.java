/*
 * Offers three quality buttons that all lead to OnlineOflineActivity, and fills two native ad
 * containers on create. Each tap and each back press goes through the same click-count gate, which
 * compares the stored click count with the ad interval as strings. On a match an interstitial is
 * shown, and the next step runs only from its onDone callback, after the count is reset to "1".
 * Otherwise the count is raised and stored, and the step runs at once.
 */
package dorvirix.watchseries.playmovie.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import dorvirix.watchseries.playmovie.R;

import unnamed.BaseActivity;
import unnamed.ClickCountWriter;
import unnamed.ClickCounter;
import unnamed.ClickPrefs;
import unnamed.InterstitialAds;
import unnamed.NativeAds;

public class ClarityActivity extends BaseActivity {
    /**
     * Set to this when the activity is built, so the later (Activity) casts always succeed.
     */
    public Context context=this;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clarity);
        SharedPreferences shprefp = getSharedPreferences("mysession",MODE_PRIVATE);
        // A missing key yields an empty string, which is still handed to both ad loaders.
        String spnative = shprefp.getString("admobnative", "");
        NativeAds.load(this, findViewById(R.id.adsContainer), spnative);
        NativeAds.loadSecondary(this, findViewById(R.id.adsContainer1), spnative);
        // The 1080, 720 and 360 buttons share one handler and the choice is not recorded, so every
        // quality opens the same screen.
        findViewById(R.id.btn_1080).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOnlineOfflineScreen();
            }
        });
        findViewById(R.id.btn_720).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               openOnlineOfflineScreen();
            }
        });
        findViewById(R.id.btn_360).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOnlineOfflineScreen();
            }
        });
    }
    // Shows an interstitial once the click count reaches the ad interval, otherwise counts the click
    public void openOnlineOfflineScreen(){
        // The comparison is textual: with interval "3", a stored count of "3" shows the ad, while
        // "2" takes the counting branch.
        if (ClickPrefs.getClickCount(context).equalsIgnoreCase(ClickPrefs.getAdInterval(context))) {
            InterstitialAds.getInstance().show(new InterstitialAds.Callback() {
                @Override
                public void onDone() {
                    // The reset comes before navigation, so the next check does not match again
                    // unless the interval itself is "1".
                    ClickPrefs.setClickCount(context, "1");
                    startActivity(new Intent(ClarityActivity.this, OnlineOflineActivity.class));
                }
            }, (Activity) context);
        }
        else {
            // Here the raised count is written back through ClickPrefs, while back press writes it
            // through ClickCountWriter.
            int count = ClickCounter.increase(context, 1);
            ClickPrefs.setClickCount(context, String.valueOf(count));
            startActivity(new Intent(ClarityActivity.this, OnlineOflineActivity.class));
        }
    }
    @Override
    public void onBackPressed() {
        if (ClickPrefs.getClickCount(context).equalsIgnoreCase(ClickPrefs.getAdInterval(context))) {
            InterstitialAds.getInstance().show(new InterstitialAds.Callback() {
                @Override
                public void onDone() {
                    ClickPrefs.setClickCount(context, "1");
                    // A qualified super call is needed to reach the activity's inherited back
                    // handling from inside the anonymous callback.
                    ClarityActivity.super.onBackPressed();
                }
            }, (Activity) context);
        }
        else {
            int count = ClickCounter.increase(context, 1);
            ClickCountWriter.save(count, "", context);
            super.onBackPressed();
        }
    }
}
