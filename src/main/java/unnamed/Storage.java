/*
 * Keeps the given Context in a final field and nothing else.
 */
package unnamed;

import android.content.Context;

/**
 * The storage that the entries of one MessengerTaskHolder share.
 */
public class Storage {
    public final Context context;

    public Storage(Context context) {
        this.context = context;
    }
}
