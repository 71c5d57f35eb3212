/*
 * Adds nothing to Entry; it forwards the three dependencies unchanged.
 */
package unnamed;

public class AppOpenEntry extends Entry {

    public AppOpenEntry(Storage storage, Logger logger, TimeProvider timeProvider) {
        super(storage, logger, timeProvider);
    }
}
