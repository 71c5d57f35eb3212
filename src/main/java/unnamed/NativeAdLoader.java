/*
 * loadNative and loadNativeBanner differ only in the layout they pass to load. load requests an ad
 * for the unit id and updates the container from the callback.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import dorvirix.watchseries.playmovie.R;

/**
 * Loads a native ad into a container: on load the container shows the ad layout, on failure it is
 * gone.
 */
public final class NativeAdLoader {

    public static void loadNative(Activity activity, FrameLayout container, String unitId) {
        load(activity, container, unitId, R.layout.ad_native);
    }

    public static void loadNativeBanner(Activity activity, FrameLayout container, String unitId) {
        load(activity, container, unitId, R.layout.ad_native_banner);
    }

    public static void load(final Activity activity, final FrameLayout container, String unitId,
                            final int layout) {
        LoadedAd.load(activity, unitId, new LoadedAd.LoadCallback() {
            @Override
            public void onLoaded(LoadedAd ad) {
                // Clearing first keeps a repeated load from stacking a second layout on top of the
                // first.
                container.removeAllViews();
                // With attachToRoot set to true, the inflated layout is added to the container
                // directly.
                activity.getLayoutInflater().inflate(layout, container, true);
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed(String message) {
                // GONE is used instead of INVISIBLE, so the empty slot takes no space.
                container.setVisibility(View.GONE);
            }
        });
    }
}
