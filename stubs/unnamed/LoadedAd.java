// Stand-in for an ad of the ads SDK. There is no network and no ad content: a load succeeds for
// any non-empty unit id and fails for an empty one, and a full-screen show reports shown, then
// dismissed, at once.
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class LoadedAd {

    public interface LoadCallback {
        void onLoaded(LoadedAd ad);

        void onFailed(String message);
    }

    public final String unitId;
    public boolean shown;
    private FullScreenAdCallback callback;

    private LoadedAd(String unitId) {
        this.unitId = unitId;
    }

    public static void load(Context context, String unitId, LoadCallback callback) {
        if (unitId == null || unitId.isEmpty()) {
            callback.onFailed("No ad unit id");
        } else {
            callback.onLoaded(new LoadedAd(unitId));
        }
    }

    public void setCallback(FullScreenAdCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        shown = true;
        if (callback != null) {
            callback.onShown();
            callback.onDismissed();
        }
    }
}
