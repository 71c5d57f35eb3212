// Stand-in for the ads SDK's entry point: there is no SDK to start, so it reports ready at once.
package unnamed;

import android.content.Context;

public final class AdsInitializer {

    public static void initialize(Context context, InitializationListener listener) {
        listener.onInitialized(new InitializationResult());
    }
}
