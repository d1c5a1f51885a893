/*
 * Carries an option's default value, which is fixed when the key is built.
 */
package unnamed;

public final class OptionKey {
    public final Object defaultValue;

    public OptionKey(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
