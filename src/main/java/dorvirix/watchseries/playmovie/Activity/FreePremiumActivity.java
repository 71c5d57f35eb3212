/*
 * Two buttons, free and premium, both lead to ClarityActivity, and two native ad containers are
 * filled on create. Every tap and every back press passes the click-count gate: the stored count
 * is compared with the ad interval as strings. On a match an interstitial is shown, and its onDone
 * callback resets the count to "1" before the next step runs. Otherwise ClickCounter raises the
 * count, ClickCountWriter saves it, and the step runs at once.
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

public class FreePremiumActivity extends BaseActivity {
    /**
     * Set to this at construction, so the (Activity) casts passed to the interstitial always
     * succeed.
     */
    public Context context=this;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_premium);
        SharedPreferences shprefp = getSharedPreferences("mysession",MODE_PRIVATE);
        // An empty string is used when the key is missing, and both loaders still receive it.
        String spnative = shprefp.getString("admobnative", "");
        NativeAds.load(this, findViewById(R.id.adsContainer), spnative);
        NativeAds.loadSecondary(this, findViewById(R.id.adsContainer1), spnative);
        // The free and premium handlers are identical and record no choice, so both open
        // ClarityActivity with the same counting.
        findViewById(R.id.free_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, interval "5" with count "5" shows the ad, while count "4" is raised
                // and saved instead.
                if (ClickPrefs.getClickCount(context).equalsIgnoreCase(ClickPrefs.getAdInterval(context))) {
                    InterstitialAds.getInstance().show(new InterstitialAds.Callback() {
                        @Override
                        public void onDone() {
                            // Reset before navigating, so the next check does not match again
                            // unless the interval is "1".
                            ClickPrefs.setClickCount(context, "1");
                            startActivity(new Intent(FreePremiumActivity.this, ClarityActivity.class));
                        }
                    }, (Activity) context);
                }
                else {
                    int count = ClickCounter.increase(context, 1);
                     // The count is persisted before navigation, so the next screen's gate reads
                     // the raised value.
                     ClickCountWriter.save(count, "", context);
                    startActivity(new Intent(FreePremiumActivity.this, ClarityActivity.class));
                }

            }
        });
        // Same flow as the free button, so both choices lead to the same screen.
        findViewById(R.id.premium_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickPrefs.getClickCount(context).equalsIgnoreCase(ClickPrefs.getAdInterval(context))) {
                    InterstitialAds.getInstance().show(new InterstitialAds.Callback() {
                        @Override
                        public void onDone() {
                            ClickPrefs.setClickCount(context, "1");
                            startActivity(new Intent(FreePremiumActivity.this, ClarityActivity.class));
                        }
                    }, (Activity) context);
                }
                else {
                    int count = ClickCounter.increase(context, 1);
                    ClickCountWriter.save(count, "", context);
                    startActivity(new Intent(FreePremiumActivity.this, ClarityActivity.class));
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        // A matching count delays leaving until the ad's callback; a non-matching one leaves
        // immediately after saving.
        if (ClickPrefs.getClickCount(context).equalsIgnoreCase(ClickPrefs.getAdInterval(context))) {
            InterstitialAds.getInstance().show(new InterstitialAds.Callback() {
                @Override
                public void onDone() {
                    ClickPrefs.setClickCount(context, "1");
                    // A qualified super call reaches the activity's back handling from inside the
                    // anonymous callback.
                    FreePremiumActivity.super.onBackPressed();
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
