/*
 * One method that turns a PendingTask into any Object.
 */
package unnamed;

public interface TaskTransform {
    Object apply(PendingTask task);
}
