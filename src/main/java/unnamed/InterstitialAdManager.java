/*
 * Every caller shares one static interstitialAd slot. load fills the slot on success and empties
 * it on failure, and show takes the ad out of the slot before showing it. Every path through show
 * ends in exactly one onFinished call followed by a new load, so the next show has an ad if that
 * load succeeds.
 */
package unnamed;

import android.app.Activity;

/**
 * Holds one interstitial, loaded for the "admobinterstitial" unit of "mysession".
 */
public class InterstitialAdManager {

    public interface OnAdFinished {
        void onFinished();
    }

    public static final InterstitialAdManager instance = new InterstitialAdManager();
    public static LoadedAd interstitialAd;

    public static InterstitialAdManager getInstance() {
        return instance;
    }

    /**
     * A failed load also drops any ad already held, because the slot is set to null.
     */
    public static void load(Activity activity) {
        String unitId = activity.getSharedPreferences("mysession", Activity.MODE_PRIVATE)
                .getString("admobinterstitial", "");
        LoadedAd.load(activity, unitId, new LoadedAd.LoadCallback() {
            @Override
            public void onLoaded(LoadedAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onFailed(String message) {
                interstitialAd = null;
            }
        });
    }

    /**
     * Shows the loaded interstitial and calls onFinished once it is dismissed or fails to show,
     * or at once when none is loaded; then the next one is loaded.
     */
    public void show(final OnAdFinished onAdFinished, final Activity activity) {
        LoadedAd ad = interstitialAd;
        // Emptying the slot first means that a second show while this ad is on screen finds no ad
        // and finishes at once.
        interstitialAd = null;
        if (ad == null) {
            onAdFinished.onFinished();
            load(activity);
            return;
        }
        ad.setCallback(new FullScreenAdCallback() {
            @Override
            public void onDismissed() {
                // The caller continues first, and then the reload starts.
                onAdFinished.onFinished();
                load(activity);
            }

            @Override
            public void onFailedToShow(AdShowError adError) {
                onAdFinished.onFinished();
                load(activity);
            }
        });
        ad.show(activity);
    }
}
