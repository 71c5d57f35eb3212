package unnamed;

public final class VideoTrackSelector {
    public static final FormatOrder DEFAULT_ORDER = new FormatOrder();
}
