/*
 * Runs after the splash delay to show a full-screen ad and then open PrivacyPolicyActivity,
 * finishing the splash. It prefers the cached app-open ad in AppOpenManager when one is available
 * and none is on screen. Otherwise, or when that ad fails to show, it falls back to an
 * interstitial from InterstitialAdManager. Each path, including an exception while starting an ad,
 * ends with the same start-and-finish pair. AppOpenManager's static fields are shared state that
 * this task both reads and resets.
 */
package dorvirix.watchseries.playmovie.Activity;

import android.content.Intent;

import dorvirix.watchseries.playmovie.Ads.AppOpenManager;

import unnamed.AdShowError;
import unnamed.FullScreenAdCallback;
import unnamed.InterstitialAdManager;

public class AdLaunchTask implements Runnable {

    /**
     * The listener that scheduled this task; its activity field is the splash screen that gets
     * navigated away from.
     */
    public final ConfigResponseListener configListener;

    public AdLaunchTask(ConfigResponseListener configListener) {

        this.configListener = configListener;
    }

    @Override
    public void run() {

        FullScreenAdCallback adCallback = new FullScreenAdCallback() {
            @Override
            public void onDismissed() {
                // The used ad and the showing flag are cleared before fetching, so a fresh
                // app-open ad can load for a later show.
                AppOpenManager.appOpenAd = null;
                AppOpenManager.isShowingAd = false;
                AppOpenManager.fetchAd();

                configListener.activity.startActivity(new Intent(configListener.activity, PrivacyPolicyActivity.class));
                configListener.activity.finish();
            }

            @Override
            public void onFailedToShow(AdShowError adError) {
                // When the app-open ad cannot be shown, an interstitial is tried instead, and
                // navigation waits for its finish callback.
                InterstitialAdManager.getInstance().show(new InterstitialAdManager.OnAdFinished() {
                    @Override
                    public void onFinished() {
                        configListener.activity.startActivity(new Intent(configListener.activity, PrivacyPolicyActivity.class));
                        configListener.activity.finish();
                    }

                }, configListener.activity);
            }

            @Override
            public void onShown() {

                // Set so the check below will not start a second app-open ad while this one is on
                // screen.
                AppOpenManager.isShowingAd = true;
            }
        };
        try {
            // Both conditions are needed: an ad already showing or one not loaded sends control to
            // the interstitial branch.
            if (!AppOpenManager.isShowingAd && AppOpenManager.isAdAvailable()) {
                AppOpenManager.appOpenAd.setCallback(adCallback);
                AppOpenManager.appOpenAd.show(configListener.activity);
            } else {
                // Starts loading an app-open ad for later use while the interstitial covers this
                // launch.
                AppOpenManager.fetchAd();
                InterstitialAdManager.getInstance().show(new InterstitialAdManager.OnAdFinished() {
                    @Override
                    public void onFinished() {

                        configListener.activity.startActivity(new Intent(configListener.activity, PrivacyPolicyActivity.class));
                        configListener.activity.finish();

                    }

                }, configListener.activity);
            }
        } catch (Exception e) {
            // An exception while showing an ad still moves the user on instead of leaving the
            // splash stuck.
            configListener.activity.startActivity(new Intent(configListener.activity, PrivacyPolicyActivity.class));
            configListener.activity.finish();

        }
    }
}
