/*
 * Holds only constants, with no state and no methods.
 */
package unnamed;

/**
 * The keys of a MessengerTaskHolder's entries.
 */
public final class EntryKeys {
    public static final String GENERAL = "general";
    public static final String APP_OPEN = "app_open";
}
