/*
 * Both methods cast the view to FrameLayout, so passing any other view type throws
 * ClassCastException before an ad is requested.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * NativeAdLoader under another name, taking the container as a plain view.
 */
public final class NativeAds {

    public static void load(Activity activity, View container, String unitId) {
        NativeAdLoader.loadNative(activity, (FrameLayout) container, unitId);
    }

    public static void loadSecondary(Activity activity, View container, String unitId) {
        NativeAdLoader.loadNativeBanner(activity, (FrameLayout) container, unitId);
    }
}
