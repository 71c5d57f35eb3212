/*
 * Keeps the formats array as given; passing an existing array stores it without copying.
 */
package unnamed;

public class MediaTrackGroup {
    public final TrackFormat[] formats;

    public MediaTrackGroup(TrackFormat... formats) {
        this.formats = formats;
    }
}
