/*
 * One static helper for integer division rounded up; for example, 7 over 3 gives (7+2)/3 = 3.
 */
package unnamed;

public final class Util {

    /**
     * Division rounded up, for a non-negative numerator and a positive denominator.
     */
    public static int divide(int numerator, int denominator) {
        // numerator + denominator - 1 must fit in an int.
        return (numerator + denominator - 1) / denominator;
    }
}
