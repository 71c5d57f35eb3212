/*
 * Uses the same "mysession" file that holds the ad unit ids. Values are strings, so callers parse
 * them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Click count of the ad gate and its interval, both kept as text in "mysession".
 */
public final class ClickPrefs {

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mysession", Context.MODE_PRIVATE);
    }

    public static String getClickCount(Context context) {
        // An absent count reads as "1", which is the starting value.
        return prefs(context).getString("clickcount", "1");
    }

    /**
     * The config's "timeinterval": an interstitial is due when the count reaches it.
     */
    public static String getAdInterval(Context context) {
        // Returned as text, so callers must parse it before comparing it with the count.
        return prefs(context).getString("timeinterval", "");
    }

    public static void setClickCount(Context context, String count) {
        prefs(context).edit().putString("clickcount", count).apply();
    }
}
