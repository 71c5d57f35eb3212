/*
 * Two buttons, above and below, both lead to LanguageActivity, and two native ad containers are
 * filled on create. Each tap compares the stored click count with the ad interval. On a match an
 * interstitial is shown, and onDone resets the count to "1" before LanguageActivity starts.
 * Otherwise ClickCounter raises the count, ClickCountWriter saves it, and LanguageActivity starts
 * at once. Back press passes through the same gate before the inherited back handling runs.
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

public class EightlyPluseActivity extends BaseActivity {
    /**
     * Set to this at construction, so the (Activity) casts in the handlers always succeed.
     */
    public Context context=this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eightly_pluse);
        SharedPreferences shprefp = getSharedPreferences("mysession",MODE_PRIVATE);
        String spnative = shprefp.getString("admobnative", "");
        NativeAds.load(this, findViewById(R.id.adsContainer), spnative);
        NativeAds.loadSecondary(this, findViewById(R.id.adsContainer1), spnative);
        // Handler for the "above" choice; the choice itself is not stored anywhere.
        findViewById(R.id.etAbove_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The strings must match exactly apart from letter case; for example, interval "4"
                // with count "4" shows the ad, and "04" would not match.
                if (ClickPrefs.getClickCount(context).equalsIgnoreCase(ClickPrefs.getAdInterval(context))) {
                    InterstitialAds.getInstance().show(new InterstitialAds.Callback() {
                        @Override
                        public void onDone() {
                            // The reset happens inside onDone, so navigation waits until the
                            // interstitial reports it is done.
                            ClickPrefs.setClickCount(context, "1");
                            startActivity(new Intent(EightlyPluseActivity.this, LanguageActivity.class));
                        }
                    }, (Activity) context);
                }
                else {
                    int count = ClickCounter.increase(context, 1);
                    // The raised count is persisted before navigation, so the next screen's gate
                    // sees the new value.
                    ClickCountWriter.save(count, "", context);
                    startActivity(new Intent(EightlyPluseActivity.this, LanguageActivity.class));
                }
            }
        });
        // This handler is identical to the one above, so both buttons lead to the same screen with
        // the same counting.
        findViewById(R.id.etbelow_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickPrefs.getClickCount(context).equalsIgnoreCase(ClickPrefs.getAdInterval(context))) {
                    InterstitialAds.getInstance().show(new InterstitialAds.Callback() {
                        @Override
                        public void onDone() {
                            ClickPrefs.setClickCount(context, "1");
                            startActivity(new Intent(EightlyPluseActivity.this, LanguageActivity.class));
                        }
                    }, (Activity) context);
                }
                else {
                    int count = ClickCounter.increase(context, 1);
                    ClickCountWriter.save(count, "", context);
                    startActivity(new Intent(EightlyPluseActivity.this, LanguageActivity.class));
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        // The same gate as the buttons; a matching count delays leaving until the ad's callback.
        if (ClickPrefs.getClickCount(context).equalsIgnoreCase(ClickPrefs.getAdInterval(context))) {
            InterstitialAds.getInstance().show(new InterstitialAds.Callback() {
                @Override
                public void onDone() {
                    ClickPrefs.setClickCount(context, "1");
                    // A qualified super call is needed to reach the activity's back handling from
                    // inside the anonymous callback.
                    EightlyPluseActivity.super.onBackPressed();
                }
            }, (Activity) context);
        }
        else {
            // The non-matching branch saves the count first and then leaves straight away.
            int count = ClickCounter.increase(context, 1);
            ClickCountWriter.save(count, "", context);
            super.onBackPressed();
        }
    }
}
