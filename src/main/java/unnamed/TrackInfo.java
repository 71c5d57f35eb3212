/*
 * An immutable record of one track: its renderer index, its group and its index within that group,
 * the selection parameters, a support value, and whether it fits the size limit, all stored as
 * given.
 */
package unnamed;

public class TrackInfo {
    public final int rendererIndex;
    public final MediaTrackGroup group;
    public final int trackIndex;
    public final SelectionParameters parameters;
    public final int support;
    public final boolean withinMaxSize;

    public TrackInfo(int rendererIndex, MediaTrackGroup group, int trackIndex, SelectionParameters parameters,
                     int support, boolean withinMaxSize) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
        this.withinMaxSize = withinMaxSize;
    }
}
