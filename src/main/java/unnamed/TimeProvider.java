/*
 * An empty interface; implementations gain nothing through it.
 */
package unnamed;

public interface TimeProvider {
}
