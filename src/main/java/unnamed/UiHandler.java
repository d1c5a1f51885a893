/*
 * A Handler bound to the main looper, so work posted to it runs on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class UiHandler extends Handler {
    public UiHandler() {
        super(Looper.getMainLooper());
    }
}
