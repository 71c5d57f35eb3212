/*
 * An immutable pair of a string and an int kind, stored as given.
 */
package unnamed;

/**
 * A string with the kind of value it stands for.
 */
public class StringValue {
    public final String value;
    public final int kind;

    public StringValue(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
