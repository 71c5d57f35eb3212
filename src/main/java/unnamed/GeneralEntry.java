/*
 * Adds nothing to Entry beyond forwarding its three dependencies.
 */
package unnamed;

public class GeneralEntry extends Entry {

    public GeneralEntry(Storage storage, Logger logger, TimeProvider timeProvider) {
        super(storage, logger, timeProvider);
    }
}
