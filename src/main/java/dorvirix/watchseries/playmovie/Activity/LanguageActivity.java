/*
 * A single continue button leads to WatchNowActivity, and only the secondary native ad container
 * is filled. The tap and back press both use the click-count gate. A stored count equal to the ad
 * interval shows an interstitial, and onDone resets the count to "1" before the step runs. Any
 * other count is raised by ClickCounter and saved by ClickCountWriter, and the step runs at once.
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

public class LanguageActivity extends BaseActivity {
    public Context context=this;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        SharedPreferences shprefp = getSharedPreferences("mysession",MODE_PRIVATE);
        String spnative = shprefp.getString("admobnative", "");
        NativeAds.loadSecondary(this, findViewById(R.id.adsContainer1), spnative);
        findViewById(R.id.conti_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison is textual: interval "3" with count "3" shows the ad, and "2" is
                // raised to the next value instead.
                if (ClickPrefs.getClickCount(context).equalsIgnoreCase(ClickPrefs.getAdInterval(context))) {
                    InterstitialAds.getInstance().show(new InterstitialAds.Callback() {
                        @Override
                        public void onDone() {
                            // Navigation waits for the interstitial's onDone, after the count is
                            // reset.
                            ClickPrefs.setClickCount(context, "1");
                            startActivity(new Intent(LanguageActivity.this, WatchNowActivity.class));
                        }
                    }, (Activity) context);
                }
                else {
                    int count = ClickCounter.increase(context, 1);
                    // The count is saved before WatchNowActivity starts, so that screen's gate
                    // sees it.
                    ClickCountWriter.save(count, "", context);
                    startActivity(new Intent(LanguageActivity.this, WatchNowActivity.class));
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        if (ClickPrefs.getClickCount(context).equalsIgnoreCase(ClickPrefs.getAdInterval(context))) {
            InterstitialAds.getInstance().show(new InterstitialAds.Callback() {
                @Override
                public void onDone() {
                    ClickPrefs.setClickCount(context, "1");
                    // A qualified super call is needed from inside the anonymous callback to run
                    // the activity's back handling.
                    LanguageActivity.super.onBackPressed();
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
