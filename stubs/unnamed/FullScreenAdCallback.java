// Stand-in for the ads SDK's full-screen content callback.
package unnamed;

public abstract class FullScreenAdCallback {

    public void onShown() {
    }

    public void onDismissed() {
    }

    public void onFailedToShow(AdShowError adError) {
    }
}
