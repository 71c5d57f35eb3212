/*
 * Holds a plain HashMap with Object keys, which is not synchronised for use across threads.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class RequestRegistry {
    public final Map<Object, Object> pendingRequests = new HashMap<>();
}
