/*
 * The static instance is set when the application is created, so fetchAd must only be called after
 * that. Each fetch reads the unit id and then replaces appOpenAd with the loaded ad, or clears it
 * when loading fails.
 */
package dorvirix.watchseries.playmovie.Ads;

import org.strongswan.android.logic.StrongSwanApplication;

import unnamed.LoadedAd;

/**
 * The app's Application. It holds the app-open ad, loaded for the "admobopenads" unit of
 * "mysession".
 */
public class AppOpenManager extends StrongSwanApplication {
    public static AppOpenManager instance;
    public static LoadedAd appOpenAd;
    public static boolean isShowingAd;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static void fetchAd() {
        String unitId = instance.getSharedPreferences("mysession", MODE_PRIVATE).getString("admobopenads", "");
        LoadedAd.load(instance, unitId, new LoadedAd.LoadCallback() {
            @Override
            public void onLoaded(LoadedAd ad) {
                appOpenAd = ad;
            }

            @Override
            public void onFailed(String message) {
                appOpenAd = null;
            }
        });
    }

    /**
     * Returns true after a successful load, and false before any load finishes or after a failed
     * one.
     */
    public static boolean isAdAvailable() {
        return appOpenAd != null;
    }
}
