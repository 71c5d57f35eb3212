package dorvirix.watchseries.playmovie.Activity;

import unnamed.InitializationListener;
import unnamed.InitializationResult;

/**
 * Initialization listener for AdsInitializer; it ignores the listener it is given and the result.
 */
public class AdCallbackStub implements InitializationListener {
    public AdCallbackStub(ConfigResponseListener configResponseListener) {

    }

    @Override
    public void onInitialized(InitializationResult status) {
        // Nothing to do once the ads SDK has initialized.
    }
}
