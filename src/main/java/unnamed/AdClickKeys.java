/*
 * keyFor parses the stored count and adds step without storing the result, so "4" with step 1
 * gives "5"; a non-numeric count throws NumberFormatException.
 */
package unnamed;

import android.content.Context;

public final class AdClickKeys {

    /**
     * The next click count of the second gate, as text.
     */
    public static String keyFor(Context context, int step) {
        return String.valueOf(Integer.parseInt(AdClickCounter.getClickCount(context)) + step);
    }
}
