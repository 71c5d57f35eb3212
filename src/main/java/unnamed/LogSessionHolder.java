/*
 * Wraps an Android media-metrics LogSessionId in an immutable holder, with a shared NONE instance
 * that holds LOG_SESSION_ID_NONE.
 */
package unnamed;

import android.media.metrics.LogSessionId;

public final class LogSessionHolder {
    public final LogSessionId sessionId;

    public LogSessionHolder(final LogSessionId sessionId) {
        this.sessionId = sessionId;
    }

    public static final LogSessionHolder NONE = new LogSessionHolder(LogSessionId.LOG_SESSION_ID_NONE);
}
