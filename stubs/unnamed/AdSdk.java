// Stand-in: the ads SDK's entry point under a second name; it hands on to AdsInitializer.
package unnamed;

import android.content.Context;

public final class AdSdk {

    public static void initialize(Context context, InitializationListener listener) {
        AdsInitializer.initialize(context, listener);
    }
}
