// Stand-in for the ads SDK's initialization listener; the SDK itself is not rebuilt here.
package unnamed;

public interface InitializationListener {
    void onInitialized(InitializationResult status);
}
