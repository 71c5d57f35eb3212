// Stand-in for the ads SDK's initialization status; the stand-in SDK is always ready.
package unnamed;

public final class InitializationResult {
}
