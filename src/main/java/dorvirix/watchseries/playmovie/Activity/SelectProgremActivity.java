/*
 * Menu screen with three buttons, each opening EightlyPluseActivity, and two native ad slots
 * filled from the "mysession" ad unit id. Every button and the back key share one gate. When the
 * count string from AdClickCounter equals its limit string, an interstitial is shown and the count
 * is reset to "1" once it finishes. Otherwise an empty value is stored under the AdClickKeys key
 * and the action runs at once. This activity is not finished on forward navigation, so coming back
 * returns here.
 */
package dorvirix.watchseries.playmovie.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import dorvirix.watchseries.playmovie.R;

import unnamed.AdClickCounter;
import unnamed.AdClickKeys;
import unnamed.AdClickStore;
import unnamed.BaseActivity;
import unnamed.InterstitialAdManager;
import unnamed.NativeAdLoader;

public class SelectProgremActivity extends BaseActivity {

    public Context context;

    /**
     * Lets the anonymous listeners pass this activity as a Context and cast it back to Activity.
     */
    public SelectProgremActivity() {
        context = this;
    }

    @Override
    public void onBackPressed() {
        // Show an interstitial once the click limit is reached, otherwise just record the click.
        if (AdClickCounter.getClickCount(context).equalsIgnoreCase(AdClickCounter.getClickLimit(context))) {
            // The back action is deferred to the ad's finish callback, so the screen stays open
            // while the interstitial is up.
            InterstitialAdManager.getInstance().show(new InterstitialAdManager.OnAdFinished() {
                @Override
                public void onFinished() {
                    AdClickCounter.setClickCount(context, "1");
                    // The qualified super call runs the inherited back behaviour; calling
                    // onBackPressed here would re-enter this override and repeat the check.
                    SelectProgremActivity.super.onBackPressed();
                }
            }, (Activity) context);
        } else {
            String key = AdClickKeys.keyFor(context, 1);
            String value = "";
            AdClickStore.put(key, value, context);
            // Below the limit, the inherited back behaviour runs right after the click is
            // recorded.
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_progrem);


        SharedPreferences mPrefs = getSharedPreferences("mysession", MODE_PRIVATE);
        // Both slots use the same "admobnative" unit id, one through loadNative and the other
        // through loadNativeBanner; an empty string is passed when none is stored.
        NativeAdLoader.loadNative(this, findViewById(R.id.adsContainer),
                mPrefs.getString("admobnative", ""));

        NativeAdLoader.loadNativeBanner(this, findViewById(R.id.adsContainer1),
                mPrefs.getString("admobnative", ""));


        findViewById(R.id.movies_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Count and limit are compared as strings, ignoring case: for example "3" against
                // "3" shows the ad, while "2" against "3" takes the else branch.
                if (AdClickCounter.getClickCount(context).equalsIgnoreCase(AdClickCounter.getClickLimit(context))) {
                    InterstitialAdManager.getInstance().show(new InterstitialAdManager.OnAdFinished() {
                        @Override
                        public void onFinished() {
                            AdClickCounter.setClickCount(context, "1");
                            // Navigation happens only after the interstitial reports that it
                            // finished, following the reset.
                            startActivity(new Intent(SelectProgremActivity.this, EightlyPluseActivity.class));
                        }
                    }, (Activity) context);
                } else {
                    String key = AdClickKeys.keyFor(context, 1);
                    String value = "";
                    AdClickStore.put(key, value, context);
                    startActivity(new Intent(SelectProgremActivity.this, EightlyPluseActivity.class));
                }
            }
        });
        // Same gate and destination as the movies button.
        findViewById(R.id.web_series_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AdClickCounter.getClickCount(context).equalsIgnoreCase(AdClickCounter.getClickLimit(context))) {
                    InterstitialAdManager.getInstance().show(new InterstitialAdManager.OnAdFinished() {
                        @Override
                        public void onFinished() {
                            AdClickCounter.setClickCount(context, "1");
                            startActivity(new Intent(SelectProgremActivity.this, EightlyPluseActivity.class));

                        }
                    }, (Activity) context);
                } else {
                    String key = AdClickKeys.keyFor(context, 1);
                    String value = "";
                    AdClickStore.put(key, value, context);
                    startActivity(new Intent(SelectProgremActivity.this, EightlyPluseActivity.class));

                }
            }
        });
        // Same gate and destination as the movies button.
        findViewById(R.id.other_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdClickCounter.getClickCount(context).equalsIgnoreCase(AdClickCounter.getClickLimit(context))) {
                    InterstitialAdManager.getInstance().show(new InterstitialAdManager.OnAdFinished() {
                        @Override
                        public void onFinished() {
                            AdClickCounter.setClickCount(context, "1");
                            startActivity(new Intent(SelectProgremActivity.this, EightlyPluseActivity.class));

                        }
                    }, (Activity) context);
                } else {
                    String key = AdClickKeys.keyFor(context, 1);
                    String value = "";
                    AdClickStore.put(key, value, context);
                    startActivity(new Intent(SelectProgremActivity.this, EightlyPluseActivity.class));

                }
            }
        });

    }
}
