/*
 * Reads and writes the count as strings, so callers must parse it. An absent count reads as "1",
 * and the limit is read from the key saveStaticCurrentTimeStamp.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Click count of the second ad gate and its limit, both kept as text in
 * "com.app.locationtracker", where the config copies its timeinterval.
 */
public final class AdClickCounter {

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("com.app.locationtracker", Context.MODE_PRIVATE);
    }

    public static String getClickCount(Context context) {
        return prefs(context).getString("clickcount", "1");
    }

    public static String getClickLimit(Context context) {
        return prefs(context).getString("saveStaticCurrentTimeStamp", "");
    }

    public static void setClickCount(Context context, String count) {
        // apply writes in the background, but the new count is readable at once.
        prefs(context).edit().putString("clickcount", count).apply();
    }
}
