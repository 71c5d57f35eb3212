/*
 * With a stored "4" and step 1 it returns 5; a non-numeric count throws NumberFormatException.
 */
package unnamed;

import android.content.Context;

public final class ClickCounter {

    /**
     * The stored click count plus step; nothing is stored here.
     */
    public static int increase(Context context, int step) {
        return Integer.parseInt(ClickPrefs.getClickCount(context)) + step;
    }
}
