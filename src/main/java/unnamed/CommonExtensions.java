package unnamed;

import android.graphics.drawable.Drawable;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CommonExtensions {
    /** The option's value, or the key's default when it is not set. */
    public static Object getOption(DecodeOptions options, OptionKey key) {
        // containsKey rather than a null check, so a value set to null wins over the default.
        return options.options.containsKey(key) ? options.options.get(key) : key.defaultValue;
    }

    /** Closes c; a failure to close is added to cause when there is one. */
    public static void closeFinally(Closeable c, Throwable cause) throws java.io.IOException {
        if (c == null) return;
        // With no earlier failure, a close failure propagates to the caller.
        if (cause == null) {
            c.close();
            return;
        }
        try {
            c.close();
        } catch (Throwable t) {
            // The close failure must not hide the original one, so it rides along as suppressed.
            cause.addSuppressed(t);
        }
    }

    public static ImageWrapper asImage(Drawable drawable) {
        return new ImageWrapper(drawable);
    }

    /**
     * The screen's own scope, cancelled in its onDestroy.
     */
    public static CoroutineScope lifecycleScope(Fragment fragment) {
        return fragment.scope;
    }

    /** launch with defaults: mask bit 1 for the context, bit 2 for the start. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        // Example: mask 3 ignores both passed values and uses the empty context and DEFAULT start.
        if ((mask & 1) != 0) context = EmptyCoroutineContext.INSTANCE;
        if ((mask & 2) != 0) start = CoroutineStart.DEFAULT;
        return BuildersKt.launch(scope, context, start, block);
    }
}
