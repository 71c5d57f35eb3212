/*
 * Screen shown after the splash ad. It loads a native banner with the ad unit id saved in
 * "mysession" and, when the continue button is pressed, opens FirstActivity and finishes. Before
 * leaving, the AdClickCounter count decides whether an interstitial runs first. Back presses are
 * swallowed, so the button is the way forward.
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

public class PrivacyPolicyActivity extends BaseActivity {

    public Context context;

    public PrivacyPolicyActivity() {
        // Lets the anonymous listeners pass this activity as a Context and cast it back to
        // Activity for the interstitial.
        context = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        SharedPreferences mPrefs = getSharedPreferences("mysession", MODE_PRIVATE);
        // An empty string is passed as the unit id when the config has not stored "admobnative".
        NativeAdLoader.loadNativeBanner(this, findViewById(R.id.adsContainer1),
                mPrefs.getString("admobnative", ""));


        findViewById(R.id.relbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Show an interstitial once the click limit is reached, otherwise just record the click.
                if (AdClickCounter.getClickCount(context).equalsIgnoreCase(AdClickCounter.getClickLimit(context))) {
                    InterstitialAdManager.getInstance().show(new InterstitialAdManager.OnAdFinished() {
                        @Override
                        public void onFinished() {
                            // The stored count is reset to "1" after the ad, so the limit must be
                            // matched again before the next interstitial.
                            AdClickCounter.setClickCount(context, "1");
                            startActivity(new Intent(PrivacyPolicyActivity.this, FirstActivity.class));
                            // finish removes this screen, so back from FirstActivity does not
                            // return here.
                            finish();
                        }
                    }, (Activity) context);
                } else {
                    // Below the limit no ad is shown; an empty value is stored under the key
                    // AdClickKeys builds for 1 before navigating.
                    String key = AdClickKeys.keyFor(context, 1);
                    String value = "";
                    AdClickStore.put(key, value, context);
                    startActivity(new Intent(PrivacyPolicyActivity.this, FirstActivity.class));
                    finish();
                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }
}
