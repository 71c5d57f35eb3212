/*
 * Keeps the binder it is given in a final field and adds nothing else.
 */
package unnamed;

import android.os.IBinder;

/**
 * A messenger over a binder of the compat interface.
 */
public class CompatMessenger {
    public final IBinder binder;

    public CompatMessenger(IBinder binder) {
        this.binder = binder;
    }
}
