/*
 * The map is held without copying, and toJSONObject copies its entries into a new JSONObject on
 * each call.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

/**
 * A state as named values.
 */
public class StateValue {
    public final Map<String, Object> values;

    public StateValue(Map<String, Object> values) {
        this.values = values;
    }

    public JSONObject toJSONObject() {
        return new JSONObject(values);
    }
}
