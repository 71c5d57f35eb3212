/*
 * Joins count and suffix as text, so 3 with suffix "1" stores "31", not 4.
 */
package unnamed;

import android.content.Context;

public final class ClickCountWriter {

    /**
     * Stores the count followed by suffix as the new click count.
     */
    public static void save(int count, String suffix, Context context) {
        ClickPrefs.setClickCount(context, count + suffix);
    }
}
