/*
 * Immutable; width and height are stored as given, including the unknown value.
 */
package unnamed;

/**
 * A video track's size; -1 means unknown.
 */
public class TrackFormat {
    public final int width;
    public final int height;

    public TrackFormat(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
