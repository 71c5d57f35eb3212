/*
 * Joins the two strings without arithmetic, so key "1" and value "2" store "12".
 */
package unnamed;

import android.content.Context;

public final class AdClickStore {

    /**
     * Stores key followed by value as the second gate's click count.
     */
    public static void put(String key, String value, Context context) {
        AdClickCounter.setClickCount(context, key + value);
    }
}
