/*
 * show adapts the caller's Callback to InterstitialAdManager.OnAdFinished. onDone therefore runs
 * exactly when the shared manager finishes, with the same ad slot and the same reload behaviour.
 */
package unnamed;

import android.app.Activity;

/**
 * InterstitialAdManager under another name, with its own callback type.
 */
public class InterstitialAds {

    public interface Callback {
        void onDone();
    }

    public static final InterstitialAds instance = new InterstitialAds();

    public static InterstitialAds getInstance() {
        return instance;
    }

    public void show(final Callback callback, Activity activity) {
        InterstitialAdManager.getInstance().show(new InterstitialAdManager.OnAdFinished() {
            @Override
            public void onFinished() {
                callback.onDone();
            }
        }, activity);
    }
}
