/*
 * An immutable pair of a key and a long value, both fixed at construction.
 */
package unnamed;

public final class TimestampPreference {
    public final String key;
    public final long value;

    public TimestampPreference(String key, long value) {
        this.key = key;
        this.value = value;
    }
}
