/*
 * Online and offline buttons both lead to SelectProgremActivity, and two native ad containers are
 * filled on create. Each tap and each back press compares the stored click count with the ad
 * interval. On a match an interstitial is shown, and the next step runs from its onDone callback
 * after the count is reset to "1". Otherwise the count is raised and stored, and the step runs
 * immediately.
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

public class OnlineOflineActivity extends BaseActivity {
    /**
     * Set to this at construction, so the (Activity) casts always succeed.
     */
    public Context context=this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_ofline);
        SharedPreferences shprefp = getSharedPreferences("mysession",MODE_PRIVATE);
        String spnative = shprefp.getString("admobnative", "");
        NativeAds.load(this, findViewById(R.id.adsContainer), spnative);
        NativeAds.loadSecondary(this, findViewById(R.id.adsContainer1), spnative);
        // Both buttons call the same method and store no choice, so online and offline lead to the
        // same screen.
        findViewById(R.id.online_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSelectProgremScreen();
            }
        });
        findViewById(R.id.offline_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              openSelectProgremScreen();
            }
        });
    }
    // Shows an interstitial once the click count reaches the ad interval, otherwise counts the click
    public void openSelectProgremScreen(){
        // The strings must match apart from case; for example, interval "3" with count "3" shows
        // the ad.
        if (ClickPrefs.getClickCount(context).equalsIgnoreCase(ClickPrefs.getAdInterval(context))) {
            InterstitialAds.getInstance().show(new InterstitialAds.Callback() {
                @Override
                public void onDone() {
                    // Reset before navigating, so the next check will not match again unless the
                    // interval is "1".
                    ClickPrefs.setClickCount(context, "1");
                    startActivity(new Intent(OnlineOflineActivity.this, SelectProgremActivity.class));
                }
            }, (Activity) context);
        }
        else {
            int count = ClickCounter.increase(context, 1);
            // This path stores the count through ClickPrefs, while back press stores it through
            // ClickCountWriter.
            ClickPrefs.setClickCount(context, String.valueOf(count));
            startActivity(new Intent(OnlineOflineActivity.this, SelectProgremActivity.class));
        }
    }
    @Override
    public void onBackPressed() {
        if (ClickPrefs.getClickCount(context).equalsIgnoreCase(ClickPrefs.getAdInterval(context))) {
            InterstitialAds.getInstance().show(new InterstitialAds.Callback() {
                @Override
                public void onDone() {
                    ClickPrefs.setClickCount(context, "1");
                    // A qualified super call reaches the activity's back handling from the
                    // anonymous callback.
                    OnlineOflineActivity.super.onBackPressed();
                }
            }, (Activity) context);
        }
        else {
            int count = ClickCounter.increase(context, 1);
            // The count is saved before leaving, so the previous screen's gate reads the raised
            // value.
            ClickCountWriter.save(count, "", context);
            super.onBackPressed();
        }
    }
}
