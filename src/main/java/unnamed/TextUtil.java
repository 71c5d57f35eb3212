/*
 * newBuilder starts a StringBuilder that already holds the prefix text.
 */
package unnamed;

public final class TextUtil {

    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder(prefix);
    }
}
