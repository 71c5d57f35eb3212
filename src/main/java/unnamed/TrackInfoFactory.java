/*
 * Returns a raw List built from one group and its support values.
 */
package unnamed;

import java.util.List;

public interface TrackInfoFactory {
    List create(int rendererIndex, MediaTrackGroup group, int[] support);
}
