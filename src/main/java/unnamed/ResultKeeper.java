/*
 * A two-argument callback that ignores its dialog argument and stores the second argument as
 * position.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Keeps the last clicked position. */
public final class ResultKeeper implements Function2 {
    public final byte kind;
    /**
     * Stays -1 until the first call, so -1 means nothing has been clicked yet.
     */
    public int position = -1;

    public ResultKeeper(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object dialog, Object which) {
        position = (Integer) which;
        return Unit.INSTANCE;
    }
}
