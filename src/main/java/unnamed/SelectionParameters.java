/*
 * Immutable: the three values are stored as given, with no range checks, so any size limit must be
 * enforced by the code that reads them.
 */
package unnamed;

/**
 * The viewport that video tracks are fitted to; Integer.MAX_VALUE means no limit.
 */
public class SelectionParameters {
    public final int viewportWidth;
    public final int viewportHeight;
    public final boolean viewportOrientationMayChange;

    public SelectionParameters(int viewportWidth, int viewportHeight, boolean viewportOrientationMayChange) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.viewportOrientationMayChange = viewportOrientationMayChange;
    }
}
