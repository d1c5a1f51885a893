/*
 * The two values of the precision field in DecodeOptions.
 */
package unnamed;

public enum DecodePrecision {
    EXACT, INEXACT
}
