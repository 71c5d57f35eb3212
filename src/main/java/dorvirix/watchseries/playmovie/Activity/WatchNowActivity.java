/*
 * Screen with a watch-now button that opens MainActivity and two native ad slots using the
 * "mysession" unit id. The button and the back key pass through the same AdClickCounter gate as
 * the other menu screens. When the count string equals the limit, an interstitial is shown and the
 * count is reset to "1" afterwards; otherwise an empty click record is stored. The activity is not
 * finished when MainActivity opens.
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

public class WatchNowActivity extends BaseActivity {

    public Context context;

    public WatchNowActivity() {
        // Lets the anonymous listeners pass this activity as a Context and cast it back to
        // Activity.
        context = this;
    }

    @Override
    public void onBackPressed() {
        // Show an interstitial once the click limit is reached, otherwise just record the click.
        if (AdClickCounter.getClickCount(context).equalsIgnoreCase(AdClickCounter.getClickLimit(context))) {
            // Back is postponed until the interstitial reports that it finished.
            InterstitialAdManager.getInstance().show(new InterstitialAdManager.OnAdFinished() {
                @Override
                public void onFinished() {
                    AdClickCounter.setClickCount(context, "1");
                    // The qualified super call runs the inherited back behaviour; a plain
                    // onBackPressed would re-enter this override.
                    WatchNowActivity.super.onBackPressed();
                }
            }, (Activity) context);
        } else {
            String key = AdClickKeys.keyFor(context, 1);
            String value = "";
            AdClickStore.put(key, value, context);
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_now);

        SharedPreferences mPrefs = getSharedPreferences("mysession", MODE_PRIVATE);
        // Both slots share the "admobnative" unit id, loaded through loadNative and
        // loadNativeBanner; an empty string is passed when none is stored.
        NativeAdLoader.loadNative(this, findViewById(R.id.adsContainer),
                mPrefs.getString("admobnative", ""));

        NativeAdLoader.loadNativeBanner(this, findViewById(R.id.adsContainer1),
                mPrefs.getString("admobnative", ""));


        findViewById(R.id.watch_now_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are read on every click, so a limit changed by other code takes
                // effect on the next press.
                if (AdClickCounter.getClickCount(context).equalsIgnoreCase(AdClickCounter.getClickLimit(context))) {
                    InterstitialAdManager.getInstance().show(new InterstitialAdManager.OnAdFinished() {
                        @Override
                        public void onFinished() {
                            AdClickCounter.setClickCount(context, "1");
                            // Started only from the finish callback, after the count reset.
                            startActivity(new Intent(WatchNowActivity.this, MainActivity.class));

                        }
                    }, (Activity) context);
                } else {
                    // Below the limit no ad is shown; an empty value is stored under the key
                    // AdClickKeys builds for 1 before MainActivity opens.
                    String key = AdClickKeys.keyFor(context, 1);
                    String value = "";
                    AdClickStore.put(key, value, context);
                    startActivity(new Intent(WatchNowActivity.this, MainActivity.class));

                }
            }
        });
    }
}
