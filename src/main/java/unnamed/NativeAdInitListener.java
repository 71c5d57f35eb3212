/*
 * onInitialized ignores the status it receives and always loads the large native layout, never the
 * banner one, into the container given at construction.
 */
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Loads a native ad into the container once the ads SDK is ready.
 */
public class NativeAdInitListener implements InitializationListener {
    public final Activity activity;
    public final String unitId;
    public final FrameLayout container;

    public NativeAdInitListener(Activity activity, String unitId, FrameLayout container) {
        this.activity = activity;
        this.unitId = unitId;
        this.container = container;
    }

    @Override
    public void onInitialized(InitializationResult status) {
        NativeAdLoader.loadNative(activity, container, unitId);
    }
}
