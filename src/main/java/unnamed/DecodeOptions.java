/*
 * Bundles what one decode needs: context, target size, scale mode, precision and a map of extra
 * options.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public final class DecodeOptions {
    public final Context context;
    public final Dimensions size;
    public final ScaleMode scale;
    public final DecodePrecision precision;
    /**
     * A key that is absent from this map reads as its default through CommonExtensions.getOption.
     */
    public final Map<OptionKey, Object> options;

    public DecodeOptions(Context context, Dimensions size, ScaleMode scale, DecodePrecision precision, Map<OptionKey, Object> options) {
        this.context = context;
        this.size = size;
        this.scale = scale;
        this.precision = precision;
        this.options = options;
    }
}
