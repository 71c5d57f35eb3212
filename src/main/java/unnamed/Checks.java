/*
 * Both checks throw NullPointerException on null; checkNotNull names the value in its message,
 * while assertNotNull gives no message.
 */
package unnamed;

public final class Checks {

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void assertNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
