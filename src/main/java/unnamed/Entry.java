/*
 * Holds its three dependencies in final fields that only the constructor sets; the subclasses
 * shown here add nothing beyond forwarding them.
 */
package unnamed;

/**
 * An entry over a shared storage, with its logger and time provider.
 */
public abstract class Entry {
    public final Storage storage;
    public final Logger logger;
    public final TimeProvider timeProvider;

    public Entry(Storage storage, Logger logger, TimeProvider timeProvider) {
        this.storage = storage;
        this.logger = logger;
        this.timeProvider = timeProvider;
    }
}
